/*
 * Presenter that requests the Me tab's user info and hands the result to a TabMeFragmentFace.
 * getUserInfo sends the request through Network. On success, the JSON payload is turned into
 * PeopleHomeSelfResponse.DataBean and passed to face.setUserInfo.
 */
package com.solmevia.imdsk.view.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.http.net.RequestCallback;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;

public class TabMeFragmentP extends BasePresenter implements RequestCallback.IRequestCallback{
    private TabMeFragmentFace face;

    public TabMeFragmentP(BaseActivity activity, TabMeFragmentFace face) {
        attachView(activity);
        this.face = face;
    }

    public void getUserInfo(){
        Network.getInstance().getTabMeUserInfo(new RequestCallback((BaseActivity) getView(), this){
            @Override
            protected void onSuccess(JSONObject data) {
                // The JSONObject is serialized back to text and parsed again, which maps it onto
                // the DataBean type.
                String response = data.toJSONString();
                PeopleHomeSelfResponse.DataBean userInfo = JSON.parseObject(response, PeopleHomeSelfResponse.DataBean.class);
                face.setUserInfo(userInfo);
            }
        });
    }

    @Override
    public void onFailure(int statusCode) {

    }

    @Override
    public void onError(int code, String msg) {

    }


    public interface TabMeFragmentFace{
        void setUserInfo(PeopleHomeSelfResponse.DataBean userInfo);
    }
}
