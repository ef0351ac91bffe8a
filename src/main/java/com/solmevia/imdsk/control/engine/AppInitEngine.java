/*
 * The first getInstance creates the instance and queues its single request. A good answer fills
 * the emoticon list. A failed request clears the shared instance, so the next getInstance queues a
 * new request. setEmoticonShare marks a package as shared in the cached list.
 */
package com.solmevia.imdsk.control.engine;

import android.text.TextUtils;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.chat.EmoticonPackageBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.RevokeInitResponse;

import java.util.List;

/**
 * Holds what the app loads from the init endpoint (URL_REVOKE_INIT): the chat emoticon packages.
 * The request starts when the engine is first used; until it has answered the list is null and
 * the chat panel shows its "load" tab instead.
 */
public class AppInitEngine implements OnDataListener {
    private static final int GET_APP_INIT = 11;

    private static AppInitEngine sInstance;

    private List<EmoticonPackageBean> mEmoticonPackageList;

    public static synchronized AppInitEngine getInstance() {
        if (sInstance == null) {
            sInstance = new AppInitEngine();
            // Queued inside the lock together with creating the instance, so each instance starts
            // exactly one request.
            AsyncTaskManager.getInstance(MyApp.getContext()).request(GET_APP_INIT, sInstance);
        }
        return sInstance;
    }

    public List<EmoticonPackageBean> getEmoticonPackageList() {
        return mEmoticonPackageList;
    }

    /** 表情包已分享, 之后不再要求分享 */
    public void setEmoticonShare(String packageId) {
        // There is nothing to mark before the list has loaded.
        if (mEmoticonPackageList == null) return;
        for (EmoticonPackageBean bean : mEmoticonPackageList) {
            // Every bean with a matching id is marked, not only the first.
            if (TextUtils.equals(bean.getObj_id(), packageId)) {
                bean.setIs_share(1);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return requestCode == GET_APP_INIT ? new UncleAction(MyApp.getContext()).revokeInit() : null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        RevokeInitResponse response = (RevokeInitResponse) result;
        // On another ok code or empty data the list stays as it was and the instance is kept, so
        // no new request follows.
        if (response.getOk() == UrlPools.UNCLE_SUCCESS_CODE && response.getData() != null) {
            mEmoticonPackageList = response.getData().getEmoticonPackage();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // 失败时列表保持null, 下次getInstance重新请求
        synchronized (AppInitEngine.class) {
            // Compared with this, so a failure reported to an older instance cannot clear a newer
            // one.
            if (sInstance == this) sInstance = null;
        }
    }
}
