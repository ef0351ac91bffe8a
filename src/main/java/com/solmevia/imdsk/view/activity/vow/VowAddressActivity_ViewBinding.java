/*
 * Connects VowAddressActivity's bound fields and its click handler to views found through a
 * Finder, and undoes this in unbind. The constructor assigns rl_none and rv_address and puts a
 * debouncing listener on rl_title_right that calls startVowEditAddress. unbind clears the fields,
 * the listener and target, so a second call throws.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class VowAddressActivity_ViewBinding<T extends VowAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view2131297443;

  public VowAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Lookups are required: a missing view or one of another type fails the binding.
    target.rl_none = finder.findRequiredViewAsType(source, R.id.rl_vow_address_none, "field 'rl_none'", RelativeLayout.class);
    target.rv_address = finder.findRequiredViewAsType(source, R.id.rv_vow_address, "field 'rv_address'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_right, "method 'startVowEditAddress'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVowEditAddress(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_none = null;
    target.rv_address = null;

    view2131297443.setOnClickListener(null);
    view2131297443 = null;

    this.target = null;
  }
}
