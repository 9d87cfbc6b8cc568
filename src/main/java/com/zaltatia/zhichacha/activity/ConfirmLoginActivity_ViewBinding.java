/*
 * Resolves the four annotated views by id under a root and hooks the back, confirm and cancel
 * views to one handler that branches on the id. Lookups throw when a view is missing, so binding
 * must follow setContentView. unbind reverses everything and may run only once.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

/**
 * Binds ConfirmLoginActivity's views from activity_confirm_login and sends taps on ivBack,
 * tvConfirm and tvCancel to onViewClicked.
 */
public class ConfirmLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ConfirmLoginActivity target;

  private View ivBackView;

  private View tvConfirmView;

  private View tvCancelView;

  public ConfirmLoginActivity_ViewBinding(ConfirmLoginActivity target) {
    // The decor view lets lookups reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmLoginActivity_ViewBinding(final ConfirmLoginActivity target, View source) {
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
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    // tvConfirm is found untyped first, so the same view can be cast into the field and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Debouncing drops a tap that arrives before the main thread re-enables clicks, so a fast
    // double tap on confirm sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmLoginActivity target = this.target;
    // The null check turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.tvConfirm = null;
    target.tvCancel = null;

    // Clearing listeners before dropping the views releases the anonymous listeners that hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
