// Stand-in for RongCloud IMLib's Conversation: a snapshot of one conversation of the local store
// (its latest message and unread count).
package io.rong.imlib.model;

public class Conversation {
    private final ConversationType mType;
    private final String mTargetId;
    private final int mUnread;
    private final Message mLatest;

    public Conversation(ConversationType type, String targetId, int unread, Message latest) {
        mType = type;
        mTargetId = targetId;
        mUnread = unread;
        mLatest = latest;
    }

    public ConversationType getConversationType() {
        return mType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public int getUnreadMessageCount() {
        return mUnread;
    }

    public long getSentTime() {
        return mLatest == null ? 0 : mLatest.getSentTime();
    }

    public String getObjectName() {
        return mLatest == null ? null : mLatest.getObjectName();
    }

    public MessageContent getLatestMessage() {
        return mLatest == null ? null : mLatest.getContent();
    }

    public enum ConversationType {
        /**
         * No GROUP or DISCUSSION type and no getValue() in this stub, unlike RongCloud's
         * ConversationType.
         */
        PRIVATE, SYSTEM, CUSTOMER_SERVICE, APP_PUBLIC_SERVICE, PUBLIC_SERVICE, CHATROOM
    }
}
