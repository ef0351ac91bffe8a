/*
 * Tests the WeChat share path from two starting points: the tag editor opened from the user's own
 * profile, and a server reply whose "share" callback opens the share choices. Each test clears
 * ShadowWXAPIFactory.SENT right before tapping a share row, waits until a request lands there, and
 * checks its scene, title and link. WeChat's answer is played back by wechatAnswers, which starts
 * WXEntryActivity with a Resp bundle. The shadow API's handleIntent turns that bundle into a Resp
 * for the activity's handler, so the test sees how the app reacts to each error code.
 */
package com.solmevia.imdsk.share;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.AppDriver.findAny;
import static com.solmevia.imdsk.vow.ScreenDriver.open;
import static com.solmevia.imdsk.vow.ScreenDriver.started;
import static com.solmevia.imdsk.vow.ScreenDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.view.activity.me.EditTagUI;
import com.solmevia.imdsk.view.custom.TagShowView;
import com.solmevia.imdsk.vow.ScreenDriver;
import com.solmevia.imdsk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 66: sharing to WeChat, up to what the app hands to the WeChat API, and WeChat's answer. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
public class ShareTest {

    @Test
    public void shareMyTagsToAWechatFriend() {
        AppDriver.allowPermissions();
        String[] me = ScreenDriver.login("13821000031");
        // The nickname set here is what the share description asserted below is built from.
        AppDriver.post("/v1/home/info", "token=" + me[1] + "&nickname=小林");
        // Giving the user tags lets the profile lay out a TagShowView, whose title row leads to
        // the tag editor.
        AppDriver.post("/v1/home/tag-self", "token=" + me[1] + "&tagid=1,2");
        Activity profile = AppDriver.userPage(me[0]);
        // A one-element array lets the waitFor lambda store the view it finds, because a lambda
        // can only capture effectively final locals.
        TagShowView[] tags = new TagShowView[1];
        AppDriver.waitFor(() -> (tags[0] = findAny(profile.getWindow().getDecorView(), TagShowView.class)) != null, 100);
        click(tags[0].findViewById(R.id.rl_view_people_home_item_title_right_base));
        Activity edit = open(started(profile)).get();
        assertTrue(edit instanceof EditTagUI);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(edit).contains("运动 • 0"), 100);

        click(edit.findViewById(R.id.rl_edit_tag_share_wechat));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cleared after the dialog opens and just before the row tap, so index 0 can only be the
        // request this tap sent; SENT is static and would otherwise still hold requests from
        // earlier tests.
        ShadowWXAPIFactory.SENT.clear();
        click(row(dialog.getWindow().getDecorView(), "微信好友"));
        AppDriver.waitFor(() -> !ShadowWXAPIFactory.SENT.isEmpty(), 100);
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("我的标签", req.message.title);
        assertEquals("小林 邀请你来imdsk", req.message.description);
        // The link is the backend's h5 share page for this user's uid, so it changes with the
        // backend's URL.
        assertEquals(AppTestRunner.BACKEND.url() + "/h5/share?uid=" + me[0], ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        // WeChat comes back to the app: cancelled, then shared
        int toasts = ShadowToast.shownToastCount();
        // A cancel has to finish the entry activity without any toast; comparing toast counts from
        // before and after shows that none was added.
        Activity cancelled = wechatAnswers(SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL);
        assertTrue(cancelled.isFinishing() && ShadowToast.shownToastCount() == toasts);
        Activity shared = wechatAnswers(SendMessageToWX.Resp.ErrCode.ERR_OK);
        assertTrue(shared.isFinishing());
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerShareIsConfirmedToItsCallback() {
        String[] me = ScreenDriver.login("13821000032");
        Activity screen = AppDriver.userPage(me[0]);
        // a reply that carries the server's "share" callback, handled on the screen it reaches
        JSONObject share = JSON.parseObject(ScreenDriver.post("/v2/info/share", me[1])).getJSONObject("callback");
        // Running the callback's funcName with its funcData on the profile screen follows the same
        // path as a reply that carries the callback.
        new HttpCallBackEngine(screen).executeCallback(share.getString("funcName"), share.getJSONObject("funcData"));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowWXAPIFactory.SENT.clear();
        click(row(dialog.getWindow().getDecorView(), "朋友圈"));
        AppDriver.waitFor(() -> !ShadowWXAPIFactory.SENT.isEmpty(), 100);
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.SENT.get(0);
        // The "朋友圈" row shares to the timeline scene, while "微信好友" in the other test shares to a
        // chat session.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("imdsk", req.message.title);

        // shared: the app tells the server's callback, and on its answer closes the share choices
        wechatAnswers(SendMessageToWX.Resp.ErrCode.ERR_OK);
        // The dialog closes only after the app has reported the share to the server's callback and
        // received an answer, so the test waits instead of checking once.
        AppDriver.waitFor(() -> !dialog.isShowing(), 100);
    }

    /** WeChat's answer to a share, as it reaches the app's WXEntryActivity. */
    private static Activity wechatAnswers(int errCode) {
        // Resp.toBundle writes the _wxapi_baseresp_errcode extra, which the shadow's handleIntent
        // needs before it passes a Resp to onResp. setup() runs the activity through its start-up,
        // so it handles the intent before it is returned.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle back = new Bundle();
        resp.toBundle(back);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(back)).setup().get();
    }
}
