/*
 * Connects PlayVideoActivity's layout to its fields. The constructor looks up each required view,
 * casts it to the field's type and stores it on the target. The back button, the playback
 * container and the portrait also get debounced click listeners that call back, playVideoBase and
 * playVideoPortrait. unbind nulls every field, detaches those three listeners and clears target,
 * so a second unbind throws.
 */
package com.solmevia.imdsk.view.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.perfect.NeedPerfectPhotoView;
import com.solmevia.imdsk.view.custom.video.VideoRealAuthView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the three View fields keeps one view that got a click listener, so that unbind can
   * detach those listeners.
   */
  private View view2131296710;

  private View view2131297421;

  private View view2131296713;

  public PlayVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Both lookup calls fail with the field named in the description string when the view is
    // missing or has the wrong type.
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_play_video_nickname, "field 'tv_nickname'", EmojiTextView.class);
    target.view_play_video = finder.findRequiredViewAsType(source, R.id.view_play_video, "field 'view_play_video'", TXCloudVideoView.class);
    View view;
    // The untyped view is kept separately from the cast field so the same instance can carry the
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_play_video_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_play_video_back, "field 'iv_back'", ImageView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.sb_time = finder.findRequiredViewAsType(source, R.id.sb_play_video_time, "field 'sb_time'", SeekBar.class);
    target.tv_current_time = finder.findRequiredViewAsType(source, R.id.tv_play_video_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_play_video_time, "field 'tv_time'", TextView.class);
    target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_play_video_cover, "field 'iv_cover'", ImageView.class);
    // A tap on the whole container runs the activity's play and pause toggle.
    view = finder.findRequiredView(source, R.id.rl_play_video_base, "field 'rl_base' and method 'playVideoBase'");
    target.rl_base = finder.castView(view, R.id.rl_play_video_base, "field 'rl_base'", RelativeLayout.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideoBase(p0);
      }
    });
    target.iv_pause = finder.findRequiredViewAsType(source, R.id.iv_play_video_pause, "field 'iv_pause'", ImageView.class);
    // A tap on the portrait opens the profile of the user in the video.
    view = finder.findRequiredView(source, R.id.iv_play_video_portrait, "field 'iv_portrait' and method 'playVideoPortrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_play_video_portrait, "field 'iv_portrait'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideoPortrait(p0);
      }
    });
    target.view_real_auth = finder.findRequiredViewAsType(source, R.id.view_play_video_real_auth, "field 'view_real_auth'", VideoRealAuthView.class);
    target.ll_user_info = finder.findRequiredViewAsType(source, R.id.ll_play_video_user_info, "field 'll_user_info'", LinearLayout.class);
    target.rl_view_need_perfect = finder.findRequiredViewAsType(source, R.id.rl_play_video_cannot_play_base, "field 'rl_view_need_perfect'", NeedPerfectPhotoView.class);
    target.tv_video_tag = finder.findRequiredViewAsType(source, R.id.tv_play_video_video_tag, "field 'tv_video_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nickname = null;
    target.view_play_video = null;
    target.iv_back = null;
    target.sb_time = null;
    target.tv_current_time = null;
    target.tv_time = null;
    target.iv_cover = null;
    target.rl_base = null;
    target.iv_pause = null;
    target.iv_portrait = null;
    target.view_real_auth = null;
    target.ll_user_info = null;
    target.rl_view_need_perfect = null;
    target.tv_video_tag = null;

    // The anonymous listeners capture target, so removing them ensures the views no longer keep
    // the activity reachable.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;

    // Clearing target marks the binding as released, which is what the guard at the top of unbind
    // checks.
    this.target = null;
  }
}
