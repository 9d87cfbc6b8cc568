/*
 * Binds SonCompanyActivity's back icon, header and WebView by id under a source view, which is the
 * window's decor view by default, and routes back-icon clicks to onViewClicked through a
 * debouncing listener. unbind nulls those fields, removes the listener from the stored back-icon
 * view, and throws if called a second time.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class SonCompanyActivity_ViewBinding implements Unbinder {
    private SonCompanyActivity target;
    /**
     * Kept only so unbind can detach the click listener, which captures the activity.
     */
    private View ivBackView;

    public SonCompanyActivity_ViewBinding(SonCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SonCompanyActivity_ViewBinding(final SonCompanyActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        // The layout's webview id is bound to the field mWeb; a missing id, or a view that is not
        // a WebView, fails binding with an exception.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        SonCompanyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBack = null;
        target.rlHeader = null;
        target.mWeb = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
