/*
 * Connects a ServerOrderActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by resource id and stores it in the matching activity field.
 * Nineteen of those views also get a debounced click listener, and every one of those listeners
 * forwards to the activity's onViewClicked. A missing view, or one of the wrong class, makes the
 * constructor throw, so binding succeeds only against a fully inflated layout. unbind may run
 * once: it nulls the activity's view fields, removes the listeners and drops the views kept here,
 * and a second call throws.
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
 * The Unbinder returned to the caller, which must keep this instance until it calls unbind, since
 * this object holds the only references used to detach the click listeners.
 */
public class ServerOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private ServerOrderActivity target;

  /**
   * These nineteen fields hold exactly the views that received a click listener. unbind nulls the
   * activity's own fields before it removes listeners, so it needs these separate references.
   * Views bound without a listener are not kept here.
   */
  private View ivBackView;
  private View ivSerView;
  private View ivSer1View;
  private View ivSer2View;
  private View ivSer3View;
  private View tvChange1View;
  private View tvChange2View;
  private View tvTijiaoView;
  private View ivSer4View;
  private View ivSer5View;
  private View ivSer6View;
  private View ivSer7View;
  private View ivSer8View;
  private View ivSer9View;
  private View ivSer10View;
  private View ivSer11View;
  private View ivDisCount1View;
  private View ivDisCount2View;
  private View ivDisCount0View;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public ServerOrderActivity_ViewBinding(ServerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. source is the root
   * searched for every id. Each lookup is independent, so order only decides which failure
   * surfaces first, and a throw leaves the later fields unassigned.
   */
  public ServerOrderActivity_ViewBinding(final ServerOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, then the same reference is cast into
    // the activity field, saved for unbind and given its listener.
    View view;
    // The description string only feeds the exception message when the id is not under source,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the class of the found view; a view that is not an ImageView throws instead
    // of being assigned.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. The handler receives the clicked view v, which is how one onViewClicked method can
    // serve all nineteen views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Invoked through the captured target, so the listener keeps the activity reachable from
        // the view until unbind removes it.
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step; no reference is kept here because they
    // have no listener, so unbind only has to null the activity field.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tvSecond1, "field 'tvSecond1'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    // Assigned as a plain View, so no class check runs for viewFooter; any view with that id is
    // accepted.
    target.viewFooter = Utils.findRequiredView(source, R.id.viewFooter, "field 'viewFooter'");
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    // Same four-step wiring as ivBack, repeated for ivSer through ivSer3.
    view = Utils.findRequiredView(source, R.id.ivSer, "field 'ivSer' and method 'onViewClicked'");
    target.ivSer = Utils.castView(view, R.id.ivSer, "field 'ivSer'", ImageView.class);
    ivSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer1, "field 'ivSer1' and method 'onViewClicked'");
    target.ivSer1 = Utils.castView(view, R.id.ivSer1, "field 'ivSer1'", ImageView.class);
    ivSer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer2, "field 'ivSer2' and method 'onViewClicked'");
    target.ivSer2 = Utils.castView(view, R.id.ivSer2, "field 'ivSer2'", ImageView.class);
    ivSer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer3, "field 'ivSer3' and method 'onViewClicked'");
    target.ivSer3 = Utils.castView(view, R.id.ivSer3, "field 'ivSer3'", ImageView.class);
    ivSer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvChange1 and tvChange2 are text views wired for clicks the same way, so a layout change
    // that makes either one a non-TextView fails at the cast.
    view = Utils.findRequiredView(source, R.id.tvChange1, "field 'tvChange1' and method 'onViewClicked'");
    target.tvChange1 = Utils.castView(view, R.id.tvChange1, "field 'tvChange1'", TextView.class);
    tvChange1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange2, "field 'tvChange2' and method 'onViewClicked'");
    target.tvChange2 = Utils.castView(view, R.id.tvChange2, "field 'tvChange2'", TextView.class);
    tvChange2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Checked as a LinearLayout; if the layout declares llInvoice as another kind of layout, the
    // cast check throws.
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.llInvoice, "field 'llInvoice'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvJisuan = Utils.findRequiredViewAsType(source, R.id.tvJisuan, "field 'tvJisuan'", TextView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tvLianxiren, "field 'tvLianxiren'", TextView.class);
    target.tvZuoji = Utils.findRequiredViewAsType(source, R.id.tvZuoji, "field 'tvZuoji'", TextView.class);
    target.tvShouji = Utils.findRequiredViewAsType(source, R.id.tvShouji, "field 'tvShouji'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tvDizhi, "field 'tvDizhi'", TextView.class);
    // tvTijiao follows the clickable pattern, so its click goes to the same onViewClicked as the
    // image views.
    view = Utils.findRequiredView(source, R.id.tvTijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = Utils.castView(view, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    tvTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource id user_name differs from the field name userName. The message string uses the
    // field name, so errors name the Java field rather than the resource; the same holds for
    // yinhang_number and user_tell.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.kaihu = Utils.findRequiredViewAsType(source, R.id.kaihu, "field 'kaihu'", TextView.class);
    target.yinhangNumber = Utils.findRequiredViewAsType(source, R.id.yinhang_number, "field 'yinhangNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.userTell = Utils.findRequiredViewAsType(source, R.id.user_tell, "field 'userTell'", TextView.class);
    // ivSer4 through ivSer11 repeat the clickable pattern; each also gets its own saved reference
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivSer4, "field 'ivSer4' and method 'onViewClicked'");
    target.ivSer4 = Utils.castView(view, R.id.ivSer4, "field 'ivSer4'", ImageView.class);
    ivSer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer5, "field 'ivSer5' and method 'onViewClicked'");
    target.ivSer5 = Utils.castView(view, R.id.ivSer5, "field 'ivSer5'", ImageView.class);
    ivSer5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer6, "field 'ivSer6' and method 'onViewClicked'");
    target.ivSer6 = Utils.castView(view, R.id.ivSer6, "field 'ivSer6'", ImageView.class);
    ivSer6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer7, "field 'ivSer7' and method 'onViewClicked'");
    target.ivSer7 = Utils.castView(view, R.id.ivSer7, "field 'ivSer7'", ImageView.class);
    ivSer7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer8, "field 'ivSer8' and method 'onViewClicked'");
    target.ivSer8 = Utils.castView(view, R.id.ivSer8, "field 'ivSer8'", ImageView.class);
    ivSer8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer9, "field 'ivSer9' and method 'onViewClicked'");
    target.ivSer9 = Utils.castView(view, R.id.ivSer9, "field 'ivSer9'", ImageView.class);
    ivSer9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer10, "field 'ivSer10' and method 'onViewClicked'");
    target.ivSer10 = Utils.castView(view, R.id.ivSer10, "field 'ivSer10'", ImageView.class);
    ivSer10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSer11, "field 'ivSer11' and method 'onViewClicked'");
    target.ivSer11 = Utils.castView(view, R.id.ivSer11, "field 'ivSer11'", ImageView.class);
    ivSer11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The discount image views are bound in the order 1, 2, 0; this changes nothing beyond which
    // missing id would be reported first.
    view = Utils.findRequiredView(source, R.id.ivDisCount1, "field 'ivDisCount1' and method 'onViewClicked'");
    target.ivDisCount1 = Utils.castView(view, R.id.ivDisCount1, "field 'ivDisCount1'", ImageView.class);
    ivDisCount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDisCount2, "field 'ivDisCount2' and method 'onViewClicked'");
    target.ivDisCount2 = Utils.castView(view, R.id.ivDisCount2, "field 'ivDisCount2'", ImageView.class);
    ivDisCount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDisCount0, "field 'ivDisCount0' and method 'onViewClicked'");
    target.ivDisCount0 = Utils.castView(view, R.id.ivDisCount0, "field 'ivDisCount0'", ImageView.class);
    ivDisCount0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvS0 through tvS11 are twelve plain text views with no listener, checked as TextView.
    target.tvS0 = Utils.findRequiredViewAsType(source, R.id.tvS0, "field 'tvS0'", TextView.class);
    target.tvS1 = Utils.findRequiredViewAsType(source, R.id.tvS1, "field 'tvS1'", TextView.class);
    target.tvS2 = Utils.findRequiredViewAsType(source, R.id.tvS2, "field 'tvS2'", TextView.class);
    target.tvS3 = Utils.findRequiredViewAsType(source, R.id.tvS3, "field 'tvS3'", TextView.class);
    target.tvS4 = Utils.findRequiredViewAsType(source, R.id.tvS4, "field 'tvS4'", TextView.class);
    target.tvS5 = Utils.findRequiredViewAsType(source, R.id.tvS5, "field 'tvS5'", TextView.class);
    target.tvS6 = Utils.findRequiredViewAsType(source, R.id.tvS6, "field 'tvS6'", TextView.class);
    target.tvS7 = Utils.findRequiredViewAsType(source, R.id.tvS7, "field 'tvS7'", TextView.class);
    target.tvS8 = Utils.findRequiredViewAsType(source, R.id.tvS8, "field 'tvS8'", TextView.class);
    target.tvS9 = Utils.findRequiredViewAsType(source, R.id.tvS9, "field 'tvS9'", TextView.class);
    target.tvS10 = Utils.findRequiredViewAsType(source, R.id.tvS10, "field 'tvS10'", TextView.class);
    target.tvS11 = Utils.findRequiredViewAsType(source, R.id.tvS11, "field 'tvS11'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // These containers are all checked as RelativeLayout and, with no listener, need only the
    // field reset in unbind.
    target.rlS2 = Utils.findRequiredViewAsType(source, R.id.rlS2, "field 'rlS2'", RelativeLayout.class);
    target.rlS3 = Utils.findRequiredViewAsType(source, R.id.rlS3, "field 'rlS3'", RelativeLayout.class);
    target.rlS4 = Utils.findRequiredViewAsType(source, R.id.rlS4, "field 'rlS4'", RelativeLayout.class);
    target.rlS5 = Utils.findRequiredViewAsType(source, R.id.rlS5, "field 'rlS5'", RelativeLayout.class);
    target.rlS6 = Utils.findRequiredViewAsType(source, R.id.rlS6, "field 'rlS6'", RelativeLayout.class);
    target.rlS7 = Utils.findRequiredViewAsType(source, R.id.rlS7, "field 'rlS7'", RelativeLayout.class);
    target.rlS8 = Utils.findRequiredViewAsType(source, R.id.rlS8, "field 'rlS8'", RelativeLayout.class);
    target.rlS9 = Utils.findRequiredViewAsType(source, R.id.rlS9, "field 'rlS9'", RelativeLayout.class);
    target.rlS1S = Utils.findRequiredViewAsType(source, R.id.rlS1S, "field 'rlS1S'", RelativeLayout.class);
  }

  /**
   * Must be called at most once, after the activity no longer needs its views; afterwards every
   * field bound above is null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be reset after this.target is cleared
    // below.
    ServerOrderActivity target = this.target;
    // A second call finds target already null and throws instead of resetting anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so the check above fails on any later call, even if a reset below
    // were to throw.
    this.target = null;

    // Nulling the activity's fields stops it from holding these views; activity code that reads
    // any of them after unbind will hit a NullPointerException.
    target.ivBack = null;
    target.rlHeader = null;
    target.ivAdd = null;
    target.tvSecond1 = null;
    target.ivDel = null;
    target.viewFooter = null;
    target.rlFooter = null;
    target.ivSer = null;
    target.ivSer1 = null;
    target.ivSer2 = null;
    target.ivSer3 = null;
    target.tvChange1 = null;
    target.tvChange2 = null;
    target.llInvoice = null;
    target.tvTotal = null;
    target.tvJisuan = null;
    target.tvLianxiren = null;
    target.tvZuoji = null;
    target.tvShouji = null;
    target.tvDizhi = null;
    target.tvTijiao = null;
    target.userName = null;
    target.kaihu = null;
    target.yinhangNumber = null;
    target.address = null;
    target.userTell = null;
    target.ivSer4 = null;
    target.ivSer5 = null;
    target.ivSer6 = null;
    target.ivSer7 = null;
    target.ivSer8 = null;
    target.ivSer9 = null;
    target.ivSer10 = null;
    target.ivSer11 = null;
    target.ivDisCount1 = null;
    target.ivDisCount2 = null;
    target.ivDisCount0 = null;
    target.tvS0 = null;
    target.tvS1 = null;
    target.tvS2 = null;
    target.tvS3 = null;
    target.tvS4 = null;
    target.tvS5 = null;
    target.tvS6 = null;
    target.tvS7 = null;
    target.tvS8 = null;
    target.tvS9 = null;
    target.tvS10 = null;
    target.tvS11 = null;
    target.tv = null;
    target.tvHead = null;
    target.code = null;
    target.rlS2 = null;
    target.rlS3 = null;
    target.rlS4 = null;
    target.rlS5 = null;
    target.rlS6 = null;
    target.rlS7 = null;
    target.rlS8 = null;
    target.rlS9 = null;
    target.rlS1S = null;

    // Removing each listener drops the view's reference to the listener and, through it, to the
    // captured activity; nulling the saved field then drops this object's reference to the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSerView.setOnClickListener(null);
    ivSerView = null;
    ivSer1View.setOnClickListener(null);
    ivSer1View = null;
    ivSer2View.setOnClickListener(null);
    ivSer2View = null;
    ivSer3View.setOnClickListener(null);
    ivSer3View = null;
    tvChange1View.setOnClickListener(null);
    tvChange1View = null;
    tvChange2View.setOnClickListener(null);
    tvChange2View = null;
    tvTijiaoView.setOnClickListener(null);
    tvTijiaoView = null;
    ivSer4View.setOnClickListener(null);
    ivSer4View = null;
    ivSer5View.setOnClickListener(null);
    ivSer5View = null;
    ivSer6View.setOnClickListener(null);
    ivSer6View = null;
    ivSer7View.setOnClickListener(null);
    ivSer7View = null;
    ivSer8View.setOnClickListener(null);
    ivSer8View = null;
    ivSer9View.setOnClickListener(null);
    ivSer9View = null;
    ivSer10View.setOnClickListener(null);
    ivSer10View = null;
    ivSer11View.setOnClickListener(null);
    ivSer11View = null;
    ivDisCount1View.setOnClickListener(null);
    ivDisCount1View = null;
    ivDisCount2View.setOnClickListener(null);
    ivDisCount2View = null;
    // The last of the nineteen saved views; after this the object holds no view or activity
    // references.
    ivDisCount0View.setOnClickListener(null);
    ivDisCount0View = null;
  }
}
