/*
 * Wires PerfectPayActivity's three view fields and two button clicks to views found in the source,
 * and undoes all of it in unbind. The constructor assigns each field through Finder, which fails
 * when a required id is absent. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind clears the fields and listeners, and a second call throws.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;

public class PerfectPayActivity_ViewBinding<T extends PerfectPayActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the ali button's listener.
   */
  private View view2131296372;

  /**
   * Held only so unbind can clear the weixin button's listener.
   */
  private View view2131296373;

  public PerfectPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_perfect_pay = finder.findRequiredViewAsType(source, R.id.view_perfect_pay, "field 'view_perfect_pay'", PerfectTitleView.class);
    target.tv_des_one = finder.findRequiredViewAsType(source, R.id.tv_perfect_pay_des_one, "field 'tv_des_one'", TextView.class);
    target.tv_des_two = finder.findRequiredViewAsType(source, R.id.tv_perfect_pay_des_two, "field 'tv_des_two'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_perfect_pay_ali, "method 'onClick_pay_ali'");
    view2131296372 = view;
    // The listener forwards the clicked view to onClick_pay_ali, so each accepted tap starts a
    // fresh payment attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_pay_ali(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_perfect_pay_weixin, "method 'onClick_pay_weixin'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_pay_weixin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, which makes unbinding one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.view_perfect_pay = null;
    target.tv_des_one = null;
    target.tv_des_two = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
