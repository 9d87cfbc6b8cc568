package com.zaltatia.zhichacha.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin horizontal progress bar along its top that follows page loading and hides
 * when the page is done. The bar is driven by the view's own WebChromeClient; a caller that
 * installs another WebChromeClient takes over progress reporting, and the bar then stays hidden.
 */
public class ProgressWebView extends WebView {

    // 进度条高度, dp
    private static final int PROGRESS_HEIGHT_DP = 3;

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (PROGRESS_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setMax(100);
        // Shown only while a page loads.
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar);
        setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Moves the bar with the loading progress, and hides it at 100.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
