// Stand-in for android-materialrefreshlayout (not served by any registry): a FrameLayout around
// its content; pulling the content down (while it can't scroll up) past a threshold and letting
// go shows a spinner at the top and calls onRefresh; finishRefresh hides it and calls onfinish.
// There is no pull-up load-more here; finishRefreshLoadMore only reports onfinish.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float threshold;
    private MaterialRefreshListener listener;
    private ProgressBar spinner;
    private float startY;
    private boolean dragging;
    private boolean refreshing;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureSpinner();
    }

    private void ensureSpinner() {
        if (spinner != null) {
            return;
        }
        spinner = new ProgressBar(getContext());
        spinner.setVisibility(GONE);
        int size = Math.round(threshold * 0.6f);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = Math.round(threshold * 0.2f);
        addView(spinner, lp);
    }

    /** The pulled content: the first child that isn't the spinner. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        if (spinner != null) {
            spinner.setVisibility(GONE);
        }
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
        if (listener != null) {
            listener.onfinish();
        }
    }

    public void finishRefreshLoadMore() {
        if (listener != null) {
            listener.onfinish();
        }
    }

    private boolean canPull() {
        ensureSpinner();
        View content = content();
        return !refreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull() && ev.getY() - startY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - startY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float pull = Math.max(0, Math.min((ev.getY() - startY) / 2, threshold * 2));
                    content().setTranslationY(pull);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - startY) / 2 >= threshold;
                if (release) {
                    refreshing = true;
                    spinner.setVisibility(VISIBLE);
                    spinner.bringToFront();
                    content().animate().translationY(threshold).setDuration(200).start();
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    content().animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return dragging;
        }
    }
}
