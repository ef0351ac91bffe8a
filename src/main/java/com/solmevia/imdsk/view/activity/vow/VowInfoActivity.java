/*
 * Loads one wish by id and switches its layout on whether the current user owns it. The owner sees
 * the participant list and can open the finish screen for a participant whose join status is 1.
 * Other users get a help button that is disabled once they have joined. Both paths start the
 * finish screen; when it returns RESULT_OK, this screen finishes with RESULT_CODE_VOW_DONE for the
 * screen that opened it through startVowInfo.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;
import com.solmevia.imdsk.util.GlobalUtils;
import com.solmevia.imdsk.view.custom.vow.VowInfoConfirmView;
import com.solmevia.imdsk.view.custom.vow.VowInfoGoodsView;
import com.solmevia.imdsk.view.custom.vow.VowInfoPeopleView;
import com.solmevia.imdsk.view.custom.vow.VowInfoWhyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 心愿详情：许愿人、心愿礼物、参与的人；自己的心愿选参与者确认实现，别人的心愿可以帮她实现
 */
public class VowInfoActivity extends BaseActivity {

    private static final int GET_VOW_INFO = 11;
    /** 心愿列表据此在返回 7801 时移除该心愿 */
    private static final int REQUEST_CODE_VOW_INFO = 7866;
    private static final int RESULT_CODE_VOW_DONE = 7801;

    private VowInfoPeopleView view_people;
    private VowInfoWhyView view_why;
    private VowInfoGoodsView view_goods;
    private VowInfoConfirmView view_confirm;
    private Button btn_action;

    private int mVowId;
    private VowInfoResponse.DataBean mData;
    private boolean isWhyShow;

    /**
     * Opens the detail screen for result with REQUEST_CODE_VOW_INFO, passing the id under the key
     * that initParams reads back.
     */
    public static void startVowInfo(BaseActivity activity, int vowId) {
        Bundle bundle = new Bundle();
        bundle.putInt("vow_id", vowId);
        activity.startActivityForResult(VowInfoActivity.class, bundle, REQUEST_CODE_VOW_INFO);
    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (params != null) {
            // With no params, mVowId stays 0 and that id is still requested.
            mVowId = params.getInt("vow_id");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_info;
    }

    @Override
    public void initActivityView() {
        view_people = findViewById(R.id.view_vow_info_people);
        view_why = findViewById(R.id.view_vow_info_why);
        view_goods = findViewById(R.id.view_vow_info_goods);
        view_confirm = findViewById(R.id.view_vow_info_confirm);
        btn_action = findViewById(R.id.btn_vow_info_action);
        findViewById(R.id.rl_vow_info_back).setOnClickListener(v -> finish());
        view_why.setOnWhyViewShowStatusListener(() -> {
            // The expanded state lives here, not in the view, so onSuccess can re-apply it after a
            // reload.
            isWhyShow = !isWhyShow;
            view_why.setWhyInfoShow(isWhyShow);
        });
        view_confirm.setOnRealizeItemClickListener((position, holder) -> onFanClick(position));
        btn_action.setOnClickListener(v -> helpRealize());
    }

    @Override
    public void doBusiness(Context context) {
        setStatusWhite();
        request(GET_VOW_INFO);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_VOW_INFO) {
            return mUncleAction.getVowInfo(mVowId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode != GET_VOW_INFO) return;
        VowInfoResponse response = (VowInfoResponse) result;
        // A non-success code, missing data or a missing wish ends with a toast and leaves every
        // view as laid out.
        if (response.getOk() != UrlPools.UNCLE_SUCCESS_CODE || response.getData() == null || response.getData().getWish() == null) {
            showToast("心愿不存在");
            return;
        }
        mData = response.getData();
        // An empty list stands in for a null participant list so the join loop and onFanClick can
        // index it.
        if (mData.getFan() == null) mData.setFan(new ArrayList<>());
        VowInfoResponse.DataBean.WishBean wish = mData.getWish();
        view_people.showVowPeopleInfo(wish);
        if (wish.getGift() != null) {
            view_goods.showVowGoodsInfo(wish.getGift());
            view_goods.setVisibility(View.VISIBLE);
        }
        String userId = GlobalUtils.getUserId();
        boolean isSelf = TextUtils.equals(wish.getUserid(), userId);
        boolean isJoin = false;
        for (VowInfoResponse.DataBean.FanBean fan : mData.getFan()) {
            // join_uid is turned into a string to compare with the user id; a match anywhere in
            // the list marks the user as joined.
            if (TextUtils.equals(fan.getJoin_uid() + "", userId)) isJoin = true;
        }
        view_why.showIsJoin(isJoin);
        view_why.setWhyInfoShow(isWhyShow);
        if (isSelf) {
            // 自己的心愿：显示参与者，点“实现”确认
            view_confirm.setVisibility(View.VISIBLE);
            view_confirm.showConfirmInfo(mData.getFan(), false);
            btn_action.setVisibility(View.GONE);
        } else {
            view_confirm.setVisibility(View.GONE);
            btn_action.setVisibility(View.VISIBLE);
            // Joined users see a half-transparent disabled button reading 已参与, which keeps a
            // second join from starting.
            btn_action.setEnabled(!isJoin);
            btn_action.setAlpha(isJoin ? 0.5f : 1f);
            btn_action.setText(isJoin ? "已参与" : "帮她实现心愿");
        }
    }

    /** 自己的心愿：参与状态 1（可确认）时进入完成页 */
    private void onFanClick(int position) {
        VowInfoResponse.DataBean.FanBean fan = mData.getFan().get(position);
        // Only participants with status 1 open the finish screen; taps on any other status do
        // nothing.
        if (fan.getJoin_status() != 1) return;
        VowFinishActivity.startVowFinish(this, true, mVowId, fan.getJoin_uid(), fan.getJoin_uid() + "", 0, "0.00",
                new ArrayList<>(Arrays.asList("谢谢你帮我实现心愿", "收到啦，太开心了", "你真好")));
    }

    private void helpRealize() {
        // Ignored until the wish has loaded.
        if (mData == null) return;
        VowInfoResponse.DataBean.WishBean wish = mData.getWish();
        // 礼物价格只在 intro 里（如“¥ 99.00”），取出数字部分
        String price = wish.getGift() == null || wish.getGift().getIntro() == null ? ""
                : wish.getGift().getIntro().replaceAll("[^0-9.]", "");
        List<String> thanks = new ArrayList<>(Arrays.asList("希望你喜欢", "愿你心想事成", "一点心意"));
        // A gift with no intro, or an intro with no digits or dots, gives an empty price that is
        // sent as 0.00.
        VowFinishActivity.startVowFinish(this, false, mVowId, wish.getUserid(), TextUtils.isEmpty(price) ? "0.00" : price, thanks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the finish screen closes this one; a cancel leaves the detail in
        // place.
        if (requestCode == VowFinishActivity.REQUEST_CODE_VOW_FINISH && resultCode == RESULT_OK) {
            setResult(RESULT_CODE_VOW_DONE);
            finish();
        }
    }
}
