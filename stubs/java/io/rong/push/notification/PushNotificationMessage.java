// Stand-in for RongCloud's PushNotificationMessage: what a push notification carries.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

/**
 * Holds only three fields; RongCloud's class also carries sender and target ids.
 */
public class PushNotificationMessage {
    private final String mPushContent;
    private final String mExtra;
    private final RongPushClient.ConversationType mConversationType;

    public PushNotificationMessage(String pushContent, String extra, RongPushClient.ConversationType conversationType) {
        mPushContent = pushContent;
        mExtra = extra;
        mConversationType = conversationType;
    }

    public String getPushContent() {
        return mPushContent;
    }

    public String getExtra() {
        return mExtra;
    }

    public RongPushClient.ConversationType getConversationType() {
        return mConversationType;
    }
}
