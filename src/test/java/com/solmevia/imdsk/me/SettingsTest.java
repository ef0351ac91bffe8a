package com.solmevia.imdsk.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.h5.MeSecondH5Activity;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.me.MeSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pers.genda.util.SpUtils;

/** Job 58: the settings rows the backend sends (H5 page, version, native page) and the app's logout row. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    static MeSecondActivity openSettings(String[] me) {
        MainUI main = MeDriver.openMeTab(me);
        MeDriver.tap(main, "设置");
        MeSecondActivity settings = MeDriver.next(main);
        MeDriver.await(() -> MeDriver.find(settings, "退出登录") != null);
        return settings;
    }

    @Test
    public void rowsOpenTheirPages() {
        MeSecondActivity settings = openSettings(MeDriver.user("13920000051", "阿西"));
        List<String> texts = AppDriver.visibleTexts(settings);
        int first = texts.indexOf("招呼语设置");
        assertEquals(texts.toString(), Arrays.asList("招呼语设置", "用户协议", "当前版本"), texts.subList(first, first + 3));
        assertEquals(1, Collections.frequency(texts, "退出登录"));

        MeDriver.tap(settings, "用户协议");
        MeSecondH5Activity h5 = MeDriver.next(settings);
        WebView wv = h5.findViewById(R.id.wv_me_h5_second);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(MeDriver.backend() + "/site/readme"));
        assertTrue(MeDriver.loadPage(wv).contains("真实填写资料"));

        MeDriver.tap(settings, "当前版本");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSession() {
        String[] me = MeDriver.user("13920000052", "阿东");
        MeSecondActivity settings = openSettings(me);
        MeDriver.tap(settings, "退出登录");
        MeDriver.dialogOk(MeDriver.dialogWith("确认退出登录"));
        Activity login = MeDriver.next(settings);
        assertTrue(login instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertEquals("", SpUtils.get("user_id", "", RuntimeEnvironment.getApplication()));
        // the old token no longer opens the app
        assertTrue(AppDriver.post("/v2/home/my-page", "token=" + me[1]).contains("请先登录"));
    }
}
