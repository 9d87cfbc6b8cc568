/*
 * Binds SearchResultActivity's annotated fields to views found by id under a root view, and routes
 * clicks on ivBack to onViewClicked through DebouncingOnClickListener. The ivBack view is kept so
 * that unbind can remove its listener. unbind nulls every bound field and throws if called again.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View ivBackView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if its id is missing or the
    // view has the wrong type.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvCompantName = Utils.findRequiredViewAsType(source, R.id.tvCompantName, "field 'tvCompantName'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvPersonID = Utils.findRequiredViewAsType(source, R.id.tvPersonID, "field 'tvPersonID'", TextView.class);
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the click listener later.
    ivBackView = view;
    // The debouncing listener filters out rapid repeated clicks before onViewClicked gets the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.svComp = Utils.findRequiredViewAsType(source, R.id.svComp, "field 'svComp'", ScrollView.class);
    target.svPer = Utils.findRequiredViewAsType(source, R.id.svPer, "field 'svPer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.tvCompantName = null;
    target.tvPersonName = null;
    target.tvPersonID = null;
    target.cover = null;
    target.ivBack = null;
    target.svComp = null;
    target.svPer = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
