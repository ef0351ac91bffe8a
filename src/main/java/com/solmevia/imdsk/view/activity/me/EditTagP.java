/*
 * A presenter that loads the user's chosen chat tags, removes a tag, and shares a web page to
 * WeChat. getUserTags parses the "my" array into a list of MyBean and the share_info, request,
 * funcData chain into a ModuleShareBean, then passes both to the EditTagFace. Either a failure or
 * an error calls getUserTagsFail instead. shareWechat builds a web-page message from a
 * ModuleShareBean and loads its image with Glide for the thumbnail. It then sends the request
 * through the IWXAPI created in the constructor.
 */
package com.solmevia.imdsk.view.activity.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.http.net.RequestCallback;
import com.solmevia.imdsk.net.uncle_response.home.MyTagListResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import pers.genda.util.ImageUtils;

public class EditTagP extends BasePresenter implements RequestCallback.IRequestCallback {
    /**
     * Created once in the constructor and reused by every share request.
     */
    private IWXAPI mIWXAPI;

    public interface EditTagFace {
        void setUserTags(List<MyTagListResponse.DataBean.MyBean> list , ModuleShareBean shareBean);
        void getUserTagsFail();
    }

    private EditTagFace face;

    public EditTagP(AppCompatActivity activity, EditTagFace face) {
        super();
        // attachView runs first because getUserTags, removeTag and shareWechat all use getView for
        // their callbacks and for Glide.
        attachView(activity);
        this.face = face;
        mIWXAPI = WXAPIFactory.createWXAPI(MyApp.getContext(), "YOUR_WECHAT_APP_ID", true);
    }

    @Override
    public void onFailure(int errorCode) {

    }

    @Override
    public void onError(int errorId, String errorMsg) {

    }

    /**
     * 获取用户自己选的聊天标签
     */
    protected void getUserTags() {
        // This call gets its own anonymous IRequestCallback, so its failures reach the face rather
        // than this presenter's onFailure and onError.
        Network.getInstance().getUserTags(new RequestCallback(getView(), new RequestCallback.IRequestCallback() {
            @Override
            public void onFailure(int errorCode) {
                face.getUserTagsFail();
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                face.getUserTagsFail();
            }
        }) {
            @Override
            protected void onSuccess(JSONObject response) {
                // The response is expected to hold a "my" array and a share_info object nesting
                // request and then funcData. Each level is read with getJSONObject before funcData
                // is mapped onto ModuleShareBean.
                JSONArray my = response.getJSONArray("my");
                List<MyTagListResponse.DataBean.MyBean> beanList = JSON.parseArray(my.toJSONString(), MyTagListResponse.DataBean.MyBean.class);

                //获取微信分享的数据
                JSONObject share_info = response.getJSONObject("share_info");
                JSONObject request = share_info.getJSONObject("request");
                JSONObject funcData = request.getJSONObject("funcData");
                ModuleShareBean shareBean = JSON.parseObject(funcData.toJSONString(), ModuleShareBean.class);

                face.setUserTags(beanList,shareBean);
            }
        });
    }

    protected void shareTagByWechat() {

    }

    protected void onWeiChatShareSuccess() {

    }

    public void removeTag(String obj_id) {
        // Here the presenter itself is the error callback, so failures go to its onFailure and
        // onError. A successful response triggers no further action.
        Network.getInstance().removeTag(obj_id, new RequestCallback(getView(), this) {
            @Override
            protected void onSuccess(JSONObject response) {

            }
        });
    }

    /**
     * scene must be "WXSceneSession" or "WXSceneTimeline". Any other string leaves req.scene unset
     * by the switch.
     */
    public void shareWechat(final String scene, ModuleShareBean shareBean) {

        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = shareBean.getShareUrl();
        final WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = shareBean.getShareTitle();
        wXMediaMessage.description = shareBean.getShareIntro();

        // The request is sent with the thumbnail once it loads, or without one if loading fails.
        GlideApp.with(getView()).asBitmap().load(shareBean.getShareImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // ImageUtils turns the loaded bitmap into the byte array WeChat takes as a
                // thumbnail.
                wXMediaMessage.thumbData = ImageUtils.getByteFromBitmap(resource);
                send();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                send();   // without a thumbnail
            }

            private void send() {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is a fixed "webpage" for every share.
                req.transaction = "webpage";
                req.message = wXMediaMessage;
                switch (scene) {
                    case "WXSceneSession":
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case "WXSceneTimeline":
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                }
                mIWXAPI.sendReq(req);
            }
        });
    }
}
