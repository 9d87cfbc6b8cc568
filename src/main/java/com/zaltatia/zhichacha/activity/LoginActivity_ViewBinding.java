/*
 * Binds the views of a login screen's layout to the fields of a LoginActivity and routes clicks on
 * thirteen of them to its onViewClicked method. Binding happens once, in a constructor, by looking
 * up each view id under a root view. Plain fields are just assigned. Each clickable view also gets
 * a debouncing listener, and its reference is kept in this object so unbind can detach it later.
 * unbind is the closing step: it nulls the activity's fields, removes every listener it added, and
 * may be called only once.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold the binding and release it with one
 * unbind call, typically when it is destroyed.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and set to null by unbind, and that null is
   * what makes a second unbind call fail.
   */
  private LoginActivity target;

  /**
   * References to each view that got a click listener. They are kept here because unbind nulls the
   * activity's fields first and still needs these views to remove their listeners.
   */
  private View tvForgetView;
  private View tvGetSMSView;
  private View tvLoginView;
  private View SMSView;
  private View tvRegisterView;
  private View tvMingdanView;
  private View ivBackView;
  private View tvYijianView;
  private View tvXieyiView;
  private View tvZhengceView;
  private View tvDisagreeView;
  private View tvAgreeView;
  private View tvConfirmTView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The window must already have its content view set, or every required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in place rather than returning anything. If any lookup fails, the
   * constructor throws and the activity is left partly bound.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, so the same instance can be cast into the
    // field, saved for unbind, and given a listener.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPasswd = Utils.findRequiredViewAsType(source, R.id.etPasswd, "field 'etPasswd'", EditText.class);
    // findRequiredView throws when the id is absent under source. The description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws a descriptive error on a
    // mismatch, rather than failing later with a plain cast error.
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame is posted. A
    // quick double tap, even across two of these views, therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls the same handler with the clicked view, so onViewClicked must
        // tell them apart, usually by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.ivSMS = Utils.findRequiredViewAsType(source, R.id.ivSMS, "field 'ivSMS'", ImageView.class);
    target.etSMS = Utils.findRequiredViewAsType(source, R.id.etSMS, "field 'etSMS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSMS, "field 'tvGetSMS' and method 'onViewClicked'");
    target.tvGetSMS = Utils.castView(view, R.id.tvGetSMS, "field 'tvGetSMS'", TextView.class);
    tvGetSMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSMS = Utils.findRequiredViewAsType(source, R.id.llSMS, "field 'llSMS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Handled like the text views above, but here the field name and the id are both SMS, with no
    // tv prefix.
    view = Utils.findRequiredView(source, R.id.SMS, "field 'SMS' and method 'onViewClicked'");
    target.SMS = Utils.castView(view, R.id.SMS, "field 'SMS'", TextView.class);
    SMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMingdan, "field 'tvMingdan' and method 'onViewClicked'");
    target.tvMingdan = Utils.castView(view, R.id.tvMingdan, "field 'tvMingdan'", TextView.class);
    tvMingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.llRegister, "field 'llRegister'", LinearLayout.class);
    // The one clickable view cast to ImageView. Its handler is still the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYijian, "field 'tvYijian' and method 'onViewClicked'");
    target.tvYijian = Utils.castView(view, R.id.tvYijian, "field 'tvYijian'", TextView.class);
    tvYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler only need findRequiredViewAsType, which finds and casts in one
    // call. They get no entry among this class's fields.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.llAD = Utils.findRequiredViewAsType(source, R.id.llAD, "field 'llAD'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvXieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tvXieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZhengce, "field 'tvZhengce' and method 'onViewClicked'");
    target.tvZhengce = Utils.castView(view, R.id.tvZhengce, "field 'tvZhengce'", TextView.class);
    tvZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    // The field name and the id differ here: the field tvA is filled from R.id.tv. Renaming either
    // one means editing this line.
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDisagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llXieyi = Utils.findRequiredViewAsType(source, R.id.llXieyi, "field 'llXieyi'", LinearLayout.class);
    target.tvT = Utils.findRequiredViewAsType(source, R.id.tvT, "field 'tvT'", TextView.class);
    // The last clickable view, so the listener fields end with tvConfirmTView. Any new clickable
    // view needs a field above and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tvConfirmT, "field 'tvConfirmT' and method 'onViewClicked'");
    target.tvConfirmT = Utils.castView(view, R.id.tvConfirmT, "field 'tvConfirmT'", TextView.class);
    tvConfirmTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup. Adding or removing a view in the layout that the activity still declares
    // requires matching edits here and in unbind.
    target.llToast = Utils.findRequiredViewAsType(source, R.id.llToast, "field 'llToast'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy and clears this.target before touching the fields. A repeated call then
    // hits the exception instead of nulling views twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this constructor set, so that after unbind the activity holds no
    // references to the views.
    target.etName = null;
    target.etPasswd = null;
    target.tvForget = null;
    target.llAccount = null;
    target.etPhone = null;
    target.ivSMS = null;
    target.etSMS = null;
    target.tvGetSMS = null;
    target.llSMS = null;
    target.tvLogin = null;
    target.SMS = null;
    target.tvRegister = null;
    target.tvMingdan = null;
    target.llRegister = null;
    target.ivBack = null;
    target.tvYijian = null;
    target.iv = null;
    target.tvConfirm = null;
    target.llAD = null;
    target.progressBar = null;
    target.tvXieyi = null;
    target.tvZhengce = null;
    target.llBottom = null;
    target.tvErrorTitle = null;
    target.tvA = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.llXieyi = null;
    target.tvT = null;
    target.tvConfirmT = null;
    target.llToast = null;

    // Removing each listener matters because the anonymous listeners capture the activity. While a
    // view still holds one, that view keeps the activity reachable. Each saved reference is then
    // cleared so this binding also lets go of the views.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvGetSMSView.setOnClickListener(null);
    tvGetSMSView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    SMSView.setOnClickListener(null);
    SMSView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvMingdanView.setOnClickListener(null);
    tvMingdanView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYijianView.setOnClickListener(null);
    tvYijianView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvZhengceView.setOnClickListener(null);
    tvZhengceView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvConfirmTView.setOnClickListener(null);
    tvConfirmTView = null;
  }
}
