/*
 * Asks whether to add a user to the black list or remove them, and on OK runs the matching request
 * through the request support inherited from BaseCenterDialog. isBlack holds the current state. It
 * picks both the prompt text and the request, and after a successful request it is flipped and
 * reported to the result callback.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.View;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import pers.genda.util.BaseDialog;
import pers.genda.util.ToastUtils;

public class BlackCenterDialog extends BaseCenterDialog {

    private static final String TAG = "BlackCenterDialog";
    private boolean isBlack;
    private String mUserId;

    private static final int BLACK_ADD = 11;
    private static final int BLACK_REMOVE = 21;

    public BlackCenterDialog(Context context, boolean is_black, String userId) {
        super(context);
        this.isBlack = is_black;
        this.mUserId = userId;
        initHttpRequest();
        // Closes the dialog before the request starts. The request is the opposite of the current
        // state, so a blacked user is removed and any other user is added.
        setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View view, Object object, int requestCode) {
                BlackCenterDialog.this.disDialog();
                if (BlackCenterDialog.this.isBlack) {
                    request(BLACK_REMOVE);
                } else {
                    request(BLACK_ADD);
                }
            }
        });
    }

    public void showBlackDialog() {
        setOkAndCancelStyle(mContext.getString(R.string.dialog_prompt), getShowContent());
        showDialog();
    }

    private String getShowContent() {
        return isBlack ? mContext.getString(R.string.black_remove) : mContext.getString(R.string.black_add);
    }

    private void setResult() {
        if (mIOnCenterDialogResultCallback != null) {
            mIOnCenterDialogResultCallback.onCenterDialogResult(isBlack);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case BLACK_ADD:
                object = mUncleAction.blackAdd(mUserId);
                break;
            case BLACK_REMOVE:
                object = mUncleAction.blackRemove(mUserId);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case BLACK_ADD:
                ToastUtils.showSystemToast(mContext, ((BaseResponse) result).getMsg());
                isBlack = true;
                setResult();
                break;
            case BLACK_REMOVE:
                ToastUtils.showSystemToast(mContext, ((BaseResponse) result).getMsg());
                isBlack = false;
                setResult();
                break;
        }
    }
}
