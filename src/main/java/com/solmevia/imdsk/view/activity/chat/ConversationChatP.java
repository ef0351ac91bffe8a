/*
 * Presenter that sends a reply to a date invitation through Network and, once the request
 * succeeds, tells its ConversationChatFace which dating_id was handled. The Activity passed in
 * becomes the presenter's view and must be a BaseActivity, because each request's RequestCallback
 * casts it back.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.http.net.RequestCallback;

public class ConversationChatP extends BasePresenter implements RequestCallback.IRequestCallback {
    private ConversationChatFace face;

    public ConversationChatP(Activity activity, ConversationChatFace face) {
        attachView(activity);
        this.face = face;
    }

    @Override
    public void onFailure(int errorCode) {

    }

    @Override
    public void onError(int ok, String msg) {

    }

    public void dealDateInvite(final String dating_id, String join_uid, String status) {
        Network.getInstance().dealDateInvite(dating_id, join_uid, status,
                new RequestCallback((BaseActivity) getView(), this) {
                    @Override
                    protected void onSuccess(JSONObject datas) {
                        // Only the captured dating_id reaches the face; the reply body datas is
                        // not read.
                        face.onDealDateInvite(dating_id);
                    }
                });
    }

    public interface ConversationChatFace {
        void onDealDateInvite(String dating_id);
    }
}
