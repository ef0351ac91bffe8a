/*
 * Robolectric tests of the menu on another user's page. menu opens the title bar's right button
 * and returns the dialog it shows. search asks the backend for her as me, and its answer serves as
 * the check that she is hidden or visible. The tests report her through the report web page, block
 * and unblock her, and open her page after she has blocked me through the backend.
 */
package com.solmevia.imdsk.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** Job 23: report a user from her page's menu, block and unblock her. */
@RunWith(AppTestRunner.class)
public class ReportBlockTest {

    /**
     * Returns the latest dialog, on the basis that the click has just shown the menu.
     */
    private static View menu(UserInfoDetailUI page) {
        HomeDriver.shown(page, R.id.rl_title_right).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * A hidden user gives an answer containing 没有找到该用户; a visible one contains her nickname.
     */
    private static String search(String[] me, String uid) {
        return AppDriver.post("/v2/search/member", "token=" + me[1] + "&userid=" + uid);
    }

    @Test
    public void reportFromTheMenu() throws Exception {
        String[] her = HomeDriver.user("13916000701", "被举报的人", "sex=2");
        String[] me = HomeDriver.user("13916000700", "举报人");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(her[0], "被举报的人");
        HomeDriver.tap(menu(page), "举报");
        MeH5Activity report = AppDriver.next(page);
        WebView wv = report.findViewById(R.id.wv_me_h5_base);
        String url = shadowOf(wv).getLastLoadedUrl();
        // The report page is told both who reports and who is reported.
        assertTrue(url, url.contains("from_uid=" + me[0]) && url.contains("to_uid=" + her[0]));
        String html;
        // The delimiter \A matches only the start of input, so next() returns the whole page as
        // one token.
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            html = s.next();
        }
        // the page's reason link, tapped
        int reason = html.indexOf("\">虚假资料");
        String link = html.substring(html.lastIndexOf("href=\"", reason) + 6, reason);
        // The WebViewClient is called directly, as the WebView calls it when a link is tapped.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
        AppDriver.waitFor(() -> shadowOf(wv).getLastEvaluatedJavascript() != null, 100);
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().contains("举报已收到"));
        // After the report, search no longer finds her for me.
        assertTrue(search(me, her[0]).contains("没有找到该用户"));
    }

    @Test
    public void blockAndUnblock() {
        String[] her = HomeDriver.user("13916000711", "被拉黑的人", "sex=2");
        String[] me = HomeDriver.user("13916000710", "拉黑的人");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(her[0], "被拉黑的人");
        HomeDriver.tap(menu(page), "拉黑");
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeDriver.shows(ask, "确定将对方加入黑名单吗？"));
        HomeDriver.tap(ask, "确定");
        AppDriver.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()), 100);
        assertTrue(search(me, her[0]).contains("没有找到该用户"));

        // her page again: the menu now offers to remove her from the list
        UserInfoDetailUI again = UserPageTest.open(her[0], "被拉黑的人");
        HomeDriver.tap(menu(again), "移除黑名单");
        ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeDriver.shows(ask, "确定将对方移出黑名单吗？"));
        HomeDriver.tap(ask, "确定");
        AppDriver.waitFor(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()), 100);
        // Once she is removed from the list, search finds her by nickname again.
        assertTrue(search(me, her[0]).contains("被拉黑的人"));
    }

    @Test
    public void herPageIsClosedWhenSheBlockedMe() {
        String[] her = HomeDriver.user("13916000721", "拉黑我的人", "sex=2");
        String[] me = HomeDriver.user("13916000720", "被她拉黑的人");
        AppDriver.post("/v1/notice/add-black-user", "token=" + her[1] + "&userid=" + me[0]);
        AppDriver.login(me);
        // The page is waited on by its hello button instead of her nickname.
        UserInfoDetailUI page = UserPageTest.open(her[0], "打招呼");
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 100);
        View told = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeDriver.shows(told, "你已被对方拉黑"));
        // Tapping 拉黑此人 blocks her back, as the toast shows, and closes her page.
        HomeDriver.tap(told, "拉黑此人");
        AppDriver.waitFor(page::isFinishing, 100);
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }
}
