/*
 * Checks WeChat login in three situations: a cancelled authorisation, a phone without WeChat, and
 * a refresh token kept from an earlier login. Cancelling and the missing app must both leave the
 * user on the login screen with no token. The last test builds a finished account directly at the
 * backend and stores only its refresh token. It then shows that the login button logs in with that
 * token and opens the main screen. Once the backend marks a profile step as unfinished, the same
 * button opens the birthday step instead.
 */
package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.server.BackendPeek;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectBirthdayActivity;
import com.solmevia.imdsk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pers.genda.util.SpUtils;

/** Job 2: log in with WeChat (a new user's code login and the wizard it opens: RegisterWizardTest). */
@RunWith(AppTestRunner.class)
public class WeixinLoginTest {

    @Test
    public void cancelledAuthLogsNothingInAndNoWeixinShowsToast() throws Exception {
        LoginDriver.installWeixin();
        LoginActivity login = LoginDriver.launch();
        Bundle req = LoginDriver.tapWeixinLogin(login);
        // A cancel carries no code, so the entry screen only closes; waiting for answers lets any
        // request finish before the checks that nothing started and no token was stored.
        WXEntryActivity entry = LoginDriver.answer(req, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(entry.isFinishing());
        AppDriver.answered();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SpUtils.get("unclekon_token", "", login));

        // With the WeChat package removed, the same button must show the not-installed toast
        // instead of starting an authorisation.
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
        // WeChat is never installed in this test, so the login can only succeed through this
        // stored refresh token.
        SpUtils.put("wexin_refresh_token", refresh, login);

        LoginDriver.tap(login.findViewById(R.id.rl_login));
        MainUI main = LoginDriver.open();
        assertNotNull(main);
        assertEquals(token, SpUtils.get("unclekon_token", "", login));

        // an account whose profile steps are not all done is taken to the next one
        BackendPeek.unfinishedProfile(refresh, ConstantPools.STEP_BIRTHDAY);
        // The token is cleared so the second launch has to log in again and ask the backend where
        // the account stands.
        SpUtils.remove("unclekon_token", login);
        LoginActivity again = LoginDriver.launch();
        LoginDriver.tap(again.findViewById(R.id.rl_login));
        assertTrue(LoginDriver.open() instanceof PerfectBirthdayActivity);
    }
}
