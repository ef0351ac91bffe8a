// Stand-in for RongCloud IMLib's Message: one message of a conversation (content, direction, status,
// times), Parcelable so screens can pass it in an Intent.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

public class Message implements Parcelable {
    private int mMessageId;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mSenderUserId;
    private String mObjectName;
    private MessageContent mContent;
    private MessageDirection mMessageDirection;
    private SentStatus mSentStatus;
    private ReceivedStatus mReceivedStatus;
    private long mSentTime;
    private String mUId;
    private String mExtra;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.mTargetId = targetId;
        message.mConversationType = type;
        message.setContent(content);
        return message;
    }

    public int getMessageId() {
        return mMessageId;
    }

    public void setMessageId(int messageId) {
        mMessageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public void setConversationType(Conversation.ConversationType type) {
        mConversationType = type;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public void setObjectName(String objectName) {
        mObjectName = objectName;
    }

    public MessageContent getContent() {
        return mContent;
    }

    /** The object name follows the content's @MessageTag. */
    public void setContent(MessageContent content) {
        mContent = content;
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        if (tag != null) {
            mObjectName = tag.value();
        }
    }

    public MessageDirection getMessageDirection() {
        return mMessageDirection;
    }

    public void setMessageDirection(MessageDirection direction) {
        mMessageDirection = direction;
    }

    public SentStatus getSentStatus() {
        return mSentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        mSentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return mReceivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        mReceivedStatus = receivedStatus;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    public String getUId() {
        return mUId;
    }

    public void setUId(String uId) {
        mUId = uId;
    }

    /**
     * This stub has no getExtra(), so the value is only carried through the parcel, unlike
     * RongCloud's Message, which has the getter.
     */
    public void setExtra(String extra) {
        mExtra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMessageId);
        dest.writeString(mConversationType == null ? null : mConversationType.name());
        dest.writeString(mTargetId);
        dest.writeString(mSenderUserId);
        dest.writeString(mObjectName);
        dest.writeParcelable(mContent, flags);
        dest.writeString(mMessageDirection == null ? null : mMessageDirection.name());
        dest.writeString(mSentStatus == null ? null : mSentStatus.name());
        dest.writeInt(mReceivedStatus == null ? -1 : mReceivedStatus.getFlag());
        dest.writeLong(mSentTime);
        dest.writeString(mUId);
        dest.writeString(mExtra);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.mMessageId = in.readInt();
            String type = in.readString();
            m.mConversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.mTargetId = in.readString();
            m.mSenderUserId = in.readString();
            m.mObjectName = in.readString();
            m.mContent = in.readParcelable(Message.class.getClassLoader());
            String direction = in.readString();
            m.mMessageDirection = direction == null ? null : MessageDirection.valueOf(direction);
            String sent = in.readString();
            m.mSentStatus = sent == null ? null : SentStatus.valueOf(sent);
            int received = in.readInt();
            m.mReceivedStatus = received < 0 ? null : new ReceivedStatus(received);
            m.mSentTime = in.readLong();
            m.mUId = in.readString();
            m.mExtra = in.readString();
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public enum MessageDirection {
        SEND, RECEIVE
    }

    public enum SentStatus {
        /**
         * Only three states with no getValue(); RongCloud's SentStatus also has RECEIVED, READ and
         * others.
         */
        SENDING, FAILED, SENT
    }

    /** Bit 1 of the flag: read. */
    public static class ReceivedStatus {
        /**
         * Only the read bit is decoded here; RongCloud's ReceivedStatus also reads listened and
         * downloaded bits from the same flag.
         */
        private final int mFlag;

        public ReceivedStatus(int flag) {
            mFlag = flag;
        }

        public int getFlag() {
            return mFlag;
        }

        public boolean isRead() {
            return (mFlag & 1) != 0;
        }
    }
}
