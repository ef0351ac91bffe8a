/*
 * Shows one date posting. It reads the poster's user id, the date id and an optional type and
 * title from the launch bundle, then asks DateDetailP for the details, which come back through
 * setDateDetail and fill the screen. Until then the loading view stays up, and the content and
 * bottom button stay hidden; showView swaps them. The bottom button follows isJoin: before
 * joining, it asks the presenter to register interest and, on success, switches to an open-chat
 * state and opens the conversation; after joining, it opens the chat directly. Taps on the avatar,
 * the place and the menu lead to the profile, a map and a report page.
 */
package com.solmevia.imdsk.view.activity.date;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.date.DateDetailBean;
import com.solmevia.imdsk.view.activity.MapUI;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.SpUtils;

/**
 * 功能：约会详情
 */

public class DateDetailUI extends BaseActivity
    implements DateDetailP.DateDetailFace, BaseDialog.OnDialogBtnClickListener,
    ImageWatcher.OnPictureLongPressListener {

    // 标题
    @BindView(R.id.tv_date_detail_title)
    TextView tvTitle;
    // 头像
    @BindView(R.id.iv_date_icon)
    SelectableRoundedImageView ivIcon;
    // 姓名
    @BindView(R.id.tv_date_name)
    TextView tvName;
    // 年龄
    @BindView(R.id.tv_date_age)
    TextView tvAge;
    // 位置
    @BindView(R.id.tv_date_location)
    TextView tvLocation;
    // 关注数量
    @BindView(R.id.tv_date_focus_num)
    TextView tvFocusNum;
    // 约会简介
    @BindView(R.id.tv_date_desc)
    TextView tvDesc;
    // 要求性别
    @BindView(R.id.tv_date_limit_gender)
    TextView tvLimitGender;
    // 要求花费
    @BindView(R.id.tv_date_limit_cost)
    TextView tvLimitCost;
    // 要求时间
    @BindView(R.id.tv_date_limit_time)
    TextView tvLimitTime;
    // 要求地点
    @BindView(R.id.tv_date_limit_place)
    TextView tvLimitPlace;
    // 封面
    @BindView(R.id.iv_date_cover)
    SelectableRoundedImageView ivCover;
    // 实名认证标志
    @BindView(R.id.iv_date_vip)
    ImageView ivAuth;
    // 约会分类
    @BindView(R.id.iv_date_subject)
    ImageView ivDateSubject;
    // 文字描述
    @BindView(R.id.tv_date_subject)
    TextView tvDateSubject;
    // 聊天按钮
    @BindView(R.id.rl_date_chat)
    RelativeLayout rlChat;
    // 聊天文字
    @BindView(R.id.tv_date_chat)
    TextView tvChat;

    // 加载试图
    @BindView(R.id.ncv_date_detail_loading)
    NoneContentView ncvLoading;
    // 内容试图
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    //发送底部布局
    @BindView(R.id.fl_btn)
    FrameLayout flBtn;

    /**
     * Root layout handed to setStatusWhite in initActivityView.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Id of the user who posted the date; it is sent to the presenter, passed as user_id to the
     * chat and profile screens, and used as to_uid in the report URL.
     */
    private String userid = "";
    private String dating_id = "";
    /**
     * dating_type and dating_title start as empty strings and keep them when the bundle lacks the
     * key, so initView can fall back to the title from the loaded detail.
     */
    private String dating_type = "";
    private String dating_title = "";
    private DateDetailP mDateDetailP;
    /**
     * Loaded once in initActivityView and reused by initView and by the join callback to style the
     * name and the bottom button.
     */
    private Drawable boyIcon;
    private Drawable girlIcon;
    private Drawable bgBlue;
    private Drawable bgGreen;
    /**
     * Holds the detail delivered by the presenter; initView and goMap read its fields.
     */
    private DateDetailBean mDateDetail;

    private ImageWatcher view_watcher;
    /**
     * True once the viewer has joined the date. chat() uses it to choose between registering
     * interest and opening the chat; it is set from is_join in initView and by
     * onAddDateFavorSuccess.
     */
    private boolean isJoin = false;

    private LoadingDialog mLoadingDialog;

    /**
     * Created on the first menu tap and reused on later taps.
     */
    private BaseBottomDialog mMoreDialog;

    @Override
    public void initParams(Bundle params, Intent intent) {
        // userid and dating_id are copied as given, while the two optional keys are read only when
        // present so their empty defaults survive.
        userid = params.getString("userid");
        dating_id = params.getString("dating_id");
        if (params.getString("dating_type") != null) {
            dating_type = params.getString("dating_type");
        }
        if (params.getString("dating_title") != null) {
            dating_title = params.getString("dating_title");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ui_date_detail;
    }

    @Override
    public void initActivityView() {
        // Asks the presenter for the detail; the result comes back through setDateDetail, which
        // fills and reveals the views.
        mDateDetailP = new DateDetailP(this, this);
        mDateDetailP.getDateDetail(userid, dating_id, dating_type);
        setStatusWhite(llRoot);

        // Shows the title passed in, possibly empty; initView replaces an empty one with the title
        // from the detail.
        tvTitle.setText(dating_title);

        mLoadingDialog = new LoadingDialog(mContext, "稍等片刻~");

        boyIcon = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.nan_icon, null);
        girlIcon = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.nv, null);

        bgBlue = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_blue_rectangle_, null);
        bgGreen = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_green_rectangle_h50, null);

        // Full-screen image viewer opened when the cover is tapped; this activity is also
        // registered for its long-press events.
        view_watcher = ImageWatcherUtil.getImageWatcher(this, this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void setDateDetail(DateDetailBean detailBean) {
        // The detail is stored first because initView and later click handlers read it; only then
        // are the views filled and revealed.
        mDateDetail = detailBean;

        initView();
        showView();
    }

    private void initView() {

        GlideImageLoader.loadWithOutTransition(mContext,mDateDetail.getHead_pic(),ivIcon);

        // With a cover URL, the image is loaded and a tap opens it in the watcher as a one-image
        // group. With no URL, the cover view is removed from the layout.
        if (!TextUtils.isEmpty(mDateDetail.getCover())) {
            GlideImageLoader.loadWithOutTransition(mContext,mDateDetail.getCover(),ivCover);
            // The lists are final so the click listener below can capture them.
            final List<ImageView> imageGroupList = new ArrayList<>();
            imageGroupList.add(ivCover);
            final List<String> imageUrlList = new ArrayList<>();
            imageUrlList.add(mDateDetail.getCover());
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view_watcher.show(ivCover, imageGroupList, imageUrlList);
                }
            });
        } else {
            ivCover.setVisibility(View.GONE);
        }

        // Falls back to the title from the detail only when no title came with the launch bundle.
        if (TextUtils.isEmpty(dating_title)) {
            tvTitle.setText(mDateDetail.getDating_title());
        }
        tvName.setText(mDateDetail.getNickname());
        // Concatenation turns the age into a String before it is shown.
        tvAge.setText(mDateDetail.getAge()+"");
        tvLocation.setText(mDateDetail.getDistance());
        tvFocusNum.setText(mDateDetail.getView_num());
        tvDesc.setText(mDateDetail.getIntro());

        GlideImageLoader.loadWithOutTransition(mContext,mDateDetail.getDating_icon(),ivDateSubject);
        tvDateSubject.setText(mDateDetail.getDating_sub_title());
        tvLimitGender.setText(mDateDetail.getWant());
        tvLimitCost.setText(mDateDetail.getCost());
        tvLimitTime.setText(mDateDetail.getTime());
        // Only the string "1" shows the real-name badge; any other value, including null, hides
        // it.
        if ("1".equals(mDateDetail.getIs_real_auth())) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }

        // An is_address of 1 makes the place text blue, and goMap then opens the map on tap. Any
        // other value greys the text out, and taps do nothing.
        if (mDateDetail.getIs_address() == 1) {
            tvLimitPlace.setTextColor(getResources().getColor(R.color.blue42a8fd));

        } else {
            tvLimitPlace.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
        }

        tvLimitPlace.setText(mDateDetail.getAddress());

        // Sex "1" picks the boy icon; every other value, null included, gets the girl icon.
        Drawable icon = TextUtils.equals(mDateDetail.getSex(), "1") ? boyIcon : girlIcon;
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // size first.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getMinimumHeight());
        tvName.setCompoundDrawables(icon, null, null, null);

        // An is_join of 0 means not yet joined: a green button with the interest text. Any other
        // value counts as joined: a blue button that opens the chat.
        if (mDateDetail.getIs_join() == 0) {
            isJoin = false;
            tvChat.setText("我感兴趣");
            rlChat.setBackground(bgGreen);
        } else {
            isJoin = true;
            tvChat.setText("打开聊天");
            rlChat.setBackground(bgBlue);
        }
    }

    /**
     * Hides the loading view and shows the content and the bottom button; it is called only after
     * initView has filled the views.
     */
    private void showView() {
        ncvLoading.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        flBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Before joining, this shows the loading dialog and asks the presenter to add interest; the
     * presenter answers through onAddDateFavorSuccess or onCloseAddView, and each of these closes
     * the dialog. After joining, it opens the conversation with the poster directly.
     */
    @OnClick(R.id.rl_date_chat)
    public void chat(View view) {
        //我感兴趣
        if (!isJoin) {
            mLoadingDialog.show();
            mDateDetailP.addDateFavor(userid,dating_id);
        } else {
            Bundle params = new Bundle();
            params.putString("user_id", userid);
            startActivity(ConversationChatActivity.class, params);
        }
    }

    /**
     * Puts the button into the same joined state that a non-zero is_join gives in initView, so
     * later taps go straight to chat, then opens the chat right away.
     */
    @Override
    public void onAddDateFavorSuccess() {
        mLoadingDialog.disDialog();
        isJoin = true;
        tvChat.setText("打开聊天");
        rlChat.setBackground(bgBlue);

        Bundle params = new Bundle();
        params.putString("user_id", userid);
        startActivity(ConversationChatActivity.class, params);
    }

    /**
     * Only closes the loading dialog; isJoin stays false, so the user can tap the button again.
     */
    @Override
    public void onCloseAddView() {
        mLoadingDialog.disDialog();
    }

    /**
     * Opens the poster's profile, keyed by user_id.
     */
    @OnClick(R.id.iv_date_icon)
    public void goUserCenter(View view) {
        //跳转到用户中心
        Bundle params = new Bundle();
        params.putString("user_id", userid);
        startActivity(UserInfoDetailUI.class, params);
    }

    @OnClick(R.id.tv_date_limit_place)
    public void goMap(View view) {
        // Taps on a place whose is_address is not 1 do nothing.
        if (mDateDetail.getIs_address() == 1) {
            //跳转到地图
            Intent intent = new Intent(this, MapUI.class);
            intent.putExtra("lat", mDateDetail.getLat());
            intent.putExtra("lng", mDateDetail.getLng());
            intent.putExtra("address", mDateDetail.getAddress());
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_date_detail_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_date_detail_menu)
    public void showMenu(View view) {
        // The dialog holds a single report entry.
        if (mMoreDialog == null) {
            List<String> moreMessageList = new ArrayList<>();
            moreMessageList.add("举报");
            mMoreDialog = new BaseBottomDialog(this, moreMessageList);
            mMoreDialog.setOnDialogBtnClickListener(this);
        }
        mMoreDialog.showDialog();
    }

    @Override
    public void onDialogOkClick(View view, Object o, int i) {
        // The clicked index is not checked, since the menu's only entry is report. The URL gets
        // from_uid, the value read through SpUtils under user_id with an empty default, and
        // to_uid, the poster's id; the dialog is closed after the page is started.
        String url = H5Url.URL_H5_REPORT + "&from_uid=" + (String) SpUtils.get("user_id", "", mContext) + "&to_uid=" + userid;
        MeH5Activity.startMeH5Aty(this, url);
        mMoreDialog.disDialog();
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }
}
