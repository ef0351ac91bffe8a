/*
 * Shows a post's tags as chips in a flow layout, optionally ending with an add entry.
 * showTrendsInfoTag builds mTagList and a FlowAdapter whose getView inflates one chip per entry
 * and wires its click handling. Clicks go to the listener passed to that call, or else to the one
 * stored by setOnTrendsInfoTagClickListener. addTagView relies on mTagList and mLayoutInflater,
 * which only showTrendsInfoTag sets, so it must be called after it.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.AutoFlowLayout;
import com.solmevia.imdsk.adapter.base.FlowAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

/**
 * Holds the current tag list and adapter between showTrendsInfoTag and later addTagView calls.
 */
public class TrendsInfoTagView extends LinearLayout {

    private static final String TAG = "TrendsInfoTagView";

    private Context mContext;

    private AutoFlowLayout view_tags;
    private LinearLayout ll_bottom;
    private LinearLayout ll_base;


    /**
     * Entry count of the last built list, including any add entry.
     */
    private int mTagNumber;
    private LayoutInflater mLayoutInflater;
    private FlowAdapter mAdapter;
    private List<TrendsInfoResponse.DataBean.TagBean> mTagList;
    private OnTrendsInfoTagClickListener mOnTrendsInfoTagClickListener;

    public TrendsInfoTagView(Context context) {
        this(context, null);
    }

    public TrendsInfoTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsInfoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View mView = inflate(context, R.layout.view_trends_info_tag, this);
        view_tags = (AutoFlowLayout) mView.findViewById(R.id.v_view_trends_info_tag);
        ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_view_trends_info_tag_bottom);
        ll_base = (LinearLayout) mView.findViewById(R.id.ll_view_trends_info_tag_base);


    }


    /**
     * dataBean.getTags() must not be null. With no tags, the list holds only the add entry and
     * ll_base's visibility is left as it was. Otherwise ll_base is shown and the add entry is
     * appended only when isCan_add_tag() is true. Tag clicks are reported to the listener passed
     * in here, or to the one set through setOnTrendsInfoTagClickListener when that is null.
     */
    public void showTrendsInfoTag(final TrendsInfoResponse.DataBean dataBean, final OnTrendsInfoTagClickListener onTrendsInfoTagClickListener) {

        // The existing layout params object is changed in place so the base row spans the screen
        // width.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_base.getLayoutParams();
        linearParams.width = DisplayUtil.getScreenWidth(mContext);

        // A fresh list on every call, so a second call replaces the tags shown instead of
        // extending them.
        mTagList = new ArrayList<>();
        if (dataBean.getTags().size() == 0) {
            mTagList.add(new TrendsInfoResponse.DataBean.TagBean(9999));
        } else {
            ll_base.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getTags().size(); i++) {
                mTagList.add(dataBean.getTags().get(i));
            }
            if (dataBean.isCan_add_tag()) {
                mTagList.add(new TrendsInfoResponse.DataBean.TagBean(9999));
            }
        }
        mLayoutInflater = LayoutInflater.from(mContext);
        mAdapter = new FlowAdapter(mTagList) {
            @Override
            public View getView(int position) {
                View mTagView = mLayoutInflater.inflate(R.layout.item_tag_show, null);
                final TextView tv_title = (TextView) mTagView.findViewById(R.id.tv_item_tag_show_name);
                final RelativeLayout rl_bg = (RelativeLayout) mTagView.findViewById(R.id.rl_item_tag_show_bg);

                // Per-chip flag held in an object so the final reference captured by the click
                // listener can still change from 0 to 1.
                final TagSelect tagSelect = new TagSelect(0);
                final TrendsInfoResponse.DataBean.TagBean tagBean = mTagList.get(position);
                // This text is overwritten in both branches below: the add entry gets its own
                // label, and other tags get the title and click count joined by a bullet without
                // spaces.
                String tagTitle = tagBean.getTitle() + " \u2022 " + tagBean.getClick();
                tv_title.setText(tagTitle);
                // type 9999 marks the trailing "add tag" entry
                if (mTagList.get(position).getType() == 9999) {
                    tv_title.setText("+ \u6dfb \u52a0");
                    rl_bg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTrendsInfoTagClickListener != null) {
                                onTrendsInfoTagClickListener.onTrendsInfoTagAddClick();
                            } else if (mOnTrendsInfoTagClickListener != null) {
                                mOnTrendsInfoTagClickListener.onTrendsInfoTagAddClick();
                            }
                        }
                    });
                } else {
                    String finalTitle = tagBean.getTitle() + "\u2022" + tagBean.getClick();
                    tv_title.setText(finalTitle);
                    // A tag with is_click 1 is drawn highlighted at once and gets no click
                    // listener. The background is blue for SEX_BOY and red for SEX_GIRL; any other
                    // sex keeps the default background but still gets white text.
                    if (tagBean.getIs_click() == 1) {
                        switch (dataBean.getSex()) {
                            case ConstantPools.SEX_BOY:
                                rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                                break;
                            case ConstantPools.SEX_GIRL:
                                rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                                break;
                            default:
                                break;
                        }
                        tv_title.setTextColor(Color.WHITE);
                        tv_title.setText(finalTitle);

                    } else {
                        tv_title.setText(finalTitle);
                        if (tagBean.getIs_click() == 1) {
                            switch (dataBean.getSex()) {
                                case ConstantPools.SEX_BOY:
                                    rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                                    break;
                                case ConstantPools.SEX_GIRL:
                                    rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                                    break;
                                default:
                                    break;
                            }
                            tv_title.setTextColor(Color.WHITE);
                        } else {
                            // An unclicked tag highlights itself on click and reports the click
                            // only on the first press. tagSelect then becomes 1, so later clicks
                            // restyle the chip without reporting again. The flag belongs to this
                            // inflated chip, so a chip built by a later getView call starts again
                            // at 0.
                            rl_bg.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (dataBean.getSex()) {
                                        case ConstantPools.SEX_BOY:
                                            rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                                            break;
                                        case ConstantPools.SEX_GIRL:
                                            rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                                            break;
                                        default:
                                            break;
                                    }
                                    tv_title.setTextColor(Color.WHITE);
                                    if (tagSelect.getSelect() == 0) {
                                        if (onTrendsInfoTagClickListener != null) {
                                            onTrendsInfoTagClickListener.onTrendsInfoTagClick(tv_title, tagBean);
                                        } else if (mOnTrendsInfoTagClickListener != null) {
                                            mOnTrendsInfoTagClickListener.onTrendsInfoTagClick(tv_title, tagBean);
                                        }
                                    }
                                    tagSelect.setSelect(1);
                                }
                            });
                        }
                    }
                }
                return mTagView;
            }
        };
        view_tags.setAdapter(mAdapter);

        // Taken after the optional add entry is appended. For example, three tags with adding
        // allowed gives 4.
        mTagNumber = mTagList.size();

    }


    /***
     * 添加标签
     *
     * @param pictureTagBean
     * @param sex
     */
    public void addTagView(TrendsInfoResponse.DataBean.TagBean pictureTagBean, int sex) {
        // mTagList still holds the list from showTrendsInfoTag, since this method never changes
        // it. A single-entry list (only the add entry, or one tag with no add entry) clears every
        // chip; any longer list calls deleteView instead.
        if (mTagList.size() == 1) {
            view_tags.clearViews();
        } else {
            view_tags.deleteView();
        }
        // The new chip is always drawn as selected, with white text and a background chosen by sex
        // as in getView, and it gets no click listener.
        View mTagView = mLayoutInflater.inflate(R.layout.item_tag_show, null);
        final TextView tv_title = (TextView) mTagView.findViewById(R.id.tv_item_tag_show_name);
        RelativeLayout rl_bg = (RelativeLayout) mTagView.findViewById(R.id.rl_item_tag_show_bg);


        String tagTitle = pictureTagBean.getTitle() + " \u2022 " + pictureTagBean.getClick();
        tv_title.setText(tagTitle);
        tv_title.setTextColor(Color.WHITE);
        switch (sex) {
            case ConstantPools.SEX_BOY:
                rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
            default:
                break;
        }
        view_tags.addLastView(mTagView);

    }

    /**
     * Builds a standalone add chip with the neutral rounded background and no click listener.
     */
    private View getLastAddTagView() {

        View mTagView = mLayoutInflater.inflate(R.layout.item_tag_show, null);
        final TextView tv_title = (TextView) mTagView.findViewById(R.id.tv_item_tag_show_name);
        RelativeLayout rl_bg = (RelativeLayout) mTagView.findViewById(R.id.rl_item_tag_show_bg);


        final String finalTitle = "+ \u6dfb \u52a0";
        tv_title.setText(finalTitle);
        rl_bg.setBackgroundResource(R.drawable.bg_radius_rectangle);
        return mTagView;

    }

    public void setOnTrendsInfoTagClickListener(OnTrendsInfoTagClickListener onTrendsInfoTagClickListener) {
        mOnTrendsInfoTagClickListener = onTrendsInfoTagClickListener;
    }

    /**
     * Tag clicks hand over the chip's TextView and its TagBean; the add entry reports through its
     * own callback with no arguments.
     */
    public interface OnTrendsInfoTagClickListener {
        public void onTrendsInfoTagClick(TextView tv_name, TrendsInfoResponse.DataBean.TagBean tagBean);

        public void onTrendsInfoTagAddClick();
    }

    /**
     * Mutable int holder: 0 until the chip's first reported click, then 1.
     */
    class TagSelect {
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
