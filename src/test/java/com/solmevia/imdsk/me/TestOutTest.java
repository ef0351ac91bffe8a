package com.solmevia.imdsk.me;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.server.MeBackend;
import com.solmevia.imdsk.view.activity.TestOutActivity;
import com.solmevia.imdsk.view.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** Job 60: the internal test page (staff only): search a user, send my registration back a step. */
@RunWith(AppTestRunner.class)
public class TestOutTest {

    @Test
    public void staffSearchUserAndChangeStep() {
        String[] me = MeDriver.user("13920000071", "阿内");
        String[] other = MeDriver.user("13920000072", "被找的人");
        // not staff: no back-office row
        assertNull(MeDriver.find(MeDriver.openMeTab(me), "内部后台"));
        MeBackend.makeStaff(me[0]);
        MainUI main = MeDriver.openMeTab(me);
        MeDriver.tap(main, "内部后台");
        TestOutActivity test = AppDriver.next(main);
        WebView wv = test.findViewById(R.id.wv_test_out_base);
        assertTrue(MeDriver.loadPage(wv).contains("查找"));

        // the page's search link with the id typed into it; the answer goes back to the page's onFound
        MeDriver.follow(wv, "unclekon://goRequest?url=" + Uri.encode(MeDriver.backend() + "/v2/search/member&userid=" + other[0] + "&onFound"));
        MeDriver.await(() -> Shadows.shadowOf(wv).getLastEvaluatedJavascript() != null);
        String js = Shadows.shadowOf(wv).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onFound(") && js.contains("被找的人"));

        // back to registration step one: the app starts over at the login screen, the backend agrees
        test.findViewById(R.id.btn_me_change_step_one).performClick();
        Activity login = AppDriver.next(test);
        assertTrue(login instanceof LoginActivity);
        assertTrue(test.isFinishing());
        assertTrue(AppDriver.post("/v1/revoke", "token=" + me[1]).contains("\"step\":1"));
    }
}
