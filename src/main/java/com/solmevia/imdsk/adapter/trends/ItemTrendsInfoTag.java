/*
 * Binds tag chips in a trend's detail. When isSelf is set, every chip shows "title•click count" in
 * the highlighted style, with the color chosen by mSex. Otherwise, the row at mDataNumber − 1 is
 * an add chip that calls onTrendsInfoTagAddClick. Tags whose is_click is 1 are highlighted and
 * have no click handler. Any other tag is plain until tapped; the tap highlights it and reports
 * onTrendsInfoTagClick at most once per bind. All fields are set only in the constructor, so a
 * change in count, owner or sex needs a new delegate.
 */
package com.solmevia.imdsk.adapter.trends;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

/**
 * 动态详情 标签部分 Item 的适配类
 */

public class ItemTrendsInfoTag implements ItemViewDelegate<TrendsInfoResponse.DataBean.TagBean> {
    private static final String TAG = "ItemTrendsInfoTag";
    /**
     * Row count given by the caller; when the viewer is not the owner, the last index, mDataNumber
     * − 1, is drawn as the add chip.
     */
    private int mDataNumber;
    private boolean isSelf;
    private int mSex;
    /**
     * May be null; each call site checks it before calling.
     */
    private OnTrendsInfoTagClickListener mOnTrendsInfoTagClickListener;

    /**
     * Callbacks the host screen implements; the tag click also passes the label view along with
     * the tag.
     */
    public interface OnTrendsInfoTagClickListener {
        void onTrendsInfoTagAddClick();

        void onTrendsInfoTagClick(TextView view, TrendsInfoResponse.DataBean.TagBean tagBean);
    }

    public ItemTrendsInfoTag(int dataNumber, boolean isSelf, int sex, OnTrendsInfoTagClickListener onTrendsInfoTagClickListener) {
        mDataNumber = dataNumber;
        this.isSelf = isSelf;
        mSex = sex;
        mOnTrendsInfoTagClickListener = onTrendsInfoTagClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_info_tag;
    }

    @Override
    public boolean isForViewType(TrendsInfoResponse.DataBean.TagBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final TrendsInfoResponse.DataBean.TagBean tagBean, int position) {
        String content;

        // A new holder is made on each bind and captured by the click listener; it records whether
        // this bound tag has already reported a click, and rebinding the row starts it again at 0.
        final TagSelect tagSelect = new TagSelect(0);
        final CardView cv_base = (CardView) holder.getView(R.id.cv_item_trends_info_tag_base);
        final SelectableRoundedImageView iv_bg = (SelectableRoundedImageView) holder.getView(R.id.iv_item_trends_info_tag_bg);
        final TextView tv_name = (TextView) holder.getView(R.id.tv_item_trends_info_tag_name);

        if (isSelf) {
            // Example: title "Travel" with click 12 gives "Travel•12".
            content = tagBean.getTitle() + "•" + tagBean.getClick();
            // A sex value other than SEX_BOY or SEX_GIRL leaves the background unchanged.
            switch (mSex) {
                case ConstantPools.SEX_BOY:
                    iv_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                    break;
                case ConstantPools.SEX_GIRL:
                    iv_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                    break;
            }
            // ARGB colour: opaque white text on the highlighted background.
            tv_name.setTextColor(0xFFFFFFFF);
            cv_base.setCardElevation(MyApp.getContext().getResources().getDimension(R.dimen.margins_base_2));

            tv_name.setText(content);
        } else {
            // Example: when mDataNumber is 5, position 4 is the add chip and positions 0 to 3 are
            // tags.
            if (position == mDataNumber - 1) {
                tv_name.setText("+ 添 加");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnTrendsInfoTagClickListener != null) {
                            mOnTrendsInfoTagClickListener.onTrendsInfoTagAddClick();
                        }
                    }
                });
            } else {
                content = tagBean.getTitle() + "•" + tagBean.getClick();
                tv_name.setText(content);

                if (tagBean.getIs_click() == 1) {
                    switch (mSex) {
                        case ConstantPools.SEX_BOY:
                            iv_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                            break;
                        case ConstantPools.SEX_GIRL:
                            iv_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                            break;
                    }
                    tv_name.setTextColor(0xFFFFFFFF);
                    cv_base.setCardElevation(MyApp.getContext().getResources().getDimension(R.dimen.margins_base_2));

                    tv_name.setText(content);
                    // Clears any handler left on a recycled row, so a tag that is already clicked
                    // cannot report again.
                    holder.getConvertView().setOnClickListener(null);
                } else {
                    tv_name.setText(content);

                    if (tagBean.getIs_click() == 1) {
                        switch (mSex) {
                            case ConstantPools.SEX_BOY:
                                iv_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                                break;
                            case ConstantPools.SEX_GIRL:
                                iv_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                                break;
                        }
                        tv_name.setTextColor(0xFFFFFFFF);
                        cv_base.setCardElevation(MyApp.getContext().getResources().getDimension(R.dimen.margins_base_2));
                    } else {
                        // Tag not yet clicked: it gets the layout's plain look back, as the row may
                        // have shown a clicked tag before. A click highlights it right away and
                        // notifies the listener.
                        iv_bg.setBackgroundResource(0);
                        // Opaque dark gray text, the plain look used for tags that have not been
                        // clicked.
                        tv_name.setTextColor(0xFF333333);
                        cv_base.setCardElevation(MyApp.getContext().getResources().getDimension(R.dimen.cardview_default_elevation));
                        // The listener highlights the chip straight away instead of waiting for
                        // the host to rebind.
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (mSex) {
                                    case ConstantPools.SEX_BOY:
                                        iv_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                                        break;
                                    case ConstantPools.SEX_GIRL:
                                        iv_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                                        break;
                                }

                                tv_name.setTextColor(0xFFFFFFFF);
                                cv_base.setCardElevation(MyApp.getContext().getResources().getDimension(R.dimen.margins_base_2));

                                // Only the first tap reports the click; later taps on the same
                                // bound row just apply the highlight again.
                                if (tagSelect.getSelect() == 0) {
                                    if (mOnTrendsInfoTagClickListener != null) {
                                        mOnTrendsInfoTagClickListener.onTrendsInfoTagClick(tv_name, tagBean);
                                    }
                                }
                                tagSelect.setSelect(1);

                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Mutable int box that lets the anonymous listener, which can capture only final locals,
     * change state after convert returns.
     */
    public class TagSelect {
        private int select;

        public TagSelect(int select) {
            this.select = select;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
