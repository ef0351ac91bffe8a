/*
 * Binds one join entry row: its title plus agree and refuse buttons that pass the row's bean to
 * OnJoinerChoiceListener. isForViewType accepts every item, and it is the only delegate
 * ConversationDateInviteAdapter registers. The class keeps only the context and listener, so the
 * listener carries out whatever the choice should do.
 */
package com.solmevia.imdsk.adapter.chat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.chat.ChatDetailResponse;

public class ItemConversationDateInvite implements ItemViewDelegate<ChatDetailResponse.DataBean.JoinMineListBean> {
    private Context mContext;
    private OnJoinerChoiceListener mChoiceListener;

    public ItemConversationDateInvite(Context context,OnJoinerChoiceListener choiceListener) {
        mContext = context;
        mChoiceListener = choiceListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_conversation_date_invite;
    }

    @Override
    public boolean isForViewType(ChatDetailResponse.DataBean.JoinMineListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ChatDetailResponse.DataBean.JoinMineListBean bean, int position) {

        TextView tvTitle=holder.getView(R.id.tv_date_title);
        Button btnAgree=holder.getView(R.id.btn_date_joiner_agree);
        Button btnRefuse=holder.getView(R.id.btn_date_joiner_refuse);
        tvTitle.setText(bean.getTitle());

        // Listeners are replaced on every bind so a recycled row reports the bean it shows now.
        // The bean is captured as effectively final.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoiceListener.onAgree(bean);
            }
        });

        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoiceListener.onRefuse(bean);
            }
        });
    }
    /**
     * Callback for the two choices. Each receives the bean of the row whose button was tapped.
     */
    public interface OnJoinerChoiceListener{
        void onAgree(ChatDetailResponse.DataBean.JoinMineListBean bean);
        void onRefuse(ChatDetailResponse.DataBean.JoinMineListBean bean);
    }


}
