/*
 * Wraps the WeChat Open SDK for one Activity, covering login authorization, in-app payment and
 * sharing. Payment runs in two stages: sendOrder caches the PayBean and attach bean, then asks
 * AsyncTaskManager to run the GET_ORDER_INFO task with this object as its listener. doInBackground
 * fetches the order from the server through UncleAction. onSuccess then either hands the order to
 * the SDK as a PayReq or shows a dialog with the server's message, and that dialog's OK button
 * opens VowHomeActivity. The cached beans stay readable through the getters after the request, and
 * handleIntent passes intents the SDK delivers back to a caller-supplied handler.
 */
package com.solmevia.imdsk.control.engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.pay.WeixinPayOrdersResponse;
import com.solmevia.imdsk.view.activity.vow.VowHomeActivity;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pers.genda.util.BaseDialog;
import pers.genda.util.ImageUtils;

public class WeixinEngine implements OnDataListener, BaseDialog.OnDialogBtnClickListener {
    private static final String TAG = "WeixinEngine";

    private Activity mContext;
    private IWXAPI mIWXAPI;
    private BaseCenterDialog mOrdersDialog;
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    /**
     * doInBackground reads this field when the task runs instead of taking it as an argument, so a
     * second sendOrder before the first finishes replaces the bean that gets sent.
     */
    private PayBean mPayBean; // 缓存购买
    /**
     * Never sent to the server; it is only held so getPayAttachBean can return it once payment
     * results come back.
     */
    private WeixinPayAttachBean mPayAttachBean;

    public WeixinEngine(Activity context) {
        this.mContext = context;
        // Built with the application context rather than the Activity, and the true argument asks
        // the SDK to check the app signature.
        mIWXAPI = WXAPIFactory.createWXAPI(MyApp.getContext(), "YOUR_WEIXIN_APP_ID", true);

        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        mUncleAction = new UncleAction(mContext);
    }

    private static WeixinEngine sInstance;

    public void registerApp() {
        mIWXAPI.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * 发送第三方授权
     */
    public void sendWeixinAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info access, and the state string comes back in the
        // authorization response, so the response handler can tell this login request apart from
        // other requests.
        req.scope = "snsapi_userinfo";
        req.state = "67664462unclekon" + "_weixin_login";
        mIWXAPI.sendReq(req);
    }

    public boolean hasWeixin() {
        return mIWXAPI.isWXAppInstalled();
    }

    /**
     * 把微信回调的 intent 交给 iwxapiEventHandler 处理
     *
     * @param iwxapiEventHandler
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        mIWXAPI.handleIntent(intent, iwxapiEventHandler);
    }


    /**
     * 请求服务器生成微信支付订单
     *
     * @param payBean
     */
    public void sendOrder(PayBean payBean, WeixinPayAttachBean payAttachBean) {
        // Both beans must be stored before request() is called, because the background task reads
        // mPayBean when it runs.
        mPayBean = payBean;
        mPayAttachBean = payAttachBean;
        // Passing this as the listener routes the work to doInBackground and the result to
        // onSuccess or onFailure, tagged with GET_ORDER_INFO.
        mAsyncTaskManager.request(GET_ORDER_INFO, this);
    }

    /**
     * 用服务器返回的订单调起微信支付
     */
    private void sendPayOrders(WeixinPayOrdersResponse weixinPayOrdersResponse) {
        PayReq payReq = new PayReq();
        // Every field except packageValue is copied unchanged from the server response, because
        // the server-side sign value covers them and any local change would no longer match it.
        payReq.appId = weixinPayOrdersResponse.getData().getAppid();
        payReq.partnerId = weixinPayOrdersResponse.getData().getPartnerid();
        payReq.prepayId = weixinPayOrdersResponse.getData().getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = weixinPayOrdersResponse.getData().getNoncestr();
        // PayReq holds the timestamp as a string, so the numeric value from the response is
        // converted here; for example, 1500000000 becomes "1500000000".
        payReq.timeStamp = String.valueOf(weixinPayOrdersResponse.getData().getTimestamp());
        payReq.sign = weixinPayOrdersResponse.getData().getSign();
        mIWXAPI.sendReq(payReq);
    }

    /**
     * Task flag shared by sendOrder, doInBackground, onSuccess and onFailure to pick out the order
     * request.
     */
    public static final int GET_ORDER_INFO = 11;

    @Override
    public Object doInBackground(int flag, String loadMoreUrl) throws HttpException {
        // Any flag other than GET_ORDER_INFO falls through and returns null.
        switch (flag) {
            case GET_ORDER_INFO: {
                return mUncleAction.weixinPayOrders(mPayBean);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int flag, Object object) {
        switch (flag) {
            case GET_ORDER_INFO: {
                WeixinPayOrdersResponse weixinPayOrdersResponse = (WeixinPayOrdersResponse) object;
                // An ok value of 1 launches payment and 0 shows the server's message; any other
                // value is ignored, with no payment and no dialog.
                if (weixinPayOrdersResponse.getOk() == 1) {
                    sendPayOrders(weixinPayOrdersResponse);
                } else if (weixinPayOrdersResponse.getOk() == 0) {
                    // The dialog is kept in a field so onDialogOkClick can dismiss it later.
                    mOrdersDialog = new BaseCenterDialog(mContext, weixinPayOrdersResponse.getMsg());
                    mOrdersDialog.setOnDialogBtnClickListener(this);
                    mOrdersDialog.showDialog();
                }
            }
        }
    }

    public WeixinPayAttachBean getPayAttachBean() {
        return mPayAttachBean;
    }

    public PayBean getPayBean() {
        return mPayBean;
    }

    @Override
    public void onFailure(int flag, int errCode, Object object) {
        // Failures of other tasks are ignored here; only the order request shows a toast.
        if (flag == GET_ORDER_INFO) {
            Toast.makeText(mContext, "订单请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 微信支付订单回调接口
     */
    public interface OnWeixinPayOrdersCallback {
        void onSuccess();

        void onFail(String message);
    }

    @Override
    public void onDialogOkClick(View view, Object object, int i) {
        // Relies on onSuccess having created mOrdersDialog, which is the only dialog that
        // registers this object as its listener.
        mOrdersDialog.disDialog();
        mContext.startActivity(new Intent(mContext, VowHomeActivity.class));
    }

    /**
     * 微信支付附带信息
     */
    public static class WeixinPayAttachBean {
        private String message; // 消息
        private int payType;
        private int status;

        public WeixinPayAttachBean(String message, int status, int payType) {
            this.message = message;
            this.payType = payType;
            this.status = status;
        }

        public WeixinPayAttachBean(int payType) {
            this.payType = payType;
        }

        public WeixinPayAttachBean() {
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * 微信分享
     */
    public void weixinShare() {

    }
    /**
     * 微信或者朋友圈分享网页
     *
     * @param shareType
     */
    public void shareWeb(final String shareType, ModuleShareBean moduleShareBean) {
        // The thumbnail loads asynchronously, so this method returns before the request reaches
        // WeChat; the message fields set here are captured by the Glide target below.
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = moduleShareBean.getShareUrl();
        final WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
        mediaMessage.title = moduleShareBean.getShareTitle();
        mediaMessage.description = moduleShareBean.getShareIntro();


        // The share request is sent with the thumbnail once it has loaded, or without one if the
        // image fails to load.
        GlideApp.with(mContext).asBitmap()
                .load(moduleShareBean.getShareImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded bitmap is turned into bytes by ImageUtils, because
                        // WXMediaMessage carries its thumbnail as a byte array.
                        mediaMessage.thumbData = ImageUtils.getByteFromBitmap(resource);
                        send();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        send();   // without a thumbnail
                    }

                    private void send() {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage";
                        req.message = mediaMessage;
                        // "WXSceneSession" targets a chat and "WXSceneTimeline" targets Moments;
                        // any other string leaves req.scene unassigned by this method.
                        switch (shareType) {
                            case "WXSceneSession":
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                break;
                            case "WXSceneTimeline":
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                break;
                        }
                        mIWXAPI.sendReq(req);
                    }
                });
    }

    /**
     * Always posts to the timeline scene, and the text is repeated as the message description.
     */
    public void shareText(String text) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "hello";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mIWXAPI.sendReq(req);
    }
}
