/*
 * Shows ConversationListBean rows through a single ItemConversationList delegate. The delegate is
 * kept in a field so that a click listener supplied after construction can still be forwarded to
 * it through setIOnConversationListClickListener.
 */
package com.solmevia.imdsk.adapter.chat;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.chat.ConversationListBean;

import java.util.List;

public class ConversationListAdapter extends MultiItemTypeAdapter<ConversationListBean> {
    private static final String TAG = "ConversationListAdapter";
    private final ItemConversationList mItemViewDelegate;

    public ConversationListAdapter(Context context, List<ConversationListBean> datas) {
        super(context, datas);
        mItemViewDelegate = new ItemConversationList(context);
        addItemViewDelegate(mItemViewDelegate);
    }

    public void setIOnConversationListClickListener(ItemConversationList.IOnConversationListItemClickListener mIOnConversationListClickListener) {
        mItemViewDelegate.setIOnConversationListItemClickListener(mIOnConversationListClickListener);
    }
}
