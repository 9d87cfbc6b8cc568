// Stand-in for Android-PickerView's TimePickerView (not served by any registry): show() opens a
// bottom dialog with the builder's title and buttons over a DatePicker limited to the given range
// and set to the given date; "确定" reports the picked day (at 00:00) as a Date. It picks year,
// month and day, the only fields the app asks for (setType is kept).
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions options;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        final DatePicker datePicker = new DatePicker(options.context);
        Calendar start = options.startDate, end = options.endDate;
        if (start != null && end != null && start.after(end)) {
            start = null;
            end = null;
        }
        Calendar shown = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (start != null) {
            datePicker.setMinDate(start.getTimeInMillis());
            if (shown.before(start)) {
                shown = (Calendar) start.clone();
            }
        }
        if (end != null) {
            datePicker.setMaxDate(end.getTimeInMillis());
            if (shown.after(end)) {
                shown = (Calendar) end.clone();
            }
        }
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH),
                shown.get(Calendar.DAY_OF_MONTH));
        PickerDialog.show(options, datePicker, v -> {
            if (options.timeSelectListener != null) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                options.timeSelectListener.onTimeSelect(picked.getTime(), v);
            }
        });
    }
}
