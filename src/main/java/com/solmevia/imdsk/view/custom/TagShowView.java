/*
 * Shows a titled block of tags in a flow layout. It can only be built from code, because every
 * constructor needs a tag click listener and a more listener. The constructor inflates
 * view_tag_show and caches the base container, the title view and the AutoFlowLayout. showTagTitle
 * sets the header. showTagInfo binds the header's right area to the more listener and rebuilds the
 * tags from a list, coloring each chip by sex and making chips clickable only when the tags are
 * not the viewer's own.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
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
import com.solmevia.imdsk.entity.TagBean;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeItemTitleView;

import java.util.List;

public class TagShowView extends LinearLayout {

    private static final String TAG = "TagShowView";

    private Context mContext;

    private LinearLayout ll_base;

    private PeopleHomeItemTitleView v_title;

    private AutoFlowLayout v_layout;

    /**
     * Called when a tag is tapped. It is used without a null check, so it must be non-null
     * whenever showTagInfo runs with isSelf false and a tag is tapped.
     */
    private OnClickTagListener mListener;

    /**
     * May be null; the header tap checks for it before calling.
     */
    private OnClickMoreListener mMoreListener;


    public TagShowView(Context context, final OnClickTagListener listener, final OnClickMoreListener moreListener) {
        this(context, null, listener, moreListener);
    }

    public TagShowView(Context context, AttributeSet attrs, final OnClickTagListener listener, final OnClickMoreListener moreListener) {
        this(context, attrs, 0, listener, moreListener);
    }

    public TagShowView(Context context, AttributeSet attrs, int defStyleAttr, final OnClickTagListener listener, final OnClickMoreListener moreListener) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mListener = listener;
        mMoreListener = moreListener;

        View view = inflate(context, R.layout.view_tag_show, this);
        ll_base = (LinearLayout) view.findViewById(R.id.ll_view_tag_show_base);
        v_title = (PeopleHomeItemTitleView) view.findViewById(R.id.v_view_tag_show_title);
        v_layout = (AutoFlowLayout) view.findViewById(R.id.v_view_tag_show_layout);
    }

    public void setMargin(int margins) {
        // The cast assumes ll_base's parent is a LinearLayout. Only the left and right margins
        // take the value; top and bottom are reset to 0.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ll_base.getLayoutParams();
        layoutParams.setMargins(margins, 0, margins, 0);
        ll_base.setLayoutParams(layoutParams);
    }

    public void showTagTitle(String title, int rightRes) {
        v_title.showTitle(title, rightRes);
    }

    public void showTagTitle(String title, int leftRes, String right) {
        // leftRes is resolved to a Drawable here, so it must be a valid drawable id or the
        // resource lookup throws.
        v_title.showTitle(title, mContext.getResources().getDrawable(leftRes), right);
    }

    public void showTagInfo(final boolean isSelf, final int sex, final List<TagBean> tagBeanList) {

        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // Rebinds the header's right area on every call, so the more listener fires once per tap
        // however often this runs.
        v_title.getRl_right_base().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mMoreListener) {
                    mMoreListener.onClickMoreTag();
                }
            }
        });


        v_layout.clearViews();
        v_layout.setAdapter(new FlowAdapter<TagBean>(tagBeanList) {
            @Override
            public View getView(final int position) {
                View view = null;
                // Inflated with a null root, so the layout_* attributes on item_tag_show's root
                // element are not applied.
                view = layoutInflater.inflate(R.layout.item_tag_show, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_item_tag_show_name);
                RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_item_tag_show_bg);
                final TagBean tagBean = tagBeanList.get(position);
                // Chip text joins the title and the click value, for example title Travel with
                // click 12 gives "Travel • 12".
                String title = tagBean.getTitle() + " • " + tagBean.getClick();
                tv_title.setText(title);
                // 0xffffffff is opaque white in ARGB.
                tv_title.setTextColor(0xffffffff);
                // SEX_BOY gives a blue chip and SEX_GIRL a red one. Any other sex sets no
                // background and keeps what item_tag_show defines.
                switch (sex) {
                    case ConstantPools.SEX_BOY:
                        tv_title.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                        break;
                    case ConstantPools.SEX_GIRL:
                        tv_title.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                        break;
                }

                // Chips get no click listener when isSelf is true. position and tagBean are
                // captured as finals, so each chip reports its own entry.
                if (!isSelf) {
                    rl_bg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onClick(tagBean, position);
                        }
                    });
                }
                return view;
            }
        });
    }

    public interface OnClickTagListener {
        void onClick(TagBean tagBean, int position);
    }

    public interface OnClickMoreListener {
        void onClickMoreTag();
    }

}
