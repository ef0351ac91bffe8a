// Stand-in for RongCloud IMKit's ImagePlugin: picks an image with the system picker and sends it as an
// ImageMessage to the input bar's conversation. As the kit's, its result also takes a picker's list
// (extra android.intent.extra.RETURN_RESULT, Uris, and "sendOrigin"): one ImageMessage per image, sent
// to the conversation of the input bar that started the picker.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.Collections;
import java.util.List;

public class ImagePlugin implements IPluginModule {
    private RongExtension mExtension;

    public ImagePlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        mExtension = extension;
        extension.startActivityForPluginResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        List<Uri> images = data.getParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT);
        if (images == null && data.getData() != null) images = Collections.singletonList(data.getData());
        RongExtension extension = mExtension != null ? mExtension : RongExtension.getPluginHost(this);
        if (images == null || extension == null) return;
        boolean full = data.getBooleanExtra("sendOrigin", false);
        for (Uri uri : images) {
            ImageMessage image = ImageMessage.obtain(uri, uri, full);
            RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), image),
                    null, null, null);
        }
    }
}
