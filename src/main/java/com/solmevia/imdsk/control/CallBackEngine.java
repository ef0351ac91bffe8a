/*
 * Carries out server-described actions chosen by a type string: opening a page, posting a request,
 * showing an alert, or showing an input dialog whose confirm button runs a follow-up action.
 * executeCallBack dispatches on the type. Requests store their function data and input values in
 * fields, then go through AsyncTaskManager, which calls back into doInBackground, onSuccess or
 * onFailure with REQUEST_POST. A successful response closes any open input dialog and is passed
 * on, with the values and the stored type, to the registered OnCallBackEngineCallback.
 */
package com.solmevia.imdsk.control;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.CallBackResponse;
import com.solmevia.imdsk.view.dialog.AlertInputDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.ToastUtils;

public class CallBackEngine implements OnDataListener, BaseDialog.OnDialogBtnClickListener {

    public static final String OPEN = "open";
    public static final String REQUEST = "request";
    public static final String ALERT = "alert";
    public static final String ALERT_INPUT = "alert_input";
    public static final String CLOSE = "close";
    private static CallBackEngine sInstance;
    public static final int CALL_BACK_OPEN = 9091;
    public static final int CALL_BACK_REQUEST = 9092;
    public static final int CALL_BACK_ALERT = 9093;
    public static final int CALL_BACK_ALERT_INPUT = 9094;
    private static final String TAG = "CallBackEngine";
    public static final int ALERT_INPUT_TYPE_ALL = 0;
    public static final int ALERT_INPUT_TYPE_NUMBER = 1;

    private Context mContext;
    private UncleAction mUncleAction;
    private AsyncTaskManager mAsyncTaskManager;
    private static final int REQUEST_POST = 9979;
    private OpenCallBackBean.Funcdata mFuncData;
    private List<String> mValueList = new ArrayList<>();
    private AlertInputDialog mAlertInputDialog;
    private OnCallBackEngineCallback mOnCallBackEngineCallback;
    //参考来自不同的地方,扩展返回type
    private int mType;

    /**
     * The context must be a BaseActivity, because it is cast for the task manager and for opening
     * pages; any other context fails with a ClassCastException.
     */
    public CallBackEngine(Context context) {
        mContext = context;
        mAsyncTaskManager = AsyncTaskManager.getInstance((BaseActivity) context);
        mUncleAction = new UncleAction(mContext);

    }

    /**
     * Also records the type that onSuccess passes back to the callback, so a caller can tell which
     * place started the request.
     */
    public CallBackEngine(Context context, int type) {
        mContext = context;
        mAsyncTaskManager = AsyncTaskManager.getInstance((BaseActivity) context);
        mUncleAction = new UncleAction(mContext);
        mType = type;
    }

    public void setOnCallBackEngineCallback(OnCallBackEngineCallback onCallBackEngineCallback) {
        mOnCallBackEngineCallback = onCallBackEngineCallback;
    }

    /**
     * Maps an action string to its request code; a null or unknown string gives 99999, so "close"
     * also returns 99999 because it has no case here.
     */
    public int getCallBackType(String type) {
        if (TextUtils.equals(type, OPEN)) {
            return CALL_BACK_OPEN;
        }
        if (TextUtils.equals(type, REQUEST)) {
            return CALL_BACK_REQUEST;
        }
        if (TextUtils.equals(type, ALERT)) {
            return CALL_BACK_ALERT;
        }
        if (TextUtils.equals(type, ALERT_INPUT)) {
            return CALL_BACK_ALERT_INPUT;
        }
        return 99999;
    }

    /**
     * Dispatches one action. An OPEN with a null or empty page name does nothing, and so does an
     * unrecognized type. For REQUEST, a non-null valueList picks the overload that sends user
     * input; otherwise the plain overload runs and clears the stored list.
     */
    public void executeCallBack(String type, String pageName, OpenCallBackBean openCallBackBean, OpenCallBackBean.Funcdata funcdata, List<String> valueList) {
        if (TextUtils.equals(type, OPEN)) {
            if (!TextUtils.isEmpty(pageName)) {
                executeOpen(pageName, funcdata);
            }
        } else if (TextUtils.equals(type, REQUEST)) {
            if (valueList != null) {
                executeRequest(funcdata, valueList);
            } else {
                executeRequest(funcdata);
            }
        } else if (TextUtils.equals(type, ALERT)) {
            executeAlert(openCallBackBean);
        } else if (TextUtils.equals(type, ALERT_INPUT)) {
            executeAlertInput(openCallBackBean);
        }
    }

    private void executeOpen(String pageName, OpenCallBackBean.Funcdata funcdata) {
        ((BaseActivity) mContext).startActivity(pageName, funcdata);
    }

    public void executeAlertInput(final OpenCallBackBean callBackBean) {
        // Requires at least two buttons: the first and second button titles go to the dialog, and
        // the second button also defines the action run on confirm; fewer buttons throw
        // IndexOutOfBoundsException.
        mAlertInputDialog = new AlertInputDialog(mContext, callBackBean.getDatatype(), callBackBean.getLimit(), callBackBean.getTitle(), callBackBean.getText(), callBackBean.getButtons().get(0).getTitle(), callBackBean.getButtons().get(1).getTitle());
        mAlertInputDialog.setCanceledOnTouchOutside(false);
        mAlertInputDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View view, Object obj, int type) {
                // The dialog hands back the entered values as a list; the second button's type
                // then decides their use, e.g. a "request" type posts them with that button's
                // function data.
                List<String> valueList = (List<String>) obj;
                KeyBoardUtils.closeKeybord(mAlertInputDialog.getEt_input(), mContext);
                executeCallBack(callBackBean.getButtons().get(1).getType(), callBackBean.getButtons().get(1).getPagename(), callBackBean.getButtons().get(1), callBackBean.getButtons().get(1).getFuncdata(), valueList);
            }
        });
        mAlertInputDialog.setOnDialogBtnCancelClickListener(new BaseDialog.OnDialogBtnCancelClickListener() {

            @Override
            public void onDialogCancel() {
                KeyBoardUtils.closeKeybord(mAlertInputDialog.getEt_input(), mContext);
                mAlertInputDialog.disDialog();
            }
        });
        // Closes the keyboard on every dismissal, including ones that bypass the cancel button,
        // such as the dismissal after a successful request.
        mAlertInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(mAlertInputDialog.getEt_input(), mContext);

            }
        });
        mAlertInputDialog.showDialog();
        // Opening the keyboard is posted to the input view's queue, so it runs after the dialog
        // has been shown and the view is attached.
        mAlertInputDialog.getEt_input().post(new Runnable() {
            @Override
            public void run() {
                //强制打开
                KeyBoardUtils.openKeyBord(mAlertInputDialog.getEt_input(), mContext);

            }
        });
    }

    /**
     * Shows a one-button message using the first button's title; no action is bound to that button
     * here.
     */
    public void executeAlert(OpenCallBackBean callBackBean) {
        BaseCenterDialog centerDialog = new BaseCenterDialog(mContext, callBackBean.getTitle(), callBackBean.getText(), callBackBean.getButtons().get(0).getTitle());
        centerDialog.setCanceledOnTouchOutside(false);
        centerDialog.showDialog();
    }

    /**
     * The data is kept in fields because doInBackground, called later by the task manager, reads
     * it from there instead of getting it as arguments; a new call before then replaces it.
     */
    public void executeRequest(OpenCallBackBean.Funcdata funcData, List<String> valueList) {
        //执行请求
        mFuncData = funcData;
        mValueList = valueList;
        mAsyncTaskManager.request(REQUEST_POST, this);
    }

    public void executeRequest(OpenCallBackBean.Funcdata funcData) {
        //执行请求
        mFuncData = funcData;
        // Clearing the list stops values from an earlier input request being sent with this one,
        // and makes onSuccess report null values.
        mValueList = null;
        mAsyncTaskManager.request(REQUEST_POST, this);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case REQUEST_POST:
                // Posts to the function data's URL with its post data and key, plus the user
                // values when present, and parses the reply as a CallBackResponse; other request
                // codes return null.
                return mUncleAction.requestNet(mFuncData.getUrl(), mFuncData.getPostdata(), mFuncData.getPostkey(), mValueList, CallBackResponse.class);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case REQUEST_POST:
                CallBackResponse callBackResponse = (CallBackResponse) result;
                Log.e(TAG, "onSuccess: " + callBackResponse.getMsg());
                // Status 101 marks success and shows the server message; any other status still
                // goes on to close the dialog and notify the callback.
                if (callBackResponse.getData().getStatus() == 101) {
                    //成功要处理的逻辑
                    ToastUtils.showSystemToast(mContext, callBackResponse.getMsg());
                }
                // The input dialog closes only once the server answers, so a request sent from it
                // keeps it on screen until then.
                if (mAlertInputDialog != null) {
                    mAlertInputDialog.disDialog();
                }
                if (mOnCallBackEngineCallback != null) {
                    mOnCallBackEngineCallback.onRequestCallback(callBackResponse, mValueList, mType);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failure handling is left entirely to the task manager, so the input dialog stays open
        // and the callback is not told.
        mAsyncTaskManager.httpRequestFail(state, result);
    }


    @Override
    public void onDialogOkClick(View view, Object obj, int type) {

    }

    /**
     * Receives each successful response with the values that were sent (null for a plain request)
     * and the type set on this engine.
     */
    public interface OnCallBackEngineCallback {
        void onRequestCallback(CallBackResponse callBackResponse, List<String> mValueList, int type);
    }

    /**
     * Changes the type reported to the callback for responses that arrive after this call.
     */
    public void setType(int type) {
        mType = type;
    }
}
