/*
 * Implements Butter Knife's Unbinder for ModuleShootActivity. The constructor looks up each
 * required view in source, casts it to the declared type and stores it in the matching field of
 * target. For five of those views it also installs a click listener that forwards to a method on
 * target. unbind() undoes this in reverse: it nulls the fields, detaches the five listeners
 * through the views kept here, and drops target, so the binding can be cleared only once.
 */
package com.solmevia.imdsk.view.activity.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TakeVideoButton;
import com.solmevia.imdsk.view.custom.VerticalPageSeekBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ModuleShootActivity_ViewBinding<T extends ModuleShootActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); the null check in unbind() relies on this to
     * detect a second call.
     */
    protected T target;
    /**
     * view1 to view5 hold the five clickable views separately, because unbind() nulls target's
     * fields before it removes the listeners and needs its own references to reach those views.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public ModuleShootActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type; the quoted text is only used to name the field in that error.
        target.view_play_video = finder.findRequiredViewAsType(source, R.id.view_module_shoot_play_video, "field 'view_play_video'", TXCloudVideoView.class);
        target.view_take_video = finder.findRequiredViewAsType(source, R.id.view_module_shoot_video, "field 'view_take_video'", TXCloudVideoView.class);
        target.view_btn_video = finder.findRequiredViewAsType(source, R.id.view_module_shoot_btn, "field 'view_btn_video'", TakeVideoButton.class);
        View view;
        // The description names both the field and the click method because this one lookup serves
        // both, so an error here points at either use.
        view = finder.findRequiredView(source, R.id.iv_module_shoot_below, "field 'iv_below' and method 'finish'");
        target.iv_below = finder.castView(view, R.id.iv_module_shoot_below, "field 'iv_below'", ImageView.class);
        view1 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still being handled, so a quick double tap calls target.finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so each listener keeps a reference to
                // the activity until unbind() removes the listener.
                target.finish(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.iv_module_shoot_switch_camera, "field 'iv_switch_camera' and method 'switchCamera'");
        target.iv_switch_camera = finder.castView(view, R.id.iv_module_shoot_switch_camera, "field 'iv_switch_camera'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCamera(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.iv_module_shoot_ok, "field 'iv_ok' and method 'shootOk'");
        target.iv_ok = finder.castView(view, R.id.iv_module_shoot_ok, "field 'iv_ok'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shootOk(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.iv_module_shoot_cancel, "field 'iv_cancel' and method 'cancelShoot'");
        target.iv_cancel = finder.castView(view, R.id.iv_module_shoot_cancel, "field 'iv_cancel'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelShoot(p0);
            }

        });
        // iv_start_play and iv_cover get fields only, with no listener, so unbind() has no extra
        // view to track for them.
        target.iv_start_play = finder.findRequiredViewAsType(source, R.id.iv_module_shoot_start_play, "field 'iv_start_play'", ImageView.class);
        target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_module_shoot_cover, "field 'iv_cover'", ImageView.class);
        view = finder.findRequiredView(source, R.id.rl_module_shoot_play_base, "field 'rl_play_base' and method 'shootPlayBase'");
        target.rl_play_base = finder.castView(view, R.id.rl_module_shoot_play_base, "field 'rl_play_base'", RelativeLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shootPlayBase(p0);
            }

        });
        target.view_sb_beauty = finder.findRequiredViewAsType(source, R.id.view_sb_module_shoot_beauty, "field 'view_sb_beauty'", VerticalPageSeekBar.class);
        target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_module_shoot_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here with a clear message instead of a NullPointerException on
        // view1.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.view_play_video = null;
        target.view_take_video = null;
        target.view_btn_video = null;
        target.iv_below = null;
        target.iv_switch_camera = null;
        target.iv_ok = null;
        target.iv_cancel = null;
        target.iv_start_play = null;
        target.iv_cover = null;
        target.rl_play_base = null;
        target.view_sb_beauty = null;
        target.tv_tips = null;

        // Listeners are removed after the fields are nulled; this works because view1 to view5 are
        // held here and not read back from target.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;

        // Clearing target marks this binding as spent, which the check at the top of unbind()
        // depends on.
        this.target = null;
    }
}
