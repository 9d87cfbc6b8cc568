/*
 * Fills the activity's text, edit, layout, image, list and progress fields from views found by id
 * under one root. Six tappable views are routed to a single click handler that tells them apart by
 * id. Display-only fields are found and cast in one step. Tappable ones are found first, so the
 * same view can be both stored and given a listener. unbind must be called at most once and clears
 * every field and listener it set.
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
 * Binds CompInfoActivity's views from activity_comp_info and sends taps on ivBack, llLogo, llGuimo,
 * tvGuiMo, ivAdd and tvNext to onViewClicked. rvImage is bound from the id R.id.rv_image.
 */
public class CompInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and a null here makes a later unbind throw.
   */
  private CompInfoActivity target;

  /**
   * Each of these six views carries a listener and is kept here so unbind can remove it;
   * display-only views need no such field.
   */
  private View tvNextView;

  private View ivBackView;

  private View tvGuiMoView;

  private View llLogoView;

  private View llGuimoView;

  private View ivAddView;

  public CompInfoActivity_ViewBinding(CompInfoActivity target) {
    // Searching from the decor view covers every view in the activity's window, including the
    // header.
    this(target, target.getWindow().getDecorView());
  }

  public CompInfoActivity_ViewBinding(final CompInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call. A missing id or a view of another type
    // stops binding with an exception naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Here findRequiredView is used because the view also takes a listener; castView then checks
    // the type against the field.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it,
    // including taps on the other debounced views. Quick taps on tvNext and ivBack therefore run
    // the handler once.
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
    view = Utils.findRequiredView(source, R.id.tvGuiMo, "field 'tvGuiMo' and method 'onViewClicked'");
    target.tvGuiMo = Utils.castView(view, R.id.tvGuiMo, "field 'tvGuiMo'", TextView.class);
    tvGuiMoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tvDizhi, "field 'tvDizhi'", TextView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tvLianxiren, "field 'tvLianxiren'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvZuoji = Utils.findRequiredViewAsType(source, R.id.tvZuoji, "field 'tvZuoji'", TextView.class);
    target.ivLicence = Utils.findRequiredViewAsType(source, R.id.ivLicence, "field 'ivLicence'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    // llLogo and llGuimo are rows that take taps, while llName, llWebsite and the rows bound below
    // are held for display only.
    view = Utils.findRequiredView(source, R.id.llLogo, "field 'llLogo' and method 'onViewClicked'");
    target.llLogo = Utils.castView(view, R.id.llLogo, "field 'llLogo'", LinearLayout.class);
    llLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGuimo, "field 'llGuimo' and method 'onViewClicked'");
    target.llGuimo = Utils.castView(view, R.id.llGuimo, "field 'llGuimo'", LinearLayout.class);
    llGuimoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWebsite = Utils.findRequiredViewAsType(source, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
    target.llDizhi = Utils.findRequiredViewAsType(source, R.id.llDizhi, "field 'llDizhi'", LinearLayout.class);
    target.llLianxiren = Utils.findRequiredViewAsType(source, R.id.llLianxiren, "field 'llLianxiren'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.llZuoji = Utils.findRequiredViewAsType(source, R.id.llZuoji, "field 'llZuoji'", LinearLayout.class);
    // Each et field pairs by name with a tv field bound above; both views of a row are held, so
    // the activity can read either one.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'etWebsite'", EditText.class);
    target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.etLianxiren, "field 'etLianxiren'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etDizhi = Utils.findRequiredViewAsType(source, R.id.etDizhi, "field 'etDizhi'", EditText.class);
    target.etZuoji = Utils.findRequiredViewAsType(source, R.id.etZuoji, "field 'etZuoji'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // progressBar and rlHeader are display-only lookups, yet binding still fails like the others
    // if the layout lacks them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompInfoActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind and reading one gives null.
    target.tvTitle = null;
    target.tvName = null;
    target.tvNext = null;
    target.ivBack = null;
    target.tvGuiMo = null;
    target.tvWebsite = null;
    target.tvDizhi = null;
    target.tvLianxiren = null;
    target.tvPhone = null;
    target.tvZuoji = null;
    target.ivLicence = null;
    target.llName = null;
    target.llLogo = null;
    target.llGuimo = null;
    target.llWebsite = null;
    target.llDizhi = null;
    target.llLianxiren = null;
    target.llPhone = null;
    target.llZuoji = null;
    target.etName = null;
    target.etWebsite = null;
    target.etLianxiren = null;
    target.etPhone = null;
    target.etDizhi = null;
    target.etZuoji = null;
    target.rvImage = null;
    target.ivAdd = null;
    target.ivLogo = null;
    target.progressBar = null;
    target.rlHeader = null;

    // Listeners are removed before the stored views are dropped, so those views no longer reach
    // the activity through the anonymous listeners.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGuiMoView.setOnClickListener(null);
    tvGuiMoView = null;
    llLogoView.setOnClickListener(null);
    llLogoView = null;
    llGuimoView.setOnClickListener(null);
    llGuimoView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
