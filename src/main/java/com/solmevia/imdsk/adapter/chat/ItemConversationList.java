package com.solmevia.imdsk.adapter.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.chat.ConversationListBean;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.UnreadDropView;

import io.rong.imkit.utils.TimeUtils;

import pers.genda.util.CLog;

/**
 * Binds one chat conversation row: portrait, name, last message, time and unread badge.
 */
public class ItemConversationList implements ItemViewDelegate<ConversationListBean> {
    private Context mContext;
    private int mWidth;
    private static final String TAG = "ItemConversationList";
    private IOnConversationListItemClickListener mIOnConversationListItemClickListener;

    public ItemConversationList(Context mContext) {
        this.mContext = mContext;
        // The portrait is loaded square at the base_tab_height dimension in pixels.
        mWidth = (int) mContext.getResources().getDimension(R.dimen.base_tab_height);
    }

    public void setIOnConversationListItemClickListener(IOnConversationListItemClickListener mIOnConversationListItemClickListener) {
        this.mIOnConversationListItemClickListener = mIOnConversationListItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_chat_list;
    }

    @Override
    public boolean isForViewType(ConversationListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final ConversationListBean conversationListBean, final int position) {
        CLog.d(TAG,"...  消息聊天列表加载  position ＝ "+position+conversationListBean.getUnread());
        SelectableRoundedImageView iv_portrait = holder.getView(R.id.iv_item_message_portrait);
        EmojiTextView tv_title = holder.getView(R.id.tv_item_message_chat_name);
        EmojiTextView tv_content = holder.getView(R.id.tv_item_message_chat_content);
        TextView tv_time = holder.getView(R.id.tv_item_message_chat_time);
        UnreadDropView tv_unread = holder.getView(R.id.view_tv_item_message_chat_unread);
        RelativeLayout rl_base = holder.getView(R.id.rl_item_message_chat_bg);

        // An empty head_pic skips the load. The image view is not reset in that case.
        if (!TextUtils.isEmpty(conversationListBean.getHead_pic())) {
            GlideImageLoader.loadSize(mContext, conversationListBean.getHead_pic(), iv_portrait, mWidth, mWidth);
        }
        tv_title.setText(conversationListBean.getTo_nickname());
        tv_content.setText(conversationListBean.getContent());

        // send_time is formatted by the RongIM kit's TimeUtils, so its unit must match what that
        // method expects.
        String time = TimeUtils.formatTime(conversationListBean.getSend_time());
        tv_time.setText(time);
        tv_unread.changeUnread(conversationListBean.getUnread());
        rl_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnConversationListItemClickListener != null)
                    mIOnConversationListItemClickListener.onConversationListItemClick(conversationListBean, position);
            }
        });
        rl_base.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mIOnConversationListItemClickListener != null)
                    mIOnConversationListItemClickListener.onConversationListItemLongClick(conversationListBean, position);
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });

    }

    /**
     * Both callbacks receive the bean and the position captured at bind time.
     */
    public interface IOnConversationListItemClickListener {
        void onConversationListItemClick(ConversationListBean conversationListBean, int position);

        void onConversationListItemLongClick(ConversationListBean conversationListBean, int position);
    }
}
