/*
 * Binds one comment row in a trend's detail: avatar, sender name, time and text. A "reply to"
 * label and target name appear only when the comment is aimed at someone, and a secret icon
 * appears only for secret comments. Tapping the avatar opens the sender's profile through
 * UserInfoDetailUI. Each visibility is set in both branches because rows are recycled, and a view
 * shown or hidden for an earlier comment would otherwise carry over.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

/**
 * 动态详细 中间评论部分 Item
 */

public class ItemTrendsInfoComment implements ItemViewDelegate<TrendsInfoResponse.DataBean.CommentBean> {
    private static final String TAG = "ItemTrendsInfoComment";

    /**
     * Used to open the profile screen when the avatar is tapped; the avatar image itself is loaded
     * with the application context.
     */
    private Context mContext;

    public ItemTrendsInfoComment(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_info_comment;
    }

    @Override
    public boolean isForViewType(TrendsInfoResponse.DataBean.CommentBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final TrendsInfoResponse.DataBean.CommentBean commentBean, int position) {
        SelectableRoundedImageView iv_portrait = (SelectableRoundedImageView) holder.getView(R.id.iv_item_trends_info_comment_portrait);
        EmojiTextView tv_form_name = (EmojiTextView) holder.getView(R.id.tv_item_trends_info_comment_form_name);
        TextView tv_answer = (TextView) holder.getView(R.id.tv_item_trends_info_comment_answer);
        EmojiTextView tv_to_name = (EmojiTextView) holder.getView(R.id.tv_item_trends_info_comment_to_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_item_trends_info_comment_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_item_trends_info_comment_content);
        ImageView iv_secret = (ImageView) holder.getView(R.id.iv_item_trends_info_comment_secret);

        GlideImageLoader.loadWithOutTransition(MyApp.getContext(), commentBean.getHead_pic(), iv_portrait);
        tv_time.setText(commentBean.getTime());
        tv_content.setText(commentBean.getContent());
        tv_form_name.setText(commentBean.getNickname());

        // A null or empty target nickname means a top-level comment, so the answer label and
        // target name are set to GONE, which also removes the space they take.
        if (!TextUtils.isEmpty(commentBean.getTo_nickname())) {
            tv_answer.setVisibility(View.VISIBLE);
            tv_to_name.setText(commentBean.getTo_nickname());
            tv_to_name.setVisibility(View.VISIBLE);
        } else {
            tv_answer.setVisibility(View.GONE);
            tv_to_name.setVisibility(View.GONE);
        }

        // Sets visibility in both cases so a recycled row does not keep the icon from an earlier
        // secret comment.
        if (commentBean.is_secret()) {
            iv_secret.setVisibility(View.VISIBLE);
        } else {
            iv_secret.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and replaces the old one, so a recycled row
        // never opens the profile of the comment it showed before.
        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid becomes a string by concatenating it with an empty string; for example,
                // 1024 gives "1024".
                UserInfoDetailUI.startPeopleHomeAty(mContext, commentBean.getFrom_uid() + "");
            }
        });
    }
}
