package com.zaltatia.zhichacha.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of WebPageActivity's layout. The screen sets its own WebChromeClient, which reports
 * the loading progress, so this view adds nothing to WebView.
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
