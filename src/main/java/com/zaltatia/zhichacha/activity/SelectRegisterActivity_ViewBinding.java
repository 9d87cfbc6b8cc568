/*
 * Binds SelectRegisterActivity's view fields and its onViewClicked handler to the layout, and
 * undoes that in unbind. The constructor resolves each id under the source view, casting wherever
 * the field has a specific widget type. Clicks on back, both rows and Next go through
 * DebouncingOnClickListener to onViewClicked. The four clickable views are stored here as well,
 * since unbind clears the activity's fields first and still needs these views to remove the
 * listeners. After unbind the target reference is null, and a second call throws.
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

public class SelectRegisterActivity_ViewBinding implements Unbinder {
  private SelectRegisterActivity target;

  private View ivBackView;

  private View rlQiyeView;

  private View rlGerenView;

  private View tvNextView;

  public SelectRegisterActivity_ViewBinding(SelectRegisterActivity target) {
    // The one-argument form searches the activity's whole window, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRegisterActivity_ViewBinding(final SelectRegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with a message naming the field and method that
    // need the view.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlQiye, "field 'rlQiye' and method 'onViewClicked'");
    target.rlQiye = Utils.castView(view, R.id.rlQiye, "field 'rlQiye'", RelativeLayout.class);
    rlQiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The separator is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlGeren, "field 'rlGeren' and method 'onViewClicked'");
    target.rlGeren = Utils.castView(view, R.id.rlGeren, "field 'rlGeren'", RelativeLayout.class);
    rlGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvNext is both assigned to the activity and given a listener, so it is also kept in
    // tvNextView for unbind.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRegisterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.rlQiye = null;
    target.view = null;
    target.iv2 = null;
    target.rlGeren = null;
    target.tvNext = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlQiyeView.setOnClickListener(null);
    rlQiyeView = null;
    rlGerenView.setOnClickListener(null);
    rlGerenView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
