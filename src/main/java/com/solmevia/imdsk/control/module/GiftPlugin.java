/*
 * Adds a gift entry to the chat extension panel. A tap opens the gift list screen for the current
 * chat partner, passing the partner's id and cached nickname. The screen's result is not used.
 */
package com.solmevia.imdsk.control.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class GiftPlugin implements IPluginModule{
    private static final String TAG = "GiftPlugin";


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.liwu_chat);
    }

    @Override
    public String obtainTitle(Context context) {
        return "礼物";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        // Reads the library's user info cache for the chat target; when nothing is cached, the
        // nickname extra is sent as null instead of failing.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(extension.getTargetId());

        Intent intent = new Intent(extension.getContext(), PeopleHomeSecondActivity.class);

        intent.putExtra("pagename", "my_gift");
        intent.putExtra("home_second_type", PeopleHomeSecondActivity.TYPE_GIFT_LIST);
        intent.putExtra("user_nickname", userInfo != null ? userInfo.getName() : null);
        intent.putExtra("user_id", extension.getTargetId());
        // Request code 221 routes the result back to this plugin, whose onActivityResult does
        // nothing with it.
        extension.startActivityForPluginResult(intent, REQUEST_SHOP_ACTIVITY_RESULT, this);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }


    private static final int REQUEST_SHOP_ACTIVITY_RESULT = 221;

}
