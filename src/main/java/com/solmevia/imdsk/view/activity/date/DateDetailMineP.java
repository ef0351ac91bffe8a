/*
 * Presenter for a date's detail screen. It loads the date, deletes it, or answers a join request
 * through Network, and reports back through DateDetailMineFace. Each request wraps a success
 * handler in a RequestCallback built from the attached activity and this presenter, which is
 * passed as the IRequestCallback whose onFailure and onError forward to face.onDateRequestFail.
 * The load and the delete share that one failure method, so the view cannot tell which request
 * failed. attachView in the constructor must run before any request, because every request casts
 * getView() to BaseActivity.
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

public class DateDetailMineP extends BasePresenter implements RequestCallback.IRequestCallback {

    /**
     * Receives every result. It is set once in the constructor.
     */
    private DateDetailMineFace face;

    public DateDetailMineP(Activity activity, DateDetailMineFace face) {
        attachView(activity);
        this.face = face;
    }

    /**
     * 获取约会详情
     */
    public void getDateDetail(String userid, String dating_id, String dating_type) {
        // On success the payload becomes a DateDetailBean and goes to face.setDateDetail.
        Network.getInstance().getDateDetail(userid, dating_id, dating_type, new RequestCallback((BaseActivity) getView(), this) {

            @Override
            protected void onSuccess(JSONObject data) {
                // Serialising to a string and parsing again maps the fastjson object onto the
                // bean's fields.
                DateDetailBean bean = JSON.parseObject(data.toJSONString(), DateDetailBean.class);
                face.setDateDetail(bean);
            }
        });
    }

    /**
     * Failures and errors go to face, with the server's message when there is one, so the view can
     * take down its loading state.
     */
    @Override
    public void onFailure(int ok) {
        // A null message lets the view fall back to its own default text.
        face.onDateRequestFail(null);
    }

    @Override
    public void onError(int ok, String msg) {
        face.onDateRequestFail(msg);
    }

    /**
     * Implemented by the activity. It gets the loaded detail, the delete result and any failure
     * message.
     */
    public interface DateDetailMineFace {

        void setDateDetail(DateDetailBean bean);

        void onDeleteDateSuccess();

        void onDateRequestFail(String msg);
    }

    /**
     * 处理约会申请
     */
    public void dealDateInvite(String dating_id, String join_uid, String status) {
        // The success handler is empty, so the view is not told when an agree or refuse goes
        // through.
        Network.getInstance().dealDateInvite(dating_id, join_uid, status, new RequestCallback((BaseActivity) getView(), this) {

            @Override
            protected void onSuccess(JSONObject data) {

            }
        });
    }

    /**
     * 删除约会
     */
    public void deleteDate(String dating_id) {
        Network.getInstance().deleteDate(dating_id, new RequestCallback((BaseActivity) getView(), this) {
            @Override
            protected void onSuccess(JSONObject data) {
                // Lets the view close its loading dialog and finish.
                face.onDeleteDateSuccess();
            }
        });
    }
}
