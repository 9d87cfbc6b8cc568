/*
 * Binds SearchDenameActivity's annotated fields to views found by id under a root view. It routes
 * clicks on ivBack and llClickSearch to onViewClicked through DebouncingOnClickListener. It keeps
 * the two clickable views so that unbind can remove their listeners. unbind nulls every bound
 * field and may be called only once.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class SearchDenameActivity_ViewBinding implements Unbinder {
  private SearchDenameActivity target;

  private View ivBackView;

  private View llClickSearchView;

  public SearchDenameActivity_ViewBinding(SearchDenameActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDenameActivity_ViewBinding(final SearchDenameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the click listener later.
    ivBackView = view;
    // The debouncing listener filters out rapid repeated clicks before onViewClicked receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.etNameM = Utils.findRequiredViewAsType(source, R.id.etNameM, "field 'etNameM'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llClickSearch, "field 'llClickSearch' and method 'onViewClicked'");
    target.llClickSearch = Utils.castView(view, R.id.llClickSearch, "field 'llClickSearch'", LinearLayout.class);
    llClickSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rlRootView, "field 'rlRootView'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchDenameActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.etNameM = null;
    target.llClickSearch = null;
    target.cover = null;
    target.rlRootView = null;
    target.lv = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llClickSearchView.setOnClickListener(null);
    llClickSearchView = null;
  }
}
