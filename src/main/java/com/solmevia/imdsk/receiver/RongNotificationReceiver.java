/*
 * Handles RongCloud push notifications both when they arrive and when they are clicked, deciding
 * what to do from the JSON in the message's extra field. A "type" of 1 opens the login screen and
 * passes it a PushBean holding the push text. Any other type parses the "event" object into a
 * PushBean.EventBean. The event's type, and for type 4 its module, chooses the action: local
 * "message_zan" broadcasts on arrival, or the message, trends, album or user page screen on click.
 * Private-chat clicks that carry no extra data open MainUI at the chat list.
 */
package com.solmevia.imdsk.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.net.PushBean;
import com.solmevia.imdsk.entity.trends.TrendsInfoStartBean;
import com.solmevia.imdsk.util.GlobalUtils;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.me.AlbumInfoActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.activity.message.MessageSecondActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.HashMap;

import org.json.JSONObject;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

/**
 * 融云的接收
 */

public class RongNotificationReceiver extends PushMessageReceiver {
    private static final String TAG = "RongNotificationReceive";

    private HashMap<String, PushBean.EventBean> mEventBeanMap = new HashMap<>();

    private int id = 1;

    /**
     * 推送消息到达
     * @param context
     * @param pushNotificationMessage
     * @return
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        Log.e(TAG, "onNotificationMessageArrived: 融云自定义推送接收器 " + pushNotificationMessage.getExtra());
        try {
            // A null extra skips all parsing and reaches the final return false. Text that is not
            // valid JSON makes the JSONObject constructor throw, and the catch below also turns
            // that into false.
            if (pushNotificationMessage.getExtra() != null) {
                JSONObject extraObject = new JSONObject(pushNotificationMessage.getExtra());
                // optInt gives 0 when "type" is missing or not numeric, so such payloads take the
                // event branch.
                int type = extraObject.optInt("type");
                if (type == 1) {
                    PushBean pushBean = new PushBean();
                    pushBean.setMessage(pushNotificationMessage.getPushContent());
                    pushBean.setType(1);
                    // 跳转到登录页并把推送消息的数据传递过去
                    LoginActivity.startLogin(context, pushBean);
                    // This is the only path on arrival that returns true. Every other path returns
                    // false, including parse failures and event types that are not handled.
                    return true;
                } else {
                    // getString throws JSONException when "event" is absent; the catch prints it
                    // and the method returns false.
                    PushBean.EventBean eventBean = JsonManager.jsonToBean(extraObject.getString("event"), PushBean.EventBean.class);

                    int eventType = eventBean.getType();

                    // Only event types 1 and 4 do anything here. Both send the same "message_zan"
                    // action and differ only in the ConstantPools value passed as the second
                    // argument.
                    switch (eventType) {
                        case 1:     // 消息
                            BroadcastManager.getInstance(context).sendBroadcast("message_zan", ConstantPools.NOTF_TYPE_SYSTEM);
                            break;
                        case 4:     // 点赞
                            BroadcastManager.getInstance(context).sendBroadcast("message_zan", ConstantPools.NOTF_TYPE_ZAN);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 第三方推送消息被点击
     * @param context
     * @param pushNotificationMessage
     * @return
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        Log.e(TAG, "onNotificationMessageClicked: 融云自定义推送接收器 " + pushNotificationMessage.getExtra());

        // With no extra data, only private-chat notifications are handled; every other
        // conversation type returns false.
        if (pushNotificationMessage.getExtra() == null) {
            // 私聊消息点击时打开会话列表
            if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
                Bundle b = new Bundle();
                b.putBoolean("main_start_chat_list", true);
                Intent intent = new Intent(context, MainUI.class);
                // A receiver's context is not an Activity, and starting an activity from outside
                // one needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(b);
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        try {
            JSONObject extraObject = new JSONObject(pushNotificationMessage.getExtra());
            // This optString runs before the type check, so a payload without an "event" key still
            // reaches the login step.
            CLog.d(TAG, "...  adsadad[][][][][]  " + extraObject.optString("event"));

            // As on arrival, a missing or non-numeric type reads as 0 and goes to the event
            // branch.
            int type = extraObject.optInt("type");
            if (type == 1) {    // 强制下线 type则为1
                PushBean pushBean = new PushBean();
                pushBean.setMessage(pushNotificationMessage.getPushContent());
                pushBean.setType(1);
                // 跳转到登录页并把推送消息的数据传递过去
                LoginActivity.startLogin(context, pushBean);
            } else {    // 非强退第三方推送点击
                // A missing "event" key throws here. The exception is printed and the method still
                // returns true, so the click counts as handled without opening any screen.
                PushBean.EventBean eventBean = JsonManager.jsonToBean(extraObject.getString("event"), PushBean.EventBean.class);

                int eventType = eventBean.getType();

                // Event types other than 1 and 4, and modules other than 1, 5 and 10, open
                // nothing.
                switch (eventType) {
                    case 1:     // 消息
                        MessageSecondActivity.startMessageSecondAty(context, ConstantPools.MESSAGE_SYSTEM_START_TYPE);
                        break;
                    case 4:     // 点赞
                        int module = eventBean.getModule();

                        switch (module) {
                            case 1:     // 模块为动态
                                // The trends screen gets the event's object id, the stored user id
                                // from GlobalUtils and the constant that marks a start from a
                                // notification.
                                TrendsInfoActivity.startTrendsInfoAty(context,
                                        new TrendsInfoStartBean(eventBean.getObject_id(),
                                                GlobalUtils.getUserId(),
                                                TrendsInfoActivity.START_TRENDS_INFO_FROM_NOTF));
                                break;
                            case 5:     // 模块为相册
                                // Reads the same "user_id" preference key as
                                // GlobalUtils.getUserId, with an empty string as the default.
                                String userId = (String) SpUtils.get("user_id", "", context);
                                AlbumInfoActivity.startAlbumInfoAty(context, eventBean.getObject_id(), userId);
                                break;
                            case 10:     // 模块为用户主页
                                UserInfoDetailUI.startPeopleHomeAtyFromNotif(context, eventBean.getObject_id());
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 推送的通知
     * @param context
     * @param id
     * @param title
     * @param text
     */
    private void showNotification(Context context, int id, String title, String text) {
        // Builds a notification that cancels itself when tapped, vibrates by default and alerts
        // only once while it is still showing. Posting again with the same id replaces the shown
        // notification instead of adding a second one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setPriority(Notification.PRIORITY_DEFAULT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
