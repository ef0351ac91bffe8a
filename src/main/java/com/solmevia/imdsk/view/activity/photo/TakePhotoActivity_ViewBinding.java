/*
 * Finds each view that TakePhotoActivity marks with @BindView, checks its type and stores it in
 * the activity's field. It also connects the album, cancel, confirm, switch-camera and back
 * buttons to the matching onClick_ methods through debouncing click listeners. The clickable views
 * are also kept in this object so unbind can detach their listeners; unbind clears the activity's
 * fields and its own, and calling it a second time throws IllegalStateException.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.video.CameraPreview;
import com.solmevia.imdsk.view.custom.video.FocusView;

public class TakePhotoActivity_ViewBinding<T extends TakePhotoActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that carry a click listener, kept only so unbind can detach it.
   */
  private View view2131296730;

  private View view2131296733;

  private View view2131296734;

  private View view2131296736;

  private View view2131296731;

  public TakePhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.iv_take_picture_album, "field 'iv_album' and method 'onClick_iv_album'");
    target.iv_album = finder.castView(view, R.id.iv_take_picture_album, "field 'iv_album'", ImageView.class);
    view2131296730 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches
    // onClick_iv_album once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_album(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference
    // here.
    target.iv_take_picture = finder.findRequiredViewAsType(source, R.id.iv_take_picture_camera, "field 'iv_take_picture'", ImageView.class);
    target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_take_picture_show, "field 'rl_show'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_take_picture_cancel, "field 'iv_cancel' and method 'onClick_iv_cancel'");
    target.iv_cancel = finder.castView(view, R.id.iv_take_picture_cancel, "field 'iv_cancel'", ImageView.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_picture_ok, "field 'iv_ok' and method 'onClick_iv_ok'");
    target.iv_ok = finder.castView(view, R.id.iv_take_picture_ok, "field 'iv_ok'", ImageView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_ok(p0);
      }
    });
    target.iv_show = finder.findRequiredViewAsType(source, R.id.iv_take_picture_show, "field 'iv_show'", ImageView.class);
    target.view_camera = finder.findRequiredViewAsType(source, R.id.view_take_picture_camera_view, "field 'view_camera'", CameraPreview.class);
    target.view_focus = finder.findRequiredViewAsType(source, R.id.view_take_picture_camera_focus, "field 'view_focus'", FocusView.class);
    view = finder.findRequiredView(source, R.id.iv_take_picture_switch_camera, "field 'iv_switch_camera' and method 'onClick_iv_switch_camera'");
    target.iv_switch_camera = finder.castView(view, R.id.iv_take_picture_switch_camera, "field 'iv_switch_camera'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_switch_camera(p0);
      }
    });
    // The back button has no field in the activity, so only its listener is connected and stored.
    view = finder.findRequiredView(source, R.id.iv_take_picture_back, "method 'onClick_iv_back'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call is treated as an error, not
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.iv_album = null;
    target.iv_take_picture = null;
    target.rl_show = null;
    target.iv_cancel = null;
    target.iv_ok = null;
    target.iv_show = null;
    target.view_camera = null;
    target.view_focus = null;
    target.iv_switch_camera = null;

    // Each listener captures the target activity, so detaching them removes the views' references
    // back to it.
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;

    this.target = null;
  }
}
