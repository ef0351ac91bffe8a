/*
 * Looks up each of RegisterVideoActivity's bound views by id and sends clicks on the skip layout
 * to skipVideo through a debouncing listener. Required lookups make a missing id or a view of the
 * wrong type fail at bind time. The skip view is stored in llSkipView, so unbind can clear the
 * activity's fields first and still detach that listener.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.perfect.RegisterVideoView;

public class RegisterVideoActivity_ViewBinding<T extends RegisterVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ll_skip, which unbind nulls before it removes the listener.
   */
  private View llSkipView;

  public RegisterVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_check_face = finder.findRequiredViewAsType(source, R.id.view_register_video_check_face, "field 'view_check_face'", RegisterVideoView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_register_video_title, "field 'tv_title'", TextView.class);
    target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_register_video_message, "field 'tv_message'", TextView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_register_video_tips, "field 'tv_tips'", TextView.class);
    target.ll_btn = finder.findRequiredViewAsType(source, R.id.ll_register_video_btn, "field 'll_btn'", LinearLayout.class);
    target.tv_btn_action = finder.findRequiredViewAsType(source, R.id.tv_register_video_btn_action, "field 'tv_btn_action'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_register_video_skip, "field 'll_skip' and method 'skipVideo'");
    target.ll_skip = finder.castView(view, R.id.ll_register_video_skip, "field 'll_skip'", LinearLayout.class);
    llSkipView = view;
    // Repeated taps in quick succession are filtered out, so the skip request and its upload
    // thread start once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipVideo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_check_face = null;
    target.tv_title = null;
    target.tv_message = null;
    target.tv_tips = null;
    target.ll_btn = null;
    target.tv_btn_action = null;
    target.ll_skip = null;

    // Removing the listener drops the view's reference back to the activity.
    llSkipView.setOnClickListener(null);
    llSkipView = null;

    this.target = null;
  }
}
