/*
 * Hands a received RongIM Message to a chat screen listener.
 */
package com.solmevia.imdsk.intf;

import io.rong.imlib.model.Message;

/**
 * as：聊天界面消息监听接口
 *
 */

public interface IOnChatMessageReceiveListener {

    void onReceiveMessage(Message message);
}
