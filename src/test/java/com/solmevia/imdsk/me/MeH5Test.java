/*
 * Opens the QR code and charm score pages from the Me tab and checks the HTML the backend serves
 * for each. Before the tab opens, a second user follows the first one. loadPage fetches each page
 * and passes its title to the screen's chrome client, so the screen's own title text can be
 * checked too.
 */
package com.solmevia.imdsk.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.h5.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 57: the QR code and charm score pages of the Me tab (its feedback page: login/ServerActionsTest). */
@RunWith(AppTestRunner.class)
public class MeH5Test {

    @Test
    public void qrCodeAndCharmScorePages() {
        String[] me = MeDriver.user("13920000042", "阿南");
        String[] fan = MeDriver.user("13920000043", "小迷妹");
        MeDriver.as(fan, "/v1/focus/focus", "to_uid=" + me[0]);
        MainUI main = MeDriver.openMeTab(me);
        MeDriver.tap(main, "我的二维码");
        H5Activity qr = AppDriver.next(main);
        String page = MeDriver.loadPage((WebView) qr.findViewById(R.id.wv_pay_second));
        assertTrue(page, page.contains("阿南") && page.contains("ID：" + me[0]));
        // This text only appears because loadPage passed the page's title to the screen's chrome
        // client.
        assertNotNull(MeDriver.find(qr, "我的二维码"));

        MeDriver.tap(main, "魅力值");
        H5Activity charm = AppDriver.next(main);
        page = MeDriver.loadPage((WebView) charm.findViewById(R.id.wv_pay_second));
        // After the single follow set up above, the page must report a charm score of 10.
        assertTrue(page, page.contains("阿南 的魅力值：10"));
    }
}
