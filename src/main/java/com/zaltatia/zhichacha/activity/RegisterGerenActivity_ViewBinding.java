/*
 * Wires RegisterGerenActivity to its layout. The constructor finds six views under source, stores
 * them in the activity's fields, and puts a DebouncingOnClickListener forwarding to onViewClicked
 * on ivBack, tvGetSMS and tvRegister, keeping those three views here. unbind clears the six
 * fields, removes the three listeners and drops the kept views; calling it again throws
 * IllegalStateException.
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

/**
 * Binds RegisterGerenActivity's views from activity_register_geren and sends taps on ivBack,
 * tvGetSMS and tvRegister to onViewClicked.
 */
public class RegisterGerenActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a second unbind sees null and throws instead of clearing twice.
   */
  private RegisterGerenActivity target;

  private View ivBackView;

  private View tvGetSMSView;

  private View tvRegisterView;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * constructor runs.
   */
  public RegisterGerenActivity_ViewBinding(RegisterGerenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterGerenActivity_ViewBinding(final RegisterGerenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not an
    // ImageView, so layout mismatches surface at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper lets a fast double tap reach onViewClicked once, which keeps tvGetSMS
    // and tvRegister from firing two requests per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etSMS = Utils.findRequiredViewAsType(source, R.id.etSMS, "field 'etSMS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSMS, "field 'tvGetSMS' and method 'onViewClicked'");
    target.tvGetSMS = Utils.castView(view, R.id.tvGetSMS, "field 'tvGetSMS'", TextView.class);
    tvGetSMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterGerenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.etPhone = null;
    target.etSMS = null;
    target.tvGetSMS = null;
    target.tvRegister = null;

    // The kept views are still non-null here because only unbind clears them, so each listener can
    // be removed before its reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetSMSView.setOnClickListener(null);
    tvGetSMSView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
