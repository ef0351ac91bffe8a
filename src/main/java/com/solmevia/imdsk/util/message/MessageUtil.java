/*
 * Turns Rong IM messages into conversation-list rows posted on the EventBus, and rebuilds Rong
 * Message objects from the app's own message records. refreshConversationList picks the avatar and
 * name from one of three sources: the caller, Rong's user-info cache, or the app's
 * UserInfoManager. Each path ends in getConversationList and a single EventBus post.
 * getConversationList takes its preview text from getMessageTitle. It sets the unread count from
 * the stored "chat_current_target_id" preference and from whether ConversationChatActivity is on
 * top. getRongMessageList converts MessageContentBean records through MessageChatEngine and drops
 * records that yield no content.
 */
package com.solmevia.imdsk.util.message;

import android.net.Uri;
import android.text.TextUtils;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.engine.MessageChatEngine;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.conts.RongPools;
import com.solmevia.imdsk.entity.chat.ConversationListBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.entity.message.MessageContentBean;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.SpUtils;

public class MessageUtil {

    private static final String TAG="MessageUtil";

    /**
     * Builds one list row from the message. Unread is 0 when ConversationChatActivity is on top
     * and the stored target id equals the message's target id. Otherwise it is 0 for a sent
     * message and 1 for a received one. Example: a received message for "u2" while the chat screen
     * shows "u1" gives unread 1.
     */
    public static ConversationListBean getConversationList(boolean isSend, Message message, String portrait, String nickName){
        ConversationListBean conversationListBean=new ConversationListBean();
        conversationListBean.setHead_pic(portrait);
        conversationListBean.setTo_nickname(nickName);
        conversationListBean.setContent(getMessageTitle(message));
        conversationListBean.setSend_time(message.getSentTime());
        conversationListBean.setTo_uid(message.getTargetId());

        // Read with an empty default, so with nothing stored only a message whose target id is
        // also "" counts as the open chat.
        String chatCurrentTargetId=(String) SpUtils.get("chat_current_target_id","",MyApp.getContext());
        if (AppInfoUtil.isActivityTop(ConversationChatActivity.class,MyApp.getContext())){
            if (TextUtils.equals(chatCurrentTargetId,message.getTargetId())){
                conversationListBean.setUnread(0);
            }else {
                conversationListBean.setUnread(isSend?0:1);
            }
        }else {
            conversationListBean.setUnread(isSend?0:1);
        }

        return conversationListBean;
    }

    /**
     * Only an empty portrait triggers a lookup; an empty nickName with a portrait is posted as
     * given. In the lookup-by-server case the row is posted from the callback, not before this
     * method returns.
     */
    public static void refreshConversationList(boolean isSend, Message message, String portrait, String nickName) {
        if (TextUtils.isEmpty(portrait)){
            //融云中没有保存用户信息
            String userId="";
            // The lookup id is the other party: the target for a sent message, the sender for a
            // received one.
            switch (message.getMessageDirection()){
                case SEND:
                    userId=message.getTargetId();
                    break;
                case RECEIVE:
                    userId=message.getSenderUserId();
                    break;
            }
            //先查询融云中是否保存了用户信息
            UserInfo userInfo= RongUserInfoManager.getInstance().getUserInfo(userId);
            //如果有，就刷新消息列表
            if (userInfo!=null){
                // A null portrait URI becomes "" so toString is never called on null.
                ConversationListBean conversationListBean = getConversationList(isSend,message, userInfo.getPortraitUri()==null?"":userInfo.getPortraitUri().toString(), userInfo.getName());
                EventBus.getDefault().post(conversationListBean);
            }else {
                //如果没有，从自己服务器中获取用户信息
                UserInfoManager.getInstance().getUserInfoById(userId, new UserInfoManager.ResultCallback<UncleUserInfo>() {
                    @Override
                    public void onSuccess(UncleUserInfo uncleUserInfo) {
                        //保存到融云中
                        UserInfo userInfo=new UserInfo(uncleUserInfo.getUserID(),uncleUserInfo.getName(), Uri.parse(uncleUserInfo.getPortraitUri()));
                        // Writes the server result into Rong's user-info cache, which the
                        // RongUserInfoManager lookup above reads.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        //刷新消息列表
                        ConversationListBean conversationListBean = getConversationList(isSend,message, uncleUserInfo.getPortraitUri(), uncleUserInfo.getName());
                        EventBus.getDefault().post(conversationListBean);
                    }

                    @Override
                    public void onError(String errorStr) {
                        // On failure the row is still posted with empty portrait and name, so the
                        // preview and unread count still reach the list.
                        ConversationListBean conversationListBean = getConversationList(isSend,message, "", "");
                        EventBus.getDefault().post(conversationListBean);

                    }
                });
            }

        }else {
            ConversationListBean conversationListBean = getConversationList(isSend,message,portrait,nickName);
            EventBus.getDefault().post(conversationListBean);
        }
    }

    /**
     * Maps the type code from RongPools.getMessageType(objectName) to preview text. Text messages
     * return their body, and emoticons return their content in brackets. Other known codes return
     * a fixed bracketed label, and any unmatched code returns "".
     */
    public static String getMessageTitle(Message message) {
        switch (RongPools.getMessageType(message.getObjectName())){
            case 121:
                // The cast relies on code 121 carrying a TextMessage; other content here throws
                // ClassCastException.
                TextMessage textMessage=(TextMessage)message.getContent();
                return textMessage.getContent();
            case 122:
                return "[语音]";
            case 123:
                return "[图片]";
            case 128:
                UnclekonEmoticonMessage emoticonMessage= (UnclekonEmoticonMessage) message.getContent();
                return "["+emoticonMessage.getContent()+"]";
            case 126:
                return "[礼物]";
            case 129:
                return "[约会]";
            case 125:
                return "[位置]";
        }
        return "";
    }

    /**
     * Returns a new list in input order with one PRIVATE Message per record that MessageChatEngine
     * turns into content. The input list must not be null.
     */
    public static List<Message> getRongMessageList(List<MessageContentBean> conversationItemList){
        List<Message> messageList=new ArrayList<>();
        for (int i=0;i<conversationItemList.size();i++){
            MessageContent messageContent= MessageChatEngine.getInstance().getMessageContent(conversationItemList.get(i));
            if (messageContent!=null){
                Message message=new Message();
                message.setUId(conversationItemList.get(i).getMsg_uid());
                message.setConversationType(Conversation.ConversationType.PRIVATE);
                message.setContent(messageContent);
                // is_send decides both the direction and, below, the sender: the record's userid
                // when sent, its target_id when received.
                message.setMessageDirection(conversationItemList.get(i).isIs_send()? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
                // The record's msg_type becomes the object name that getMessageTitle later passes
                // to RongPools.getMessageType.
                message.setObjectName(conversationItemList.get(i).getMsg_type());
                // is_new maps to received status 0, otherwise 1.
                Message.ReceivedStatus receivedStatus=new Message.ReceivedStatus(conversationItemList.get(i).isIs_new()?0:1);
                message.setReceivedStatus(receivedStatus);
                message.setSentTime(conversationItemList.get(i).getSend_time());
                // Every rebuilt message is marked SENT whatever the record says.
                message.setSentStatus(Message.SentStatus.SENT);
                message.setSenderUserId(conversationItemList.get(i).isIs_send()?conversationItemList.get(i).getUserid():conversationItemList.get(i).getTarget_id());
                message.setTargetId(conversationItemList.get(i).getTarget_id());
                messageList.add(message);
            }

        }
        return messageList;
    }
}
