/*
 * Lists JoinMineListBean entries through one ItemConversationDateInvite delegate. That delegate
 * accepts every row and gets the listener that receives each agree or refuse tap.
 */
package com.solmevia.imdsk.adapter.chat;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.chat.ChatDetailResponse;

import java.util.List;

public class ConversationDateInviteAdapter extends MultiItemTypeAdapter<ChatDetailResponse.DataBean.JoinMineListBean> {
    public ConversationDateInviteAdapter(Context context, List<ChatDetailResponse.DataBean.JoinMineListBean> datas, ItemConversationDateInvite.OnJoinerChoiceListener choiceListener) {
        super(context, datas);
        addItemViewDelegate(new ItemConversationDateInvite(context, choiceListener));

    }

}
