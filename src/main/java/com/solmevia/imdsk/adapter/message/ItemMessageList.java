package com.solmevia.imdsk.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.message.MessageItemBean;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

/**
 * Binds one message row. The layout is chosen by the list-wide type given to the constructor, not
 * per item.
 */
public class ItemMessageList implements ItemViewDelegate<MessageItemBean> {

    private static final String TAG = "ItemConversationList";
    private Context mContext;
    private int mType;
    private HttpCallBackEngine mHttpCallBackEngine;
    private int mWidth;

    public ItemMessageList(Context context, int type) {
        this.mContext = context;
        this.mType = type;
        // Computed once; used as the decode size of the content thumbnail in type 78.
        mWidth = (int) mContext.getResources().getDimension(R.dimen.margins_base_56);
        mHttpCallBackEngine = new HttpCallBackEngine(mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_list;
    }

    @Override
    public boolean isForViewType(MessageItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final MessageItemBean messageItemBean, int position) {
        //ui
        SelectableRoundedImageView iv_icon = holder.getView(R.id.iv_item_message_list_icon);
        EmojiTextView tv_title = holder.getView(R.id.tv_item_message_list_title);
        TextView tv_content = holder.getView(R.id.tv_item_message_list_content);
        TextView tv_time = holder.getView(R.id.tv_item_message_list_time);
        RelativeLayout rl_unread = holder.getView(R.id.rl_item_message_list_unread);
        SelectableRoundedImageView iv_content = holder.getView(R.id.iv_item_message_list_content);
        RelativeLayout rl_text = holder.getView(R.id.rl_item_message_list_text);
        TextView tv_text = holder.getView(R.id.tv_item_message_list_text);

        //set data
        switch (mType) {
            // Type 77 hides the title, although its text is still set to the type name.
            case ConstantPools.MESSAGE_SYSTEM_START_TYPE:
                tv_title.setVisibility(View.GONE);
                GlideImageLoader.loadWithOutTransition(mContext, messageItemBean.getHead_info().getHead_pic(), iv_icon);
                tv_title.setText(messageItemBean.getType_name());
                tv_content.setText(messageItemBean.getContent());
                iv_content.setVisibility(View.GONE);
                break;
            // Type 78 shows the sender's nickname and a square thumbnail of mWidth by mWidth.
            case ConstantPools.MESSAGE_ZAN_START_TYPE:
                GlideImageLoader.loadWithOutTransition(mContext, messageItemBean.getHead_info().getHead_pic(), iv_icon);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(messageItemBean.getNickname());

                tv_content.setText(messageItemBean.getContent());

                GlideImageLoader.loadSize(mContext, messageItemBean.getImage(), iv_content, mWidth, mWidth);
                iv_content.setVisibility(View.VISIBLE);
                break;
        }

        // The text overlay is shown only when there is non-empty image text.
        if (!TextUtils.isEmpty(messageItemBean.getImg_content())) {
            rl_text.setVisibility(View.VISIBLE);
            tv_text.setText(messageItemBean.getImg_content());
        } else {
            rl_text.setVisibility(View.GONE);
        }

        tv_time.setText(messageItemBean.getTime());
        if (!messageItemBean.is_read()) {
            rl_unread.setVisibility(View.VISIBLE);
        } else {
            rl_unread.setVisibility(View.GONE);
        }

        // The avatar click runs the head-info request only when one exists.
        if (messageItemBean.getHead_info().getRequest() != null) {
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHttpCallBackEngine.executeCallback(messageItemBean.getHead_info().getRequest().getFuncName(), messageItemBean.getHead_info().getRequest().getFuncData());
                }
            });
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden at once, and the bean is marked read so a later rebind keeps
                // the dot hidden.
                rl_unread.setVisibility(View.GONE);
                messageItemBean.setIs_read(true);
                if (messageItemBean.getRequest() != null) {
                    mHttpCallBackEngine.executeCallback(messageItemBean.getRequest().getFuncName(), messageItemBean.getRequest().getFuncData());
                }
            }
        });
    }
}
