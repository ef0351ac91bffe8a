/*
 * Connects RegisterTransitionActivity's view fields to the layout by id and sends clicks on the
 * bottom button to requestRegister; unbind undoes both. The constructor uses required lookups, so
 * a missing id or a view of the wrong type fails at bind time rather than later. The button view
 * is also stored in llBtnView, so unbind can clear the activity's fields first and still detach
 * the listener afterwards.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.CircleImageView;

public class RegisterTransitionActivity_ViewBinding<T extends RegisterTransitionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ll_btn because unbind nulls that field before it removes the listener.
   */
  private View llBtnView;

  public RegisterTransitionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_register_transition_title, "field 'tv_title'", TextView.class);
    target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_register_transition_message, "field 'tv_message'", TextView.class);
    target.iv_portrait_bg = finder.findRequiredViewAsType(source, R.id.iv_register_transition_portrait_bg, "field 'iv_portrait_bg'", ImageView.class);
    target.iv_portrait = finder.findRequiredViewAsType(source, R.id.iv_register_transition_portrait, "field 'iv_portrait'", CircleImageView.class);
    View view;
    // One lookup serves both the field and the click method, and the description string names both
    // for any error message.
    view = finder.findRequiredView(source, R.id.ll_register_transition_btn, "field 'll_btn' and method 'requestRegister'");
    target.ll_btn = finder.castView(view, R.id.ll_register_transition_btn, "field 'll_btn'", LinearLayout.class);
    llBtnView = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a fast double
    // tap starts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestRegister(p0);
      }
    });
    target.tv_btn_action = finder.findRequiredViewAsType(source, R.id.tv_register_transition_btn_action, "field 'tv_btn_action'", TextView.class);
    target.iv_middle_img = finder.findRequiredViewAsType(source, R.id.iv_register_transition_img, "field 'iv_middle_img'", ImageView.class);
    target.tv_tip_one = finder.findRequiredViewAsType(source, R.id.tv_register_transition_tip_one, "field 'tv_tip_one'", TextView.class);
    target.tv_tip_two = finder.findRequiredViewAsType(source, R.id.tv_register_transition_tip_two, "field 'tv_tip_two'", TextView.class);
    target.tv_tip_three = finder.findRequiredViewAsType(source, R.id.tv_register_transition_tip_three, "field 'tv_tip_three'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_message = null;
    target.iv_portrait_bg = null;
    target.iv_portrait = null;
    target.ll_btn = null;
    target.tv_btn_action = null;
    target.iv_middle_img = null;
    target.tv_tip_one = null;
    target.tv_tip_two = null;
    target.tv_tip_three = null;

    // Removing the listener drops the view's reference back to the activity.
    llBtnView.setOnClickListener(null);
    llBtnView = null;

    this.target = null;
  }
}
