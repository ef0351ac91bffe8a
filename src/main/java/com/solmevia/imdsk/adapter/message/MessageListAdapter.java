/*
 * Adapter for a message list. It hands the context and beans to MultiItemTypeAdapter and registers
 * one ItemMessageList delegate, passing the int type straight through to it.
 */
package com.solmevia.imdsk.adapter.message;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.message.MessageItemBean;

import java.util.List;

public class MessageListAdapter extends MultiItemTypeAdapter<MessageItemBean> {

    private static final String TAG = "ConversationListAdapter";

    public MessageListAdapter(Context context, int type , List<MessageItemBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemMessageList(context, type));
    }
}
