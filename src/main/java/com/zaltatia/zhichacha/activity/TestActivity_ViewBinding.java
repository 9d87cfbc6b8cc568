/*
 * Binds TestActivity's btn field to R.id.btn and gives it a debounced click listener that calls
 * onViewClick. unbind nulls the field, detaches the listener, and throws if called again.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btnView;

  /**
   * Binds against the window's decor view, so setContentView must run first.
   */
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, which is what makes a repeat call throw.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
