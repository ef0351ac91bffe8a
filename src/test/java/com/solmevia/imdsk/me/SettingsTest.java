/*
 * Robolectric tests of the settings screen reached from the me tab. openSettings drives the app
 * from the me tab to that screen and hands it back only once its rows are present.
 * rowsOpenTheirPages then checks the order of the rows and what the agreement row and the version
 * row open. The version row is checked twice: first with nothing published, then after
 * HomeStoreAccess publishes a newer version.
 */
package com.solmevia.imdsk.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.server.HomeStoreAccess;
import com.solmevia.imdsk.view.activity.h5.MeSecondH5Activity;
import com.solmevia.imdsk.view.activity.me.MeSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 58: the settings rows the backend sends (H5 page, version, native page); its logout row: LogoutTest. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Opens the me tab for the user, taps the settings row and takes the screen that tap starts.
     * The rows come from the backend, so the wait on the logout row keeps the screen from being
     * returned before they are filled in.
     */
    static MeSecondActivity openSettings(String[] me) {
        MainUI main = MeDriver.openMeTab(me);
        MeDriver.tap(main, "设置");
        MeSecondActivity settings = AppDriver.next(main);
        MeDriver.await(() -> MeDriver.find(settings, "退出登录") != null);
        return settings;
    }

    @Test
    public void rowsOpenTheirPages() {
        String[] me = MeDriver.user("13920000051", "阿西");
        MeSecondActivity settings = openSettings(me);
        List<String> texts = AppDriver.visibleTexts(settings);
        // The three rows are checked from wherever the first one sits, because other texts come
        // before it. If that row were missing, indexOf would give -1 and subList would throw.
        int first = texts.indexOf("招呼语设置");
        assertEquals(texts.toString(), Arrays.asList("招呼语设置", "用户协议", "当前版本"), texts.subList(first, first + 3));
        // The logout row must be shown exactly once.
        assertEquals(1, Collections.frequency(texts, "退出登录"));

        MeDriver.tap(settings, "用户协议");
        MeSecondH5Activity h5 = AppDriver.next(settings);
        WebView wv = h5.findViewById(R.id.wv_me_h5_second);
        // The agreement row loads a backend page under /site/readme; startsWith lets query
        // parameters follow that path.
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(MeDriver.backend() + "/site/readme"));
        assertTrue(MeDriver.loadPage(wv).contains("真实填写资料"));

        MeDriver.tap(settings, "当前版本");
        // With no newer version published, the version row only shows a toast.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        HomeStoreAccess.publishVersion("9.9.9", "修复已知问题", MeDriver.backend() + "/files/app-9.9.9.apk");
        try {                                           // a newer version: the row offers it
            settings = openSettings(me);
            // Dialogs recorded earlier are forgotten, so only the dialog this tap opens is looked
            // at.
            ShadowDialog.reset();
            MeDriver.tap(settings, "当前版本");
            MeDriver.dialogWith("发现新版本 9.9.9");
        } finally {
            // Empty values clear the published version again, even when an assertion above has
            // failed.
            HomeStoreAccess.publishVersion("", "", "");
        }
    }
}
