package com.solmevia.imdsk.view.activity.date;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.http.net.RequestCallback;

/**
 * Presenter that submits a new date. Only success reaches the view, through DatePublishFace.
 */
public class DatePublishP extends BasePresenter implements RequestCallback.IRequestCallback {
    private DatePublishFace face;

    /**
     * UI实现传递实例
     *
     * @param baseActivity UI
     * @param face UI接口
     */
    public DatePublishP(BaseActivity baseActivity, DatePublishFace face) {
        super();
        this.attachView(baseActivity);
        this.face = face;
    }

    /**
     * 发布约会
     *
     * @param dating_type 约会类型
     * @param dating_sub_type 约会子类型
     * @param want_type 钟意排除类型
     * @param cost_type 花费类型
     * @param time_type 时间类型
     * @param specific_time 指定时间
     * @param address_type 地点类型
     * @param specific_address 指定地址
     * @param lnglat 地点经纬
     * @param intro 约会简介
     * @param cover 封面图
     */
    public void publish(String dating_type, String dating_sub_type, String want_type,
                        String cost_type, String time_type, String specific_time,
                        String address_type, String specific_address, String lnglat,
                        String intro, String cover) {
        // All eleven values go to the server as strings, in this order, and none is checked here.
        Network.getInstance().publishDate(dating_type, dating_sub_type, want_type, cost_type,
                time_type, specific_time, address_type, specific_address, lnglat, intro, cover,
                new RequestCallback((BaseActivity) getView(), this) {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // The response body is not used; the view is only told that publishing
                        // succeeded.
                        face.onPublishSuccess();
                    }
                });
    }

    /**
     * Failures and errors have empty handlers, so the view gets no callback for them.
     */
    @Override
    public void onFailure(int status) {

    }

    @Override
    public void onError(int ok, String msg) {

    }

    /**
     * UI更新接口
     */
    public interface DatePublishFace {
        void onPublishSuccess();
    }
}
