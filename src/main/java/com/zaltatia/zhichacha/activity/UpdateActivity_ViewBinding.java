/*
 * Wires UpdateActivity to its layout. The constructor finds five views under source and stores
 * them in the activity's fields. It also attaches a DebouncingOnClickListener forwarding to
 * onViewClicked on ivBack and tvUpdate, keeping those two views here. unbind clears the five
 * fields, detaches both listeners and throws IllegalStateException if the binding was already
 * cleared.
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

/**
 * Binds UpdateActivity's views from activity_update and sends taps on ivBack and tvUpdate to
 * onViewClicked.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled when unbind starts, so a repeated unbind is detected and throws.
   */
  private UpdateActivity target;

  private View ivBackView;

  private View tvUpdateView;

  /**
   * Uses the decor view as the search root, so setContentView must have run first.
   */
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or the view has another class, so all five
   * ids must exist with these types.
   */
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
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
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'tvNewVersion'", TextView.class);
    // UpdateActivity makes tvUpdate visible only after the server reply, but binding and the
    // listener do not depend on visibility.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the clearing below still reaches the
    // activity.
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.tvVersion = null;
    target.tvNewVersion = null;
    target.tvUpdate = null;

    // Both kept views are non-null here since only unbind clears them, so their listeners can be
    // removed before the references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
