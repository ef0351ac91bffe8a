/*
 * Presenter for a user's home page. It attaches to an activity through attachView and keeps a
 * UserInfoDetailFace to receive results. getUserInfo asks Network for a user's details, parses the
 * returned JSON into PeopleHomeResponse.DataBean and hands it to the face. addTagFavor sends a tag
 * favor request and ignores the reply. The onFailure and onError callbacks have empty bodies.
 */
package com.solmevia.imdsk.view.activity.me;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.http.net.RequestCallback;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;

/**
 * @描述: 个人主页Presenter
 */
public class UserInfoDetailP extends BasePresenter implements RequestCallback.IRequestCallback {
    /**
     * Receives parsed results. It is set once, in the constructor.
     */
    private UserInfoDetailFace face;

    /**
     * P层与V层绑定
     * @param rxAppCompatActivity activity
     * @param userInfoDetailFace  V层的抽象接口
     */
    public UserInfoDetailP(AppCompatActivity rxAppCompatActivity, UserInfoDetailFace userInfoDetailFace) {
         attachView(rxAppCompatActivity);
         this.face=userInfoDetailFace;
    }


    public interface UserInfoDetailFace {
        void setUserInfoPageBean(PeopleHomeResponse.DataBean userInfoPageBean);
    }

    /**
     * 获取用户的信息
     * @param mUserId userId
     */
    public void getUserInfo(String mUserId) {
        Network.getInstance().getUserInfoDetail(mUserId, new RequestCallback(getView(),this) {
            @Override
            protected void onSuccess(JSONObject data) {
                // Converts the JSONObject back to text and parses it into the bean type, which is
                // then passed on unchanged.
                PeopleHomeResponse.DataBean dataBean = JSON.parseObject(data.toJSONString(), PeopleHomeResponse.DataBean.class);
                face.setUserInfoPageBean(dataBean);
            }
        });
    }

    public void addTagFavor(int type, String obj_id, int tagid, String userID) {
        Network.getInstance().addTagFavor(type, obj_id, tagid, userID, new RequestCallback(getView(), this) {
            @Override
            protected void onSuccess(JSONObject data) {

            }
        });
    }

    @Override
    public void onFailure(int status) {

    }

    @Override
    public void onError(int ok, String msg) {

    }
}
