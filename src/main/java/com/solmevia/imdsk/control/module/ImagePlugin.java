/*
 * Replaces the library image plugin's panel icon, title and click action. A tap asks for storage
 * permission and, once it is granted, opens the app's own multi-image picker in chat mode. Picker
 * results are handed straight to the inherited result handling.
 */
package com.solmevia.imdsk.control.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ImagePlugin extends io.rong.imkit.plugin.ImagePlugin implements IPluginModule {
    private static final String TAG = "ImagePlugin";


    /**
     * Built lazily on the first click and kept for the plugin's life, so its success callback
     * always launches through the extension captured on that first click.
     */
    private PermissionEngine mPermissionEngine;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.zhaopian_chat);
    }

    @Override
    public String obtainTitle(Context context) {
        return "照片";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        if(mPermissionEngine == null){
            mPermissionEngine = new PermissionEngine(extension.getContext());
            mPermissionEngine.setIOnRequestPermissionCallback(new PermissionEngine.IOnRequestPermissionCallback() {

                @Override
                public void onRequestPermissionSuccess(int permissionType) {
                    Intent intent = new Intent(extension.getContext(), MultiImageSelectorActivity.class);

                    //是否显示拍照，选择的最大数，选择的模式，启动类型
                    intent.putExtra("show_camera", false);
                    intent.putExtra("max_select_count", 9);
                    intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
                    intent.putExtra("start_type", MultiImageSelectorActivity.TYPE_START_CHAT_IMAGE);
                    // Passing ImagePlugin.this rather than the anonymous callback lets the
                    // extension deliver the picker result to this plugin under request code 23.
                    extension.startActivityForPluginResult(intent, REQUEST_CHAT_SELECT_PIC, ImagePlugin.this);
                }
            });
        }
        // Runs on every click, including the first; the outcome reaches the callback registered
        // above.
        mPermissionEngine.requestSDPermission();
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
    }


    private static final int REQUEST_CHAT_SELECT_PIC = 23;

}
