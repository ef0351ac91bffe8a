/*
 * Draws one selectable tag chip in a list of tags, where at most one position, mCurrentIndex, is
 * shown as selected. convert paints the chip blue with white text when its position matches that
 * index and gray otherwise, and wraps the per-bind selected flag in a TagSelect so its click
 * handler can change it. Taps never update mCurrentIndex here: they report either an empty id for
 * a deselect or the tag's id to the listener, and a newly picked chip turns blue only after
 * setCurrentIndex is called and the row is bound again.
 */
package com.solmevia.imdsk.adapter.tag;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

public class ItemChooseTag implements ItemViewDelegate<ChooseTagBean> {

    private static final String TAG = "ItemChooseTag";

    private Context mContext;
    /**
     * -1 matches no position, so no chip is selected until setCurrentIndex is called.
     */
    private int mCurrentIndex = -1;
    private IOnChooseTagClickListener mIOnChooseTagClickListener;

    public ItemChooseTag(Context context) {
        this.mContext = context;
    }

    public void setIOnChooseTagClickListener(IOnChooseTagClickListener IOnChooseTagClickListener) {
        mIOnChooseTagClickListener = IOnChooseTagClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_choose_base_tag;
    }

    @Override
    public boolean isForViewType(ChooseTagBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ChooseTagBean chooseTagBean, int position) {
        // A mutable holder, since the anonymous listener can capture only a final reference yet
        // must flip the flag after a deselect.
        final TagSelect tagSelect;
        if (mCurrentIndex == position) {
            tagSelect = new TagSelect(true);
        } else {
            tagSelect = new TagSelect(false);
        }
        RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_item_home_choose_tag_bg);
        TextView tv_name = (TextView) holder.getView(R.id.tv_item_home_choose_tag_name);
        tv_name.setText(chooseTagBean.getTitle());

        // The gray style is applied first and then replaced for the selected chip, so a recycled
        // row never keeps a previous blue state.
        rl_bg.setBackgroundResource(R.drawable.bg_radius_gray_white_hollow_rectangle_);
        tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
        if (mCurrentIndex == position) {
            rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            rl_bg.setBackgroundResource(R.drawable.bg_radius_gray_white_hollow_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
        }

        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With mCurrentIndex 2, tapping chip 2 turns it gray and sends ("", 2), but a
                // later rebind paints it blue again unless setCurrentIndex changes; tapping chip 4
                // sends its tag id and 4 and leaves its look unchanged.
                if (tagSelect.isSelect()) {
                    tagSelect.setSelect(false);
                    rl_bg.setBackgroundResource(R.drawable.bg_radius_gray_white_hollow_rectangle_);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
                    if (mIOnChooseTagClickListener != null) {
                        mIOnChooseTagClickListener.onChooseTagClick("", position);
                    }
                } else {
                    if (mIOnChooseTagClickListener != null) {
                        mIOnChooseTagClickListener.onChooseTagClick(chooseTagBean.getTagid(), position);
                    }
                }
            }
        });
    }

    /**
     * Affects only rows bound after the call; chips already on screen keep their colors until
     * rebound.
     */
    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    /**
     * Its state lasts only until the row is bound again, when convert creates a fresh instance
     * from mCurrentIndex.
     */
    public class TagSelect {
        private boolean select;

        public TagSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public interface IOnChooseTagClickListener{
        void onChooseTagClick(String name, int position);
    }

}
