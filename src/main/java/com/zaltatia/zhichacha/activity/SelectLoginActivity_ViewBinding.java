/*
 * Connects SelectLoginActivity's fields and click handler to the views of its layout, and later
 * disconnects them. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it into the activity. The four clickable views (back, company row, personal
 * row, login button) get DebouncingOnClickListener instances that forward to onViewClicked. Those
 * four views are also kept in this class's own fields, because unbind needs them to remove the
 * listeners after it has nulled the activity's fields.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class SelectLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private SelectLoginActivity target;

  private View ivBackView;

  private View rlQiyeView;

  private View rlGerenView;

  /**
   * The login button has no field in the activity, so this is the only reference to it that unbind
   * can use.
   */
  private View tvLoginView;

  public SelectLoginActivity_ViewBinding(SelectLoginActivity target) {
    // Uses the window's decor view as the search root, so every id must already be present in the
    // content set by setContentView; that is why ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLoginActivity_ViewBinding(final SelectLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the message names the field and
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivqiye = Utils.findRequiredViewAsType(source, R.id.ivqiye, "field 'ivqiye'", ImageView.class);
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
    target.lvComp = Utils.findRequiredViewAsType(source, R.id.lvComp, "field 'lvComp'", ListView.class);
    // The separator is bound without a cast because its field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivgeren = Utils.findRequiredViewAsType(source, R.id.ivgeren, "field 'ivgeren'", ImageView.class);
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
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Only the click handler is bound for the login button; there is no field to assign.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.tvTitle = null;
    target.ivqiye = null;
    target.iv1 = null;
    target.rlQiye = null;
    target.lvComp = null;
    target.view = null;
    target.ivgeren = null;
    target.iv2 = null;
    target.rlGeren = null;
    target.ll1 = null;
    target.tvName = null;

    // Detaching the listeners drops the anonymous classes' references to target, so the views no
    // longer hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlQiyeView.setOnClickListener(null);
    rlQiyeView = null;
    rlGerenView.setOnClickListener(null);
    rlGerenView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
