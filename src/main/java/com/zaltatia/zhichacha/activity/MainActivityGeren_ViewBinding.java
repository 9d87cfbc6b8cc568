/*
 * Wires the views of MainActivityGeren's layout into the activity's fields and routes clicks on
 * eighteen of them to its single onViewClicked method, using ButterKnife's Utils lookups. The
 * constructor does all the work. It looks up each id under the given root view, checks it against
 * the expected widget class and stores it on the target, and it also keeps each clickable view in
 * this object's own fields. unbind reverses that by nulling every target field and detaching every
 * listener, and it can succeed only once. The root view must already hold the inflated layout when
 * the constructor runs, because every lookup here is a required one.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity plus one reference per clickable view; those extra references exist so that
 * unbind can later detach the listeners the constructor attached.
 */
public class MainActivityGeren_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private MainActivityGeren target;

  /**
   * The same view object that is also stored in target.ivScan; it is kept separately because
   * unbind nulls the target's field before it removes this view's listener.
   */
  private View ivScanClickView;

  private View llRightClickView;

  private View llLeftClickView;

  private View llClickSearchClickView;

  private View tvAdviceClickView;

  private View tvMineClickView;

  private View ivClose2ClickView;

  private View tvConfirm2ClickView;

  private View ivDelClickView;

  private View ivCloseClickView;

  private View tvConfirmClickView;

  private View tvConfirmEClickView;

  private View tvConfirmDClickView;

  private View tvYESClickView;

  private View tvNOClickView;

  private View tvCancel3ClickView;

  private View tvConfirm3ClickView;

  private View viewCoverClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first required lookup throws.
   */
  public MainActivityGeren_ViewBinding(MainActivityGeren target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so any view tree that contains these ids works. Lookups run
   * top to bottom, and the first missing id or wrong widget type throws, leaving the fields and
   * listeners assigned before it already in place on the target.
   */
  public MainActivityGeren_ViewBinding(final MainActivityGeren target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view: it is found once as a plain View, so the
    // same instance can be cast into the target field, kept for unbind and given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the class check; the quoted description is
    // only used in the exception message when the id is absent or the type differs.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
    // The field ivTitle is filled from the id tvTitle, so the layout element with id tvTitle must
    // be an ImageView or binding stops here with an exception.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    // castView checks the view already found above against ImageView instead of searching again,
    // so the field and ivScanClickView refer to one object.
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    // Each click is forwarded together with the clicked view, so onViewClicked must tell all
    // eighteen sources apart by that view, for example by its id. DebouncingOnClickListener
    // suppresses a further click that arrives before its re-enable step has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChaGeRen = Utils.findRequiredViewAsType(source, R.id.tvChaGeRen, "field 'tvChaGeRen'", TextView.class);
    // viewRight is stored as a plain View with no class check, so a widget of any type with this
    // id is accepted.
    target.viewRight = Utils.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    // llRight and llLeft are bound the same way as ivScan: a checked LinearLayout field plus a
    // click route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChaQiYe = Utils.findRequiredViewAsType(source, R.id.tvChaQiYe, "field 'tvChaQiYe'", TextView.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    view = Utils.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
    target.tvIsMust = Utils.findRequiredViewAsType(source, R.id.tvIsMust, "field 'tvIsMust'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.etIDCard, "field 'etIDCard'", EditText.class);
    target.llIDCard = Utils.findRequiredViewAsType(source, R.id.llIDCard, "field 'llIDCard'", LinearLayout.class);
    target.llInputArea = Utils.findRequiredViewAsType(source, R.id.llInputArea, "field 'llInputArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llClickSearch, "field 'llClickSearch' and method 'onViewClicked'");
    target.llClickSearch = Utils.castView(view, R.id.llClickSearch, "field 'llClickSearch'", LinearLayout.class);
    llClickSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id fl_search_records differs from the field name tagFlowLayout; the view at that id must
    // be a TagFlowLayout.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    // rlHistory is checked as a LinearLayout, so the layout element with this id must be a
    // LinearLayout or a subclass of it.
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", LinearLayout.class);
    // tvPMD must be a TextBannerView; a plain TextView at this id fails the type check.
    target.tvPMD = Utils.findRequiredViewAsType(source, R.id.tvPMD, "field 'tvPMD'", TextBannerView.class);
    target.tlCompDetails = Utils.findRequiredViewAsType(source, R.id.tlCompDetails, "field 'tlCompDetails'", TableLayout.class);
    target.llComp = Utils.findRequiredViewAsType(source, R.id.llComp, "field 'llComp'", LinearLayout.class);
    target.tlPerDetails = Utils.findRequiredViewAsType(source, R.id.tlPerDetails, "field 'tlPerDetails'", TableLayout.class);
    target.llPer = Utils.findRequiredViewAsType(source, R.id.llPer, "field 'llPer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdvice, "field 'tvAdvice' and method 'onViewClicked'");
    target.tvAdvice = Utils.castView(view, R.id.tvAdvice, "field 'tvAdvice'", TextView.class);
    tvAdviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tvMine, "field 'tvMine'", TextView.class);
    tvMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // cankao0 and cankao1 are only bound as TextViews and get no click route.
    target.cankao0 = Utils.findRequiredViewAsType(source, R.id.cankao0, "field 'cankao0'", TextView.class);
    target.cankao1 = Utils.findRequiredViewAsType(source, R.id.cankao1, "field 'cankao1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose2, "field 'ivClose2' and method 'onViewClicked'");
    target.ivClose2 = Utils.castView(view, R.id.ivClose2, "field 'ivClose2'", ImageView.class);
    ivClose2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'onViewClicked'");
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    tvConfirm2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llAD = Utils.findRequiredViewAsType(source, R.id.llAD, "field 'llAD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llJY = Utils.findRequiredViewAsType(source, R.id.llJY, "field 'llJY'", LinearLayout.class);
    target.tvErrorTitleE = Utils.findRequiredViewAsType(source, R.id.tvErrorTitleE, "field 'tvErrorTitleE'", TextView.class);
    target.tvTextE = Utils.findRequiredViewAsType(source, R.id.tvTextE, "field 'tvTextE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmE, "field 'tvConfirmE' and method 'onViewClicked'");
    target.tvConfirmE = Utils.castView(view, R.id.tvConfirmE, "field 'tvConfirmE'", TextView.class);
    tvConfirmEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    target.tvErrorTitleD = Utils.findRequiredViewAsType(source, R.id.tvErrorTitleD, "field 'tvErrorTitleD'", TextView.class);
    target.tvTextD = Utils.findRequiredViewAsType(source, R.id.tvTextD, "field 'tvTextD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmD, "field 'tvConfirmD' and method 'onViewClicked'");
    target.tvConfirmD = Utils.castView(view, R.id.tvConfirmD, "field 'tvConfirmD'", TextView.class);
    tvConfirmDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llDuoren = Utils.findRequiredViewAsType(source, R.id.llDuoren, "field 'llDuoren'", LinearLayout.class);
    target.tvTitleC = Utils.findRequiredViewAsType(source, R.id.tvTitleC, "field 'tvTitleC'", TextView.class);
    target.tvTextC = Utils.findRequiredViewAsType(source, R.id.tvTextC, "field 'tvTextC'", TextView.class);
    // tvYES and tvNO both go to the same onViewClicked, so only that handler, using the clicked
    // view, decides which answer was chosen.
    view = Utils.findRequiredView(source, R.id.tvYES, "field 'tvYES' and method 'onViewClicked'");
    target.tvYES = Utils.castView(view, R.id.tvYES, "field 'tvYES'", TextView.class);
    tvYESClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNO, "field 'tvNO' and method 'onViewClicked'");
    target.tvNO = Utils.castView(view, R.id.tvNO, "field 'tvNO'", TextView.class);
    tvNOClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.llCharge, "field 'llCharge'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // tvCancel3 and tvConfirm3 are likewise routed to the shared handler; the binding itself
    // attaches no different behaviour to cancel and confirm.
    view = Utils.findRequiredView(source, R.id.tvCancel3, "field 'tvCancel3' and method 'onViewClicked'");
    target.tvCancel3 = Utils.castView(view, R.id.tvCancel3, "field 'tvCancel3'", TextView.class);
    tvCancel3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm3, "field 'tvConfirm3' and method 'onViewClicked'");
    target.tvConfirm3 = Utils.castView(view, R.id.tvConfirm3, "field 'tvConfirm3'", TextView.class);
    tvConfirm3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llYouhui = Utils.findRequiredViewAsType(source, R.id.llYouhui, "field 'llYouhui'", LinearLayout.class);
    // viewCover, like viewRight, needs no cast, so the found View goes straight into the target
    // field and is the eighteenth click source.
    view = Utils.findRequiredView(source, R.id.viewCover, "field 'viewCover' and method 'onViewClicked'");
    target.viewCover = view;
    viewCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor's work; it can succeed only once, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MainActivityGeren target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any nulling means a repeated call fails at the check above instead
    // of running again.
    this.target = null;

    // Sets all sixty bound fields on the activity to null; any activity code that reads these
    // fields after unbind sees null.
    target.test = null;
    target.ivTitle = null;
    target.ivScan = null;
    target.tvChaGeRen = null;
    target.viewRight = null;
    target.llRight = null;
    target.tvChaQiYe = null;
    target.viewLeft = null;
    target.llLeft = null;
    target.llSelector = null;
    target.tvIsMust = null;
    target.tvName = null;
    target.etName = null;
    target.llName = null;
    target.tvIDCard = null;
    target.etIDCard = null;
    target.llIDCard = null;
    target.llInputArea = null;
    target.llClickSearch = null;
    target.tagFlowLayout = null;
    target.rlHistory = null;
    target.tvPMD = null;
    target.tlCompDetails = null;
    target.llComp = null;
    target.tlPerDetails = null;
    target.llPer = null;
    target.tvAdvice = null;
    target.tvMine = null;
    target.cankao0 = null;
    target.cankao1 = null;
    target.ivClose2 = null;
    target.tvMsg = null;
    target.tvConfirm2 = null;
    target.llShare = null;
    target.ivPic = null;
    target.ivDel = null;
    target.llAD = null;
    target.ivClose = null;
    target.tvErrorTitle = null;
    target.etText = null;
    target.tvConfirm = null;
    target.llJY = null;
    target.tvErrorTitleE = null;
    target.tvTextE = null;
    target.tvConfirmE = null;
    target.llError = null;
    target.tvErrorTitleD = null;
    target.tvTextD = null;
    target.tvConfirmD = null;
    target.llDuoren = null;
    target.tvTitleC = null;
    target.tvTextC = null;
    target.tvYES = null;
    target.tvNO = null;
    target.llCharge = null;
    target.tv = null;
    target.tvCancel3 = null;
    target.tvConfirm3 = null;
    target.llYouhui = null;
    target.viewCover = null;

    // Removes the listener from each of the eighteen click views. Each anonymous listener holds
    // the activity through the captured final target, so detaching it drops the view's path back
    // to the activity. The stored ClickView fields are needed here because the target's own fields
    // were already nulled above.
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    llClickSearchClickView.setOnClickListener(null);
    llClickSearchClickView = null;
    tvAdviceClickView.setOnClickListener(null);
    tvAdviceClickView = null;
    tvMineClickView.setOnClickListener(null);
    tvMineClickView = null;
    ivClose2ClickView.setOnClickListener(null);
    ivClose2ClickView = null;
    tvConfirm2ClickView.setOnClickListener(null);
    tvConfirm2ClickView = null;
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvConfirmEClickView.setOnClickListener(null);
    tvConfirmEClickView = null;
    tvConfirmDClickView.setOnClickListener(null);
    tvConfirmDClickView = null;
    tvYESClickView.setOnClickListener(null);
    tvYESClickView = null;
    tvNOClickView.setOnClickListener(null);
    tvNOClickView = null;
    tvCancel3ClickView.setOnClickListener(null);
    tvCancel3ClickView = null;
    tvConfirm3ClickView.setOnClickListener(null);
    tvConfirm3ClickView = null;
    // Once viewCover is cleared this binding holds no view or activity references, and any later
    // unbind call fails at the null check.
    viewCoverClickView.setOnClickListener(null);
    viewCoverClickView = null;
  }
}
