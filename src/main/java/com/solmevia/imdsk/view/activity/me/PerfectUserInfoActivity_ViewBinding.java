/*
 * Connects PerfectUserInfoActivity's annotated view fields to views found by id in the given
 * source. Portrait clicks are routed to getUserInfoPortrait through a debouncing listener. The
 * constructor does every lookup at once, and each one is required, so an absent id fails there
 * with the quoted field name in the message. unbind reverses the work: it nulls each field,
 * detaches the portrait listener and drops the target.
 */
package com.solmevia.imdsk.view.activity.me;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.CircleImageView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;

public class PerfectUserInfoActivity_ViewBinding<T extends PerfectUserInfoActivity>
    implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View portraitView;

  public PerfectUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_title = finder.findRequiredViewAsType(source,
        R.id.view_perfect_user_info_title, "field 'view_title'", VowTitleView.class);
    View view;
    // The portrait is both a field and a click source, so it is found once, cast for the field,
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.iv_perfect_user_info_portrait,
        "field 'iv_portrait' and method 'getUserInfoPortrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_perfect_user_info_portrait,
        "field 'iv_portrait'", CircleImageView.class);
    portraitView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive too close together before
    // calling getUserInfoPortrait.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserInfoPortrait(p0);
      }
    });
    target.iv_camera = finder.findRequiredViewAsType(source,
        R.id.iv_perfect_user_info_camera, "field 'iv_camera'", ImageView.class);
    target.tv_portrait_tip = finder.findRequiredViewAsType(source,
        R.id.tv_perfect_user_info_portrait_tip, "field 'tv_portrait_tip'", TextView.class);
    target.ll_choose = finder.findRequiredViewAsType(source,
        R.id.ll_perfect_user_info_choose, "field 'll_choose'", LinearLayout.class);
    target.view_image_watcher = finder.findRequiredViewAsType(source,
        R.id.view_image_watcher_perfect_user_info, "field 'view_image_watcher'", ImageWatcher.class);
    target.cv_base = finder.findRequiredViewAsType(source,
        R.id.cv_perfect_user_info_base, "field 'cv_base'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_title = null;
    target.iv_portrait = null;
    target.iv_camera = null;
    target.tv_portrait_tip = null;
    target.ll_choose = null;
    target.view_image_watcher = null;
    target.cv_base = null;

    // The listener is removed through the held view, because the target's field is already null by
    // this point.
    portraitView.setOnClickListener(null);
    portraitView = null;

    this.target = null;
  }

}
