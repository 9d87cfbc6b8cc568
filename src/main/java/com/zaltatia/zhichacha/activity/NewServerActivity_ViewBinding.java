/*
 * Connects `NewServerActivity` to its layout for ButterKnife. It looks up every annotated view by
 * id, assigns it to the matching activity field, and gives each clickable view a listener that
 * forwards to `onClick`. Each clickable view is kept in its own field so that `unbind` can later
 * remove its listener and drop every reference. Calling `unbind` a second time throws.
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

public class NewServerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which uses it to detect a second call.
   */
  private NewServerActivity target;

  /**
   * This and the following view fields exist only so that `unbind` can detach their listeners.
   */
  private View ivBackView;

  private View tvYear1View;

  private View ivYear1View;

  private View rlYear1View;

  private View tvYear2View;

  private View ivYear2View;

  private View rlYear2View;

  private View rlQuanView;

  private View tvDoneView;

  /**
   * Uses the window's decor view as the search root, so it works only after `setContentView` has
   * installed the layout.
   */
  public NewServerActivity_ViewBinding(NewServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `findRequiredView` throws `IllegalStateException` with the given description if an id is
   * absent from `source`, and `castView` throws if the view is not of the expected class. A layout
   * missing any bound id therefore fails here, during `bind`.
   */
  public NewServerActivity_ViewBinding(final NewServerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // `DebouncingOnClickListener` drops repeat clicks that arrive in quick succession before
    // calling `doClick`. The activity's `onClick` then chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are fetched and cast in one step, and no listener is attached.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvYear1, "field 'tvYear1' and method 'onClick'");
    target.tvYear1 = Utils.castView(view, R.id.tvYear1, "field 'tvYear1'", TextView.class);
    tvYear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYear1, "field 'ivYear1' and method 'onClick'");
    target.ivYear1 = Utils.castView(view, R.id.ivYear1, "field 'ivYear1'", ImageView.class);
    ivYear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYear1, "field 'rlYear1' and method 'onClick'");
    target.rlYear1 = Utils.castView(view, R.id.rlYear1, "field 'rlYear1'", RelativeLayout.class);
    rlYear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear2, "field 'tvYear2' and method 'onClick'");
    target.tvYear2 = Utils.castView(view, R.id.tvYear2, "field 'tvYear2'", TextView.class);
    tvYear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYear2, "field 'ivYear2' and method 'onClick'");
    target.ivYear2 = Utils.castView(view, R.id.ivYear2, "field 'ivYear2'", ImageView.class);
    ivYear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYear2, "field 'rlYear2' and method 'onClick'");
    target.rlYear2 = Utils.castView(view, R.id.rlYear2, "field 'rlYear2'", RelativeLayout.class);
    rlYear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound like `rlHeader`; the activity declares the field but nothing shown reads it.
    target.llSelecter = Utils.findRequiredViewAsType(source, R.id.llSelecter, "field 'llSelecter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onClick'");
    target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    rlQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three have no click binding. `tv` also serves as the anchor view for `showPop`.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.ivQuan, "field 'ivQuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewServerActivity target = this.target;
    // Reading `target` into a local and clearing the field first makes any later `unbind` hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views it no longer shows.
    target.ivBack = null;
    target.rlHeader = null;
    target.tvYear1 = null;
    target.ivYear1 = null;
    target.rlYear1 = null;
    target.tvYear2 = null;
    target.ivYear2 = null;
    target.rlYear2 = null;
    target.llSelecter = null;
    target.rlQuan = null;
    target.tvDone = null;
    target.tv = null;
    target.tvCover = null;
    target.ivQuan = null;

    // Removing each listener stops the views from calling back into the activity after unbinding,
    // then the stored view is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYear1View.setOnClickListener(null);
    tvYear1View = null;
    ivYear1View.setOnClickListener(null);
    ivYear1View = null;
    rlYear1View.setOnClickListener(null);
    rlYear1View = null;
    tvYear2View.setOnClickListener(null);
    tvYear2View = null;
    ivYear2View.setOnClickListener(null);
    ivYear2View = null;
    rlYear2View.setOnClickListener(null);
    rlYear2View = null;
    rlQuanView.setOnClickListener(null);
    rlQuanView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
