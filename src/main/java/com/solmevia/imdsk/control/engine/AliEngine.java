/*
 * A shared instance runs a payment in two steps. payOrders stores the PayBean and queues
 * GET_ORDER_INFO on AsyncTaskManager; doInBackground fetches the signed order, and onSuccess
 * either passes it to pay or reports the server's message. pay calls the SDK's payV2 on a new
 * thread and posts the status back through a main-looper Handler. The activity, UncleAction,
 * PayBean and callback live on the shared instance, so the latest getInstance and setter calls
 * decide which screen the request uses and who hears the result.
 */
package com.solmevia.imdsk.control.engine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.pay.AliPayOrdersResponse;

import java.util.Map;

import pers.genda.util.CLog;
import pers.genda.util.ToastUtils;

/**
 * 支付宝支付: asks the server for a signed order (URL_ALI_PAY_ORDERS), hands it to the Alipay SDK
 * off the main thread and reports the SDK's answer on the main thread. resultStatus "9000" is the
 * only paid answer; every other one goes to onFail.
 */
public class AliEngine implements OnDataListener {
    private static final String TAG = "AliEngine";
    /**
     * Request code this engine gives AsyncTaskManager; doInBackground and onSuccess act only on
     * it.
     */
    private static final int GET_ORDER_INFO = 11;
    private static final String PAY_SUCCESS = "9000";

    private static AliEngine sInstance;

    private Activity mActivity;
    private UncleAction mUncleAction;
    /**
     * Set by payOrders just before queuing, and read by doInBackground when the queued request
     * runs.
     */
    private PayBean mPayBean;
    private OnAliPayOrdersCallback mOnAliPayOrdersCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 同一个实例, 每次调用换成当前的activity */
    public static AliEngine getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new AliEngine();
        }
        // A new UncleAction is made only when the activity changes, so it always belongs to
        // mActivity.
        if (sInstance.mActivity != activity) {
            sInstance.mActivity = activity;
            sInstance.mUncleAction = new UncleAction(activity);
        }
        return sInstance;
    }

    public void setOnAliPayOrdersCallback(OnAliPayOrdersCallback callback) {
        mOnAliPayOrdersCallback = callback;
    }

    /** 请求服务器生成支付宝订单, 然后调起支付 */
    public void payOrders(PayBean payBean) {
        mPayBean = payBean;
        AsyncTaskManager.getInstance(mActivity).request(GET_ORDER_INFO, this);
    }

    private void pay(final String orderInfo) {
        // Copied to a local, so the thread keeps this activity even if getInstance switches
        // mActivity in the meantime.
        final Activity activity = mActivity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 returns only when the SDK is done, which is why it runs on its own thread
                // rather than the main one.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String resultStatus = result.get("resultStatus");
                CLog.d(TAG, "...  alipay resultStatus = " + resultStatus);
                // Posted to the main looper, so the callback runs on the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the message runs, so a callback cleared in the meantime
                        // hears nothing.
                        if (mOnAliPayOrdersCallback == null) return;
                        if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                            mOnAliPayOrdersCallback.onSuccess();
                        } else {
                            mOnAliPayOrdersCallback.onFail(resultStatus);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_ORDER_INFO) {
            return mUncleAction.getAliPayOrder(mPayBean);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == GET_ORDER_INFO) {
            AliPayOrdersResponse response = (AliPayOrdersResponse) result;
            // Both checks must pass: ok equal to 1 and a non-empty order string. Otherwise the
            // message is toasted when present, and onFail receives that message, possibly null or
            // empty, instead of an SDK status.
            if (response.getOk() == 1 && !TextUtils.isEmpty(response.getData())) {
                pay(response.getData());
            } else {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showSystemToast(mActivity, response.getMsg());
                }
                if (mOnAliPayOrdersCallback != null) {
                    mOnAliPayOrdersCallback.onFail(response.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Network failures go to AsyncTaskManager's shared handling; the pay callback is not told.
        AsyncTaskManager.getInstance(mActivity).httpRequestFail(state, result);
    }

    /**
     * 支付宝支付结果回调
     */
    public interface OnAliPayOrdersCallback {
        void onSuccess();

        void onFail(String resultStatus);
    }
}
