/*
 * Adds a take-photo entry to the chat extension panel. Each click asks PermissionEngine for camera
 * permission; once it is granted, the callback opens TakePhotoActivity through the extension so
 * that the activity result comes back to this plugin, and onActivityResult leaves its handling to
 * ImagePlugin.
 */
package com.solmevia.imdsk.control.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.view.activity.photo.TakePhotoActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;

/**
 * 拍照
 */
public class CameraPlugin extends ImagePlugin implements IPluginModule {


    private static final String TAG = "CameraPlugin";
    /**
     * Created on the first click with that click's extension context and callback, then reused for
     * every later click.
     */
    private PermissionEngine mPermissionEngine;//权限请求


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.paizhao_chat);
    }

    @Override
    public String obtainTitle(Context context) {
        return  "拍照";
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        if (mPermissionEngine == null) {
            mPermissionEngine = new PermissionEngine(extension.getContext());
            mPermissionEngine.setIOnRequestPermissionCallback(new PermissionEngine.IOnRequestPermissionCallback() {
                /**
                 * 请求权限成功
                 */
                @Override
                public void onRequestPermissionSuccess(int type) {
                    Intent intent = new Intent(extension.getContext(), TakePhotoActivity.class);
                    intent.putExtra("take_picture_start_type", ConstantPools.TAKE_PICTURE_CHAT);
                    // Starting the activity through the extension with this plugin as the owner
                    // routes its result back to onActivityResult here.
                    extension.startActivityForPluginResult(intent, 23, CameraPlugin.this);
                }
            });
        }

        // Runs on every click, including the first; the photo screen opens only from the success
        // callback above, never directly.
        mPermissionEngine.requestCameraPermission();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
