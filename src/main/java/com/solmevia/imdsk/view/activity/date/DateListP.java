/*
 * Presenter for the date list screen: it sends list and publish-permission requests through the
 * shared Network singleton and passes each parsed success to the DateListFace implementation.
 * attachView must run in the constructor, because every request casts getView() to BaseActivity to
 * build its RequestCallback.
 */
package com.solmevia.imdsk.view.activity.date;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.entity.date.DateListItemBean;
import com.solmevia.imdsk.http.net.RequestCallback;

import java.util.List;

public class DateListP extends BasePresenter implements RequestCallback.IRequestCallback {
    private DateListFace face;

    /**
     * UI实现传递实例
     *
     * @param baseActivity UI
     * @param face UI接口
     */
    public DateListP(BaseActivity baseActivity, DateListFace face) {
        super();
        this.attachView(baseActivity);
        this.face = face;
    }

    /**
     * 获取-约会列表
     *
     * @param dating_type 约会类型
     * @param page 列表页码
     */
    public void getDateList(final String dating_type, final int page) {
        // The page number is sent as a string, so page 2 goes out as "2".
        Network.getInstance().getDateList(dating_type, page + "", new RequestCallback((BaseActivity) getView(), this, true) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // has_more is read from the nested data object, while the item array comes from
                // the top-level list key. Both are handed to the face with the requested page so
                // the UI can decide how to merge them.
                int has_more = jsonObject.getJSONObject("data").getIntValue("has_more");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                List<DateListItemBean> list = JSON.parseArray(jsonArray.toJSONString(), DateListItemBean.class);
                face.setDateList(list, page, has_more);
            }
        });
    }

    /**
     * 检查用户是否有发布约会权限
     *
     * @param dating_type 选择类型
     */
    public void checkPublishDatePermission(final int dating_type) {
        Network.getInstance().checkPublishDatePermission(dating_type, new RequestCallback((BaseActivity) getView(), this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // The whole response object is passed on as it arrived, together with the type
                // that was checked, so the UI can forward it to the publish screen.
                face.onCheckPermissionSuccess(jsonObject, dating_type);
            }
        });
    }

    /**
     * Failures and errors end here, so the face receives no call for them.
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
    public interface DateListFace {
        /**
         * has_more is the raw integer from the response; DateListUI treats only 1 as meaning more
         * pages exist.
         */
        void setDateList(List<DateListItemBean> list, int page, int has_more);

        void onCheckPermissionSuccess(JSONObject jsonObject, int dating_type);
    }
}
