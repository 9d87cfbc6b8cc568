/*
 * Wires WebPageActivity's views to the layout. The constructor finds each required view by id in
 * the given root, casts it into the matching field, and attaches a debounced click listener to
 * ivBack that calls onViewClicked. unbind reverses this once by nulling the fields and detaching
 * the listener; a second call throws IllegalStateException because target is already null. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.views.ProgressWebView;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the target's fields have been
   * nulled.
   */
  private View ivBackClickView;

  public WebPageActivity_ViewBinding(WebPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.progressBar = null;
    target.tvRight = null;
    target.webView = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
