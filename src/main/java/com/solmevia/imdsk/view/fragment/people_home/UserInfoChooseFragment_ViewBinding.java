/*
 * Fills the fragment's view_content and btn_save fields from the layout and sends save-button
 * clicks to its onClick_btn_save handler; unbind clears those fields and removes the click
 * listener.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class UserInfoChooseFragment_ViewBinding<T extends UserInfoChooseFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the save button itself so unbind can still remove its click listener after
   * target.btn_save has been cleared.
   */
  private View view2131296381;

  public UserInfoChooseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_content = finder.findRequiredViewAsType(source, R.id.view_user_info_choose, "field 'view_content'", TitleAndRecycleView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_user_info_choose_save, "field 'btn_save' and method 'onClick_btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_user_info_choose_save, "field 'btn_save'", Button.class);
    view2131296381 = view;
    // The debouncing listener lets rapid repeated taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a second call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content = null;
    target.btn_save = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;

    this.target = null;
  }
}
