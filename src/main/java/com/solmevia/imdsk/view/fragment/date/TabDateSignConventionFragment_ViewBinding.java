/*
 * Binds the fragment's four view fields by id from the source and wires the confirm button's
 * clicks to confirm. unbind clears those fields and the click listener, and it may run only once.
 */
package com.solmevia.imdsk.view.fragment.date;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class TabDateSignConventionFragment_ViewBinding<T extends TabDateSignConventionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View confirmView;

  public TabDateSignConventionFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.ivConvention = finder.findRequiredViewAsType(source, R.id.iv_date_convention, "field 'ivConvention'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_date_convertion_title, "field 'tvTitle'", TextView.class);
    target.rvChoice = finder.findRequiredViewAsType(source, R.id.rv_date_convertion_choice, "field 'rvChoice'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_date_convertion_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_date_convertion_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one, so a quick
    // double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivConvention = null;
    target.tvTitle = null;
    target.rvChoice = null;
    target.btnConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
