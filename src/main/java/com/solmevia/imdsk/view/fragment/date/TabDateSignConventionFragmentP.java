/*
 * Presenter that sends the sign-convention request for the fragment: signDateConvention passes the
 * goal type and comma-joined tags to the Network singleton, and the response callback, tied to the
 * attached activity, reports success back through the fragment's interface.
 */
package com.solmevia.imdsk.view.fragment.date;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.http.net.RequestCallback;

public class TabDateSignConventionFragmentP extends BasePresenter implements RequestCallback.IRequestCallback {

    private TabDateSignConventionFragmentFace face;

    /**
     * attachView stores the activity that getView returns when a request is built.
     */
    public TabDateSignConventionFragmentP(BaseActivity context, TabDateSignConventionFragmentFace face) {
        attachView(context);
        this.face = face;
    }

    public void signDateConvention(String friend_aim, String dating_type_str) {
        Network.getInstance().signDateConvention(friend_aim, dating_type_str, new RequestCallback((BaseActivity) getView(), this) {
            @Override
            protected void onSuccess(JSONObject object) {
                face.onSignDateConventionSuccess();
            }
        });
    }

    @Override
    public void onFailure(int status) {

    }

    @Override
    public void onError(int code, String result) {

    }

    interface TabDateSignConventionFragmentFace {
        void onSignDateConventionSuccess();
    }
}
