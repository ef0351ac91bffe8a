// Stand-in for RongCloud IMKit's Event: what the kit posts on io.rong.eventbus.EventBus for its screens.
// Besides these, a posted Message means "show or refresh this message", a posted UserInfo "this user's
// name or portrait changed".
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {
    public static class MessageDeleteEvent {
        private final int[] mMessageIds;

        public MessageDeleteEvent(int[] messageIds) {
            mMessageIds = messageIds;
        }

        public int[] getMessageIds() {
            return mMessageIds;
        }
    }

    public static class OnReceiveMessageEvent {
        private final Message mMessage;

        public OnReceiveMessageEvent(Message message) {
            mMessage = message;
        }

        public Message getMessage() {
            return mMessage;
        }
    }
}
