/*
 * Connects the views of MainActivity's layout to the activity's fields and sends taps on eighteen
 * of them to one handler, onViewClicked. The constructor looks up each view by resource id under a
 * root view, casts it to the field's widget type and stores it on the activity. For clickable
 * views it also keeps its own reference and installs a Butter Knife debouncing listener. unbind
 * reverses all of this: it nulls the activity's bound fields, detaches every listener and drops
 * its own references. A binding can be cleared once; a second unbind throws.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MainActivity target;
  /**
   * Each ...ClickView field keeps the exact view that received a listener, so unbind can detach it
   * even after the matching activity field has been nulled.
   */
  private View llClickSearchClickView;
  private View llLeftClickView;
  private View llRightClickView;
  private View tvMineClickView;
  private View tvAdviceClickView;
  private View ivScanClickView;
  private View viewCoverClickView;
  private View ivDelClickView;
  private View ivClose2ClickView;
  private View tvConfirm2ClickView;
  private View ivCloseClickView;
  private View tvConfirmClickView;
  private View tvConfirmEClickView;
  private View tvConfirmDClickView;
  private View tvYESClickView;
  private View tvNOClickView;
  private View tvCancel3ClickView;
  private View tvConfirm3ClickView;

  /**
   * Uses the window's decor view as the search root, so every id is found anywhere in the
   * activity's window; the content view must already be set, or the first required lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; each lookup below searches only that view's hierarchy.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: it is found once, then cast into the field, stored in
    // its ...ClickView field and given a listener.
    View view;
    // The field ivTitle is looked up under the id tvTitle and cast to ImageView, so the layout
    // view with that id must be an ImageView or the cast throws during binding.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'ivTitle'", ImageView.class);
    // viewLeft and viewRight are plain View fields, so they are stored without a cast and any view
    // type with these ids is accepted.
    target.viewLeft = Utils.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    // findRequiredViewAsType throws IllegalStateException when the id is missing and the string
    // names the field in that message; binding then stops part way, with earlier fields already
    // set.
    target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
    target.tvIsMust = Utils.findRequiredViewAsType(source, R.id.tvIsMust, "field 'tvIsMust'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.etIDCard, "field 'etIDCard'", EditText.class);
    target.llIDCard = Utils.findRequiredViewAsType(source, R.id.llIDCard, "field 'llIDCard'", LinearLayout.class);
    target.llInputArea = Utils.findRequiredViewAsType(source, R.id.llInputArea, "field 'llInputArea'", LinearLayout.class);
    // The description mentions both the field and the method because this one view serves as both,
    // and a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.llClickSearch, "field 'llClickSearch' and method 'onViewClicked'");
    target.llClickSearch = Utils.castView(view, R.id.llClickSearch, "field 'llClickSearch'", LinearLayout.class);
    llClickSearchClickView = view;
    // DebouncingOnClickListener drops a click arriving before its posted reset has run, so a fast
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen listeners call the same method, passing the tapped view; onViewClicked can
        // tell them apart only by that view, for example a tap on llLeft arrives with v.getId()
        // equal to R.id.llLeft.
        target.onViewClicked(v);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", LinearLayout.class);
    // Two TableLayout fields are bound here, and a third, tlPerDetailsG, is bound at the end; each
    // must be a TableLayout in the layout.
    target.tlCompDetails = Utils.findRequiredViewAsType(source, R.id.tlCompDetails, "field 'tlCompDetails'", TableLayout.class);
    target.tlPerDetails = Utils.findRequiredViewAsType(source, R.id.tlPerDetails, "field 'tlPerDetails'", TableLayout.class);
    target.cankao0 = Utils.findRequiredViewAsType(source, R.id.cankao0, "field 'cankao0'", TextView.class);
    target.cankao1 = Utils.findRequiredViewAsType(source, R.id.cankao1, "field 'cankao1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tvMine, "field 'tvMine'", TextView.class);
    tvMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener are only found and cast; they are bound in the same order as the
    // layout fields but carry no entry in the ...ClickView set.
    target.tvChaQiYe = Utils.findRequiredViewAsType(source, R.id.tvChaQiYe, "field 'tvChaQiYe'", TextView.class);
    target.tvChaGeRen = Utils.findRequiredViewAsType(source, R.id.tvChaGeRen, "field 'tvChaGeRen'", TextView.class);
    target.llComp = Utils.findRequiredViewAsType(source, R.id.llComp, "field 'llComp'", LinearLayout.class);
    target.llPer = Utils.findRequiredViewAsType(source, R.id.llPer, "field 'llPer'", LinearLayout.class);
    // The field tagFlowLayout is looked up under the id fl_search_records, so renaming that layout
    // id means changing this lookup too.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdvice, "field 'tvAdvice' and method 'onViewClicked'");
    target.tvAdvice = Utils.castView(view, R.id.tvAdvice, "field 'tvAdvice'", TextView.class);
    tvAdviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPMD is cast to the third-party TextBannerView type, so the layout must declare that exact
    // view class under R.id.tvPMD.
    target.tvPMD = Utils.findRequiredViewAsType(source, R.id.tvPMD, "field 'tvPMD'", TextBannerView.class);
    // viewCover is a plain View field, so unlike the other clickable views no castView follows;
    // the found view is stored directly and still gets a listener.
    view = Utils.findRequiredView(source, R.id.viewCover, "field 'viewCover' and method 'onViewClicked'");
    target.viewCover = view;
    viewCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each container below is paired with its own close or confirm buttons, and each button gets
    // its own listener and saved reference so unbind can clear it separately.
    target.llAD = Utils.findRequiredViewAsType(source, R.id.llAD, "field 'llAD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose2, "field 'ivClose2' and method 'onViewClicked'");
    target.ivClose2 = Utils.castView(view, R.id.ivClose2, "field 'ivClose2'", ImageView.class);
    ivClose2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'onViewClicked'");
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    tvConfirm2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llJY = Utils.findRequiredViewAsType(source, R.id.llJY, "field 'llJY'", LinearLayout.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    target.tvTextE = Utils.findRequiredViewAsType(source, R.id.tvTextE, "field 'tvTextE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmE, "field 'tvConfirmE' and method 'onViewClicked'");
    target.tvConfirmE = Utils.castView(view, R.id.tvConfirmE, "field 'tvConfirmE'", TextView.class);
    tvConfirmEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    target.tvErrorTitleE = Utils.findRequiredViewAsType(source, R.id.tvErrorTitleE, "field 'tvErrorTitleE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmD, "field 'tvConfirmD' and method 'onViewClicked'");
    target.tvConfirmD = Utils.castView(view, R.id.tvConfirmD, "field 'tvConfirmD'", TextView.class);
    tvConfirmDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDuoren = Utils.findRequiredViewAsType(source, R.id.llDuoren, "field 'llDuoren'", LinearLayout.class);
    target.tvErrorTitleD = Utils.findRequiredViewAsType(source, R.id.tvErrorTitleD, "field 'tvErrorTitleD'", TextView.class);
    target.tvTextD = Utils.findRequiredViewAsType(source, R.id.tvTextD, "field 'tvTextD'", TextView.class);
    target.tvTitleC = Utils.findRequiredViewAsType(source, R.id.tvTitleC, "field 'tvTitleC'", TextView.class);
    target.tvTextC = Utils.findRequiredViewAsType(source, R.id.tvTextC, "field 'tvTextC'", TextView.class);
    // tvYES and tvNO both go to onViewClicked like every other button; choosing between them
    // happens only in the activity through the passed view.
    view = Utils.findRequiredView(source, R.id.tvYES, "field 'tvYES' and method 'onViewClicked'");
    target.tvYES = Utils.castView(view, R.id.tvYES, "field 'tvYES'", TextView.class);
    tvYESClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNO, "field 'tvNO' and method 'onViewClicked'");
    target.tvNO = Utils.castView(view, R.id.tvNO, "field 'tvNO'", TextView.class);
    tvNOClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.llCharge, "field 'llCharge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel3, "field 'tvCancel3' and method 'onViewClicked'");
    target.tvCancel3 = Utils.castView(view, R.id.tvCancel3, "field 'tvCancel3'", TextView.class);
    tvCancel3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm3, "field 'tvConfirm3' and method 'onViewClicked'");
    target.tvConfirm3 = Utils.castView(view, R.id.tvConfirm3, "field 'tvConfirm3'", TextView.class);
    tvConfirm3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final four lookups carry no listeners, so a missing id here fails after every click
    // listener has been installed.
    target.llYouhui = Utils.findRequiredViewAsType(source, R.id.llYouhui, "field 'llYouhui'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tvX, "field 'tvX'", TextView.class);
    target.tlPerDetailsG = Utils.findRequiredViewAsType(source, R.id.tlPerDetailsG, "field 'tlPerDetailsG'", TableLayout.class);
  }

  /**
   * Nulls the activity's references first and then clears the listeners, so neither side keeps the
   * other reachable after the activity is gone.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the fields below can
    // still be reached through it.
    MainActivity target = this.target;
    // Clearing this.target on the first call makes this check the guard: any later call finds null
    // and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sixty-one fields are nulled here, one for each field set in the constructor; a field added
    // to the constructor needs a matching line here or the activity keeps holding that view.
    target.ivTitle = null;
    target.viewLeft = null;
    target.viewRight = null;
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
    target.rlHistory = null;
    target.tlCompDetails = null;
    target.tlPerDetails = null;
    target.cankao0 = null;
    target.cankao1 = null;
    target.llLeft = null;
    target.llRight = null;
    target.tvMine = null;
    target.tvChaQiYe = null;
    target.tvChaGeRen = null;
    target.llComp = null;
    target.llPer = null;
    target.tagFlowLayout = null;
    target.tvAdvice = null;
    target.ivScan = null;
    target.tvPMD = null;
    target.viewCover = null;
    target.ivPic = null;
    target.ivDel = null;
    target.llAD = null;
    target.ivClose2 = null;
    target.tvMsg = null;
    target.tvConfirm2 = null;
    target.llShare = null;
    target.ivClose = null;
    target.etText = null;
    target.tvConfirm = null;
    target.llJY = null;
    target.tvErrorTitle = null;
    target.tvTextE = null;
    target.tvConfirmE = null;
    target.llError = null;
    target.tvErrorTitleE = null;
    target.tvConfirmD = null;
    target.llDuoren = null;
    target.tvErrorTitleD = null;
    target.tvTextD = null;
    target.tvTitleC = null;
    target.tvTextC = null;
    target.tvYES = null;
    target.tvNO = null;
    target.llCharge = null;
    target.tvCancel3 = null;
    target.tvConfirm3 = null;
    target.llYouhui = null;
    target.tv = null;
    target.tvX = null;
    target.tlPerDetailsG = null;

    // Setting the listener to null removes the anonymous listener, which holds a reference to the
    // binding and so to the activity; the saved view reference is then dropped too.
    llClickSearchClickView.setOnClickListener(null);
    llClickSearchClickView = null;
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    tvMineClickView.setOnClickListener(null);
    tvMineClickView = null;
    tvAdviceClickView.setOnClickListener(null);
    tvAdviceClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    viewCoverClickView.setOnClickListener(null);
    viewCoverClickView = null;
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    ivClose2ClickView.setOnClickListener(null);
    ivClose2ClickView = null;
    tvConfirm2ClickView.setOnClickListener(null);
    tvConfirm2ClickView = null;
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
    // After the last listener is cleared, this object holds no views and no target, so it cannot
    // be used to bind again.
    tvConfirm3ClickView = null;
  }
}
