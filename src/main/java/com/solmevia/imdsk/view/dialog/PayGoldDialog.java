/*
 * Shows a centered confirm dialog for a gold payment or gift send and drives the request it
 * starts. Confirming sets mPaying, shows a loading dialog, hides this one and calls request with
 * the InfoBean type, which comes back to doInBackground as the request code. onSuccess or
 * onFailure then clears mPaying and closes or reuses the dialogs. A -51 status reshows this same
 * dialog as a second prompt whose confirm opens the returned pay URL in PayH5Activity. The dismiss
 * listener closes the loading dialog only while mPaying is false, so the order of flag and dismiss
 * calls matters.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;

import pers.genda.util.BaseDialog;

public class PayGoldDialog extends BaseCenterDialog implements BaseDialog.OnDialogBtnClickListener {
    private static final String TAG = "PayGoldDialog";

    /**
     * Dialog types passed back as the type argument of onDialogOkClick: the first marks the
     * payment prompt, the second the prompt shown after a -51 status.
     */
    private static final int TYPE_SHOW_PAY = 0x46e;
    private static final int TYPE_SHOW_ACCOUNT = 0x46f;

    private InfoBean mInfoBean;

    private LoadingCenterDialog mLoadingCenterDialog;

    /**
     * Pay URL taken from a -51 response and read when the second prompt is confirmed.
     */
    private String mPayUrl;

    /**
     * True from confirm until onSuccess or onFailure; while it is set, dismissing this dialog
     * leaves the loading dialog showing.
     */
    private boolean mPaying;

    private IOnPayGoldSuccessCallBack mIOnPayGoldSuccessCallBack;

    public void setIOnPayGoldSuccessCallBack(IOnPayGoldSuccessCallBack IOnPayGoldSuccessCallBack) {
        mIOnPayGoldSuccessCallBack = IOnPayGoldSuccessCallBack;
    }

    public PayGoldDialog(Context context, InfoBean infoBean) {
        super(context);

        mInfoBean = infoBean;

        setOkAndCancelStyle(mInfoBean.getTitle(), mInfoBean.getContent());
        // The type is set before any click so the first confirm takes the payment branch.
        setType(TYPE_SHOW_PAY);
        setOnDialogBtnClickListener(this);
        initHttpRequest();

        mLoadingCenterDialog = new LoadingCenterDialog(mContext, "正在支付...");

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mLoadingCenterDialog != null && !mPaying) {
                    mLoadingCenterDialog.disDialog();
                }
            }
        });
    }

    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        switch (type) {
            case TYPE_SHOW_PAY:
                // The flag is set before disDialog so the dismiss listener sees a payment in
                // progress and keeps the loading dialog up.
                mPaying = true;
                mLoadingCenterDialog.showDialog();
                disDialog();
                // The InfoBean type doubles as the request code that doInBackground switches on.
                request(mInfoBean.getType());
                break;
            case TYPE_SHOW_ACCOUNT:
                mLoadingCenterDialog.disDialog();
                disDialog();
                // mContext must be a BaseActivity here, or the cast throws ClassCastException.
                PayH5Activity.startPayH5Aty((BaseActivity) mContext, mPayUrl);
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Types 1, 2, 3 and 5 pay gold to the receiver; type 4 sends the gift goodsId, which only
        // the five-argument InfoBean constructor sets; any other code returns null.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
            case 5:
                return mUncleAction.payGold(mInfoBean.getToUid(), mInfoBean.getType());
            case 4:
                return mUncleAction.giftSend(mInfoBean.getToUid(), mInfoBean.getGoodsId());
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The flag is cleared first so a later dismiss of this dialog also closes the loading
        // dialog.
        mPaying = false;
        PayGoldResponse response = (PayGoldResponse) result;
        int status = response.getData().getStatus();
        switch (status) {
            // Status 0 closes both dialogs and hands the response to the callback, if one was set.
            case 0:
                disDialog();
                mLoadingCenterDialog.disDialog();
                if (mIOnPayGoldSuccessCallBack != null) {
                    mIOnPayGoldSuccessCallBack.onPayGoldSuccess(response);
                }
                break;
            // This dialog is reused as a second prompt with an empty title, the server message,
            // the stored pay URL and the account type; the loading dialog stays up until that
            // prompt is confirmed or dismissed.
            case -51:
                disDialog();
                setOkAndCancelStyle("", response.getMsg());
                mPayUrl = response.getData().getPay_url();
                setType(TYPE_SHOW_ACCOUNT);
                showDialog();
                break;
            // Only the loading dialog needs closing, since this dialog was already hidden on
            // confirm.
            case -100:
                mLoadingCenterDialog.disDialog();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int httpCode, Object result) {
        // The base class handles the failure first; then the flag is cleared and the loading
        // dialog closed.
        super.onFailure(requestCode, httpCode, result);
        mPaying = false;

        mLoadingCenterDialog.disDialog();
    }

    public interface IOnPayGoldSuccessCallBack {
        void onPayGoldSuccess(PayGoldResponse response);
    }

    /**
     * Parameters for one prompt: type selects the request, toUid is the receiver, title and
     * content fill the first prompt, and goodsId is read only for type 4.
     */
    public static class InfoBean {
        private int type;

        private String toUid;

        private String title;
        private String content;

        private String goodsId;

        public InfoBean(int type, String toUid, String title, String content) {
            this.type = type;
            this.toUid = toUid;
            this.title = title;
            this.content = content;
        }

        public InfoBean(int type, String toUid, String title, String content, String goodsId) {
            this.type = type;
            this.toUid = toUid;
            this.title = title;
            this.content = content;
            this.goodsId = goodsId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
