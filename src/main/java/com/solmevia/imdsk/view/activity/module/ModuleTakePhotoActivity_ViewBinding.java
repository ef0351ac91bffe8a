/*
 * Implements Butter Knife's Unbinder for ModuleTakePhotoActivity. The constructor finds each
 * required view in source, casts it and assigns it to target's fields. For the switch, back,
 * cancel and ok buttons, it also installs debounced click listeners that call the matching target
 * methods. unbind() nulls those fields, detaches the four listeners through the views kept here,
 * and clears target so that a second call fails.
 */
package com.solmevia.imdsk.view.activity.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.video.CameraPreview;
import com.solmevia.imdsk.view.custom.video.FocusView;

public class ModuleTakePhotoActivity_ViewBinding<T extends ModuleTakePhotoActivity> implements Unbinder {
    protected T target;
    /**
     * view1 to view4 keep the four clickable views so unbind() can remove their listeners after
     * target's fields have been nulled.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    public ModuleTakePhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A missing id or the wrong view type makes the lookup throw; the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_module_take_photo_switch_camera, "field 'iv_switch_camera' and method 'onClick_iv_switch_camera'");
        target.iv_switch_camera = finder.castView(view, R.id.iv_module_take_photo_switch_camera, "field 'iv_switch_camera'", ImageView.class);
        view1 = view;
        // The debounced listener ignores a click that comes while another debounced click is being
        // handled, so a fast double tap switches the camera only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_iv_switch_camera(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.iv_module_take_photo_back, "field 'iv_back' and method 'onClick_iv_album'");
        target.iv_back = finder.castView(view, R.id.iv_module_take_photo_back, "field 'iv_back'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_iv_album(p0);
            }

        });
        // The shutter button gets no click binding here; its behaviour comes from the touch
        // listener set in the activity's initActivityView.
        target.iv_take_photo = finder.findRequiredViewAsType(source, R.id.iv_module_take_photo_camera, "field 'iv_take_photo'", ImageView.class);
        target.rl_show_result = finder.findRequiredViewAsType(source, R.id.rl_module_take_photo_show_result, "field 'rl_show_result'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.iv_module_take_photo_cancel, "field 'iv_cancel' and method 'onClick_iv_cancel'");
        target.iv_cancel = finder.castView(view, R.id.iv_module_take_photo_cancel, "field 'iv_cancel'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_iv_cancel(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.iv_module_take_photo_ok, "field 'iv_ok' and method 'takePhotoOk'");
        target.iv_ok = finder.castView(view, R.id.iv_module_take_photo_ok, "field 'iv_ok'", ImageView.class);
        view4 = view;
        // Debouncing here keeps a double tap on ok from starting two uploads through takePhotoOk.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhotoOk(p0);
            }

        });
        target.iv_show = finder.findRequiredViewAsType(source, R.id.iv_module_take_photo_show, "field 'iv_show'", ImageView.class);
        // view_camera and view_focus are bound before the activity's initView links them through
        // setFocusView.
        target.view_camera = finder.findRequiredViewAsType(source, R.id.view_module_take_photo_camera_view, "field 'view_camera'", CameraPreview.class);
        target.view_focus = finder.findRequiredViewAsType(source, R.id.view_module_take_photo_camera_focus, "field 'view_focus'", FocusView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind(), which would otherwise hit a NullPointerException on
        // view1.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.iv_switch_camera = null;
        target.iv_back = null;
        target.iv_take_photo = null;
        target.rl_show_result = null;
        target.iv_cancel = null;
        target.iv_ok = null;
        target.iv_show = null;
        target.view_camera = null;
        target.view_focus = null;

        // Each listener is removed so that the views no longer hold a reference to the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;

        // Clearing target marks this binding as spent for the check at the top of unbind().
        this.target = null;
    }
}
