package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.perfect.RegisterTransitionActivity;
import com.solmevia.imdsk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import pers.genda.util.SpUtils;

/** Job 2: log in with WeChat; the WeChat app's auth answer reaches WXEntryActivity, the app logs in with its code. */
@RunWith(AppTestRunner.class)
public class WeixinLoginTest {

    /** The WeChat app on the device, installed with the signature the SDK checks for. */
    private static void installWeixin() throws Exception {
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** What the WeChat app hands back to the app for an auth request: a SendAuth.Resp to its WXEntryActivity. */
    private static WXEntryActivity answer(Bundle req, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = req.getString("_wxapi_sendauth_req_state");
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return LoginDriver.open();
    }

    /** Taps WeChat login; returns the request the app sent to the WeChat app. */
    private static Bundle tapWeixinLogin(LoginActivity login) {
        LoginDriver.tap(login.findViewById(R.id.rl_login));
        Intent toWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWx.getStringExtra("_wxapi_sendauth_req_scope"));
        return toWx.getExtras();
    }

    @Test
    public void weixinCodeLogsInAndNewUserGoesToRegistration() throws Exception {
        installWeixin();
        LoginActivity login = LoginDriver.launch();
        Bundle req = tapWeixinLogin(login);

        WXEntryActivity entry = answer(req, BaseResp.ErrCode.ERR_OK, "wx-code-" + System.nanoTime());
        assertTrue(entry.isFinishing());
        // a new WeChat user: the server opens the registration wizard
        RegisterTransitionActivity transition = LoginDriver.open();
        assertTrue(AppDriver.visibleTexts(transition).contains("完成下面两步，就可以开始认识新朋友"));
        String refresh = (String) SpUtils.get("wexin_refresh_token", "", login);
        assertTrue(refresh.startsWith("wxrt-wx-code-"));
        assertTrue(((String) SpUtils.get("unclekon_token", "", login)).length() > 0);
    }

    @Test
    public void cancelledAuthLogsNothingInAndNoWeixinShowsToast() throws Exception {
        installWeixin();
        LoginActivity login = LoginDriver.launch();
        Bundle req = tapWeixinLogin(login);
        WXEntryActivity entry = answer(req, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(entry.isFinishing());
        LoginDriver.idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SpUtils.get("unclekon_token", "", login));

        shadowOf(login.getPackageManager()).removePackage("com.tencent.mm");
        LoginDriver.tap(login.findViewById(R.id.rl_login));
        assertEquals(login.getString(R.string.not_have_weixin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void storedRefreshTokenLogsInWithoutWeixin() {
        // a WeChat user who finished registration logged in before; the refresh token was kept
        String body = AppDriver.post("/v1/weixin-login", "code=again-" + System.nanoTime());
        String token = com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("data").getString("token");
        String refresh = com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("data").getString("refresh_token");
        AppDriver.post("/v2/register-info/video?token=" + token, "type=skip");
        LoginActivity login = LoginDriver.launch();
        SpUtils.put("wexin_refresh_token", refresh, login);

        LoginDriver.tap(login.findViewById(R.id.rl_login));
        MainUI main = LoginDriver.open();
        assertNotNull(main);
        assertEquals(token, SpUtils.get("unclekon_token", "", login));
    }
}
