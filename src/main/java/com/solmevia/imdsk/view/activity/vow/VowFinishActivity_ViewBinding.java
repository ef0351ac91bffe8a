/*
 * Butter Knife binding that, in its constructor, looks up each required view by id and stores it
 * in the activity's fields, and routes the finish button's click through a debouncing listener to
 * onClick_btn_finish. unbind clears those fields and the click listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;

// Generated code from Butter Knife. Do not modify!
public class VowFinishActivity_ViewBinding<T extends VowFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the finish button so unbind can remove its click listener.
   */
  private View view2131296387;

  public VowFinishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_title = finder.findRequiredViewAsType(source, R.id.view_vow_finish_title, "field 'view_title'", VowTitleView.class);
    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_vow_finish_base, "field 'rl_base'", RelativeLayout.class);
    target.rv_finish = finder.findRequiredViewAsType(source, R.id.rv_vow_finish, "field 'rv_finish'", RecyclerView.class);
    // One lookup serves both the btn_ok field and the click method, so the error text names both.
    view = finder.findRequiredView(source, R.id.btn_vow_finish, "field 'btn_ok' and method 'onClick_btn_finish'");
    target.btn_ok = finder.castView(view, R.id.btn_vow_finish, "field 'btn_ok'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_finish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_title = null;
    target.rl_base = null;
    target.rv_finish = null;
    target.btn_ok = null;

    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    this.target = null;
  }
}
