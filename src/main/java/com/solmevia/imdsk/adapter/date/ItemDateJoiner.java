/*
 * Binds one joiner row: the avatar through GlideImageLoader, then the nickname and time, then
 * either action buttons or a status text, depending on the joiner's status. Agree and refuse
 * clicks swap the buttons for the matching status text right away. They then pass the joiner uid
 * as a String to OnJoinerChoiceListener. An avatar click also reports the uid, whatever the
 * status.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.date.DateDetailBean.JoinListBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemDateJoiner implements ItemViewDelegate<JoinListBean> {

    private Context mContext;

    private OnJoinerChoiceListener mChoiceListener;

    public ItemDateJoiner(Context context, OnJoinerChoiceListener choiceListener) {
        mContext = context;
        mChoiceListener = choiceListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_date_joiner;
    }

    @Override
    public boolean isForViewType(JoinListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final JoinListBean bean, int position) {
        SelectableRoundedImageView ivIcon = holder.getView(R.id.iv_date_joiner_icon);
        TextView tvName = holder.getView(R.id.tv_date_joiner_name);
        TextView tvTime = holder.getView(R.id.tv_date_joiner_time);
        TextView tvState = holder.getView(R.id.tv_date_joiner_state);
        LinearLayout llBtns = holder.getView(R.id.ll_date_joiner_btns);
        Button btnAgree = holder.getView(R.id.btn_date_joiner_agree);
        Button btnRefuse = holder.getView(R.id.btn_date_joiner_refuse);

        GlideImageLoader.loadWithOutTransition(mContext, bean.getHead_pic(), ivIcon);
        tvName.setText(bean.getNickname());
        tvTime.setText(bean.getActive_time());

        // Status 0 shows the buttons, and statuses 1 and 2 show fixed status texts. Any other
        // value matches no case, so the row keeps the visibility left by the previous bind.
        switch (bean.getStatus()){
            case 0: // 未处理
                llBtns.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);

                // Only the view changes here; the bean's status is not updated. A later rebind
                // draws the row from whatever status the bean holds then.
                btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llBtns.setVisibility(View.GONE);
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText("已同意");

                        // The concatenation turns the uid into the String that the listener
                        // expects.
                        mChoiceListener.onAgree(bean.getJoin_uid()+"");
                    }
                });

                btnRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llBtns.setVisibility(View.GONE);
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText("再考虑");

                        mChoiceListener.onRefuse(bean.getJoin_uid()+"");
                    }
                });
                break;

            case 1: // 已同意
                llBtns.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已同意");
                break;

            case 2: // 再考虑
                llBtns.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("再考虑");
                break;
        }

        // Set on every bind regardless of status, so the avatar stays clickable in all three
        // states.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoiceListener.onUserIconClick(bean.getJoin_uid()+"");
            }
        });
    }

    public interface OnJoinerChoiceListener{
        void onAgree(String joinUid);
        void onRefuse(String joinUid);
        void onUserIconClick(String joinUid);
    }
}
