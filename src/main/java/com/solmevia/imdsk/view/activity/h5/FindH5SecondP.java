/*
 * Presenter that shares a web page to WeChat for FindH5SecondActivity. The constructor attaches
 * the activity as the view and creates the WeChat API handle. shareWechat builds a webpage message
 * from the share bean's URL, title and intro, loads the share image as a bitmap through Glide, and
 * sends the request once the load ends. The message has a thumbnail only if the load succeeded.
 * The callback interface declares no methods.
 */
package com.solmevia.imdsk.view.activity.h5;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.BasePresenter;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pers.genda.util.ImageUtils;

public class FindH5SecondP extends BasePresenter {

    private FindH5SecondFace face;
    private IWXAPI mIWXAPI;

    public FindH5SecondP(AppCompatActivity cAtivity, FindH5SecondFace face) {
        attachView(cAtivity);
        this.face = face;
        // Created once per presenter and reused by every shareWechat call.
        mIWXAPI = WXAPIFactory.createWXAPI(MyApp.getContext(), "WECHAT_APP_ID_PLACEHOLDER", true);
    }

    /**
     * 微信分享成功打标签
     */
    protected void shareTagByWechat(){

    }

    protected void onWeiChatShareSuccess(){

    }

    public void shareWechat(final String shareType, ModuleShareBean shareBean) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.getShareUrl();

        final WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
        mediaMessage.title = shareBean.getShareTitle();
        mediaMessage.description = shareBean.getShareIntro();

        // The send happens asynchronously in Glide's callbacks, so shareWechat returns before
        // anything reaches WeChat. getView() must still return the attached activity at that
        // point.
        GlideApp.with(getView()).asBitmap().load(shareBean.getShareImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded bitmap becomes the thumbnail bytes before sending.
                        mediaMessage.thumbData = ImageUtils.getByteFromBitmap(resource);
                        send();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        send();   // without a thumbnail
                    }

                    private void send() {
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage";
                        req.message = mediaMessage;
                        // A shareType other than the two names leaves req.scene untouched by this
                        // code.
                        switch (shareType) {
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


    public interface FindH5SecondFace {

    }
}
