/*
 * Binds Type2Activity's back button and WebView fields and routes clicks on the back button and on
 * R.id.tvRight to onViewClicked through debounced listeners; unbind undoes both. tvRight gets a
 * listener but no field, so the activity reaches it only through the View passed to onViewClicked.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class Type2Activity_ViewBinding implements Unbinder {
  private Type2Activity target;

  private View ivBackView;

  private View tvRightView;

  public Type2Activity_ViewBinding(Type2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Type2Activity_ViewBinding(final Type2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WebView is bound as mWeb with no click handler.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWeb'", WebView.class);
    // The description names only the method because no field receives this view; the reference is
    // kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Type2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mWeb = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
