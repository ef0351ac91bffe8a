/*
 * Shows the profile header: the user id from shared preferences, then the nickname, sex icon, age,
 * round avatar, VIP mark and a horizontal list of auth icons from a HeaderBean. The constructor
 * reads "user_id" once and fills the ID text. showMeHeadInfo binds the rest and forwards taps on
 * the base layout to the caller's listener. It ends by writing the id, nickname and avatar into
 * RongIM's user-info cache, using whatever id the preference held when the view was built.
 */
package com.solmevia.imdsk.view.custom.me;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.page.PeopleHomeAuthIconAdapter;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.SpUtils;

/**
 * FileDescription: MeHeadView
 */

public class MeHeadView extends RelativeLayout {
    private static final String TAG = "MeHeadView";
    private TextView tv_name;
    private ImageView iv_sex;
    private TextView tv_age;
    private ImageView iv_portrait;
    private RecyclerView rv_auth;

    private Context mContext;
    private RelativeLayout rl_base;
    private PeopleHomeAuthIconAdapter mAuthAdapter;
    /**
     * The same list instance is handed to every auth adapter that showMeHeadInfo creates.
     */
    private List<String> mAuthList = new ArrayList<>();
    private ImageView iv_vip;
    private TextView tv_id;
    /**
     * Read once in the constructor. An empty value leaves the ID text at its layout default, and
     * the value is still used as the RongIM user id in showMeHeadInfo.
     */
    private String mId;

    public interface IOnHeadViewClickListener {
        public void onHeadViewClick();
    }

    public MeHeadView(Context context) {
        this(context, null);
    }

    public MeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_me_head, this);
        tv_name = (TextView) view.findViewById(R.id.tv_view_me_head_name);
        iv_sex = (ImageView) view.findViewById(R.id.iv_view_me_head_sex);
        tv_age = (TextView) view.findViewById(R.id.tv_view_me_head_age);
        iv_portrait = (ImageView) view.findViewById(R.id.iv_view_me_head_portrait);
        rv_auth = (RecyclerView) view.findViewById(R.id.rv_view_me_head_auth);
        iv_vip = (ImageView) view.findViewById(R.id.rv_view_me_head_vip);

        rl_base = (RelativeLayout) view.findViewById(R.id.rl_view_me_head_base);
        tv_id = (TextView) view.findViewById(R.id.tv_view_me_head_id);
        // The cast requires that the stored user_id is a String, matching the String default
        // passed in.
        mId = (String) SpUtils.get("user_id", "", mContext);
        if (!TextUtils.isEmpty(mId)){
            tv_id.setText("ID："+ mId);
        }
    }

    public void showMeHeadInfo(final PeopleHomeSelfResponse.DataBean.HeaderBean headerBean, final IOnHeadViewClickListener
            iOnHeadViewClickListener) {
        tv_name.setText(headerBean.getNickname());
        // Only the two sex constants change the icon and the age background; any other value falls
        // to default and keeps whatever was shown before.
        switch (headerBean.getSex()) {
            case ConstantPools.SEX_BOY:
                iv_sex.setImageResource(R.mipmap.nan_icon);
                tv_age.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                break;
            case ConstantPools.SEX_GIRL:
                iv_sex.setImageResource(R.mipmap.nv);
                tv_age.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                break;
            default:
                break;
        }
        // Concatenating with "" yields a String, so the CharSequence setText is used; if getAge
        // returns an int, TextView.setText(int) would instead treat the number as a string
        // resource id.
        tv_age.setText("" + headerBean.getAge());
        GlideImageLoader.loadCircle(mContext, headerBean.getHead_pic(), iv_portrait);
        // Shows the VIP mark when is_vip is 1 and hides it otherwise.
        if (headerBean.getIs_vip() == 1) {
            iv_vip.setVisibility(VISIBLE);
        } else {
            iv_vip.setVisibility(GONE);
        }

        // The listener is captured per call, and a null listener makes taps do nothing.
        rl_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnHeadViewClickListener != null) {
                    iOnHeadViewClickListener.onHeadViewClick();
                }
            }
        });

        // A fresh adapter and layout manager are created on every call, replacing the previous
        // ones rather than updating them.
        mAuthAdapter = new PeopleHomeAuthIconAdapter(mContext, mAuthList);
        rv_auth.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_auth.setHasFixedSize(true);
        rv_auth.setAdapter(mAuthAdapter);

        // Refreshes RongIM's cached profile for mId with the current nickname and avatar; head_pic
        // is passed to Uri.parse as is.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mId, headerBean.getNickname(), Uri.parse(headerBean.getHead_pic())));

    }
}
