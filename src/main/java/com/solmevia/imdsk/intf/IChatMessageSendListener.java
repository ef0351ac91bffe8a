/*
 * Lets a chat screen learn that a RongIM Message was sent successfully.
 */
package com.solmevia.imdsk.intf;

import io.rong.imlib.model.Message;

/**
 * 聊天界面监听消息的发送状况
 *
 */

public interface IChatMessageSendListener {

    void onChatMessageSendSuccess(Message message);
}
