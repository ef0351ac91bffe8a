/*
 * Follows a new WeChat user from the login tap through the server-opened registration wizard to
 * the main screen. Each step taps a screen's button, opens the activity it asked for with
 * LoginDriver.open and checks that the previous screen is finishing. The backend token saved after
 * the code login is reused to read the profile straight from the server, and it is compared with
 * what the main screen ends up with.
 */
package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.module.ModuleChooseAlbumActivity;
import com.solmevia.imdsk.view.activity.perfect.RegisterPortraitActivity;
import com.solmevia.imdsk.view.activity.perfect.RegisterTransitionActivity;
import com.solmevia.imdsk.view.activity.perfect.RegisterVideoActivity;
import com.solmevia.imdsk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import pers.genda.util.SpUtils;

/** Jobs 2 and 8: a new user's WeChat login, then the registration wizard the server opens, ending in enterApp. */
@RunWith(AppTestRunner.class)
public class RegisterWizardTest {

    @Test
    public void portraitNicknameAndSkippedVideoEnterTheApp() throws Exception {
        LoginDriver.installWeixin();
        LoginActivity login = LoginDriver.launch();
        // The code gets a nanoTime suffix so each run sends a code the backend has not seen, which
        // makes this a new user and opens the wizard.
        WXEntryActivity entry = LoginDriver.answer(LoginDriver.tapWeixinLogin(login), BaseResp.ErrCode.ERR_OK, "wx-code-" + System.nanoTime());
        assertTrue(entry.isFinishing());
        // a new WeChat user: logged in with the code, and the server opens the registration wizard
        RegisterTransitionActivity transition = LoginDriver.open();
        assertTrue(AppDriver.visibleTexts(transition).contains("完成下面两步，就可以开始认识新朋友"));
        // The stored refresh token starts with the code's prefix, so it is the one issued for this
        // exact login.
        assertTrue(((String) SpUtils.get("wexin_refresh_token", "", login)).startsWith("wxrt-wx-code-"));
        String token = (String) SpUtils.get("unclekon_token", "", login);
        assertTrue(token.length() > 0);

        LoginDriver.tap(transition.findViewById(R.id.ll_register_transition_btn));
        RegisterPortraitActivity portrait = LoginDriver.open();
        assertTrue(transition.isFinishing());
        assertTrue(AppDriver.visibleTexts(portrait).contains("上传一张清晰的本人照片，再取一个昵称"));

        // no portrait yet: the button does nothing
        LoginDriver.tap(portrait.findViewById(R.id.ll_register_portrait_btn));
        // Idling gives a tap that does nothing time to start an activity anyway, so the null check
        // below is meaningful.
        LoginDriver.idle(200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the portrait: the upload component asks album or camera; the album picker returns the cropped photo
        LoginDriver.tap(portrait.findViewById(R.id.iv_register_portrait_bg));
        LoginDriver.idle(100);
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_bottom);
        // Under Robolectric the dialog's list has no size until it is measured and laid out, and
        // getChildAt(0) would return null; the 1000×1000 bounds only need to be large enough to
        // lay out the first row.
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        ways.getChildAt(0).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModuleChooseAlbumActivity.class.getName(), pick.getComponent().getClassName());
        // The cropped photo path is handed back under "crop_result", just as the album picker
        // would return it, so the portrait screen uploads it.
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("crop_result", LoginDriver.photo().getPath()));

        ((EditText) portrait.findViewById(R.id.et_view_register_portrait_name)).setText("小明");
        LoginDriver.tap(portrait.findViewById(R.id.ll_register_portrait_btn));
        RegisterVideoActivity video = LoginDriver.open();
        assertTrue(portrait.isFinishing());
        // The backend is asked directly with the saved token, to prove that the nickname and the
        // uploaded .jpg really reached the server.
        JSONObject me = JSON.parseObject(AppDriver.post("/v1/member/info?token=" + token, "userid=" + SpUtils.get("user_id", "", login)))
                .getJSONObject("data");
        assertEquals("小明", me.getString("nickname"));
        assertTrue(me.getString("head_pic").endsWith(".jpg"));

        // the video needs the camera: skipped, the server answers enterApp
        LoginDriver.tap(video.findViewById(R.id.ll_register_video_skip));
        MainUI main = LoginDriver.open();
        // The main screen must be opened with this register_goto value after the skipped video.
        assertEquals(3321, main.getIntent().getIntExtra("register_goto", 0));
        assertEquals(token, SpUtils.get("unclekon_token", "", main));
        assertTrue(video.isFinishing());
    }
}
