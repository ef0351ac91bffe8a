/*
 * Binds each row of a selectable tag list, showing a chosen tag with a red background and white
 * text and an unchosen one in grey. Chosen tag ids are kept in one list that every row shares. On
 * each bind a fresh TagSelect is seeded from that list, and the row's click listener flips it,
 * adds or removes the id, and reports to the listener. After setClear, later binds empty the list
 * and grey their rows until some tag is picked again. setCanChoose(false) blocks new picks, but
 * deselecting still works.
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

import java.util.ArrayList;
import java.util.List;

public class ItemHomeChooseTag implements ItemViewDelegate<ChooseTagBean> {

    private static final String TAG = ItemHomeChooseTag.class.getSimpleName();

    //记录所有选择的
    private List<String> mSelectList = new ArrayList<>();

    /**
     * Gets true after a tag is added or a pick is blocked, and false after a tag is removed. When
     * it is null, clicks update the rows and the list without any callback.
     */
    private OnHomeChooseTagClickListener mOnHomeChooseTagClickListener;

    /**
     * Set only by setClear and reset only when a tag is picked in onClick. While it is true, every
     * bind wipes mSelectList again.
     */
    private boolean isClear = false;

    /**
     * When false, a tap on an unselected row leaves it grey and only fires the callback. Tapping a
     * selected row still deselects it.
     */
    private boolean isCanChoose = true;

    /**
     * Used to resolve the colour resources for the text.
     */
    private Context mContext;

    public ItemHomeChooseTag(Context context) {
        mContext = context;
    }

    public void setOnHomeChooseTagClickListener(OnHomeChooseTagClickListener onHomeChooseTagClickListener) {
        mOnHomeChooseTagClickListener = onHomeChooseTagClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_choose_tag;
    }

    @Override
    public boolean isForViewType(ChooseTagBean item, int position) {
        // Returns true for every item and position, so this delegate claims all of them.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final ChooseTagBean chooseTagBean, int position) {

        // Selection state is created fresh on each bind and lives in this row's click
        // listener. It starts from whether this tag id is in mSelectList.
        final TagSelect tagSelect = new TagSelect(mSelectList.contains(chooseTagBean.getTagid()));

        final RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_item_home_choose_tag_bg);
        final TextView tv_name = (TextView) holder.getView(R.id.tv_item_home_choose_tag_name);

        tv_name.setText(chooseTagBean.getTitle());
        // isClear stays true from setClear until a tag is next chosen, so binds until then empty
        // the shared list and grey this row.
        if (isClear) {
            // Resetting tagSelect here means the next tap on this row takes the pick branch, even
            // if the tag was chosen before the clear.
            tagSelect.setSelect(false);
            mSelectList.clear();
            rl_bg.setBackgroundResource(R.drawable.bg_radius_gray_hollow_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
        } else if (tagSelect.isSelect()) {
            rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            rl_bg.setBackgroundResource(R.drawable.bg_radius_gray_hollow_rectangle_);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
        }

        // The listener captures this bind's tagSelect and views. Rebinding the holder installs a
        // new listener, so the state seen on a tap is always from the last bind.
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断是否被选中
                if (tagSelect.isSelect()) {
                    //取消选中
                    tagSelect.setSelect(false);
                    rl_bg.setBackgroundResource(R.drawable.bg_radius_gray_hollow_rectangle_);
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
                    // The callback fires only if the id was really in the list. For example, a row
                    // still shown as selected after another row's clear-mode bind emptied the list
                    // repaints grey here but sends no callback.
                    if (mSelectList.contains(chooseTagBean.getTagid())) {
                        mSelectList.remove(chooseTagBean.getTagid());
                        if (mOnHomeChooseTagClickListener != null) {
                            mOnHomeChooseTagClickListener.onHomeChooseTagClick(false);
                        }
                    }
                } else {
                    //没有被选中，判断是否可选
                    if (isCanChoose) {
                        //可选
                        rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle_);
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                        tagSelect.setSelect(true);
                        // Picking a tag ends clear mode, so later binds read their state from
                        // mSelectList again.
                        isClear = false;
                        // This guard keeps duplicate ids out of the list, and the callback fires
                        // only when an id is actually added.
                        if (!mSelectList.contains(chooseTagBean.getTagid())) {
                            mSelectList.add(chooseTagBean.getTagid());
                            if (mOnHomeChooseTagClickListener != null) {
                                mOnHomeChooseTagClickListener.onHomeChooseTagClick(true);
                            }
                        }
                    } else {
                        //不可选
                        if (mOnHomeChooseTagClickListener != null) {
                            // A blocked pick reports true just like a real pick, so the flag alone
                            // does not tell them apart. The row stays grey.
                            mOnHomeChooseTagClickListener.onHomeChooseTagClick(true);
                        }
                    }

                }
            }
        });

    }

    /**
     * Returns the field itself, so callers see, and can change, the live selection.
     */
    public List<String> getSelectList() {
        return mSelectList;
    }

    /**
     * Nothing is redrawn here. The clearing happens only as rows are bound again.
     */
    public void setClear() {
        this.isClear = true;
    }

    public void setCanChoose(boolean canChoose) {
        isCanChoose = canChoose;
    }

    /**
     * A mutable holder, so the anonymous click listener can flip a state that Java requires to be
     * captured through a final reference.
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

    public interface OnHomeChooseTagClickListener {

        void onHomeChooseTagClick(boolean isSelected);
    }
}
