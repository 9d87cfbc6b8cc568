/*
 * Looks up each of the activity's annotated views by id under a root view, casts it to the field's
 * declared type, and points the back and head taps at the activity's single click handler. unbind
 * clears the fields and listeners and may run only once.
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
import com.zaltatia.zhichacha.views.RoundedImageView;

/**
 * Binds ChangeMineActivity's views from activity_change_mine and sends taps on ivBack and ivHead to
 * onViewClicked.
 */
public class ChangeMineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding is spent.
   */
  private ChangeMineActivity target;

  private View ivBackView;

  private View ivHeadView;

  public ChangeMineActivity_ViewBinding(ChangeMineActivity target) {
    // Using the decor view as root makes the whole window searchable.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMineActivity_ViewBinding(final ChangeMineActivity target, View source) {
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
    // The head is both a field and a click source. It is found untyped, cast to RoundedImageView
    // and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores taps that land before the main thread re-enables it, so a
    // double tap on the head opens the album once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;

    // Removing the listeners lets the views stop referring to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
