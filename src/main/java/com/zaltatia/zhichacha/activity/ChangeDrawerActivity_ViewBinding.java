/*
 * Connects ChangeDrawerActivity's annotated fields to the views in its layout and sends clicks on
 * the back and confirm views to onViewClicked. The constructor looks up each view by id under the
 * given root and fails if a view is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears every bound field and listener,
 * and it may run only once.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class ChangeDrawerActivity_ViewBinding implements Unbinder {
  private ChangeDrawerActivity target;

  private View ivBackView;
  private View tvMakeSureView;

  /**
   * This uses the window's decor view as the root, so the content view must already be set when it
   * runs.
   */
  public ChangeDrawerActivity_ViewBinding(ChangeDrawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDrawerActivity_ViewBinding(final ChangeDrawerActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses taps that arrive before the main thread re-enables it, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.etLianxiren, "field 'etLianxiren'", EditText.class);
    target.etZuoji = Utils.findRequiredViewAsType(source, R.id.etZuoji, "field 'etZuoji'", EditText.class);
    target.etShouji = Utils.findRequiredViewAsType(source, R.id.etShouji, "field 'etShouji'", EditText.class);
    target.etDizhi = Utils.findRequiredViewAsType(source, R.id.etDizhi, "field 'etDizhi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvMakeSure, "field 'tvMakeSure' and method 'onViewClicked'");
    target.tvMakeSure = Utils.castView(view, R.id.tvMakeSure, "field 'tvMakeSure'", TextView.class);
    tvMakeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeDrawerActivity target = this.target;
    // The target is nulled before anything else, so a second call throws here. Clearing the fields
    // and listeners drops the references to the activity and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.etLianxiren = null;
    target.etZuoji = null;
    target.etShouji = null;
    target.etDizhi = null;
    target.tvMakeSure = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMakeSureView.setOnClickListener(null);
    tvMakeSureView = null;
  }
}
