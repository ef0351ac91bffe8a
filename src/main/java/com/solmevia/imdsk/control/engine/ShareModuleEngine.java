/*
 * Offers a share sheet for a module and confirms completed shares with the server. executeShare
 * turns the bean's share styles into dialog items, and picking one hands its type and the bean to
 * WeixinEngine. When WXEntryActivity reports a successful share through the registered callback,
 * weixinShareSuccess starts a CONFIRM_SHARE_SUCCESS request, and its background step calls the
 * bean's callback URL. On success the share dialog closes and the listener is told. A static
 * holder keeps the most recently initialised engine.
 */
package com.solmevia.imdsk.control.engine;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.view.dialog.ShareDialog;
import com.solmevia.imdsk.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

public class ShareModuleEngine implements BaseDialog.OnDialogBtnClickListener,
        WXEntryActivity.IGetWeixinShareResultCallBack,
        OnDataListener {

    private static final String TAG = "ShareModuleEngine";

    private Context mContext;

    private ModuleShareBean mModuleShareBean;
    private WeixinEngine mWeixinEngine;
    private ShareDialog mShareDialog;

    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;

    // dialog
    private static final int TYPE_DIALOG_SHARE = 1190;

    // 请求码
    private static final int CONFIRM_SHARE_SUCCESS = 11;

    private IOnModuleShareSuccessCallback mIOnModuleShareSuccessCallback;

    public interface IOnModuleShareSuccessCallback {

        void onModuleShareSuccess();
    }

    public void setIOnModuleShareSuccessCallback(IOnModuleShareSuccessCallback IOnModuleShareSuccessCallback) {
        mIOnModuleShareSuccessCallback = IOnModuleShareSuccessCallback;
    }

    /**
     * Null until init is first called; each init replaces it with a new engine.
     */
    private static ShareModuleEngine sInstance;

    public ShareModuleEngine(Context context, ModuleShareBean moduleShareBean) {

        mContext = context;
        mModuleShareBean = moduleShareBean;

        // The context is cast to Activity, so constructing with any other Context throws
        // ClassCastException.
        mWeixinEngine = new WeixinEngine((Activity) mContext);

        // Registers this engine through WXEntryActivity's static setter so that share results
        // reach it.
        WXEntryActivity.setIGetWeixinShareResultCallBack(this);
    }

    public static void init(Context context, ModuleShareBean moduleShareBean) {

        sInstance = new ShareModuleEngine(context, moduleShareBean);
    }

    public static ShareModuleEngine getInstance() {

        return sInstance;
    }

    public void executeShare() {

        List<ShareItemBean> shareBeanList = new ArrayList<>();
        // Unknown styles are skipped, so the dialog may list fewer items than getShareStyle, or
        // none at all. A repeated style gives a repeated item.
        for (int i = 0; i < mModuleShareBean.getShareStyle().size(); i++) {

            switch (mModuleShareBean.getShareStyle().get(i)) {

                case "WXSceneSession":
                    shareBeanList.add(new ShareItemBean("WXSceneSession", "微信好友", R.mipmap.weixinhaoyou));
                    break;

                case "WXSceneTimeline":
                    shareBeanList.add(new ShareItemBean("WXSceneTimeline", "朋友圈", R.mipmap.pengyouquan));
                    break;

                default:
                    break;
            }
        }

        mShareDialog = new ShareDialog(mContext, TYPE_DIALOG_SHARE, shareBeanList);
        mShareDialog.setOnDialogBtnClickListener(ShareModuleEngine.this);
        mShareDialog.showDialog();
    }

    @Override
    public void onDialogOkClick(View view, Object object, int dialogType) {

        switch (dialogType) {

            case TYPE_DIALOG_SHARE:

                // The dialog passes the chosen ShareItemBean as object. Its type, WXSceneSession
                // or WXSceneTimeline, tells WeixinEngine where to share.
                ShareItemBean shareItemBean = (ShareItemBean) object;
                mWeixinEngine.shareWeb(shareItemBean.getType(), mModuleShareBean);
                break;

            default:

                break;
        }
    }

    @Override
    public void weixinShareSuccess() {

        // The manager and UncleAction are created on the first reported success only and then
        // reused. doInBackground and onFailure depend on them being set here first.
        if (mAsyncTaskManager == null) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        }

        if (mUncleAction == null) {
            mUncleAction = new UncleAction(mContext);
        }

        mAsyncTaskManager.request(CONFIRM_SHARE_SUCCESS, ShareModuleEngine.this);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {

        switch (requestCode) {

            case CONFIRM_SHARE_SUCCESS:

                // Sends the bean's callback variable to its callback URL to confirm the share.
                return mUncleAction.requestNet(mModuleShareBean.getCallbackUrl(), mModuleShareBean.getCallbackVar());

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case CONFIRM_SHARE_SUCCESS:
                // 关闭弹框
                mShareDialog.disDialog();
                // 回调
                if (mIOnModuleShareSuccessCallback != null) {

                    mIOnModuleShareSuccessCallback.onModuleShareSuccess();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object error) {
        // Only CONFIRM_SHARE_SUCCESS reaches here, so the manager is already set. It deals with
        // the error, and the share dialog stays open.
        mAsyncTaskManager.httpRequestFail(state, error);
    }
}
