/*
 * Runs one network request at a time through the shared AsyncTaskManager, showing a loading dialog
 * while it runs and a toast with the server's message when it succeeds. executeRequest stores the
 * request data in fields and then asks the manager to run with a request code. doInBackground
 * reads those fields back and picks the matching UncleAction call. onSuccess or onFailure close
 * the dialog and clear the busy flag. Only the variant with post values reports the outcome to the
 * registered callback.
 */
package com.solmevia.imdsk.control.engine;

import android.content.Context;
import android.text.TextUtils;

import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.view.dialog.UploadingDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.ToastUtils;

public class RequestEngine implements OnDataListener {

    private static final String TAG = "RequestEngine";

    private Context mContext;
    private UploadingDialog mUploadingDialog;
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    private RequestBean mRequestBean;
    /**
     * Starts as an empty list and is replaced by the reference passed to the second executeRequest
     * overload; it is read only for REQUEST_HTTP_WITH_VALUE.
     */
    private List<String> mPostValueList = new ArrayList<>();

    private static final int REQUEST_HTTP = 11;
    private static final int REQUEST_HTTP_WITH_VALUE = 21;

    /**
     * Busy flag. It is set just before the manager is asked to run and cleared only in onSuccess
     * or onFailure, so a call made while a request is running is dropped and its bean is not
     * stored.
     */
    private boolean isExecute = false;
    private IOnHttpRequestEngineCallback mIOnHttpRequestEngineCallback;

    public void setIOnHttpRequestEngineCallback(IOnHttpRequestEngineCallback IOnHttpRequestEngineCallback) {
        mIOnHttpRequestEngineCallback = IOnHttpRequestEngineCallback;
    }

    public RequestEngine(Context context) {
        mContext = context;
        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        mUncleAction = new UncleAction(mContext);
        mUploadingDialog = new UploadingDialog(mContext);
        mUploadingDialog.goneMessage();
    }

    public void executeRequest(RequestBean requestBean) {
        mUploadingDialog.showDialog();
        if (requestBean != null) {
            // While busy, the new bean is ignored, so the running request keeps reading the fields
            // it was started with.
            if (!isExecute) {
                mRequestBean = requestBean;
                if (mAsyncTaskManager != null) {
                    isExecute = true;
                    mAsyncTaskManager.request(REQUEST_HTTP, RequestEngine.this);
                }
            }
        } else {
            CLog.d(TAG, "...   debug execute cannot a null requestBean ......");
        }
    }

    public void executeRequest(RequestBean requestBean, List<String> postValueList) {
        mUploadingDialog.showDialog();
        if (requestBean != null) {
            if (!isExecute) {
                mRequestBean = requestBean;
                mPostValueList = postValueList;
                if (mAsyncTaskManager != null) {
                    isExecute = true;
                    mAsyncTaskManager.request(REQUEST_HTTP_WITH_VALUE, RequestEngine.this);
                }
            }
        } else {
            CLog.d(TAG, "...   debug execute cannot a null requestBean ......");
        }
    }

    /**
     * Null or empty messages are skipped, so a response without a msg shows no toast.
     */
    private void showResultTip(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.showSystemToast(mContext, tips);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        // The code chosen in executeRequest decides the overload: REQUEST_HTTP sends only the
        // bean, and REQUEST_HTTP_WITH_VALUE also sends mPostValueList. Any other code yields null.
        switch (requestCode) {
            case REQUEST_HTTP:
                return mUncleAction.requestNet(mRequestBean);
            case REQUEST_HTTP_WITH_VALUE:
                return mUncleAction.requestNet(mRequestBean, mPostValueList);
            default:
                break;
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mUploadingDialog.disDialog();
        switch (requestCode) {
            case REQUEST_HTTP:
                isExecute = false;
                // The result is cast without a check, so doInBackground must return a BaseResponse
                // for this code.
                BaseResponse baseResponse = (BaseResponse) result;
                showResultTip(baseResponse.getMsg());
                break;
            case REQUEST_HTTP_WITH_VALUE:
                isExecute = false;
                BaseResponse baseResponse2 = (BaseResponse) result;
                showResultTip(baseResponse2.getMsg());
                if (mIOnHttpRequestEngineCallback != null) {
                    mIOnHttpRequestEngineCallback.onHttpRequestEngineCallback(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object error) {
        mUploadingDialog.disDialog();
        // The manager handles the error itself from the state and error object. The flag is
        // cleared afterwards so a new request can start.
        mAsyncTaskManager.httpRequestFail(state, error);
        isExecute = false;

        switch (requestCode) {
            case REQUEST_HTTP_WITH_VALUE:
                if (mIOnHttpRequestEngineCallback != null) {
                    mIOnHttpRequestEngineCallback.onHttpRequestEngineCallback(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Told true after a successful REQUEST_HTTP_WITH_VALUE request and false after a failed one;
     * it is never called for REQUEST_HTTP.
     */
    public interface IOnHttpRequestEngineCallback {

        void onHttpRequestEngineCallback(boolean isSuccess);
    }
}
