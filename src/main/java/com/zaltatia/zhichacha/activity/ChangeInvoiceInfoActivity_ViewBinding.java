/*
 * Connects ChangeInvoiceInfoActivity's annotated fields to the views in its layout and sends
 * clicks on the back and confirm views to onViewClicked. The constructor finds each view by id
 * under the given root and fails if a view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can later remove their listeners. unbind nulls every bound field
 * and listener, and a second call throws.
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

public class ChangeInvoiceInfoActivity_ViewBinding implements Unbinder {
  private ChangeInvoiceInfoActivity target;

  private View ivBackView;
  private View tvMakeSureView;

  public ChangeInvoiceInfoActivity_ViewBinding(ChangeInvoiceInfoActivity target) {
    // The root is the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeInvoiceInfoActivity_ViewBinding(final ChangeInvoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it, so a
    // fast double tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.etHuming = Utils.findRequiredViewAsType(source, R.id.etHuming, "field 'etHuming'", EditText.class);
    target.etKaihuhang = Utils.findRequiredViewAsType(source, R.id.etKaihuhang, "field 'etKaihuhang'", EditText.class);
    target.etKahao = Utils.findRequiredViewAsType(source, R.id.etKahao, "field 'etKahao'", EditText.class);
    target.etDizhi = Utils.findRequiredViewAsType(source, R.id.etDizhi, "field 'etDizhi'", EditText.class);
    target.etDianhua = Utils.findRequiredViewAsType(source, R.id.etDianhua, "field 'etDianhua'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvMakeSure, "field 'tvMakeSure' and method 'onViewClicked'");
    target.tvMakeSure = Utils.castView(view, R.id.tvMakeSure, "field 'tvMakeSure'", TextView.class);
    tvMakeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etCode is looked up last, but the order does not matter because every lookup finishes before
    // the constructor returns and before any click can arrive.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeInvoiceInfoActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here rather than touching the views
    // again. Nulling the fields and listeners afterwards releases the activity and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.etHuming = null;
    target.etKaihuhang = null;
    target.etKahao = null;
    target.etDizhi = null;
    target.etDianhua = null;
    target.tvMakeSure = null;
    target.etCode = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMakeSureView.setOnClickListener(null);
    tvMakeSureView = null;
  }
}
