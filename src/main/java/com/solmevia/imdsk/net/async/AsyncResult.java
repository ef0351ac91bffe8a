package com.solmevia.imdsk.net.async;

import com.solmevia.imdsk.intf.OnDataListener;

/**
 * AsyncTaskManager 在后台执行完 AsyncRequest 后发出的结果事件
 */
public class AsyncResult {

    private int mRequestCode;
    private OnDataListener mListener;
    private int mState;
    private Object mResult;

    /** isCheckNetwork was already checked before the task ran; the result does not keep it. */
    public AsyncResult(int requestCode, boolean isCheckNetwork, OnDataListener listener) {
        mRequestCode = requestCode;
        mListener = listener;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public OnDataListener getListener() {
        return mListener;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public Object getResult() {
        return mResult;
    }

    public void setResult(Object result) {
        mResult = result;
    }
}
