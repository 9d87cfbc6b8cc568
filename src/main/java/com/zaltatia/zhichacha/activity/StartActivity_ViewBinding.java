/*
 * Connects StartActivity to its layout with ButterKnife. It finds each required view under the
 * source view, stores it in the activity's fields, and gives the four buttons debounced click
 * listeners that all call onViewClicked. The button views are also kept here so that unbind can
 * detach their listeners. unbind clears every field it set and throws if called a second time.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View tvCancelDView;

  private View tvConfirmDView;

  private View tvDisagreeView;

  private View tvAgreeView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so every bound id must exist.
    view = Utils.findRequiredView(source, R.id.tvCancelD, "field 'tvCancelD' and method 'onViewClicked'");
    target.tvCancelD = Utils.castView(view, R.id.tvCancelD, "field 'tvCancelD'", TextView.class);
    tvCancelDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmD, "field 'tvConfirmD' and method 'onViewClicked'");
    target.tvConfirmD = Utils.castView(view, R.id.tvConfirmD, "field 'tvConfirmD'", TextView.class);
    tvConfirmDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two panels and the agreement text view get fields only, with no listener; tvA is bound
    // from id R.id.tv.
    target.llDuoren = Utils.findRequiredViewAsType(source, R.id.llDuoren, "field 'llDuoren'", LinearLayout.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDisagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llXieyi = Utils.findRequiredViewAsType(source, R.id.llXieyi, "field 'llXieyi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Clearing target first is what makes a second unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelD = null;
    target.tvConfirmD = null;
    target.llDuoren = null;
    target.tvA = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.llXieyi = null;

    tvCancelDView.setOnClickListener(null);
    tvCancelDView = null;
    tvConfirmDView.setOnClickListener(null);
    tvConfirmDView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
