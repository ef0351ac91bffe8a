/*
 * Screen showing one date with a delete action and joiner handling. It reads ids from the launch
 * bundle, asks DateDetailMineP for the detail, and keeps the loading view up until setDateDetail
 * fills the page. initView binds the bean to the views. It then either lists the joiners, whose
 * agree, refuse and avatar taps return through ItemDateJoiner callbacks, or shows an empty state.
 * The menu's single delete item leads to onDialogOkClick, which sends the delete and shows a
 * loading dialog. A successful delete returns dating_id to the caller with RESULT_OK. mDateDetail
 * stays null until the first load succeeds.
 */
package com.solmevia.imdsk.view.activity.date;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.date.DateJoinerAdapter;
import com.solmevia.imdsk.adapter.date.ItemDateJoiner;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.control.helper.DividerItemDecoration;
import com.solmevia.imdsk.entity.date.DateDetailBean;
import com.solmevia.imdsk.view.activity.MapUI;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

public class DateDetailMineUI extends BaseActivity implements DateDetailMineP.DateDetailMineFace, ItemDateJoiner.OnJoinerChoiceListener, BaseDialog.OnDialogBtnClickListener,ImageWatcher.OnPictureLongPressListener {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ncv_date_detail_loading)
    NoneContentView ncvLoading;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.tv_date_detail_title)
    TextView tvTitle;
    @BindView(R.id.iv_date_icon)
    SelectableRoundedImageView ivIcon;
    @BindView(R.id.tv_date_name)
    TextView tvName;
    @BindView(R.id.tv_date_age)
    TextView tvAge;
    @BindView(R.id.tv_date_location)
    TextView tvLocation;
    @BindView(R.id.tv_date_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_date_desc)
    TextView tvDesc;
    @BindView(R.id.tv_date_limit_gender)
    TextView tvLimitGender;
    @BindView(R.id.tv_date_limit_cost)
    TextView tvLimitCost;
    @BindView(R.id.tv_date_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_date_limit_place)
    TextView tvLimitPlace;
    @BindView(R.id.iv_date_cover)
    SelectableRoundedImageView ivCover;
    @BindView(R.id.iv_date_vip)
    ImageView ivAuth;
    @BindView(R.id.iv_date_subject)
    ImageView ivDateSubject;
    @BindView(R.id.tv_date_subject)
    TextView tvDateSubject;
    @BindView(R.id.ncv_date_detail_no_joiner)
    NoneContentView ncvNoJoiner;
    @BindView(R.id.tv_date_detail_joiner_count)
    TextView tvJoinerCount;
    @BindView(R.id.rv_date_detail_joiner)
    RecyclerView rvJoinerList;

    private DateDetailMineP mDateDetailMineP;
    /**
     * userid and dating_id are overwritten from the bundle, and become null if the key is absent.
     */
    private String userid = "";
    private String dating_id = "";
    private String dating_type = "";
    /**
     * If this is still empty when the data arrives, initView takes the title from the bean.
     */
    private String dating_title = "";
    /**
     * Both icons are loaded once in initActivityView, and initView picks one by the bean's sex.
     */
    private Drawable boyIcon;
    private Drawable girlIcon;
    private DateDetailBean mDateDetail;
    /**
     * Built on the first menu tap and reused after that.
     */
    private BaseBottomDialog mMoreDialog;
    /**
     * Created in initActivityView. onDeleteDateSuccess and onDateRequestFail call disDialog on it
     * without a null check.
     */
    private LoadingDialog mLoadingDialog;
    private ImageWatcher view_watcher;

    @Override
    public void initParams(Bundle params, Intent intent) {
        userid = params.getString("userid");
        dating_id = params.getString("dating_id");
        // These two are replaced only when present, so they stay empty rather than null when the
        // key is missing.
        if (params.getString("dating_type") != null) {
            dating_type = params.getString("dating_type");
        }
        if (params.getString("dating_title") != null) {
            dating_title = params.getString("dating_title");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ui_date_detail_mine;
    }

    @Override
    public void initActivityView() {
        // The activity is passed both as the attached view and as the face for results.
        mDateDetailMineP = new DateDetailMineP(this, this);
        mDateDetailMineP.getDateDetail(userid, dating_id, dating_type);
        setStatusWhite(llRoot);
        // The bundle's title shows at once, before the detail arrives.
        tvTitle.setText(dating_title);
        mLoadingDialog = new LoadingDialog(mContext, "稍等片刻~");
        boyIcon = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.nan_icon, null);
        girlIcon = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.nv, null);
        view_watcher = ImageWatcherUtil.getImageWatcher(this, this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_date_detail_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_date_detail_menu)
    public void showMenu(View view) {
        // The dialog is created lazily so that repeated taps reuse one instance.
        if (mMoreDialog == null) {
            List<String> moreMessageList  = new ArrayList<>();
            // This is the only item, so onDialogOkClick treats any OK as a delete and ignores its
            // arguments.
            moreMessageList.add("删除");
            mMoreDialog = new BaseBottomDialog(this, moreMessageList);
            mMoreDialog.setOnDialogBtnClickListener(this);
        }
        mMoreDialog.showDialog();
    }


    @OnClick(R.id.tv_date_limit_place)
    public void goMap(View view) {
        // The map opens only when is_address is 1, and receives lat, lng and address. Any other
        // value makes the tap do nothing, which matches the gray colour initView gives the place
        // text.
        if (mDateDetail.getIs_address() == 1) {
            Intent intent = new Intent(this, MapUI.class);
            intent.putExtra("lat", mDateDetail.getLat());
            intent.putExtra("lng", mDateDetail.getLng());
            intent.putExtra("address", mDateDetail.getAddress());
            startActivity(intent);
        }
    }

    @Override
    public void setDateDetail(DateDetailBean resultBean) {
        // The bean is stored before initView, since initView and goMap both read mDateDetail.
        mDateDetail = resultBean;
        initView();
        showView();
    }

    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        // The delete is sent and the loading dialog is shown. onDeleteDateSuccess or
        // onDateRequestFail closes it.
        mDateDetailMineP.deleteDate(dating_id);
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onDeleteDateSuccess() {
        // Closes the dialog, then returns dating_id with RESULT_OK to the launching activity
        // before finishing.
        mLoadingDialog.disDialog();
        Intent intent = new Intent();
        intent.putExtra("dating_id", dating_id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDateRequestFail(String msg) {
        // A failed load puts the message in place of the loading text; a failed delete closes
        // the loading dialog. Either way the message shows.
        String message = TextUtils.isEmpty(msg) ? "网络出事了，再试试吧" : msg;
        mLoadingDialog.disDialog();
        ncvLoading.showNoneInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY, message);
        showToast(message);
    }

    private void initView() {
        GlideImageLoader.loadWithOutTransition(mContext, mDateDetail.getHead_pic(), ivIcon);
        // With a cover URL, the cover is loaded and a tap opens the watcher on a one-image group.
        // Without one, the cover view is hidden.
        if (!TextUtils.isEmpty(mDateDetail.getCover())) {
            GlideImageLoader.loadWithOutTransition(mContext, mDateDetail.getCover(), ivCover);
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
        // The bean's title is used only when the bundle gave none.
        if (TextUtils.isEmpty(dating_title)) {
            tvTitle.setText(mDateDetail.getDating_title());
        }
        tvName.setText(mDateDetail.getNickname());
        // Appending "" turns the number into text, so setText(CharSequence) is called rather than
        // the overload that takes a resource id.
        tvAge.setText(mDateDetail.getAge()+"");
        tvLocation.setText(mDateDetail.getDistance());
        tvFocusNum.setText(mDateDetail.getView_num());
        tvDesc.setText(mDateDetail.getIntro());
        GlideImageLoader.loadWithOutTransition(mContext, mDateDetail.getDating_icon(), ivDateSubject);
        tvDateSubject.setText(mDateDetail.getDating_sub_title());
        tvLimitGender.setText(mDateDetail.getWant());
        tvLimitCost.setText(mDateDetail.getCost());
        tvLimitTime.setText(mDateDetail.getTime());
        // The real-auth flag is compared as the string "1"; any other value, or null, hides the
        // badge.
        if ("1".equals(mDateDetail.getIs_real_auth())) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }
        // Tapping the avatar opens the profile of userid from the bundle, not an id read from the
        // bean.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", userid);
                startActivity(UserInfoDetailUI.class, bundle);
            }
        });
        // Blue marks a place that can be tapped for the map, and gray one that cannot, matching
        // the check in goMap.
        if (1 == mDateDetail.getIs_address()) {
            tvLimitPlace.setTextColor(getResources().getColor(R.color.blue42a8fd));
        } else {
            tvLimitPlace.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
        }

        tvLimitPlace.setText(mDateDetail.getAddress());
        Drawable iconDraw;
        // Only sex "1" gets the boy icon. Any other value, including null, gets the girl icon.
        if (TextUtils.equals(mDateDetail.getSex(), "1")) {
            iconDraw = boyIcon;
        } else {
            iconDraw = girlIcon;
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set first.
        // The width is the intrinsic width and the height is the minimum height.
        iconDraw.setBounds(0, 0, iconDraw.getIntrinsicWidth(), iconDraw.getMinimumHeight());
        tvName.setCompoundDrawables(iconDraw, null, null, null);
        // A non-null, non-empty list shows the count and the list. A null or empty list shows the
        // no-joiner view instead.
        if (mDateDetail.getJoin_list() != null && mDateDetail.getJoin_list().size() != 0) {
            tvJoinerCount.setVisibility(View.VISIBLE);
            rvJoinerList.setVisibility(View.VISIBLE);
            ncvNoJoiner.setVisibility(View.GONE);
            int joinerCount = mDateDetail.getJoin_list().size();
            SpannableString spannableStr = new SpannableString("共 " + joinerCount + " 人报名参加");
            // The span starts at index 2, after "共 ", and covers exactly the digits of the count.
            // With 5 joiners it covers [2,3), "5"; with 12 it covers [2,4), the digits "12".
            spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6569")), 2, 2 + String.valueOf(joinerCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvJoinerCount.setText(spannableStr);
            // With nested scrolling off, the list moves with the surrounding NestedScrollView
            // rather than scrolling on its own.
            rvJoinerList.setNestedScrollingEnabled(false);
            rvJoinerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvJoinerList.setAdapter(new DateJoinerAdapter(this, mDateDetail.getJoin_list(), this));

            rvJoinerList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bg_base_line_gray));
        } else {
            tvJoinerCount.setVisibility(View.GONE);
            rvJoinerList.setVisibility(View.GONE);
            ncvNoJoiner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the loading view for the content. It is called only after initView has filled the
     * views.
     */
    private void showView() {
        ncvLoading.setVisibility(View.GONE);
        nsvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAgree(String join_uid) {
        // Status "1" is sent for agree and "2" for refuse. Neither reloads the detail afterwards.
        mDateDetailMineP.dealDateInvite(dating_id, join_uid, "1");
    }

    @Override
    public void onRefuse(String join_uid) {
        mDateDetailMineP.dealDateInvite(dating_id, join_uid, "2");
    }

    @Override
    public void onUserIconClick(String join_uid) {
        // Opens the profile of the joiner whose avatar was tapped.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", join_uid);
        startActivity(UserInfoDetailUI.class, bundle);
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }
}
