/*
 * Binds UploadActivity to its layout. Seventeen views are looked up under source and stored in the
 * activity's fields. Eight of them get a DebouncingOnClickListener that forwards to onViewClicked,
 * and those eight views are also kept here. unbind nulls all seventeen fields, removes the eight
 * listeners and drops the kept views, throwing IllegalStateException if the binding was already
 * cleared.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

/**
 * Binds UploadActivity's views from activity_upload and sends taps on ivBack, tvStartTime,
 * tvEndTime, tvReason, rv_image, ivAdd, tvYishangchuan and tvSubmit to onViewClicked. rvImage is
 * bound from the id R.id.rv_image.
 */
public class UploadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled first in unbind so a second call throws.
   */
  private UploadActivity target;

  /**
   * These eight View fields are kept only for listener removal in unbind; their declaration order
   * differs from the binding order, which has no effect because each is set on its own.
   */
  private View ivBackView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvReasonView;

  private View ivAddView;

  private View tvSubmitView;

  private View tvYishangchuanView;

  private View rvImageView;

  /**
   * Searches the window's decor view, so the activity must have set its content view before
   * binding.
   */
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws when its id is absent or holds another class, so all seventeen
   * ids must be present in the layout with matching types.
   */
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup serves both the typed field and the kept
    // reference.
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
    // Text inputs get no listener, so they never reach onViewClicked through this binding.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.etIDCard, "field 'etIDCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etGangwei = Utils.findRequiredViewAsType(source, R.id.etGangwei, "field 'etGangwei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onViewClicked'");
    target.tvReason = Utils.castView(view, R.id.tvReason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivExample, tvDownload and tvgeshi are bound without any click handling here.
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvDownload is only stored; any click on it would have to be handled by UploadActivity
    // itself.
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvYishangchuan, "field 'tvYishangchuan' and method 'onViewClicked'");
    target.tvYishangchuan = Utils.castView(view, R.id.tvYishangchuan, "field 'tvYishangchuan'", TextView.class);
    tvYishangchuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvgeshi = Utils.findRequiredViewAsType(source, R.id.tvgeshi, "field 'tvgeshi'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // The layout id is rv_image while the field is rvImage; the listener goes on the RecyclerView
    // itself and attaches nothing to its item views.
    view = Utils.findRequiredView(source, R.id.rv_image, "field 'rvImage' and method 'onViewClicked'");
    target.rvImage = Utils.castView(view, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    rvImageView = view;
    // The debouncing wrapper lets a fast double tap reach onViewClicked once, as for the other
    // seven clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlHeader is looked up last, but binding order has no effect since each lookup stands alone.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the clearing work.
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.etIDCard = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etGangwei = null;
    target.tvReason = null;
    target.ivAdd = null;
    target.ivExample = null;
    target.tvSubmit = null;
    target.tvDownload = null;
    target.tvYishangchuan = null;
    target.tvgeshi = null;
    target.progressBar = null;
    target.rootView = null;
    target.rvImage = null;
    target.rlHeader = null;

    // Each listener is removed before its kept reference is dropped, because that reference is
    // needed for the call.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvYishangchuanView.setOnClickListener(null);
    tvYishangchuanView = null;
    // This kept view is the same one as target.rvImage, which was nulled above, so this reference
    // is the one used to detach its listener.
    rvImageView.setOnClickListener(null);
    rvImageView = null;
  }
}
