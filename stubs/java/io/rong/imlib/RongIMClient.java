// Stand-in for RongCloud IMLib's RongIMClient. There is no IM server: this is the client's local side
// on its own. connect() accepts any non-empty token; the user id is <id> of a token "rc-<id>-<key>" (as the
// stand-in server hands out), else the whole token;
// messages and conversations live in memory for the life of the process, a store for each connected user
// (init() starts empty; logged out, none is shown);
// sending stores the message and succeeds while connected; receiveMessage() is where a server push
// would come in. Callbacks run on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIMClient {
    private static RongIMClient sInstance = new RongIMClient();
    private static ConnectionStatusListener sStatusListener;
    private static OnReceiveMessageListener sReceiveListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Conv>> mStores = new HashMap<>();
    private Map<String, Conv> mConversations = new LinkedHashMap<>();
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String mUserId;
    private int mNextId = 1;
    private long mLastTime;

    /** One conversation of the store, messages in sent-time order. */
    private static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        Conversation snapshot() {
            return new Conversation(type, targetId, unread, messages.isEmpty() ? null : messages.get(messages.size() - 1));
        }
    }

    /** A new process: empty store, disconnected, no listeners. */
    public static void init(Context context) {
        // The context is unused here; RongCloud's init reads the app key from the app's manifest
        // and starts the SDK.
        sInstance = new RongIMClient();
        sStatusListener = null;
        sReceiveListener = null;
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = sInstance;
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING, true);
        client.mMainHandler.post(() -> {
            if (TextUtils.isEmpty(token)) {
                client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT, true);
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            int end = token.lastIndexOf('-');
            synchronized (client) {
                client.mUserId = token.startsWith("rc-") && end > 3 ? token.substring(3, end) : token;
                client.mConversations = client.mStores.computeIfAbsent(client.mUserId, id -> new LinkedHashMap<>());
            }
            client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED, true);
            if (callback != null) callback.onSuccess(client.mUserId);
        });
    }

    /** Asked for by the user: no status callback (that one means the link was lost). */
    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED, false);
    }

    public synchronized void logout() {
        disconnect();
        mUserId = null;
        mConversations = new LinkedHashMap<>();
    }

    /** Where the IM server would say this user connected from another device: this client is kicked offline. */
    public void kickedOfflineByOtherClient() {
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT, true);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public String getCurrentUserId() {
        return mUserId;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus status, boolean notify) {
        mStatus = status;
        final ConnectionStatusListener listener = sStatusListener;
        if (notify && listener != null) mMainHandler.post(() -> listener.onChanged(status));
    }

    // ---------------------------------------------------------------- messages

    /** Newest first: the count messages before the one with oldestMessageId (-1: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            Conv conv = mConversations.get(key(type, targetId));
            if (conv != null) {
                int i = conv.messages.size();
                for (int k = 0; oldestMessageId > 0 && k < conv.messages.size(); k++) {
                    if (conv.messages.get(k).getMessageId() == oldestMessageId) i = k;
                }
                while (--i >= 0 && result.size() < count) result.add(conv.messages.get(i));
            }
        }
        success(callback, result);
    }

    /**
     * Newest first: the before messages sent earlier than sentTime, those sent at it, and the after messages
     * sent later (sentTime <= 0: the newest before messages).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long sentTime, int before, int after,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            Conv conv = mConversations.get(key(type, targetId));
            if (conv != null) {
                long at = sentTime > 0 ? sentTime : Long.MAX_VALUE;
                int from = 0;
                while (from < conv.messages.size() && conv.messages.get(from).getSentTime() < at) from++;
                int to = from;
                while (to < conv.messages.size() && conv.messages.get(to).getSentTime() == at) to++;
                result.addAll(conv.messages.subList(Math.max(0, from - before), Math.min(conv.messages.size(), to + after)));
                Collections.reverse(result);
            }
        }
        success(callback, result);
    }

    /** Stores the message as sent by the current user; it is delivered while connected, else it fails. */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub; in RongCloud they set the push
        // notification an offline receiver gets.
        final boolean connected;
        synchronized (this) {
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(mUserId);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setSentTime(nextTime());
            // The UId is made up on the device here; RongCloud's server assigns it when the send
            // succeeds.
            if (message.getUId() == null) message.setUId(UUID.randomUUID().toString());
            store(message);
            connected = mStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        }
        mMainHandler.post(() -> {
            if (callback != null) callback.onAttached(message);
            message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            if (callback == null) return;
            if (connected) callback.onSuccess(message);
            else callback.onError(message, ErrorCode.NOT_CONNECTED);
        });
    }

    /** Where the server would hand over a message from another user. */
    public void receiveMessage(final Message message) {
        synchronized (this) {
            if (message.getSenderUserId() == null) message.setSenderUserId(message.getTargetId());
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            if (message.getReceivedStatus() == null) message.setReceivedStatus(new Message.ReceivedStatus(0));
            if (message.getSentTime() <= 0) message.setSentTime(nextTime());
            if (message.getUId() == null) message.setUId(UUID.randomUUID().toString());
            store(message);
            countUnread(message);
        }
        final OnReceiveMessageListener listener = sReceiveListener;
        // left is always 0 here because messages come one at a time; RongCloud passes how many
        // messages of the current batch are still to come.
        if (listener != null) mMainHandler.post(() -> listener.onReceived(message, 0));
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(mUserId);
            message.setSentStatus(sentStatus);
            message.setSentTime(sentTime > 0 ? sentTime : nextTime());
            message.setUId(UUID.randomUUID().toString());
            store(message);
        }
        success(callback, message);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSenderUserId(senderUserId);
            message.setReceivedStatus(receivedStatus != null ? receivedStatus : new Message.ReceivedStatus(0));
            message.setSentTime(sentTime > 0 ? sentTime : nextTime());
            message.setUId(UUID.randomUUID().toString());
            store(message);
            countUnread(message);
        }
        success(callback, message);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean deleted = false;
        synchronized (this) {
            for (Conv conv : mConversations.values()) {
                for (Iterator<Message> it = conv.messages.iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int messageId : messageIds) {
                        if (id == messageId) {
                            it.remove();
                            deleted = true;
                            break;
                        }
                    }
                }
            }
        }
        success(callback, deleted);
    }

    // ---------------------------------------------------------------- conversations

    /** Newest conversation first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            for (Conv conv : mConversations.values()) result.add(conv.snapshot());
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        success(callback, result);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conv conv = mConversations.get(key(type, targetId));
            if (conv != null) {
                conv.unread = 0;
                for (Message m : conv.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) m.setReceivedStatus(new Message.ReceivedStatus(1));
                }
            }
        }
        success(callback, true);
    }

    /** Drops the conversation with its messages. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = mConversations.remove(key(type, targetId)) != null;
        }
        success(callback, removed);
    }

    // ---------------------------------------------------------------- blacklist

    /** Nothing here puts a user on the blacklist. */
    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        success(callback, BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    // ---------------------------------------------------------------- store

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static boolean hasFlag(MessageContent content, int flag) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & flag) != 0;
    }

    /** Ids for every message; only persisted types are kept. */
    private void store(Message message) {
        message.setMessageId(mNextId++);
        if (!hasFlag(message.getContent(), MessageTag.ISPERSISTED)) return;
        String key = key(message.getConversationType(), message.getTargetId());
        Conv conv = mConversations.get(key);
        if (conv == null) {
            conv = new Conv(message.getConversationType(), message.getTargetId());
            mConversations.put(key, conv);
        }
        int i = conv.messages.size();
        while (i > 0 && conv.messages.get(i - 1).getSentTime() > message.getSentTime()) i--;
        conv.messages.add(i, message);
    }

    private void countUnread(Message message) {
        Conv conv = mConversations.get(key(message.getConversationType(), message.getTargetId()));
        if (conv != null && hasFlag(message.getContent(), MessageTag.ISCOUNTED) && !message.getReceivedStatus().isRead()) {
            conv.unread++;
        }
    }

    /** Now, but never the same time twice (sent times are the app's paging cursor). */
    private long nextTime() {
        // Times come from the device clock in this stub, while RongCloud takes sent times from its
        // server.
        mLastTime = Math.max(System.currentTimeMillis(), mLastTime + 1);
        return mLastTime;
    }

    private <T> void success(final ResultCallback<T> callback, final T value) {
        if (callback != null) mMainHandler.post(() -> callback.onSuccess(value));
    }

    // ---------------------------------------------------------------- types

    public enum ErrorCode {
        /**
         * Just two codes with no numeric value; RongCloud's ErrorCode has many more, each with
         * getValue() and getMessage().
         */
        UNKNOWN, NOT_CONNECTED
    }

    public enum BlacklistStatus {
        /**
         * Only this value exists in the stub; RongCloud's enum also has IN_BLACK_LIST(0).
         */
        NOT_IN_BLACK_LIST(1);

        private final int mValue;

        BlacklistStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Six statuses and no numeric value; RongCloud's ConnectionStatus has more statuses and a
         * getValue().
         */
        enum ConnectionStatus {
            CONNECTED("Connect Success."),
            CONNECTING("Connecting"),
            DISCONNECTED("Disconnected"),
            NETWORK_UNAVAILABLE("Network is unavailable."),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT("Token incorrect.");

            private final String mMessage;

            ConnectionStatus(String message) {
                mMessage = message;
            }

            public String getMessage() {
                return mMessage;
            }
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
