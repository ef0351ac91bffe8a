// Stand-in for RongCloud IMKit's UIMessage: a row of the conversation list around a Message.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {
    private Message mMessage;

    public static UIMessage obtain(Message message) {
        UIMessage uiMessage = new UIMessage();
        uiMessage.mMessage = message;
        return uiMessage;
    }

    public Message getMessage() {
        return mMessage;
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public MessageContent getContent() {
        return mMessage.getContent();
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return mMessage.getSentStatus();
    }

    public long getSentTime() {
        return mMessage.getSentTime();
    }

    public String getSenderUserId() {
        return mMessage.getSenderUserId();
    }

    public Conversation.ConversationType getConversationType() {
        return mMessage.getConversationType();
    }

    public int getMessageId() {
        return mMessage.getMessageId();
    }
}
