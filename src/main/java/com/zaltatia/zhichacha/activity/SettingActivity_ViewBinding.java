/*
 * Connects SettingActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id, casts it into the matching field and, for the seven
 * clickable ids, installs a debouncing listener that forwards the clicked view to onViewClicked.
 * The views that got listeners are also kept in private fields, so unbind can detach the listeners
 * after clearing the activity's fields. unbind may run only once.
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

/**
 * Holds the target and the seven listener-bearing views between construction and unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewIvBack;

  private View viewTvLogOut;

  private View viewRlClean;

  private View viewRlXieyi;

  private View viewRlYinsi;

  private View viewRlGuanyu;

  private View viewRlZhuxiao;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the content set
    // by setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not open two dialogs or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and typed in one step and are not kept for unbinding.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.ivFontSize = Utils.findRequiredViewAsType(source, R.id.ivFontSize, "field 'ivFontSize'", ImageView.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.ivVersion, "field 'ivVersion'", ImageView.class);
    target.llSettings = Utils.findRequiredViewAsType(source, R.id.llSettings, "field 'llSettings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
    viewTvLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClean, "field 'rlClean' and method 'onViewClicked'");
    target.rlClean = Utils.castView(view, R.id.rlClean, "field 'rlClean'", RelativeLayout.class);
    viewRlClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    target.i0 = Utils.findRequiredViewAsType(source, R.id.i0, "field 'i0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlXieyi, "field 'rlXieyi' and method 'onViewClicked'");
    target.rlXieyi = Utils.castView(view, R.id.rlXieyi, "field 'rlXieyi'", RelativeLayout.class);
    viewRlXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYinsi, "field 'rlYinsi' and method 'onViewClicked'");
    target.rlYinsi = Utils.castView(view, R.id.rlYinsi, "field 'rlYinsi'", RelativeLayout.class);
    viewRlYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGuanyu, "field 'rlGuanyu' and method 'onViewClicked'");
    target.rlGuanyu = Utils.castView(view, R.id.rlGuanyu, "field 'rlGuanyu'", RelativeLayout.class);
    viewRlGuanyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlZhuxiao, "field 'rlZhuxiao' and method 'onViewClicked'");
    // The deregister row's listener is installed whether or not onCreate later hides the row.
    target.rlZhuxiao = Utils.castView(view, R.id.rlZhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
    viewRlZhuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.ivFontSize = null;
    target.ivVersion = null;
    target.llSettings = null;
    target.tvLogOut = null;
    target.rlClean = null;
    target.tvStorage = null;
    target.i0 = null;
    target.rlXieyi = null;
    target.rlYinsi = null;
    target.rlGuanyu = null;
    target.tvVersion = null;
    target.rlZhuxiao = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held
    // through each view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogOut.setOnClickListener(null);
    viewTvLogOut = null;
    viewRlClean.setOnClickListener(null);
    viewRlClean = null;
    viewRlXieyi.setOnClickListener(null);
    viewRlXieyi = null;
    viewRlYinsi.setOnClickListener(null);
    viewRlYinsi = null;
    viewRlGuanyu.setOnClickListener(null);
    viewRlGuanyu = null;
    viewRlZhuxiao.setOnClickListener(null);
    viewRlZhuxiao = null;
  }
}
