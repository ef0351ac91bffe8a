/*
 * Fills a header row for a person's post or profile: a round portrait, a nickname with a sex icon,
 * an age badge, a distance line, a time line, a message and a second distance label at the top
 * right. The constructor inflates the layout into this view and caches each child once. Every show
 * method then writes a bean into those cached children, so one instance can be refilled. All show
 * methods share the portrait, icon and age steps and differ in what goes into the distance, time
 * and message slots. The first two methods do not undo the changes made by the later modes: hidden
 * time, shown top distance, 13sp distance text and removed distance icon.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.entity.global.UserInfoBean;
import com.solmevia.imdsk.util.StringUtils;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

public class PeopleInfoTopView extends LinearLayout {

    private static final String TAG = "TrendsTopView";
    /**
     * Context from the constructor, kept for image loading, resource lookups and starting the
     * profile screen.
     */
    private Context mContext;
    private SelectableRoundedImageView iv_portrait;
    private TextView tv_age;
    private EmojiTextView tv_name;
    private TextView tv_distance;
    private TextView tv_time;
    private TextView tv_message;
    /**
     * Top-right distance label, made visible only by the later show modes.
     */
    private TextView tv_distance_top;


    public PeopleInfoTopView(Context context) {
        this(context, null);
    }

    public PeopleInfoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleInfoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as root attaches the layout's children to this LinearLayout and returns
        // this view, so the lookups below search the inflated children.
        View view = inflate(context, R.layout.view_people_info_top, this);
        // Each cast assumes the matching id in view_people_info_top has that view type; any other
        // type fails here with a ClassCastException.
        iv_portrait = (SelectableRoundedImageView) view.findViewById(R.id.iv_view_trends_top_portrait);
        tv_age = (TextView) view.findViewById(R.id.tv_view_trends_top_age);
        tv_name = (EmojiTextView) view.findViewById(R.id.tv_view_trends_top_name);
        tv_distance = (TextView) view.findViewById(R.id.tv_view_trends_top_distance);
        tv_time = (TextView) view.findViewById(R.id.tv_view_trends_top_time);
        tv_message = (TextView) view.findViewById(R.id.tv_view_trends_top_message);
        tv_distance_top = (TextView) view.findViewById(R.id.tv_view_trends_top_distance_top);

    }

    /**
     * 填充动态详情的内容
     *
     * @param listBean
     */
    public void showTrendsTopInfo(final PeopleInfoTopBean listBean) {
        // Starts loading the head picture into the portrait through the project's image loader.
        GlideImageLoader.loadWithOutTransition(mContext, listBean.getHead_pic(), iv_portrait);
        Drawable drawable = null;
        // Picks the sex icon and the age badge color: SEX_BOY gives nan_icon on a blue badge and
        // SEX_GIRL gives nv on a red badge. Any other value leaves drawable null for the fallback
        // below.
        switch (listBean.getSex()) {
            case ConstantPools.SEX_BOY:
                drawable = mContext.getResources().getDrawable(R.mipmap.nan_icon);
                tv_age.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                drawable = mContext.getResources().getDrawable(R.mipmap.nv);
                tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
        }

        // Fallback for an unmatched sex value, so the drawable used below is never null. It gives
        // the same nv icon and red badge as SEX_GIRL.
        if (null == drawable) {
            drawable = mContext.getResources().getDrawable(R.mipmap.nv);
            tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size here. Without them the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Gap between the icon and the nickname: the margins_base_4 dimension in pixels, truncated
        // to int.
        tv_name.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        tv_name.setCompoundDrawables(drawable, null, null, null);
        tv_name.setText(listBean.getNickname());
        // Concatenating with an empty string passes a String, so the age shows as text. If getAge
        // returns an int, passing it directly would make setText look it up as a string resource
        // id.
        tv_age.setText(listBean.getAge() + "");
        tv_distance.setText(listBean.getDistance());
        tv_time.setText(listBean.getTime());
        // TextUtils.isEmpty is true for both null and empty content, so the message row is removed
        // from layout instead of left blank. The else branch sets VISIBLE again because an earlier
        // call may have hidden it.
        if (TextUtils.isEmpty(listBean.getContent())) {
            tv_message.setVisibility(GONE);
        } else {
            tv_message.setText(listBean.getContent());
            tv_message.setVisibility(VISIBLE);
        }


        // Each call replaces the portrait's listener. The listener captures this call's bean, so a
        // tap opens the home page for that bean's visit_uid.
        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDetailUI.startPeopleHomeAty(mContext, listBean.getVisit_uid());
            }
        });
    }

    /**
     * 填充动态详情的内容
     *
     * @param listBean
     */
    public void showTrendsTopInfoWithTest(final PeopleInfoTopBean listBean, boolean isHasTestLink) {
        // Same steps as showTrendsTopInfo(listBean); only the way non-empty content is set
        // differs.
        GlideImageLoader.loadWithOutTransition(mContext, listBean.getHead_pic(), iv_portrait);
        Drawable drawable = null;
        switch (listBean.getSex()) {
            case ConstantPools.SEX_BOY:
                drawable = mContext.getResources().getDrawable(R.mipmap.nan_icon);
                tv_age.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                drawable = mContext.getResources().getDrawable(R.mipmap.nv);
                tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
        }

        if (null == drawable) {
            drawable = mContext.getResources().getDrawable(R.mipmap.nv);
            tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_name.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        tv_name.setCompoundDrawables(drawable, null, null, null);
        tv_name.setText(listBean.getNickname());
        tv_age.setText(listBean.getAge() + "");
        tv_distance.setText(listBean.getDistance());
        tv_time.setText(listBean.getTime());
        if (TextUtils.isEmpty(listBean.getContent())) {
            tv_message.setVisibility(GONE);
        } else {
            // With isHasTestLink the content goes through StringUtils.getTrendsTestText before
            // display. Otherwise the raw content is shown.
            if (isHasTestLink) {
                tv_message.setText(StringUtils.getTrendsTestText(mContext, listBean.getContent()));
            } else {
                tv_message.setText(listBean.getContent());
            }
            tv_message.setVisibility(VISIBLE);
        }


        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDetailUI.startPeopleHomeAty(mContext, listBean.getVisit_uid());
            }
        });
    }

    /**
     * 填充动态详情的内容
     *
     * @param listBean
     */
    public void showTrendsTopInfo(final PeopleInfoTopBean listBean, boolean changeUI) {
        //设置显示只有距离在右上角显示其他view都闲置
        tv_distance_top.setVisibility(VISIBLE);

        // Follows the shared portrait, icon and age steps, then moves the distance to the
        // top-right label and puts the time in the distance slot.
        GlideImageLoader.loadWithOutTransition(mContext, listBean.getHead_pic(), iv_portrait);
        Drawable drawable = null;
        switch (listBean.getSex()) {
            case ConstantPools.SEX_BOY:
                drawable = mContext.getResources().getDrawable(R.mipmap.nan_icon);
                tv_age.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                drawable = mContext.getResources().getDrawable(R.mipmap.nv);
                tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
        }

        if (null == drawable) {
            drawable = mContext.getResources().getDrawable(R.mipmap.nv);
            tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_name.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        tv_name.setCompoundDrawables(drawable, null, null, null);
        tv_name.setText(listBean.getNickname());
        tv_age.setText(listBean.getAge() + "");
        //距离直接赋予时间显示
        tv_distance.setCompoundDrawables(null, null, null, null);
        // setTextSize(float) takes sp units, so this is 13sp. This size, the removed icon and the
        // hidden tv_time stay in place for later calls on this view.
        tv_distance.setTextSize(13);
        tv_distance.setText(listBean.getTime());
        // The distance goes to the top-right label made visible at the start of this method.
        tv_distance_top.setText(listBean.getDistance());
        tv_time.setVisibility(GONE);
        if (TextUtils.isEmpty(listBean.getContent())) {
            tv_message.setVisibility(GONE);
        } else {
            tv_message.setText(listBean.getContent());
            tv_message.setVisibility(VISIBLE);
        }


        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDetailUI.startPeopleHomeAty(mContext, listBean.getVisit_uid());
            }
        });
    }

    /**
     * 填充动态详情的内容
     *
     * @param listBean  对方信息
     * @param introduce 自我介绍
     */
    public void showTrendsTopInfo(final PeopleInfoTopBean listBean, String introduce) {
        //设置显示只有距离在右上角显示其他view都闲置
        tv_distance_top.setVisibility(VISIBLE);

        // Same as showTrendsTopInfo(listBean, changeUI), except that the distance slot shows
        // introduce instead of the time.
        GlideImageLoader.loadWithOutTransition(mContext, listBean.getHead_pic(), iv_portrait);
        Drawable drawable = null;
        switch (listBean.getSex()) {
            case ConstantPools.SEX_BOY:
                drawable = mContext.getResources().getDrawable(R.mipmap.nan_icon);
                tv_age.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                drawable = mContext.getResources().getDrawable(R.mipmap.nv);
                tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
        }

        if (null == drawable) {
            drawable = mContext.getResources().getDrawable(R.mipmap.nv);
            tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_name.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        tv_name.setCompoundDrawables(drawable, null, null, null);
        tv_name.setText(listBean.getNickname());
        tv_age.setText(listBean.getAge() + "");
        //距离处显示自我介绍
        tv_distance.setCompoundDrawables(null, null, null, null);
        tv_distance.setTextSize(13);
        // introduce is shown as given. TextView treats null as empty, so a null or empty introduce
        // leaves the slot blank.
        tv_distance.setText(introduce);
        tv_distance_top.setText(listBean.getDistance());
        tv_time.setVisibility(GONE);
        if (TextUtils.isEmpty(listBean.getContent())) {
            tv_message.setVisibility(GONE);
        } else {
            tv_message.setText(listBean.getContent());
            tv_message.setVisibility(VISIBLE);
        }


        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDetailUI.startPeopleHomeAty(mContext, listBean.getVisit_uid());
            }
        });
    }


    /**
     * Fills the view from a search result UserInfoBean instead of a PeopleInfoTopBean. It uses the
     * same portrait, icon and age steps, puts the distance at the top right and the user id in the
     * distance slot, and shows no message or time. It sets no portrait click listener, so one
     * attached by an earlier show call on this instance stays active.
     */
    public void showSearchResult(UserInfoBean userInfoBean) {
        GlideImageLoader.loadWithOutTransition(mContext, userInfoBean.getHead_pic(), iv_portrait);
        Drawable drawable = null;
        switch (userInfoBean.getSex()) {
            case ConstantPools.SEX_BOY:
                drawable = mContext.getResources().getDrawable(R.mipmap.nan_icon);
                tv_age.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                drawable = mContext.getResources().getDrawable(R.mipmap.nv);
                tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
        }

        if (null == drawable) {
            drawable = mContext.getResources().getDrawable(R.mipmap.nv);
            tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_name.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        tv_name.setCompoundDrawables(drawable, null, null, null);
        tv_name.setText(userInfoBean.getNickname());
        tv_age.setText(userInfoBean.getAge() + "");
        //显示距离到右边
        tv_distance_top.setText(userInfoBean.getDistance());
        tv_distance_top.setVisibility(VISIBLE);
        tv_time.setVisibility(GONE);
        //距离变为显示id
        tv_distance.setText(userInfoBean.getUserid());
        // Removes the distance icon now that the slot holds an id. Unlike the other modes, the
        // text size is left unchanged.
        tv_distance.setCompoundDrawables(null, null, null, null);
        //个人信息不显示
        tv_message.setVisibility(GONE);
        tv_name.setText(userInfoBean.getNickname());
    }

    /**
     * Exposes the message TextView so callers can adjust it after a show call.
     */
    public TextView getTv_message() {
        return tv_message;
    }

    public SelectableRoundedImageView getIv_portrait() {
        return iv_portrait;
    }

    /**
     * Replaces only the field; the inflated portrait stays in the layout. Later show calls load
     * into, and attach listeners to, the view passed here.
     */
    public void setIv_portrait(SelectableRoundedImageView iv_portrait) {
        this.iv_portrait = iv_portrait;
    }
}
