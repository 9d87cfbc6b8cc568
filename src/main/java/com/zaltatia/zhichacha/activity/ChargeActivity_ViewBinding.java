/*
 * Connects ChargeActivity's fields to the views under a root view and sends clicks on nine of them
 * to its onViewClicked; unbind undoes both. The constructor looks up each id under the root, casts
 * it to the field's type and stores it on the target. Clickable views get a debouncing listener
 * and are also kept in this class's own fields so unbind can detach them. The constructor runs
 * once after the layout exists, and unbind may run only once after that.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private ChargeActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views after it has cleared
   * the target's references.
   */
  private View ivBackView;
  private View tvNextView;
  private View llDiscountView;
  private View llPopupView;
  private View rlNoneView;
  private View rlDisView;
  private View tvSureView;
  private View rlZFBView;
  private View rlWXView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener stops several clicks being handled in the same moment, so a quick
    // double tap on tvNext does not start two orders at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call, and only the target keeps
    // them.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tvShouldPay, "field 'tvShouldPay'", TextView.class);
    // Same pattern as ivBack: find, cast, keep the view, then route clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDiscount, "field 'llDiscount' and method 'onViewClicked'");
    target.llDiscount = Utils.castView(view, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPopup, "field 'llPopup' and method 'onViewClicked'");
    target.llPopup = Utils.castView(view, R.id.llPopup, "field 'llPopup'", LinearLayout.class);
    llPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlNone, "field 'rlNone' and method 'onViewClicked'");
    target.rlNone = Utils.castView(view, R.id.rlNone, "field 'rlNone'", RelativeLayout.class);
    rlNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlDis, "field 'rlDis' and method 'onViewClicked'");
    target.rlDis = Utils.castView(view, R.id.rlDis, "field 'rlDis'", RelativeLayout.class);
    rlDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivZFB = Utils.findRequiredViewAsType(source, R.id.ivZFB, "field 'ivZFB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlZFB, "field 'rlZFB' and method 'onViewClicked'");
    target.rlZFB = Utils.castView(view, R.id.rlZFB, "field 'rlZFB'", RelativeLayout.class);
    rlZFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivWX = Utils.findRequiredViewAsType(source, R.id.ivWX, "field 'ivWX'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWX, "field 'rlWX' and method 'onViewClicked'");
    target.rlWX = Utils.castView(view, R.id.rlWX, "field 'rlWX'", RelativeLayout.class);
    rlWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    // et must be set here, because onCreate adds its TextWatcher right after binding.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  /**
   * A second call throws IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views.
    target.ivBack = null;
    target.rlHeader = null;
    target.ll = null;
    target.tvDiscount = null;
    target.tv = null;
    target.tvShouldPay = null;
    target.tvNext = null;
    target.llDiscount = null;
    target.llPopup = null;
    target.tvHead = null;
    target.iv = null;
    target.rlNone = null;
    target.iv2 = null;
    target.rlDis = null;
    target.tvSure = null;
    target.ivZFB = null;
    target.rlZFB = null;
    target.ivWX = null;
    target.rlWX = null;
    target.tvDetails = null;
    target.et = null;

    // Removing the listeners stops clicks on these views from reaching onViewClicked after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
    llPopupView.setOnClickListener(null);
    llPopupView = null;
    rlNoneView.setOnClickListener(null);
    rlNoneView = null;
    rlDisView.setOnClickListener(null);
    rlDisView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    rlZFBView.setOnClickListener(null);
    rlZFBView = null;
    rlWXView.setOnClickListener(null);
    rlWXView = null;
  }
}
