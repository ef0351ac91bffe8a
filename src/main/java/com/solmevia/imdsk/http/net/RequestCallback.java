/*
 * Turns a raw HTTP result into app-level outcomes. On status 200, the JSON body's "ok" field is
 * compared with the success code. On a match, the subclass's onSuccess receives either the "data"
 * object or, for list requests, the whole response. Any other ok value goes to onError with the
 * "msg" text, and a non-200 status goes to onFailure. After any 200 response, a "callback" object
 * in the body is handed to an NHttpCallBackEngine, whether or not ok matched.
 */
package com.solmevia.imdsk.http.net;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.control.engine.NHttpCallBackEngine;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.BaseCallBackBean;

public abstract class RequestCallback extends RequestDataCallback {

    private Activity           mContext;

    private IRequestCallback   mRequestCallback;
    /**
     * When true, onSuccess gets the full response instead of only its "data" object, so list
     * fields beside "data" stay reachable.
     */
    private boolean            isGetList = false;

    public RequestCallback(Activity context, IRequestCallback requestCallback) {
        mContext = context;
        mRequestCallback = requestCallback;
    }

    public RequestCallback(Activity context, IRequestCallback requestCallback, boolean isGetList) {
        mContext = context;
        mRequestCallback = requestCallback;
        this.isGetList = isGetList;
    }

    @Override
    public void dataCallback(int statusCode, Object responseObj) {
        super.dataCallback(statusCode, responseObj);

        if (statusCode == 200) {
            JSONObject response = (JSONObject) responseObj;
            if (response.getIntValue("ok") == UrlPools.UNCLE_SUCCESS_CODE) {
                if(!isGetList){
                    onSuccess(response.getJSONObject("data"));
                }else{
                    onSuccess(response);
                }
            } else {
                mRequestCallback.onError(response.getIntValue("ok"), response.getString("msg"));
            }
            //doCallBack
            BaseCallBackBean baseCallBackBean = response.getObject("callback", BaseCallBackBean.class);
            if(baseCallBackBean!=null){
                NHttpCallBackEngine engine=new NHttpCallBackEngine(mContext);
                engine.executeCallback(baseCallBackBean.getFuncName(), baseCallBackBean.getFuncData());
                // This cast requires the Activity given to the constructor to be a BaseActivity;
                // any other Activity throws ClassCastException here.
                engine.setIOnHttpCallBackListener((BaseActivity) mContext);
            }

        } else {
            mRequestCallback.onFailure(statusCode);
        }
    }

    protected abstract void onSuccess(JSONObject response);

    private boolean followCallback = false;

    public interface IRequestCallback {
        void onError(int errCode, String msg);

        void onFailure(int statusCode);
    }

}
