/*
 * Bridges the local Rong IM message store and the app server in both directions. Outgoing Rong
 * messages are turned into a MessageContentBean with JSON content and posted to the server on a
 * private HandlerThread; pages of server beans are written back into the local store by deleting
 * any matching local message and inserting the server copy. Both directions pick a converter from
 * the code that RongPools.getMessageType returns for the object name, with one to-JSON and one
 * from-JSON method per message kind. The singleton owns the worker thread, its Handler, the
 * UncleAction and mOssPath; setOssPath must run before image or voice messages are serialized,
 * because that prefix is read when their URLs are built.
 */
package com.solmevia.imdsk.control.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.control.rong_message.UnclekonDateMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonGiftMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonNotDisturbMessage;
import com.solmevia.imdsk.conts.RongPools;
import com.solmevia.imdsk.entity.message.MessageContentBean;
import com.solmevia.imdsk.entity.message.MessageDateBean;
import com.solmevia.imdsk.entity.message.MessageEmoticonBean;
import com.solmevia.imdsk.entity.message.MessageExtraImageBean;
import com.solmevia.imdsk.entity.message.MessageExtraVoiceBean;
import com.solmevia.imdsk.entity.message.MessageGiftBean;
import com.solmevia.imdsk.entity.message.MessageImageBean;
import com.solmevia.imdsk.entity.message.MessageLocationBean;
import com.solmevia.imdsk.entity.message.MessageNotifBean;
import com.solmevia.imdsk.entity.message.MessageTextBean;
import com.solmevia.imdsk.entity.message.MessageVoiceBean;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.List;

import pers.genda.util.Base64Utils;
import pers.genda.util.CLog;
import pers.genda.util.FileUtil;
import pers.genda.util.MD5;
import pers.genda.util.SpUtils;

/**
 * Class: 进行消息到服务器的同步引擎
 */
public class MessageChatEngine {

    private static final String TAG = "MessageChatEngine";

    /**
     * Taken from the application once, when the instance is created. Used for preference lookups
     * and for writing decoded media files.
     */
    private Context mContext = MyApp.getContext();

    /**
     * 消息引擎的单例
     */
    private static volatile MessageChatEngine sInstance = null;

    /**
     * OSS 存储地址的前缀
     */
    private String mOssPath;

    /**
     * 同步消息 所以处理异步操作的Handler
     */
    private Handler mWorkHandler;

    /**
     * 同步消息 所以处理异步操作的Thread
     */
    private HandlerThread mWorkThread = new HandlerThread("MessageChatEngine");

    /**
     * Uncleaction 使用他来进行消息的同步
     */
    private UncleAction mUncleAction;


    /**
     * The thread must be started before its Looper is read, because HandlerThread.getLooper
     * returns null for a thread that has not started. Every posted sync task runs on this single
     * thread, in posting order.
     */
    private MessageChatEngine() {
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        mUncleAction = new UncleAction(mContext);
    }

    /**
     * 获取当前唯一的消息引擎
     *
     * @return
     */
    public static MessageChatEngine getInstance() {
        // Double-checked locking on a volatile field. The outer check skips the lock once the
        // engine exists, and the inner check stops two threads that both saw null from building
        // two engines.
        if (sInstance == null) {
            synchronized (MessageChatEngine.class) {
                if (sInstance == null) {
                    sInstance = new MessageChatEngine();
                }
            }
        }
        return sInstance;
    }

    /**
     * 关闭当前的消息引擎
     */
    public void closeEngine() {
        // Quitting the looper drops any sync tasks still queued. Nulling the fields makes a second
        // call do nothing; an instance closed this way has no handler, so callers must fetch a new
        // engine through getInstance.
        if (mWorkThread != null) {
            mWorkThread.quit();
            mWorkThread = null;
            mWorkHandler = null;
            // The singleton is cleared only if it still points at this instance, so a newer engine
            // is not dropped. The next getInstance then builds one with a fresh thread.
            synchronized (MessageChatEngine.class) {
                if (sInstance == this) {
                    sInstance = null;
                }
            }
        }
    }

    /**
     * 进行一次发送到服务器的消息的同步
     *
     * @param message
     * @throws Exception
     */
    public void chatContentSync(io.rong.imlib.model.Message message) throws Exception {
        // The bean is built on the caller's thread, so a conversion failure in
        // getMessageContentJson (for example a content class that does not match the object name)
        // is thrown to the caller before anything is queued. Only the network call is deferred.
        MessageContentBean chatMessageBean = new MessageContentBean();
        chatMessageBean.setTarget_id(message.getTargetId());
        CLog.d(TAG, "...   想服务器发送落地 消息   target ID ＝ " + chatMessageBean.getTarget_id());
        chatMessageBean.setMsg_type(message.getObjectName());
        CLog.d(TAG, "...   想服务器发送落地 消息   class name  ＝ " + chatMessageBean.getMsg_type());
        // Object names with no case in getMessageContentJson give an empty content string, but the
        // bean is still sent.
        chatMessageBean.setContent(getMessageContentJson(message));
        CLog.d(TAG, "...   想服务器发送落地 消息   content   ＝ " + chatMessageBean.getContent());
        chatMessageBean.setMsg_uid(message.getUId());
        CLog.d(TAG, "...   想服务器发送落地 消息   msg_uid   ＝ " + chatMessageBean.getMsg_uid());
        chatMessageBean.setSend_time(message.getSentTime());
        CLog.d(TAG, "...   想服务器发送落地 消息   send_time   ＝ " + chatMessageBean.getSend_time());

        chatSync(chatMessageBean);
    }


    /**
     * 消息的实际同步操作
     *
     * @param messageContentBean
     */
    private void chatSync(final MessageContentBean messageContentBean) {
        // The upload runs on the worker thread. An HttpException is logged and the message is not
        // retried or queued again.
        mWorkHandler.post(new Runnable() {
            public void run() {
                try {
                    mUncleAction.messageChatContentSync(messageContentBean);
                    CLog.d(TAG, "...   消息同步成功   " + messageContentBean.getMsg_type());
                } catch (HttpException e) {
                    e.printStackTrace();
                    CLog.e(TAG, "...   消息同步失败  " + messageContentBean.getMsg_id());
                }
            }
        });
    }

    /**
     * 分页加载 同步消息更新到本地数据库的 核心代码逻辑
     * 分页里存在最后一个会话重复拉取的错误，这里判断是否需要减去一条
     * 然后根据这个比较结果，对已存在的消息进行删除，并插入
     * @param isFirst
     * @param sendTime
     * @param messageContentBeanList
     */
    public void syncMessageToLocal(final boolean isFirst, final long sendTime, final List<MessageContentBean> messageContentBeanList) {
        // Pairs one page of server beans with local messages by index. The list must be non-empty,
        // and all beans are taken to share the first bean's target id. For the first page it asks
        // for size-1 local messages, otherwise for size, with 0 as the after count. Example: a
        // later page with 20 beans and sendTime T asks for 20; if the first returned message was
        // sent at T it was already handled by the previous page, so it is removed, leaving 19. One
        // null is then appended, so bean 19 is inserted fresh while beans 0 to 18 replace their
        // local twins.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                RongIMClient.getInstance().getHistoryMessages(
                        Conversation.ConversationType.PRIVATE,
                        messageContentBeanList.get(0).getTarget_id(),
                        sendTime,
                        isFirst ? messageContentBeanList.size() - 1 : messageContentBeanList.size(),
                        0,
                        new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                            @Override
                            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                                // Only later pages drop the boundary message, and only when its
                                // sent time matches sendTime exactly; the size check keeps get(0)
                                // from failing on an empty result.
                                if (!isFirst&&messages.size() > 0) {
                                    if(sendTime == messages.get(0).getSentTime()){
                                        messages.remove(0);
                                    }
                                }
                                int messageBeanListSize = messageContentBeanList.size();
                                int messageSize = messages.size();
                                // Pads the local list with nulls up to the bean count, so each
                                // bean index has a slot. If more local messages came back than
                                // there are beans, addCount is negative, no padding is added, and
                                // the extra messages are ignored by syncMessage.
                                int addCount = messageBeanListSize - messageSize;
                                for (int i = 0;i<addCount;i++){
                                    messages.add(null);
                                }
                                syncMessage(messageContentBeanList, messages);
                            }

                            // When the local query fails, nothing from this page is written.
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
            }
        });
    }

    /**
     * 处理服务器返回的消息 插入本地数据库
     * 处理的逻辑，如果本地的数据不存在，则插入
     * 如果本地的已存在，则先删除本地的消息，然后进行市场消息的插入操作
     * 这样逻辑的好处在于，可以进行消息可靠性的维护，同时进行空消息的一个剔除
     *
     * @param messageContentBeanList
     * @param messageList
     */
    private void syncMessage(final List<MessageContentBean> messageContentBeanList, final List<io.rong.imlib.model.Message> messageList) {
        // A null slot means no local copy, so the bean is inserted at once. Otherwise the local
        // message is deleted by id and the bean is inserted only in the delete callback, so the
        // server copy replaces the old one instead of sitting next to it. If the delete fails,
        // that bean is not inserted.
        for (int i = 0; i < messageContentBeanList.size(); i++) {
            if (messageList.get(i) == null) {
                insertMessage(messageContentBeanList.get(i));
            } else {
                int[] messageId = new int[]{messageList.get(i).getMessageId()};
                // A final copy of the loop index is needed because the anonymous callback cannot
                // capture the changing i.
                final int finalI = i;
                RongIMClient.getInstance().deleteMessages(messageId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        insertMessage(messageContentBeanList.get(finalI));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    /**
     * 对服务存储的消息进行插入，或者本地从服务器接受的消息进行插入
     *
     * @param messageContentBean
     */
    public void insertMessage(MessageContentBean messageContentBean) {
        // The is_send flag picks the direction. Sent beans become outgoing messages addressed to
        // the target, and the rest become incoming messages from the target.
        if (messageContentBean.isIs_send()) {
            insertSendMessage(messageContentBean);
        } else {
            insertReceiverMessage(messageContentBean);
        }
    }

    /**
     * 插入自己发送的消息 -- 向对方
     *
     * @param messageContentBean
     */
    public void insertSendMessage(MessageContentBean messageContentBean) {
        try {
            // Inserted as already SENT and stamped with the server's send time, so the local copy
            // keeps its original place in the timeline instead of taking the insert time.
            // Conversion and insert exceptions are caught and logged here.
            RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                    messageContentBean.getTarget_id(),
                    io.rong.imlib.model.Message.SentStatus.SENT,
                    getMessageContent(messageContentBean),
                    messageContentBean.getSend_time(),
                    new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            CLog.d(TAG, "...  insertSendMessage 向本地插入  发送的消息成功 ");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            CLog.e(TAG, "...  insertSendMessage 向本地插入  发送的消息失败 ");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入从服务器获得的对方发送过来的消息
     *
     * @param messageContentBean
     */
    public void insertReceiverMessage(MessageContentBean messageContentBean) {
        try {
            io.rong.imlib.model.Message.ReceivedStatus receivedStatus = new io.rong.imlib.model.Message.ReceivedStatus(1);
            MessageContent messageContent = getMessageContent(messageContentBean);
            // A null content, from a type code with no case or a JSON parse that failed inside
            // getMessageContent, means the message is skipped.
            if (messageContent != null) {
                // In a private chat the peer is both the conversation target and the sender of an
                // incoming message, so target_id fills both arguments.
                RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                        messageContentBean.getTarget_id(),
                        messageContentBean.getTarget_id(),
                        receivedStatus,
                        messageContent,
                        messageContentBean.getSend_time(),
                        new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                CLog.d(TAG, "...  insertReceiverMessage 向本地插入  接收的消息成功 ");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                CLog.e(TAG, "...  insertReceiverMessage 向本地插入  接收的消息失败 ");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从服务器获得的数据转换成为调用融云 insert 方法所需要的参数
     *
     * @param chatMessageBean
     * @return
     */
    public MessageContent getMessageContent(MessageContentBean chatMessageBean) {
        // Any exception thrown by a converter, such as bad JSON or a failed media decode, is
        // caught here and turns into null, as does a type code with no case. Code 130 alone is
        // built from the whole bean rather than from its JSON content.
        try {
            switch (RongPools.getMessageType(chatMessageBean.getMsg_type())) {
                case 121:
                    return getTextMessage(chatMessageBean.getContent());
                case 122:
                    return getVoiceMessage(chatMessageBean.getContent(), chatMessageBean.getMsg_uid());
                case 123:
                    return getImageMessage(chatMessageBean.getContent(), chatMessageBean.getMsg_uid());
                case 126:
                    return getGiftMessage(chatMessageBean.getContent());
                case 125:
                    return getLocationMessage(chatMessageBean.getContent(), chatMessageBean.getMsg_uid());
                case 129:
                    return getUnclekonDateMessage(chatMessageBean.getContent());
                case 128:
                    return getEmoticonMessage(chatMessageBean.getContent());
                case 127:
                    return getNotfTipMessage(chatMessageBean.getContent());
                case 130:
                    return getUnclekonNotDisturbMessage(chatMessageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取TextMessage 消息 因为字段和融云的相同
     *
     * @param messageContent
     * @return
     */
    public TextMessage getTextMessage(String messageContent) throws Exception {
        // The server JSON has the same content and extra fields as TextMessage, so it maps
        // straight across.
        MessageTextBean messageTextBean = JsonManager.jsonToBean(messageContent, MessageTextBean.class);
        TextMessage textMessage = TextMessage.obtain(messageTextBean.getContent());
        textMessage.setExtra(messageTextBean.getExtra());
        return textMessage;
    }

    /**
     * 自定义MessageType 礼物
     * 礼物信息格式
     * 1.图片URL
     * 2.赠送对方信息
     * 3.接受对方信息
     * 4.礼物名字
     *
     * @param messageContent
     * @return
     * @throws Exception
     */
    public UnclekonGiftMessage getGiftMessage(String messageContent) throws Exception {
        MessageGiftBean messageGiftBean = JsonManager.jsonToBean(messageContent, MessageGiftBean.class);
        // An empty gift caption is replaced with a fixed placeholder label before the message is
        // built, so the stored gift always has display text.
        if (TextUtils.isEmpty(messageGiftBean.getContent())) {
            messageGiftBean.setContent("[礼物]");
        }
        UnclekonGiftMessage unclekonGiftMessage = UnclekonGiftMessage.obtain(messageGiftBean.getContent(),
                messageGiftBean.getImageUrl(),
                messageGiftBean.getSendContent(),
                messageGiftBean.getReceiveContent(),
                messageGiftBean.getPrice(),
                messageGiftBean.getGiftId());
        unclekonGiftMessage.setExtra(messageGiftBean.getExtra());
        return unclekonGiftMessage;
    }

    /**
     * 获取Emoticon 表情消息
     * 1.content 展示的内容 将表情中的 id 转换一下显示的内容
     * 2.emoticonId 表情id 列表加载所需要
     * 3.emoticonURI 展示表情渲染时，作为缓存的key
     * 4.packageId 每个系列表情的id 用于表情渲染时的筛选
     *
     * @param messageContent
     * @return
     * @throws Exception
     */
    public UnclekonEmoticonMessage getEmoticonMessage(String messageContent) throws Exception {
        MessageEmoticonBean messageEmoticonBean = JsonManager.jsonToBean(messageContent, MessageEmoticonBean.class);
        // The emoticon URL, id and package id are passed through unchanged; getMessageEmoticonJson
        // writes the same four fields and extra.
        UnclekonEmoticonMessage emoticonMessage = UnclekonEmoticonMessage.obtain(messageEmoticonBean.getContent(),
                messageEmoticonBean.getEmoticonUrl(),
                messageEmoticonBean.getEmoticonId(),
                messageEmoticonBean.getPackageId());
        emoticonMessage.setExtra(messageEmoticonBean.getExtra());
        return emoticonMessage;
    }

    /**
     * 消息提醒的信息体
     *
     * @param content
     * @return
     * @throws Exception
     */
    public InformationNotificationMessage getNotfTipMessage(String content) throws Exception {
        // The bean's message field becomes the notification text, and extra is copied as is.
        MessageNotifBean messageNotifBean = JsonManager.jsonToBean(content, MessageNotifBean.class);
        InformationNotificationMessage notificationMessage = InformationNotificationMessage.obtain(messageNotifBean.getMessage());
        notificationMessage.setExtra(messageNotifBean.getExtra());
        return notificationMessage;
    }

    /**
     * 将从服务器中获得的音频转会为融云的音频消息
     *
     * @param messageContent
     * @return
     * @throws Exception
     */
    public VoiceMessage getVoiceMessage(String messageContent, String msg_uid) throws Exception {
        MessageVoiceBean messageVoiceBean = JsonManager.jsonToBean(messageContent, MessageVoiceBean.class);

        // The voice data arrives as Base64 in the content field and is written to a local file
        // named from msg_uid, for example uid "abc" gives "abc_voice.amr". The Rong message then
        // points at that file.
        File file = Base64Utils.decodeForVoiceFile(mContext, messageVoiceBean.getContent(),
                msg_uid + "_voice.amr");

        VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.fromFile(file), messageVoiceBean.getDuration());
        // On the server side extra is an object bean, so it is turned back into a JSON string to
        // fit the string extra of the Rong message.
        voiceMessage.setExtra(JsonManager.beanToJsonFormat(messageVoiceBean.getExtra()));

        return voiceMessage;
    }

    /**
     * 将从服务器中获得的图片消息转会为融云的图片消息
     *
     * @param messageContent
     * @return
     * @throws Exception
     */
    public ImageMessage getImageMessage(String messageContent, String msg_uid) throws Exception {
        MessageImageBean messageImageBean = JsonManager.jsonToBean(messageContent, MessageImageBean.class);
        // Same scheme as voice: Base64 content is decoded to "<msg_uid>_img.jpg" for the local
        // Uri, imageUri gives the remote Uri, and the full flag is kept.
        File file = Base64Utils.decodeForImageFile(mContext, messageImageBean.getContent(),
                msg_uid + "_img.jpg");
        ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(file), Uri.parse(messageImageBean.getImageUri()), messageImageBean.isFull());
        imageMessage.setExtra(JsonManager.beanToJsonFormat(messageImageBean.getExtra()));
        return imageMessage;
    }

    /**
     * 将从服务器中获得的位置消息转会为融云的位置消息
     *
     * @param messageContent
     * @return
     * @throws Exception
     */
    public LocationMessage getLocationMessage(String messageContent, String msg_uid) throws Exception {
        MessageLocationBean messageLocationBean = JsonManager.jsonToBean(messageContent, MessageLocationBean.class);
        // The image Uri of the location message always comes from this fixed path, not from the
        // bean or msg_uid.
        File file = new File("/storage/emulated/0/unclekon/location/B307-BDSB-G0C5-1EOC_location.jpg");
        LocationMessage locationMessage = LocationMessage.obtain(messageLocationBean.getLatitude(),
                messageLocationBean.getLongitude(),
                messageLocationBean.getPoi(),
                Uri.fromFile(file));
        locationMessage.setExtra(messageLocationBean.getExtra());
        return locationMessage;
    }

    /**
     * 将从服务器中获得的约会消息转会为自定义的约会消息
     *
     * @param messageContent
     * @return
     * @throws Exception
     */
    public UnclekonDateMessage getUnclekonDateMessage(String messageContent) throws Exception {
        // Field names differ on the two sides: content becomes showContent, icon becomes dateIcon,
        // intro_author becomes sendNote, intro_join becomes receiveNote and title becomes
        // dateTitle. getMessageDateJson does the reverse mapping.
        MessageDateBean messageDateBean = JsonManager.jsonToBean(messageContent, MessageDateBean.class);
        UnclekonDateMessage unclekonDateMessage = new UnclekonDateMessage();
        unclekonDateMessage.setChatTitle(messageDateBean.getChatTitle());
        unclekonDateMessage.setShowContent(messageDateBean.getContent());
        unclekonDateMessage.setDateid(messageDateBean.getDateid());
        unclekonDateMessage.setDateuid(messageDateBean.getDateuid());
        unclekonDateMessage.setDateIcon(messageDateBean.getIcon());
        unclekonDateMessage.setSendNote(messageDateBean.getIntro_author());
        unclekonDateMessage.setReceiveNote(messageDateBean.getIntro_join());
        unclekonDateMessage.setJoineruid(messageDateBean.getJoineruid());
        unclekonDateMessage.setDateTitle(messageDateBean.getTitle());
        return unclekonDateMessage;
    }

    /**
     * 获取消息免打扰的提醒信息
     *
     * @param chatMessageBean
     * @return
     */
    private UnclekonNotDisturbMessage getUnclekonNotDisturbMessage(MessageContentBean chatMessageBean) {
        // Built straight from the bean, not from parsed JSON. The booleans become the strings "1"
        // or "0", msg_uid is stored as userid, and the raw content string is copied unchanged.
        UnclekonNotDisturbMessage message = new UnclekonNotDisturbMessage();
        message.setIs_send(chatMessageBean.isIs_send() ? "1" : "0");
        message.setMsg_type(chatMessageBean.getMsg_type());
        message.setIs_new(chatMessageBean.isIs_new() ? "1" : "0");
        message.setUserid(chatMessageBean.getMsg_uid());
        message.setContent(chatMessageBean.getContent());
        message.setTarget_id(chatMessageBean.getTarget_id());
        return message;
    }

    /**
     * 将融云的 Message 转换为服务器所需 JSON 的入口方法
     *
     * @param message
     * @return
     * @throws Exception
     */
    public String getMessageContentJson(io.rong.imlib.model.Message message) throws Exception {
        // Each case casts the message content to the class that matches its code, so a mismatch
        // throws ClassCastException to chatContentSync. Image and voice take the whole Message,
        // because their URLs need the target id and the sent time. Every other code, 130 included,
        // gives an empty string.
        switch (RongPools.getMessageType(message.getObjectName())) {
            case 121:
                return getMessageTextJson((TextMessage) message.getContent());
            case 128:
                return getMessageEmoticonJson((UnclekonEmoticonMessage) message.getContent());
            case 123:
                return getMessageImageJson(message);
            case 122:
                return getMessageVoiceJson(message);
            case 126:
                return getMessageGiftJson((UnclekonGiftMessage) message.getContent());
            case 125:
                return getMessageLocationJson((LocationMessage) message.getContent());
            case 129:
                return getMessageDateJson((UnclekonDateMessage) message.getContent());
            case 127:
                return getMessageNotifJson((InformationNotificationMessage) message.getContent());
            default:
                return "";
        }
    }

    /**
     * 获取自己发送的文本消息
     *
     * @param textMessage
     * @return
     */
    public String getMessageTextJson(TextMessage textMessage) throws HttpException {
        // Mirror of getTextMessage: only content and extra are sent.
        MessageTextBean messageTextBean = new MessageTextBean(textMessage.getContent(), textMessage.getExtra());
        return JsonManager.beanToJsonFormat(messageTextBean);
    }

    /**
     * 获取自己发送的礼物消息
     *
     * @param giftMessage
     * @return
     */
    public String getMessageGiftJson(UnclekonGiftMessage giftMessage) throws HttpException {
        // Mirror of getGiftMessage. Price and gift id are carried so the receiving side can
        // rebuild the same gift.
        MessageGiftBean messageGiftBean = new MessageGiftBean(giftMessage.getContent(), giftMessage.getExtra());
        messageGiftBean.setImageUrl(giftMessage.getImageUrl());
        messageGiftBean.setSendContent(giftMessage.getSendContent());
        messageGiftBean.setReceiveContent(giftMessage.getReceiveContent());
        messageGiftBean.setGiftId(giftMessage.getGiftId());
        messageGiftBean.setPrice(giftMessage.getPrice());
        return JsonManager.beanToJsonFormat(messageGiftBean);
    }

    /**
     * 获得当前自己发送语音的OSS地址，用于存储到服务器
     *
     * @param message
     * @return
     */
    public String getMessageVoiceJson(io.rong.imlib.model.Message message) throws Exception {

        // The storage name is the MD5 of user id, target id and sent time joined together. For
        // example, user "u1", target "t2" and time 1000 give MD5("u1t21000").
        // uploadVoiceBase64ToOss builds the same key, so the URL sent here matches the name of the
        // uploaded object.
        String userID = (String) SpUtils.get("user_id", "", mContext);
        String originVoice = userID + message.getTargetId() + message.getSentTime();

        //保存地址，加上自己的音频文件名 MD5
        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
        // The voice URL has no file extension, unlike the image URL. The audio itself is not in
        // the JSON: content is empty and only the URL and duration are sent.
        String voiceOssUrl = mOssPath + MD5.getMD5(originVoice);
        MessageExtraVoiceBean messageExtraVoiceBean = new MessageExtraVoiceBean(voiceOssUrl);
        MessageVoiceBean messageVoiceBean = new MessageVoiceBean("", messageExtraVoiceBean);
        messageVoiceBean.setDuration(voiceMessage.getDuration());
        return JsonManager.beanToJsonFormat(messageVoiceBean);
    }

    /**
     * 获得当前自己发送图片的OSS地址，用于存储到服务器
     *
     * @param message
     * @return
     */
    public String getMessageImageJson(io.rong.imlib.model.Message message) throws Exception {
        String userID = (String) SpUtils.get("user_id", "", mContext);
        String originImage = userID + message.getTargetId() + message.getSentTime();

        ImageMessage imageMessage = (ImageMessage) message.getContent();
        // Takes the extension, dot included, from the last '.' of the local path to its end; for
        // example "/pics/photo.png" gives ".png". A path with no dot makes lastIndexOf return -1,
        // so substring throws and the exception reaches the caller.
        String imageFormat = imageMessage.getLocalUri().getPath().substring(imageMessage.getLocalUri().getPath().lastIndexOf("."), imageMessage.getLocalUri().getPath().length());

        // prefix + MD5(user id + target id + sent time) + extension, built with the same key
        // scheme as voice.
        String imageOssUrl = mOssPath + MD5.getMD5(originImage) + imageFormat;
        MessageExtraImageBean messageExtraImageBean = new MessageExtraImageBean(imageOssUrl);
        MessageImageBean messageImageBean = new MessageImageBean("", messageExtraImageBean);
        // The remote media URL is kept as imageUri, which getImageMessage parses back into the
        // remote Uri.
        messageImageBean.setImageUri(imageMessage.getMediaUrl().toString());
        messageImageBean.setFull(imageMessage.isFull());
        return JsonManager.beanToJsonFormat(messageImageBean);
    }

    /**
     * 获得当前定位位置信息
     *
     * @param locationMessage
     * @return
     * @throws Exception
     */
    public String getMessageLocationJson(LocationMessage locationMessage) throws Exception {
        // Location carries only coordinates, the POI and extra; content is sent empty.
        MessageLocationBean messageLocationBean = new MessageLocationBean("", locationMessage.getExtra());
        messageLocationBean.setLatitude(locationMessage.getLat());
        messageLocationBean.setLongitude(locationMessage.getLng());
        messageLocationBean.setPoi(locationMessage.getPoi());
        return JsonManager.beanToJsonFormat(messageLocationBean);
    }

    /**
     * 获取自己发送的表情信息
     *
     * @param emoticonMessage
     * @return
     * @throws Exception
     */
    public String getMessageEmoticonJson(UnclekonEmoticonMessage emoticonMessage) throws Exception {
        // Mirror of getEmoticonMessage, so the four emoticon fields survive a round trip.
        MessageEmoticonBean messageEmoticonBean = new MessageEmoticonBean(emoticonMessage.getContent(), emoticonMessage.getExtra());
        messageEmoticonBean.setEmoticonId(emoticonMessage.getEmoticonId());
        messageEmoticonBean.setEmoticonUrl(emoticonMessage.getEmoticonUrl());
        messageEmoticonBean.setPackageId(emoticonMessage.getPackageId());
        return JsonManager.beanToJsonFormat(messageEmoticonBean);
    }

    /**
     * 获取当前提醒的信息
     *
     * @param notificationMessage
     * @return
     * @throws Exception
     */
    public String getMessageNotifJson(InformationNotificationMessage notificationMessage) throws Exception {
        // Mirror of getNotfTipMessage: the notification text and extra.
        MessageNotifBean messageNotifBean = new MessageNotifBean(notificationMessage.getMessage(), notificationMessage.getExtra());
        return JsonManager.beanToJsonFormat(messageNotifBean);
    }

    /**
     * 获取当前约会消息的信息
     *
     * @param dateMessage
     * @return
     * @throws Exception
     */
    public String getMessageDateJson(UnclekonDateMessage dateMessage) throws Exception {
        // Reverse of the field mapping in getUnclekonDateMessage.
        MessageDateBean messageDateBean = new MessageDateBean();
        messageDateBean.setChatTitle(dateMessage.getChatTitle());
        messageDateBean.setContent(dateMessage.getShowContent());
        messageDateBean.setDateid(dateMessage.getDateid());
        messageDateBean.setDateuid(dateMessage.getDateuid());
        messageDateBean.setIcon(dateMessage.getDateIcon());
        messageDateBean.setIntro_author(dateMessage.getSendNote());
        messageDateBean.setIntro_join(dateMessage.getReceiveNote());
        messageDateBean.setJoineruid(dateMessage.getJoineruid());
        messageDateBean.setTitle(dateMessage.getDateTitle());
        return JsonManager.beanToJsonFormat(messageDateBean);
    }

    /**
     * Prefix for the image and voice URLs built in getMessageImageJson and getMessageVoiceJson.
     */
    public void setOssPath(String ossPath) {
        this.mOssPath = ossPath;
    }

    /**
     * 将语音转为 Base64 写入本地文件后上传到 OSS
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void uploadVoiceBase64ToOss(final OSSConnectEngine ossConnectEngine, final io.rong.imlib.model.Message message, final BaseActivity activity) {
        // Reads the voice file as Base64, saves that text as "<uid>.txt", and uploads the text
        // file under the MD5 of user id + target id + sent time, the same name getMessageVoiceJson
        // puts into the server JSON. The upload is attempted whatever the write result was, and
        // any exception is logged and swallowed. It is static and reads the user id through the
        // given activity, so it does not need the singleton.
        try {

            String userID = (String) SpUtils.get("user_id", "", activity);
            String originVoice = userID + message.getTargetId() + message.getSentTime();

            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            String voiceBase64 = Base64Utils.getBase64FromUri(voiceMessage.getUri());
            CLog.d(TAG, "...   dsadsadsad  " + voiceBase64);
            boolean saveSuccess = FileUtil.writeFile(MyApp.getContext(), message.getUId() + ".txt", voiceBase64);

            CLog.d(TAG, "... dasdasd[]as[d]sad]as]d]asd][as]d]    "+saveSuccess);

            // Rebuilt by hand as the app files directory plus "<uid>.txt", so it must match where
            // FileUtil.writeFile put the file.
            String filePath = MyApp.getContext().getFilesDir().getAbsolutePath()+"/"+message.getUId()+".txt";
            File file = new File(filePath);
            if (file.exists()){
                CLog.d(TAG, "...   voice is  has file ---------------   ");
            }
            ossConnectEngine.uploadWithOutCallback(filePath, MD5.getMD5(originVoice));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表显示的文案信息
     *
     * @param conversation
     * @return
     */
    public String getMessageListContent(Conversation conversation) {
        // Preview text for the conversation list. Date, text and gift messages show their own
        // text; image, location and voice show fixed bracketed labels; any other code shows an
        // empty string. Each cast assumes the latest message has the class that matches the
        // conversation's object name.
        switch (RongPools.getMessageType(conversation.getObjectName())) {
            case 129:
                UnclekonDateMessage dateMessage = (UnclekonDateMessage) conversation.getLatestMessage();
                return dateMessage.getShowContent();
            case 121:
                TextMessage textMessage = (TextMessage) conversation.getLatestMessage();
                return textMessage.getContent();
            case 126:
                UnclekonGiftMessage giftMessage = (UnclekonGiftMessage) conversation.getLatestMessage();
                return giftMessage.getContent();
            case 123:
                return "[图片]";
            case 125:
                return "[位置]";
            case 122:
                return "[语音]";
            default:
                return "";
        }
    }
}
