/*
 * Fetches the user's wish permission once on start and gates publishing on it. mCanWish holds the
 * fetched status and stays -1 until a successful response. It drives the status label, the
 * button's opacity, the navigation to the writing screen and the dialog text.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowJudgeResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

/**
 * 发布心愿前的判断页：心愿主页判断不能许愿（can_wish 0 未认证 / 2 审核中）时打开，自己再查一次状态
 */
public class VowJudgeActivity extends BaseActivity {

    private static final int JUDGE_CAN_VOW = 11;

    LinearLayout ll_base;
    SelectableRoundedImageView iv_top;
    TextView tv_one;
    TextView tv_two;
    TextView tv_status;
    Button btn_publish;
    CardView cv_auth;

    /** -1 还没查到 */
    private int mCanWish = -1;

    @Override
    public void initParams(Bundle params, Intent intent) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_judge;
    }

    @Override
    public void initActivityView() {
        findViewById(R.id.rl_publish_vow_back).setOnClickListener(v -> finish());
    }

    @Override
    public void doBusiness(Context context) {
        setStatusWhite(ll_base);
        tv_one.setText("许下心愿，等待有缘人帮你实现");
        tv_two.setText("完成真人认证后才能发布心愿");
        // The static texts are set before the request, so they show even if it fails.
        request(JUDGE_CAN_VOW);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == JUDGE_CAN_VOW) {
            return mUncleAction.getJudgeVowHome();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == JUDGE_CAN_VOW) {
            VowJudgeResponse response = (VowJudgeResponse) result;
            // A failed code or missing data leaves mCanWish at -1, so the label and button keep
            // their layout state.
            if (response.getOk() == UrlPools.UNCLE_SUCCESS_CODE && response.getData() != null) {
                mCanWish = response.getData().getCan_wish();
                tv_status.setText(getStatusText());
                // Only the opacity changes here; the check that blocks publishing is in
                // goVowWriteActivity.
                btn_publish.setAlpha(mCanWish == ConstantPools.AUTH_PASS ? 1f : 0.5f);
            }
        }
    }

    private String getStatusText() {
        switch (mCanWish) {
            case ConstantPools.AUTH_PASS:
                return "已认证";
            case ConstantPools.AUTH_DOING:
                return "审核中";
            case ConstantPools.AUTH_NO_PASS:
                return "未认证";
            default:
                // -1 and any value outside the three known states show an empty label.
                return "";
        }
    }

    void goVowWriteActivity(View v) {
        // Only a passed status opens the writing screen, and this screen then finishes so back
        // returns past it. Every other status, including -1 before loading, shows the dialog
        // instead.
        if (mCanWish == ConstantPools.AUTH_PASS) {
            startActivity(VowWriteActivity.class);
            finish();
        } else {
            showVerifyResult(v);
        }
    }

    void showVerifyResult(View v) {
        String message;
        switch (mCanWish) {
            case ConstantPools.AUTH_PASS:
                message = "你的真人认证已通过，可以发布心愿了";
                break;
            case ConstantPools.AUTH_DOING:
                message = "你的真人认证正在审核中，审核通过后即可发布心愿";
                break;
            case ConstantPools.AUTH_NO_PASS:
                message = "你还没有完成真人认证，请先在个人主页完成认证";
                break;
            default:
                // Shown while mCanWish is still -1 or holds an unknown value.
                message = "正在获取认证状态，请稍候";
                break;
        }
        final BaseCenterDialog dialog = new BaseCenterDialog(mContext, "认证状态", message, "知道了", true);
        // The dialog's only action closes it, whatever button or type is reported.
        dialog.setOnDialogBtnClickListener((view, obj, type) -> dialog.disDialog());
        dialog.showDialog();
    }
}
