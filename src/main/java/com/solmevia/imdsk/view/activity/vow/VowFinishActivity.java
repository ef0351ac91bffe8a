/*
 * Shows the last step of a vow as a list whose rows are all header and footer views: a
 * thank-message view and, when mPrice is not "0.00", a payment-choice view that replaces the
 * finish button. The startVowFinish launchers pack the arguments into a Bundle that initParams
 * reads back. Without payment, the button calls request(VOW_FINISH), doInBackground sends
 * vowFinish, and onSuccess finishes with RESULT_OK. With payment, onPayClick builds a PayBean for
 * AliEngine, which reports to onSuccess(), or for WeixinEngine, whose outcome arrives on the
 * "br_weixin_pay" broadcast; both open a RongIM private chat with mTargetUserId and finish with
 * RESULT_OK. mThank comes from the VowThankView callback and must be non-empty before either path
 * goes on.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.vow.VowFinishAdapter;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.engine.AliEngine;
import com.solmevia.imdsk.control.engine.WeixinEngine;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowFinishResponse;
import com.solmevia.imdsk.util.GlobalUtils;
import com.solmevia.imdsk.view.custom.ItemBottomView;
import com.solmevia.imdsk.view.custom.vow.VowPayView;
import com.solmevia.imdsk.view.custom.vow.VowThankView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

/**
 * 描述：愿望结束页面
 */

public class VowFinishActivity extends BaseActivity implements VowPayView.OnVowPayItemClickListener, AliEngine.OnAliPayOrdersCallback, VowThankView.GetThankMessageCallback {

    private static final String TAG = "VowFinishActivity";
    /**
     * Request code passed to request() and matched in both doInBackground and onSuccess.
     */
    private static final int VOW_FINISH = 11;

    @BindView(R.id.view_vow_finish_title)
    VowTitleView view_title;

    @BindView(R.id.rl_vow_finish_base)
    RelativeLayout rl_base;
    @BindView(R.id.rv_vow_finish)
    RecyclerView rv_finish;
    @BindView(R.id.btn_vow_finish)
    Button btn_ok;

    /**
     * Sent as the join id to vowFinish and on the AliEngine path; the six-argument launcher never
     * stores it, so it reads as 0 there.
     */
    private int mVowId;
    /**
     * Picks the self-paid wording and the value 5 instead of 4 for the pay subject or description.
     */
    private int mJoinId;
    private boolean isPaySelf;

    /**
     * Compared as text with "0.00" to decide whether payment is shown, so "0" or a null price
     * still shows the pay view.
     */
    private String mPrice;
    /**
     * Null until VowThankView reports a message through onGetThank; both the pay click and the
     * finish button refuse to go on while it is empty.
     */
    private String mThank;
    /**
     * Used as wish_join_id only on the WeixinEngine path; like mJoinId it reads as 0 when the
     * six-argument launcher is used.
     */
    private int mPayObjId;
    private String mTargetUserId;

    private List<String> mThankList;

    /**
     * Request code that both launchers use, so the launching activity gets this activity's
     * RESULT_OK under it.
     */
    public static final int REQUEST_CODE_VOW_FINISH = 0x22C;
    private BaseCenterDialog mOrdersDialog;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_finish;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // With no bundle, every field keeps its default: ints 0, isPaySelf false, strings and the
        // list null.
        if (bundle != null) {
            mPrice = bundle.getString("price");
            mVowId = bundle.getInt("vow_id");
            isPaySelf = bundle.getBoolean("vow_pay_self");
            mThankList = bundle.getStringArrayList("vow_finish_thank");
            mJoinId = bundle.getInt("vow_join_id");
            mPayObjId = bundle.getInt("vow_pay_obj_id");
            mTargetUserId = bundle.getString("user_id");
            Log.e(TAG, "initParams: dasdasdasdsa join id = " + mJoinId);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The "br_string" extra is parsed as an int; 4 and 5 are the description values onPayClick
        // sets for WeixinEngine, and any other value is ignored.
        BroadcastManager.getInstance(VowFinishActivity.this).addAction("br_weixin_pay", new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent intent) {
                String data = intent.getStringExtra("br_string");
                int payType = Integer.valueOf(data);
                switch (payType) {
                    case 4:
                    case 5:
                        RongIM.getInstance().startPrivateChat(VowFinishActivity.this, mTargetUserId, "vow");
                        VowFinishActivity.this.setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        });
        setStatusWhite(rl_base);
        initView();
    }

    private void initView() {
        if (isPaySelf) {
            view_title.setTitle("心愿要达成啦");
        } else {
            view_title.setTitle("帮她实现愿望");
        }
        // The item list stays empty: every visible row is a header or footer added below.
        List<String> nullMessageList = new ArrayList<>();
        VowFinishAdapter finishAdapter = new VowFinishAdapter(mContext, nullMessageList);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(finishAdapter);

        VowThankView vowThankView = new VowThankView(mContext);
        if (isPaySelf) {
            vowThankView.setTitleThank("跟你的'大叔'说句谢谢吧");
        } else {
            vowThankView.setTitleThank("给她捎句话吧...");
        }
        vowThankView.showInfo(mThankList);
        // Registering the callback is what fills mThank, which both actions check.
        vowThankView.setGetThankMessageCallback(this);
        mHeaderAndFooterWrapper.addHeaderView(vowThankView);

        //有需支付的金额时显示支付选项
        if (!TextUtils.equals(mPrice, "0.00")) {

            // The pay view hides the finish button, so when a price is due the pay options are the
            // only way to finish.
            VowPayView vowPayView = new VowPayView(mContext);
            if (isPaySelf) {
                vowPayView.setPayTitle("您的礼物总共超出 " + mPrice + " 元");
            } else {
                vowPayView.setPayTitle("您将为她的愿望支付 " + mPrice + " 元");
            }
            vowPayView.setOnVowPayItemClickListener(this);
            mHeaderAndFooterWrapper.addHeaderView(vowPayView);
            btn_ok.setVisibility(View.GONE);
        } else {
            ItemBottomView itemBottomView = new ItemBottomView(mContext);
            // Footer height is element 1 of getViewHeight for the button plus the margins_base_32
            // dimension; for example a 120 px button and a 48 px margin give a 168 px footer,
            // leaving room for the last row to scroll clear of the button.
            int height = (int) (DisplayUtil.getViewHeight(btn_ok).get(1) + mContext.getResources().getDimension(R.dimen.margins_base_32));
            itemBottomView.setBottomHeight(height);
            mHeaderAndFooterWrapper.addFootView(itemBottomView);
        }
        rv_finish.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_finish.setHasFixedSize(true);
        rv_finish.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        // Any request code other than VOW_FINISH returns null.
        switch (requestCode) {
            case VOW_FINISH:
                return mUncleAction.vowFinish(mVowId, mJoinId, mThank);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case VOW_FINISH:
                VowFinishResponse vowFinishResponse = (VowFinishResponse) result;
                Integer ok = vowFinishResponse.getOk();
                // Only ok == 1 closes the page; any other value leaves it open with no message.
                if (ok == 1) {
                    showToast("success");
                    Intent intent = new Intent();
                    intent.putExtra("test", "hello uncle");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 启动器
     *
     * @param activity   调起的上下文
     * @param isPayself  是否为个人支付
     * @param vowId      愿望ID
     * @param joinId     参与ID
     * @param targetUser 传达给谁
     * @param payObjId   支付的对象ID
     * @param price      支付金额
     * @param thankList  感谢内容
     */
    public static void startVowFinish(BaseActivity activity, boolean isPayself, int vowId, int joinId, String targetUser, int payObjId, String price, List<String> thankList) {
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putInt("vow_id", vowId);
        bundle.putInt("vow_join_id", joinId);
        bundle.putInt("vow_pay_obj_id", payObjId);
        bundle.putString("user_id", targetUser);
        bundle.putBoolean("vow_pay_self", isPayself);
        // The cast needs thankList to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putStringArrayList("vow_finish_thank", (ArrayList<String>) thankList);
        activity.startActivityForResult(VowFinishActivity.class, bundle, REQUEST_CODE_VOW_FINISH);
    }

    /**
     * Puts neither vow_join_id nor vow_pay_obj_id, so Bundle.getInt returns 0 for both in
     * initParams.
     */
    public static void startVowFinish(BaseActivity activity, boolean isPayself, int vowId, String targetUser, String price, List<String> thankList) {
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putInt("vow_id", vowId);
        bundle.putBoolean("vow_pay_self", isPayself);
        bundle.putString("user_id", targetUser);
        bundle.putStringArrayList("vow_finish_thank", (ArrayList<String>) thankList);
        activity.startActivityForResult(VowFinishActivity.class, bundle, REQUEST_CODE_VOW_FINISH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered under the same action name in doBusiness.
        BroadcastManager.getInstance(VowFinishActivity.this).destory("br_weixin_pay");
    }

    /**
     * 支付方式点击
     *
     * @param type
     */
    @Override
    public void onPayClick(int type) {
        if (TextUtils.isEmpty(mThank)) {
            showToast("请给大叔道句鞋吧！");
        } else {
            switch (type) {
                //支付宝
                case 1:
                    PayBean payBean = new PayBean();
                    if (isPaySelf) {
                        // 5 for self-paid and 4 otherwise, the same pair the WeixinEngine path
                        // uses.
                        payBean.setSubject(5);
                    } else {
                        payBean.setSubject(4);
                    }
                    payBean.setWish_id(mVowId);
                    payBean.setWish_join_id(mJoinId);
                    payBean.setThank(mThank);
                    // The callback is set before payOrders so the outcome reaches onSuccess() or
                    // onFail().
                    AliEngine.getInstance(this).setOnAliPayOrdersCallback(this);
                    AliEngine.getInstance(this).payOrders(payBean);
                    break;
                //微信支付
                case 2:
                    PayBean bean = new PayBean();
                    if (isPaySelf) {
                        bean.setDescription(5);
                    } else {
                        bean.setDescription(4);
                    }
                    // This path sends mPayObjId as the join id, while the AliEngine path sends
                    // mJoinId.
                    bean.setWish_join_id(mPayObjId);
                    bean.setWish_id(mVowId);
                    bean.setThank(mThank);
                    bean.setToken(GlobalUtils.getToken());
                    // The attach bean carries the same 4 or 5 description that the broadcast
                    // receiver in doBusiness acts on.
                    new WeixinEngine(this).sendOrder(bean, new WeixinEngine.WeixinPayAttachBean(bean.getDescription()));
                    break;
            }
        }
    }

    /**
     * 成功回调，跳转
     */
    @Override
    public void onSuccess() {
        // AliEngine success does the same as a 4 or 5 broadcast: open the chat, set RESULT_OK and
        // close.
        RongIM.getInstance().startPrivateChat(mContext, mTargetUserId, "vow");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A failed AliEngine order leaves the page open and shows nothing.
     */
    @Override
    public void onFail(String resultStatus) {

    }

    @OnClick(R.id.btn_vow_finish)
    public void onClick_btn_finish(View view) {
        // The no-payment path: the thank text is checked here, then sent by doInBackground under
        // VOW_FINISH.
        if (TextUtils.isEmpty(mThank)) {
            showToast("请给大叔道句鞋吧！");
        } else {
            request(VOW_FINISH);
        }
    }

    @Override
    public void onGetThank(String message) {
        // Keeps only the latest message, which is sent as-is by both the payment and finish paths.
        mThank = message;
    }
}
