/*
 * Looks up the views of MineActivity's layout, stores 25 of them in the activity's fields, and
 * sends clicks from fifteen of them to the activity's single onViewClicked(View) method. The
 * constructor does all lookups, and the first absent or wrongly typed view ends binding with an
 * exception. unbind() reverses this: it clears the activity fields, removes each listener and
 * drops the held references. Call it once per binding, after the activity no longer needs its
 * views; a second call throws.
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

import com.cjj.MaterialRefreshLayout;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.views.RoundedImageView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind(), and that null value is
   * how a repeated unbind is detected.
   */
  private MineActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind() can detach its listener. This holds
   * even for llMenu, which has no matching activity field.
   */
  private View ivBackView;

  private View ivHeadView;

  private View ivSettingView;

  private View llShareView;

  private View llServerView;

  private View llUploadView;

  private View llChangePswdView;

  private View llAdviceView;

  private View llInfoView;

  private View llXiashuView;

  private View llSonView;

  private View tvExampleView;

  private View tvConfirmEView;

  private View llChangeView;

  private View llMenuView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. The window must already have its content set, or the lookups fail.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Requires every listed id to be present under source. One missing id or a view of the wrong
   * class throws, and bindings made before that point stay on the activity.
   */
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // The description string only serves to name the field and method in the error message when
    // the id is not found under source.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // Casts the view that was already found rather than looking it up again, so the same instance
    // becomes both the field value and the one that gets the listener.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener filters rapid repeat taps before they reach the handler. Every
    // clickable view shares onViewClicked, so that method has to tell the views apart by the View
    // it receives, usually by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no click are bound through a single typed lookup, and no reference to them
    // is kept in this binding.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCishu = Utils.findRequiredViewAsType(source, R.id.tvCishu, "field 'tvCishu'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.tvGeshu = Utils.findRequiredViewAsType(source, R.id.tvGeshu, "field 'tvGeshu'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llServer, "field 'llServer' and method 'onViewClicked'");
    target.llServer = Utils.castView(view, R.id.llServer, "field 'llServer'", LinearLayout.class);
    llServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUpload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.llUpload, "field 'llUpload'", LinearLayout.class);
    llUploadView = view;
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
    view = Utils.findRequiredView(source, R.id.llAdvice, "field 'llAdvice' and method 'onViewClicked'");
    target.llAdvice = Utils.castView(view, R.id.llAdvice, "field 'llAdvice'", LinearLayout.class);
    llAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llXiashu, "field 'llXiashu' and method 'onViewClicked'");
    target.llXiashu = Utils.castView(view, R.id.llXiashu, "field 'llXiashu'", LinearLayout.class);
    llXiashuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSon, "field 'llSon' and method 'onViewClicked'");
    target.llSon = Utils.castView(view, R.id.llSon, "field 'llSon'", LinearLayout.class);
    llSonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This refresh layout is bound only as a field. Any refresh callbacks have to be set up by the
    // activity itself.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvExample, "field 'tvExample' and method 'onViewClicked'");
    target.tvExample = Utils.castView(view, R.id.tvExample, "field 'tvExample'", TextView.class);
    tvExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSon = Utils.findRequiredViewAsType(source, R.id.tvSon, "field 'tvSon'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmE, "field 'tvConfirmE' and method 'onViewClicked'");
    target.tvConfirmE = Utils.castView(view, R.id.tvConfirmE, "field 'tvConfirmE'", TextView.class);
    tvConfirmEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMenu is looked up only to attach the click handler. The activity has no field for it,
    // which is why the message mentions only the method and why no castView follows.
    view = Utils.findRequiredView(source, R.id.llMenu, "method 'onViewClicked'");
    llMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Takes the target into a local variable before clearing the field. The rest of the method can
   * then still reach the activity, while any later call sees null.
   */
  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind, or one after a failed constructor left target set but listeners missing,
    // leads to an exception rather than silent work. In the second case the exception is a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding no longer refers to the activity, even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be reclaimed. After this, any activity
    // code that touches these fields without a null check will fail.
    target.ivBack = null;
    target.rlHeader = null;
    target.ivHead = null;
    target.tvCishu = null;
    target.llLeft = null;
    target.tvGeshu = null;
    target.llRight = null;
    target.ivSetting = null;
    target.llShare = null;
    target.llServer = null;
    target.llUpload = null;
    target.llChangePswd = null;
    target.llAdvice = null;
    target.tvName = null;
    target.tvCode = null;
    target.llInfo = null;
    target.llXiashu = null;
    target.llSon = null;
    target.refresh = null;
    target.tvExample = null;
    target.tvSon = null;
    target.ivArrow = null;
    target.tvConfirmE = null;
    target.llError = null;
    target.llChange = null;

    // Each listener is an anonymous class that captures target. Removing it from the view breaks
    // the view-to-activity reference, which could otherwise keep the activity alive through a view
    // that outlives it. The field is cleared after that.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llChangePswdView.setOnClickListener(null);
    llChangePswdView = null;
    llAdviceView.setOnClickListener(null);
    llAdviceView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llXiashuView.setOnClickListener(null);
    llXiashuView = null;
    llSonView.setOnClickListener(null);
    llSonView = null;
    tvExampleView.setOnClickListener(null);
    tvExampleView = null;
    tvConfirmEView.setOnClickListener(null);
    tvConfirmEView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    // llMenu gets the same teardown as the other views even though the activity has no field for
    // it. Its reference exists only in this binding.
    llMenuView.setOnClickListener(null);
    llMenuView = null;
  }
}
