/*
 * Presenter for the date tab: each public method sends one Network request and, on success, parses
 * the JSON reply into beans and hands them to the TabDateFragmentFace given at construction. The
 * subject-list reply branches on its "type" field. The list reply carries its paging flag and rows
 * in different parts of the JSON. onFailure and onError are empty, so failed requests reach the
 * view through no callback here.
 */
package com.solmevia.imdsk.view.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.entity.date.DateListItemBean;
import com.solmevia.imdsk.entity.date.DateSubjectListBean;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean;
import com.solmevia.imdsk.http.net.RequestCallback;

import java.util.List;

public class TabDateFragmentP extends BasePresenter implements RequestCallback.IRequestCallback {

    /**
     * Receives every parsed result; it is set once in the constructor.
     */
    private TabDateFragmentFace face;

    public TabDateFragmentP(BaseActivity activity, TabDateFragmentFace face) {
        super.attachView(activity);
        this.face = face;
    }

    @Override
    public void onFailure(int status) {

    }

    @Override
    public void onError(int ok, String msg) {

    }

    public void getDateSubjectList() {

        Network.getInstance().getDateSubjectList(new RequestCallback(
                (BaseActivity) getView(), this) {
            @Override
            protected void onSuccess(JSONObject data) {
                String type = data.getString("type");
                // An "oath" reply means the user has not signed the date convention; a "city_wide"
                // reply carries the subject list; any other type is ignored.
                if (TextUtils.equals("oath", type)) {
                    NoSignDateConventionBean conventionData = JSON.parseObject(data.toJSONString(), NoSignDateConventionBean.class);
                    face.onNoSignDateConvention(conventionData);
                } else if (TextUtils.equals("city_wide", type)) {
                    DateSubjectListBean sujectListBean = JSON.parseObject(data.toJSONString(), DateSubjectListBean.class);
                    face.setDateSubjectList(sujectListBean);
                }
            }
        });
    }

    public void checkPublishDatePermission(int dating_type) {

        Network.getInstance().checkPublishDatePermission(dating_type, new RequestCallback(
                (BaseActivity) getView(), this) {
            @Override
            protected void onSuccess(JSONObject data) {
                // The response is forwarded unparsed, together with the dating type captured from
                // the argument.
                face.onCheckPermissionSuccess(data, dating_type);
            }
        });
    }

    public void getDateList(String dating_type, int page) {

        Network.getInstance().getDateList(dating_type, "" + page, new RequestCallback(
                (BaseActivity) getView(), this, true) {
            @Override
            protected void onSuccess(JSONObject data) {

                // has_more is read from the nested "data" object, while the rows come from the
                // top-level "list" array.
                int has_more = data.getJSONObject("data").getIntValue("has_more");
                JSONArray jsonList = data.getJSONArray("list");

                List<DateListItemBean> list = JSON.parseArray(jsonList.toJSONString(), DateListItemBean.class);
                // The requested page number is passed back with the rows so the view can tell
                // which page arrived.
                face.setDateList(list, page, has_more);
            }
        });
    }

    /**
     * Callbacks the presenter uses to deliver results; TabDateFragment implements them.
     */
    interface TabDateFragmentFace {

        void onNoSignDateConvention(NoSignDateConventionBean data);

        void setDateSubjectList(DateSubjectListBean sujectListBean);

        void onCheckPermissionSuccess(JSONObject data, int dating_type);

        void setDateList(List<DateListItemBean> list, int page, int has_more);
    }
}
