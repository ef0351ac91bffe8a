/*
 * Connects PerfectGirlVideoActivity's layout to its fields. The constructor looks up each required
 * view in source, casts it to the field's type and stores it on the target. For six of those views
 * it also attaches a debounced click listener that forwards to one of the target's handler
 * methods. unbind undoes all of this by nulling the target's view fields and detaching every
 * listener it set. It can run only once, because it clears target and a second call throws.
 */
package com.solmevia.imdsk.view.activity.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.ProgressView;
import com.solmevia.imdsk.view.custom.TakeVideoButton;
import com.solmevia.imdsk.view.custom.VerticalPageSeekBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PerfectGirlVideoActivity_ViewBinding<T extends PerfectGirlVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the six View fields keeps one view that got a click listener, so that unbind can
   * detach exactly those listeners later.
   */
  private View view2131296737;

  private View view2131296740;

  private View view2131296739;

  private View view2131296738;

  private View view2131296379;

  private View view2131297439;

  public PerfectGirlVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // If the view is absent or has the wrong type, the error raised names the field given in the
    // description string.
    target.view_play_video = finder.findRequiredViewAsType(source, R.id.view_play_video, "field 'view_play_video'", TXCloudVideoView.class);
    target.view_take_video = finder.findRequiredViewAsType(source, R.id.view_take_video, "field 'view_take_video'", TXCloudVideoView.class);
    target.view_btn_video = finder.findRequiredViewAsType(source, R.id.view_take_video_btn, "field 'view_btn_video'", TakeVideoButton.class);
    View view;
    // The lookup and the cast are split so the untyped view can be kept for its listener, and the
    // same instance serves both the field and the handler.
    view = finder.findRequiredView(source, R.id.iv_take_video_below, "field 'iv_below' and method 'back'");
    target.iv_below = finder.castView(view, R.id.iv_take_video_below, "field 'iv_below'", ImageView.class);
    view2131296737 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so back runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_video_switch_camera, "field 'iv_switch_camera' and method 'switchCamera'");
    target.iv_switch_camera = finder.castView(view, R.id.iv_take_video_switch_camera, "field 'iv_switch_camera'", ImageView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_video_ok, "field 'iv_ok' and method 'takeVideoFinish'");
    target.iv_ok = finder.castView(view, R.id.iv_take_video_ok, "field 'iv_ok'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVideoFinish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_video_cancel, "field 'iv_cancel' and method 'cancelVideo'");
    target.iv_cancel = finder.castView(view, R.id.iv_take_video_cancel, "field 'iv_cancel'", ImageView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelVideo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_video_start_play, "field 'btn_start_play' and method 'playVideo'");
    target.btn_start_play = finder.castView(view, R.id.btn_take_video_start_play, "field 'btn_start_play'", ImageButton.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo(p0);
      }
    });
    target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_cover'", ImageView.class);
    target.view_play = finder.findRequiredViewAsType(source, R.id.view_take_video_play_view, "field 'view_play'", ProgressView.class);
    // rl_play_base also forwards to playVideo, so a tap on this container and a tap on
    // btn_start_play take the same path.
    view = finder.findRequiredView(source, R.id.rl_take_video_play_base, "field 'rl_play_base' and method 'playVideo'");
    target.rl_play_base = finder.castView(view, R.id.rl_take_video_play_base, "field 'rl_play_base'", RelativeLayout.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo(p0);
      }
    });
    target.view_sb_beauty = finder.findRequiredViewAsType(source, R.id.view_sb_take_video_beauty, "field 'view_sb_beauty'", VerticalPageSeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.view_play_video = null;
    target.view_take_video = null;
    target.view_btn_video = null;
    target.iv_below = null;
    target.iv_switch_camera = null;
    target.iv_ok = null;
    target.iv_cancel = null;
    target.btn_start_play = null;
    target.iv_cover = null;
    target.view_play = null;
    target.rl_play_base = null;
    target.view_sb_beauty = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped; otherwise the views would keep the activity reachable.
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;

    // Clearing target marks the binding as used, which is what the guard at the top of unbind
    // checks.
    this.target = null;
  }
}
