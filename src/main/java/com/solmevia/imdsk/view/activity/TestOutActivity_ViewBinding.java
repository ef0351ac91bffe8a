/*
 * Binds TestOutActivity's WebView field and attaches click listeners to three step buttons, each
 * calling the matching onClick method. unbind undoes all of this once.
 */
package com.solmevia.imdsk.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class TestOutActivity_ViewBinding<T extends TestOutActivity> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept so unbind can detach their listeners. The names are as they
   * stand: 2131296367 is step one, 2131296369 step two, 2131296368 step three.
   */
  private View view2131296367;

  private View view2131296369;

  private View view2131296368;

  public TestOutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.wv_base = finder.findRequiredViewAsType(source, R.id.wv_test_out_base, "field 'wv_base'", WebView.class);
    view = finder.findRequiredView(source, R.id.btn_me_change_step_one, "method 'onClick_btn_chang_step_one'");
    view2131296367 = view;
    // DebouncingOnClickListener, from ButterKnife, drops extra clicks that come right after one
    // another, so a fast double tap sends request 7777 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_chang_step_one(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_me_change_step_two, "method 'onClick_btn_chang_step_two'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_chang_step_two(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_me_change_step_three, "method 'onClick_btn_chang_step_three'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_chang_step_three(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target marks bindings as released, so a second unbind throws instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_base = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;

    this.target = null;
  }
}
