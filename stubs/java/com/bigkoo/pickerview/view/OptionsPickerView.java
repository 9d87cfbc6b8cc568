// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): show() opens
// a bottom dialog with one list wheel per non-empty item list (items shown with toString); a tap
// selects (reported to the change listener), "确定" reports the chosen indices.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final List<?>[] lists = new List<?>[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    /** Three independent item lists; an empty or null list gets no wheel and index 0. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        lists[0] = options1Items;
        lists[1] = options2Items;
        lists[2] = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        Context context = options.context;
        final int[] current = new int[3];
        LinearLayout body = new LinearLayout(context);
        body.setBackgroundColor(options.bgColor);
        for (int k = 0; k < 3; k++) {
            int size = lists[k] == null ? 0 : lists[k].size();
            current[k] = size == 0 ? 0 : Math.max(0, Math.min(selected[k], size - 1));
            if (size > 0) {
                body.addView(wheel(context, k, current), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        PickerDialog.show(options, body, v -> {
            System.arraycopy(current, 0, selected, 0, 3);
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], v);
            }
        });
    }

    /**
     * Each wheel here is a ListView where a tap selects a row and recolours it; the library draws
     * scrolling wheels whose centred item is the selection.
     */
    private ListView wheel(Context context, int k, int[] current) {
        final List<?> items = lists[k];
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                options.contentTextSize, context.getResources().getDisplayMetrics());
        final int rowHeight = Math.round(textPx * (1 + options.lineSpacingMultiplier));
        final ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(options.dividerColor));
        list.setDividerHeight(1);
        list.setVerticalScrollBarEnabled(false);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (rowHeight + 1) * options.itemVisibleCount));
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(context);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx);
                // Items are shown with String.valueOf here; the library shows getPickerViewText()
                // for items that implement IPickerViewData and toString otherwise.
                tv.setText(String.valueOf(items.get(position)));
                tv.setTextColor(position == current[k] ? options.textColorCenter : options.textColorOut);
                return tv;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            current[k] = position;
            adapter.notifyDataSetChanged();
            if (options.optionsSelectChangeListener != null) {
                options.optionsSelectChangeListener.onOptionsSelectChanged(current[0], current[1], current[2]);
            }
        });
        list.setSelectionFromTop(current[k], (rowHeight + 1) * (options.itemVisibleCount / 2));
        return list;
    }
}
