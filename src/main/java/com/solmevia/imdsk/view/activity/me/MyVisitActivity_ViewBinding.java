/*
 * Fills MyVisitActivity's annotated view fields by looking up each required id in the source
 * through the Finder, and wires the open button's clicks to getOpenVisit. unbind reverses this by
 * nulling the fields and removing the listener, and it may run only once.
 */
package com.solmevia.imdsk.view.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class MyVisitActivity_ViewBinding<T extends MyVisitActivity> implements Unbinder {
  protected T target;

  private View btnOpenView;

  public MyVisitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_look_me = finder.findRequiredViewAsType(source, R.id.view_visit_look_me_list, "field 'view_look_me'", TitleAndRecycleView.class);
    target.view_my_look = finder.findRequiredViewAsType(source, R.id.view_visit_my_look_list, "field 'view_my_look'", TitleAndRecycleView.class);
    target.rl_lock = finder.findRequiredViewAsType(source, R.id.rl_visit_look_me_lock, "field 'rl_lock'", RelativeLayout.class);
    target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_visit_lock_message, "field 'tv_message'", TextView.class);
    // The button is looked up once as a plain View, kept in btnOpenView so unbind can clear its
    // listener, and then cast into btn_open.
    View view = finder.findRequiredView(source, R.id.btn_visit_open_visit, "field 'btn_open' and method 'getOpenVisit'");
    target.btn_open = finder.castView(view, R.id.btn_visit_open_visit, "field 'btn_open'", Button.class);
    btnOpenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // getOpenVisit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpenVisit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_look_me = null;
    target.view_my_look = null;
    target.rl_lock = null;
    target.tv_message = null;
    target.btn_open = null;

    // Removing the listener stops later clicks from calling into a released activity.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;

    this.target = null;
  }
}
