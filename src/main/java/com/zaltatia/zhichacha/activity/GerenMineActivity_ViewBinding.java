/*
 * Binds sixteen annotated fields of the activity by id under a root view and attaches eight click
 * listeners, all forwarding to onViewClicked, which must tell taps apart by view id. Seven of the
 * tappable views are also stored as fields. llMenu is not, so it is found by id and kept only in
 * this binding. unbind nulls the fields first, then detaches each listener, and throws if
 * repeated.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.views.RoundedImageView;

/**
 * Binds GerenMineActivity's views from activity_geren_mine and sends taps on ivBack, ivSetting,
 * llMine, llPurse, llChangePswd, llMenu, llChange and llAdvice to onViewClicked.
 */
public class GerenMineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, whose null check relies on it.
   */
  private GerenMineActivity target;

  /**
   * One field per listened view, eight in all including llMenu, so unbind can detach each one.
   */
  private View ivBackView;

  private View ivSettingView;

  private View llMineView;

  private View llChangeView;

  private View llPurseView;

  private View llChangePswdView;

  private View llAdviceView;

  private View llMenuView;

  public GerenMineActivity_ViewBinding(GerenMineActivity target) {
    // Using the decor view as root lets lookups span the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GerenMineActivity_ViewBinding(final GerenMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so every tappable row
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All eight listeners share the same debouncing. A tap on one view blocks taps on any other
    // until the main thread re-enables them, so quick taps on two rows run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.llMine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhangshu = Utils.findRequiredViewAsType(source, R.id.tvZhangshu, "field 'tvZhangshu'", TextView.class);
    target.tvBishu = Utils.findRequiredViewAsType(source, R.id.tvBishu, "field 'tvBishu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPurse, "field 'llPurse' and method 'onViewClicked'");
    target.llPurse = Utils.castView(view, R.id.llPurse, "field 'llPurse'", LinearLayout.class);
    llPurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePswd, "field 'llChangePswd' and method 'onViewClicked'");
    target.llChangePswd = Utils.castView(view, R.id.llChangePswd, "field 'llChangePswd'", LinearLayout.class);
    llChangePswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivHead takes no listener here and is typed as RoundedImageView; the layout view must be of
    // that type or the cast fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // llShare is bound as a field but gets no listener, unlike the rows around it that take taps.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.tvSon = Utils.findRequiredViewAsType(source, R.id.tvSon, "field 'tvSon'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tvEdu, "field 'tvEdu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAdvice, "field 'llAdvice' and method 'onViewClicked'");
    target.llAdvice = Utils.castView(view, R.id.llAdvice, "field 'llAdvice'", LinearLayout.class);
    llAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMenu has no field on the activity and is bound for its click only.
    view = Utils.findRequiredView(source, R.id.llMenu, "method 'onViewClicked'");
    // The view is still stored so unbind can remove its listener, even though the activity holds
    // no reference to it.
    llMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GerenMineActivity target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The sixteen fields are nulled; llMenu has no field, so it appears only in the listener
    // clearing below.
    target.ivBack = null;
    target.rlHeader = null;
    target.ivSetting = null;
    target.llMine = null;
    target.llChange = null;
    target.tvZhangshu = null;
    target.tvBishu = null;
    target.llPurse = null;
    target.llChangePswd = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCode = null;
    target.llShare = null;
    target.tvSon = null;
    target.tvEdu = null;
    target.llAdvice = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity before the stored
    // views are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    llPurseView.setOnClickListener(null);
    llPurseView = null;
    llChangePswdView.setOnClickListener(null);
    llChangePswdView = null;
    llAdviceView.setOnClickListener(null);
    llAdviceView = null;
    llMenuView.setOnClickListener(null);
    llMenuView = null;
  }
}
