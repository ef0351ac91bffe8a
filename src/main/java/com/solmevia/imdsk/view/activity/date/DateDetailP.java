/*
 * Presenter for viewing a date. It loads the detail and adds the date to favourites through
 * Network, reporting each success to DateDetailFace. Each request passes this presenter as the
 * RequestCallback's IRequestCallback, but its onFailure and onError are empty. DateDetailFace has
 * no failure method, so nothing here tells the view about a failed request. attachView in the
 * constructor must run first, since each request casts getView() to BaseActivity.
 */
package com.solmevia.imdsk.view.activity.date;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.entity.date.DateDetailBean;
import com.solmevia.imdsk.http.net.RequestCallback;

public class DateDetailP extends BasePresenter implements RequestCallback.IRequestCallback {

    private DateDetailFace face;

    public DateDetailP(Activity activity, DateDetailFace face) {
        attachView(activity);
        this.face = face;
    }

    /**
     * 获取约会详情
     */
    public void getDateDetail(String userid, String dating_id, String dating_type) {
        Network.getInstance().getDateDetail(userid, dating_id, dating_type, new RequestCallback((BaseActivity) getView(), this) {

            @Override
            protected void onSuccess(JSONObject data) {
                // The payload is turned into a DateDetailBean by a string round trip, the same way
                // as in DateDetailMineP.
                DateDetailBean bean = JSON.parseObject(data.toJSONString(), DateDetailBean.class);
                face.setDateDetail(bean);
            }
        });
    }

    /**
     * 加入收藏
     */
    public void addDateFavor(String userid, String dating_id) {
        Network.getInstance().addDateFavor(userid, dating_id, new RequestCallback((BaseActivity) getView(), this) {

            @Override
            protected void onSuccess(JSONObject data) {
                // The view is told only that the favourite was added. The response body is not
                // read.
                face.onAddDateFavorSuccess();
            }
        });
    }

    @Override
    public void onFailure(int ok) {
    }

    @Override
    public void onError(int ok, String msg) {
    }

    /**
     * Carries only success results: the loaded detail and a completed favourite.
     */
    public interface DateDetailFace {

        void setDateDetail(DateDetailBean bean);

        void onAddDateFavorSuccess();
    }
}
