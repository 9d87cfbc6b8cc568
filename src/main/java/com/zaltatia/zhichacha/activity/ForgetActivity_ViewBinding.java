/*
 * Connects ForgetActivity's annotated fields to the views in its layout, sends clicks on its three
 * clickable views to onViewClicked, and undoes all of this in unbind. The constructor looks up
 * each id under the source view and fails if a view is missing or has the wrong type. It keeps the
 * clickable views so their listeners can be removed later. unbind works once per instance,
 * clearing the activity's fields and the kept views' listeners.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetActivity target;

  private View viewIvBack;
  private View viewTvGetSMS;
  private View viewTvMakeSure;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as
   * ForgetActivity.onCreate does before binding.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener keeps a quick burst of taps from calling onViewClicked again before
    // the earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are looked up and type-checked in one step and need no stored
    // reference.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.etShoujihao = Utils.findRequiredViewAsType(source, R.id.etShoujihao, "field 'etShoujihao'", EditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.etYanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSMS, "field 'tvGetSMS' and method 'onViewClicked'");
    target.tvGetSMS = Utils.castView(view, R.id.tvGetSMS, "field 'tvGetSMS'", TextView.class);
    viewTvGetSMS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPswd = Utils.findRequiredViewAsType(source, R.id.etPswd, "field 'etPswd'", EditText.class);
    target.etRePswd = Utils.findRequiredViewAsType(source, R.id.etRePswd, "field 'etRePswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvMakeSure, "field 'tvMakeSure' and method 'onViewClicked'");
    target.tvMakeSure = Utils.castView(view, R.id.tvMakeSure, "field 'tvMakeSure'", TextView.class);
    viewTvMakeSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // repeated call throws instead of touching the activity again.
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.etShoujihao = null;
    target.etYanzhengma = null;
    target.tvGetSMS = null;
    target.etPswd = null;
    target.etRePswd = null;
    target.tvMakeSure = null;

    // Removing the listeners from the kept views stops later clicks from reaching the unbound
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGetSMS.setOnClickListener(null);
    viewTvGetSMS = null;
    viewTvMakeSure.setOnClickListener(null);
    viewTvMakeSure = null;
  }
}
