// Stand-in for RongCloud IMKit's RongIM: the kit's front door. It sets up the kit (init), keeps the
// app's listeners, and adds the screen side to RongIMClient's store: what is sent, received, inserted,
// recalled or deleted through RongIM is posted on io.rong.eventbus.EventBus (a Message to show or
// refresh, model.Event.*, a changed UserInfo) for the open ConversationFragment.
// startConversation opens the app's conversation screen through the intent
// ACTION_VIEW rong://<package>/conversation/<type>?targetId=..&title=.. (plus the extras given).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.Locale;

public class RongIM {
    private static RongIM sInstance = new RongIM();
    private static RongIMClient.OnReceiveMessageListener sReceiveListener;
    private OnSendMessageListener mSendMessageListener;

    public static RongIM getInstance() {
        return sInstance;
    }

    /** Starts the kit afresh: empty store, default module and message templates. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sInstance = new RongIM();
        sReceiveListener = null;
        RongContext.init(app);
        RongIMClient.init(app);
        RongUserInfoManager.init();
        RongExtensionManager modules = RongExtensionManager.getInstance();
        for (IExtensionModule module : modules.getExtensionModules()) modules.unregisterExtensionModule(module);
        modules.registerExtensionModule(new DefaultExtensionModule());
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new ImageMessageItemProvider());
        registerMessageTemplate(new LocationMessageItemProvider());
        registerMessageTemplate(new InfoNotificationMsgItemProvider());
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            if (sReceiveListener != null) sReceiveListener.onReceived(message, left);
            EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message));
            return false;
        });
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** Types are known by their @MessageTag; with no server there is nothing to decode. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, cacheUserInfo);
    }

    /** This stand-in has no conversation list screen to report to. */
    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** Only the kit's own location plugin would ask it; the app brings its own. */
    public static void setLocationProvider(LocationProvider provider) {
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    /** The conversation screen has no "new message" or unread badges. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /**
     * This stub ignores its argument. In IMKit, this setting controls whether the conversation
     * screen shows a button with the count of unread messages.
     */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** Server time minus local time: the local clock is the only clock. */
    public long getDeltaTime() {
        // This stub always returns 0. IMKit returns the measured difference between server time
        // and local time.
        return 0;
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(userInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    /** OnSendMessageListener.onSend may change the message or stop it (null); onSent follows the result. */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = mSendMessageListener;
        if (listener != null) message = listener.onSend(message);
        if (message == null) return;
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                EventBus.getDefault().post(m);
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                EventBus.getDefault().post(m);
                if (callback != null) callback.onSuccess(m);
                if (listener != null) listener.onSent(m, null);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(m);
                if (callback != null) callback.onError(m, errorCode);
                if (listener != null) listener.onSent(m, SentMessageErrorCode.valueOf(errorCode.name()));
            }
        });
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, final RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                EventBus.getDefault().post(message);
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
        EventBus.getDefault().post(new Event.MessageDeleteEvent(messageIds));
    }

    /** The message stays, as a notice that it was recalled. */
    public void recallMessage(Message message, String pushContent) {
        // This stub only changes this Message object and posts it on EventBus, and it ignores
        // pushContent. In IMKit, a recall is also sent to the server and sent on to the other
        // side, with pushContent as its push text.
        message.setContent(InformationNotificationMessage.obtain("你撤回了一条消息"));
        EventBus.getDefault().post(message);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle extras) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US)).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title, null);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    /** Each returns true when it handled the event (the kit then does nothing more). */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_CONNECTED
    }
}
