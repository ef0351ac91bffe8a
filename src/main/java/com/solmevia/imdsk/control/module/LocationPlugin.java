/*
 * Sends a chosen location as a private chat message. A tap stores the conversation target and,
 * once the location and network-state permissions are granted, opens the location picker. The
 * picker's result becomes a location message with the address as a JSON extra, sent to the stored
 * target; on success the conversation list and then the chat record are refreshed. onClick must
 * run before onActivityResult, because the target id is only set there.
 */
package com.solmevia.imdsk.control.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.MessageChatEngine;
import com.solmevia.imdsk.entity.message.MessageExtraLocationBean;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.message.MessageUtil;
import com.solmevia.imdsk.view.activity.chat.ChatLocationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class LocationPlugin implements IPluginModule {
    private static final String TAG = "LocationPlugin";


    /**
     * Set on each click and read when the picker result arrives, so it holds the target of the
     * most recent click.
     */
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.dingwei_chat);
    }

    @Override
    public String obtainTitle(Context context) {
        return "定位";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        targetId = extension.getTargetId();
        String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE"};
        // The picker opens only when this call returns true; otherwise nothing is launched from
        // this click.
        if(PermissionCheckUtil.requestPermissions(currentFragment, permissions)) {
            Intent result = new Intent(currentFragment.getActivity(), ChatLocationActivity.class);
            // Request code 1; onActivityResult ignores the request code and checks only the result
            // code and the data.
            extension.startActivityForPluginResult(result, 1, this);
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        if(intent != null && i1 == Activity.RESULT_OK) {
            try {
                // Missing coordinates fall back to 0.0, so a result without lat and lng sends a
                // position at 0,0 rather than failing.
                double lat = intent.getDoubleExtra("lat", 0.0);
                double lng = intent.getDoubleExtra("lng", 0.0);
                String poi = intent.getStringExtra("poi");
                String thumb = intent.getStringExtra("thumb");
                String openAddress = intent.getStringExtra("address");
                LocationMessage locationMessage = LocationMessage.obtain(lat, lng, poi, Uri.parse(thumb));
                // The address text is carried apart from the library's location fields, serialized
                // to JSON into the message extra.
                MessageExtraLocationBean messageExtraLocationBean = new MessageExtraLocationBean(openAddress);

                locationMessage.setExtra(JsonManager.beanToJson(messageExtraLocationBean));

                // Always a private conversation, matching TestRongModule, which adds this plugin
                // only for private chats.
                Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, locationMessage);
                RongIM.getInstance().sendLocationMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {


                        // The conversation list is refreshed before the chat record is synced, in
                        // the order the notes below give; a failure in either is printed and does
                        // not undo the sent message.
                        try {
                            //1、本地会话列表的更新
                            MessageUtil.refreshConversationList(true, message, "", "");


                            //2、聊天记录的更新
                            //刷新完会话列表后，再更新聊天记录
                            MessageChatEngine.getInstance().chatContentSync(message);
                        }catch (Exception exception){
                            exception.printStackTrace();
                        }



                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            } catch (Exception e) {
                // Any exception while reading the result, building or sending the message is
                // printed and swallowed, so the user gets no feedback.
                e.printStackTrace();
            }
        }
    }
}
