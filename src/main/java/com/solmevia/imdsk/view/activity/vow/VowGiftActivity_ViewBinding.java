/*
 * Binds the gift screen's views onto the fields of a VowGiftActivity and wires the choose button
 * to its click handler, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view in the given source and casts it to the field's type. unbind clears those fields
 * and detaches the listener, and it may run only once per binding.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;

public class VowGiftActivity_ViewBinding<T extends VowGiftActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the choose button after binding so unbind can remove its click listener.
   */
  private View view2131296388;

  public VowGiftActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rl_gift_base = finder.findRequiredViewAsType(source, R.id.rl_vow_gift_base, "field 'rl_gift_base'", RelativeLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_vow_gift_title, "field 'tv_title'", TextView.class);
    target.rl_custom = finder.findRequiredViewAsType(source, R.id.rl_vow_gift_custom, "field 'rl_custom'", RelativeLayout.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.view_vow_gift_title, "field 'view_title'", VowTitleView.class);
    target.rv_gift = finder.findRequiredViewAsType(source, R.id.rv_vow_gift_list, "field 'rv_gift'", RecyclerView.class);
    target.ll_custom_base = finder.findRequiredViewAsType(source, R.id.ll_vow_gift_custom_base, "field 'll_custom_base'", LinearLayout.class);
    target.et_link = finder.findRequiredViewAsType(source, R.id.et_vow_gift_link, "field 'et_link'", EditText.class);
    target.et_info = finder.findRequiredViewAsType(source, R.id.et_vow_gift_info, "field 'et_info'", EditText.class);
    // The button is found once as a plain View so the same instance can both be cast into
    // btn_choose and receive the listener.
    view = finder.findRequiredView(source, R.id.btn_vow_gift_choose, "field 'btn_choose' and method 'onClick_btn_choose'");
    target.btn_choose = finder.castView(view, R.id.btn_vow_gift_choose, "field 'btn_choose'", Button.class);
    view2131296388 = view;
    // DebouncingOnClickListener forwards to onClick_btn_choose and filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_choose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_gift_base = null;
    target.tv_title = null;
    target.rl_custom = null;
    target.view_title = null;
    target.rv_gift = null;
    target.ll_custom_base = null;
    target.et_link = null;
    target.et_info = null;
    target.btn_choose = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the activity.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    this.target = null;
  }
}
