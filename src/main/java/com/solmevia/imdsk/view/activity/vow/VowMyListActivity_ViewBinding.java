/*
 * Wires VowMyListActivity's two header views and two tab views into its fields, and connects three
 * click handlers. Each clickable view is kept in a field so that unbind can remove its listener.
 * The constructor fails on a missing or mistyped required view, and unbind throws if it is called
 * a second time.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class VowMyListActivity_ViewBinding<T extends VowMyListActivity> implements Unbinder {
  protected T target;

  private View view2131298053;

  private View view2131298052;

  private View view2131297496;

  public VowMyListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ll_girl_top = finder.findRequiredViewAsType(source, R.id.ll_vow_my_girl_top, "field 'll_girl_top'", LinearLayout.class);
    target.tv_boy_top = finder.findRequiredViewAsType(source, R.id.tv_vow_my_boy_top, "field 'tv_boy_top'", TextView.class);
    // One lookup fills the tv_my field and also receives the vowMyGirl click handler.
    View view = finder.findRequiredView(source, R.id.tv_vow_my_girl_my, "field 'tv_my' and method 'vowMyGirl'");
    target.tv_my = finder.castView(view, R.id.tv_vow_my_girl_my, "field 'tv_my'", TextView.class);
    view2131298053 = view;
    // Debouncing drops a second tap that arrives before the first one is handled, so the fragment
    // is switched only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vowMyGirl(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vow_my_girl_join, "field 'tv_join' and method 'vowMyGirlJoin'");
    target.tv_join = finder.castView(view, R.id.tv_vow_my_girl_join, "field 'tv_join'", TextView.class);
    view2131298052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vowMyGirlJoin(p0);
      }
    });
    // The back row has no field; it is looked up only to attach onClick_rl_back.
    view = finder.findRequiredView(source, R.id.rl_vow_my_back, "method 'onClick_rl_back'");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_rl_back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this guard catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_girl_top = null;
    target.tv_boy_top = null;
    target.tv_my = null;
    target.tv_join = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
    view2131298052.setOnClickListener(null);
    view2131298052 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;

    this.target = null;
  }
}
