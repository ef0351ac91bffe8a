/*
 * Binds single-choice base tag chips: the chip at mCurrentIndex is drawn red with white text,
 * every other chip gray, and a click reports the tag to the listener. A per-bind TagSelect records
 * whether this chip was drawn as selected, so the click handler knows whether to deselect locally
 * or report a new choice. The highlight moves to another chip only through setCurrentIndex and a
 * rebind, as HomeChooseBaseTagAdapter.changBaseTag does.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

/**
 * 首页 选择基础标签
 */

public class ItemHomeChooseBaseTag implements ItemViewDelegate<ChooseTagBean> {

    private static final String TAG = "ItemHomeChooseTag";

    public void setOnHomeChooseTagClickListener(OnHomeChooseTagClickListener onHomeChooseTagClickListener) {
        mOnHomeChooseTagClickListener = onHomeChooseTagClickListener;
    }

    /**
     * Position of the highlighted chip; -1 means none.
     */
    private int mCurrentIndex = -1;
    private OnHomeChooseTagClickListener mOnHomeChooseTagClickListener;
    private Context mContext;
    /**
     * Set only by the two-argument constructor.
     */
    private int mType;

    public ItemHomeChooseBaseTag(Context context) {

        mContext = context;
    }

    public ItemHomeChooseBaseTag(Context context, int type) {

        mContext = context;
        mType = type;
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
    public void convert(final ViewHolder holder, final ChooseTagBean chooseTagBean, final int position) {


        // Built fresh on each bind, so the click listener below sees how this chip was last drawn.
        final TagSelect tagSelect = mCurrentIndex == position ? new TagSelect(true) : new TagSelect(false);

        final RelativeLayout rl_bg = holder.getView(R.id.rl_item_home_choose_tag_bg);
        final TextView tv_name = holder.getView(R.id.tv_item_home_choose_tag_name);
        tv_name.setText(chooseTagBean.getTitle());

        rl_bg.setBackgroundResource(R.drawable.bg_radius_grayeeeeee_rectangle_);
        tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));

        if (mCurrentIndex == position) {
            rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            rl_bg.setBackgroundResource(R.drawable.bg_radius_grayeeeeee_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
        }

        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the highlighted chip grays it at once and reports an empty tag id with
                // the position. mCurrentIndex is not changed here, so the next rebind draws the
                // chip red again unless setCurrentIndex is called first.
                if (tagSelect.isSelect()) {
                    tagSelect.setSelect(false);
                    rl_bg.setBackgroundResource(R.drawable.bg_radius_grayeeeeee_rectangle_);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
                    if (mOnHomeChooseTagClickListener != null)
                        mOnHomeChooseTagClickListener.onHomeChooseTagClick("", position);
                } else {
                    // Clicking an unselected chip changes nothing visually; it only reports the
                    // tag id and position.
                    if (mOnHomeChooseTagClickListener != null) {
                        mOnHomeChooseTagClickListener.onHomeChooseTagClick(chooseTagBean.getTagid(), position);
                    }
                }
            }
        });
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    public interface OnHomeChooseTagClickListener {
        public void onHomeChooseTagClick(String tagId, int position);
    }

    /**
     * Mutable flag holder, so the anonymous click listener can flip the state captured in convert.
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
}
