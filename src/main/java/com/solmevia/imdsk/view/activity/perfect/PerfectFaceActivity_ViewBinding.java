/*
 * Binds PerfectFaceActivity's views and click handlers. The constructor finds each annotated view
 * by ID, assigns it to the matching target field, and wires eight clickable views to the
 * activity's @OnClick methods through debouncing listeners. unbind undoes this by nulling the
 * sixteen view fields, detaching the eight listeners and dropping the target, after which a second
 * unbind throws.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;

public class PerfectFaceActivity_ViewBinding<T extends PerfectFaceActivity> implements Unbinder {
  /**
   * Held until unbind; once nulled it marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener from exactly that view.
   */
  private View view2131296700;

  private View view2131297407;

  private View view2131297408;

  private View view2131297412;

  private View view2131297904;

  private View view2131297409;

  private View view2131297410;

  private View view2131296370;

  /**
   * source is what the finder searches; each required lookup throws when its ID is missing, and
   * the quoted description names the field (and method) in that error.
   */
  public PerfectFaceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused local that holds each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    target.view_face = finder.findRequiredViewAsType(source, R.id.view_perfect_face, "field 'view_face'", PerfectTitleView.class);
    target.ll_boy = finder.findRequiredViewAsType(source, R.id.ll_perfect_face_boy, "field 'll_boy'", LinearLayout.class);
    target.ll_girl = finder.findRequiredViewAsType(source, R.id.ll_perfect_face_girl, "field 'll_girl'", LinearLayout.class);
    // Clickable views are fetched untyped, cast for the field, stored for unbind, then given a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_perfect_face_show_picture, "field 'iv_show_picture' and method 'showPicture'");
    target.iv_show_picture = finder.castView(view, R.id.iv_perfect_face_show_picture, "field 'iv_show_picture'", SelectableRoundedImageView.class);
    view2131296700 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPicture(p0);
      }
    });
    target.btn_picture_sample = finder.findRequiredViewAsType(source, R.id.btn_perfect_face_sample, "field 'btn_picture_sample'", Button.class);
    view = finder.findRequiredView(source, R.id.rl_perfect_face_camera, "field 'rl_camera' and method 'faceCamera'");
    target.rl_camera = finder.castView(view, R.id.rl_perfect_face_camera, "field 'rl_camera'", RelativeLayout.class);
    view2131297407 = view;
    // Camera area goes to faceCamera, which asks for the camera-set permissions with code 22.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceCamera(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_perfect_face_picture, "field 'rl_picture' and method 'facePicture'");
    target.rl_picture = finder.castView(view, R.id.rl_perfect_face_picture, "field 'rl_picture'", RelativeLayout.class);
    view2131297408 = view;
    // Album area goes to facePicture, which asks for storage permission with code 11.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facePicture(p0);
      }
    });
    target.tv_change_picture = finder.findRequiredViewAsType(source, R.id.tv_perfect_change_picture, "field 'tv_change_picture'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_perfect_face_video, "field 'rl_video' and method 'faceVideo'");
    target.rl_video = finder.castView(view, R.id.rl_perfect_face_video, "field 'rl_video'", RelativeLayout.class);
    view2131297412 = view;
    // Video area goes to faceVideo, which clears isChoosePicture before asking for the camera set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceVideo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_perfect_face_des, "field 'tv_can_return_des' and method 'faceDes'");
    target.tv_can_return_des = finder.castView(view, R.id.tv_perfect_face_des, "field 'tv_can_return_des'", TextView.class);
    view2131297904 = view;
    // The description text goes to faceDes until the activity itself removes this listener in
    // onNewIntent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceDes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_perfect_face_sample_one, "field 'rl_sample_one' and method 'sampleOne'");
    target.rl_sample_one = finder.castView(view, R.id.rl_perfect_face_sample_one, "field 'rl_sample_one'", RelativeLayout.class);
    view2131297409 = view;
    // Both sample areas forward to the handlers that start playback of sample one or two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_perfect_face_sample_two, "field 'rl_sample_two' and method 'sampleTwo'");
    target.rl_sample_two = finder.castView(view, R.id.rl_perfect_face_sample_two, "field 'rl_sample_two'", RelativeLayout.class);
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleTwo(p0);
      }
    });
    // Non-clickable views use a single lookup-and-cast call and keep no separate reference.
    target.iv_one = finder.findRequiredViewAsType(source, R.id.iv_perfect_face_sample_one, "field 'iv_one'", SelectableRoundedImageView.class);
    target.iv_two = finder.findRequiredViewAsType(source, R.id.iv_perfect_face_sample_two, "field 'iv_two'", SelectableRoundedImageView.class);
    target.tv_tip = finder.findRequiredViewAsType(source, R.id.tv_perfect_face_tip, "field 'tv_tip'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_perfect_face_ok, "field 'btn_ok' and method 'faceOk'");
    target.btn_ok = finder.castView(view, R.id.btn_perfect_face_ok, "field 'btn_ok'", Button.class);
    view2131296370 = view;
    // Debouncing here and the activity's isUpdataDoing flag both guard against repeated uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_face = null;
    target.ll_boy = null;
    target.ll_girl = null;
    target.iv_show_picture = null;
    target.btn_picture_sample = null;
    target.rl_camera = null;
    target.rl_picture = null;
    target.tv_change_picture = null;
    target.rl_video = null;
    target.tv_can_return_des = null;
    target.rl_sample_one = null;
    target.rl_sample_two = null;
    target.iv_one = null;
    target.iv_two = null;
    target.tv_tip = null;
    target.btn_ok = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;

    // Clearing the target last arms the guard against a repeated unbind.
    this.target = null;
  }
}
