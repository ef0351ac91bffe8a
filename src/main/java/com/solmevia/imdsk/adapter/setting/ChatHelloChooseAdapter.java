/*
 * Adapter for a single-choice list of greeting templates that marks the row whose obj_id matches a
 * key held by its one delegate.
 */
package com.solmevia.imdsk.adapter.setting;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.me.ChatHelloItemBean;

import java.util.List;

public class ChatHelloChooseAdapter extends MultiItemTypeAdapter<ChatHelloItemBean> {

    private static final String TAG = "ChatHelloChooseAdapter";

    private final ItemChatHelloChoose mItemViewDelegate;

    public ChatHelloChooseAdapter(Context context, int obj_id, List<ChatHelloItemBean> data) {
        super(context, data);

        mItemViewDelegate = new ItemChatHelloChoose(obj_id);
        addItemViewDelegate(mItemViewDelegate);
    }

    /**
     * Sets the key and redraws every row, so the check mark moves at once.
     */
    public void changeAdapter(int obj_id) {
        mItemViewDelegate.setKey(obj_id);
        notifyDataSetChanged();
    }

    /**
     * Sets the key without a refresh; rows show it only when next bound.
     */
    public void setAdapterKey(int obj_id){
        mItemViewDelegate.setKey(obj_id);
    }

}
