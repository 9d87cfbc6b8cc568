/*
 * Connects a RegisterActivity to the views of its inflated layout and routes clicks back into it.
 * The constructor looks up each id under source and stores the view in the activity's field. For
 * the five clickable views it also keeps the View here and attaches a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind reverses this: it nulls every activity field, detaches
 * the five listeners and drops the kept views. A binding can be cleared once, since a second
 * unbind finds target null and throws.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

/**
 * Binds RegisterActivity's views from activity_register and sends taps on ivAdd, ivBack, tvAgree,
 * tvDisagree and tvNext to onViewClicked. rvImage is bound from the id R.id.rv_image.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled at the start of unbind, which is how a repeated unbind is
   * detected and rejected.
   */
  private RegisterActivity target;

  /**
   * This and the four View fields below are kept only so unbind can remove their click listeners;
   * the activity's own fields for the same views are cleared separately.
   */
  private View tvNextView;

  private View tvAgreeView;

  private View tvDisagreeView;

  private View ivBackView;

  private View ivAddView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every required lookup fails.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent under source, and the typed lookups also throw
   * if the view is of another class. A layout change that removes or retypes any of these ids
   * therefore fails here, at bind time.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup can be both cast into the activity's field and
    // kept for unbind.
    View view;
    // Text inputs use findRequiredViewAsType, which finds and casts in one step because no untyped
    // View needs to be kept for them.
    target.etNameM = Utils.findRequiredViewAsType(source, R.id.etNameM, "field 'etNameM'", EditText.class);
    target.etzhanghuM = Utils.findRequiredViewAsType(source, R.id.etzhanghuM, "field 'etzhanghuM'", EditText.class);
    target.etpswdM = Utils.findRequiredViewAsType(source, R.id.etpswdM, "field 'etpswdM'", EditText.class);
    target.etyaoqingmaM = Utils.findRequiredViewAsType(source, R.id.etyaoqingmaM, "field 'etyaoqingmaM'", EditText.class);
    target.etlianxirenM = Utils.findRequiredViewAsType(source, R.id.etlianxirenM, "field 'etlianxirenM'", EditText.class);
    target.etshoujihaoM = Utils.findRequiredViewAsType(source, R.id.etshoujihaoM, "field 'etshoujihaoM'", EditText.class);
    target.etzuojihaoM = Utils.findRequiredViewAsType(source, R.id.etzuojihaoM, "field 'etzuojihaoM'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing wrapper ignores a tap that comes before the main thread has re-enabled
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llXieyi = Utils.findRequiredViewAsType(source, R.id.llXieyi, "field 'llXieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDisagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is rv_image while the field is rvImage; unlike the five views above, this
    // RecyclerView gets no click listener.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.llText, "field 'llText'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled before the clearing work, making any
    // later call throw.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameM = null;
    target.etzhanghuM = null;
    target.etpswdM = null;
    target.etyaoqingmaM = null;
    target.etlianxirenM = null;
    target.etshoujihaoM = null;
    target.etzuojihaoM = null;
    target.tvNext = null;
    target.tv = null;
    target.llXieyi = null;
    target.tvAgree = null;
    target.tvDisagree = null;
    target.ivBack = null;
    target.rlHeader = null;
    target.ivAdd = null;
    target.rvImage = null;
    target.progressBar = null;
    target.llText = null;

    // Listeners are detached so the views no longer hold anonymous listeners that reference
    // target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
