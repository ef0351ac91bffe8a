/*
 * Looks up the bottom bar and the camera and video text views on the target activity, and wires
 * their clicks to selectByCamera and selectByVideo. unbind clears the fields and listeners again.
 * The constructor must run before the activity uses those fields, and unbind is allowed only once.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

/**
 * <p>功能：选择多图页面
 */

public class MultiImageSelectorActivity_ViewBinding<T extends MultiImageSelectorActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are kept only so that unbind can detach their click listeners.
   */
  private View view2131297784;

  private View view2131297788;

  public MultiImageSelectorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the source. The quoted text names the
    // field, and the method where one exists, in that error message.
    target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_image_selector_bottom, "field 'll_bottom'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_image_selector_camera, "field 'tv_camera' and method 'selectByCamera'");
    target.tv_camera = finder.castView(view, R.id.tv_image_selector_camera, "field 'tv_camera'", TextView.class);
    view2131297784 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectByCamera(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_image_selector_video, "field 'tv_video' and method 'selectByVideo'");
    target.tv_video = finder.castView(view, R.id.tv_image_selector_video, "field 'tv_video'", TextView.class);
    view2131297788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectByVideo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_bottom = null;
    target.tv_camera = null;
    target.tv_video = null;

    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131297788.setOnClickListener(null);
    view2131297788 = null;

    this.target = null;
  }
}
