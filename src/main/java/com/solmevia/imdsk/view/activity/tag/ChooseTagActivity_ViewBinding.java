/*
 * Connects ChooseTagActivity's layout to the activity. The constructor looks up the tag view and
 * the confirm button in source, failing if either is missing, and routes clicks on the button to
 * onClick_btn_ok. unbind undoes this once; a second call throws.
 */
package com.solmevia.imdsk.view.activity.tag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.home.HomeChooseTagView;

public class ChooseTagActivity_ViewBinding<T extends ChooseTagActivity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View btnOkView;

  public ChooseTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_tag = finder.findRequiredViewAsType(source, R.id.view_choose_tag_view, "field 'view_tag'", HomeChooseTagView.class);
    view = finder.findRequiredView(source, R.id.btn_choose_tag_ok, "method 'onClick_btn_ok'");
    btnOkView = view;
    // A debouncing listener drops rapid repeat taps, so one tap gives one TAG_ADD_TO_SELF request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_ok(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_tag = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
