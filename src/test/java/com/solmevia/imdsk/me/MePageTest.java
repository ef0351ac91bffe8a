/*
 * Checks the Me tab's summary against a newly registered user, covering the nickname, the ID, the
 * order of its rows and the unread visitor dot. It also checks opening the user's own profile from
 * the header, and that a nickname change made there shows on the tab after the profile closes.
 * Opening a screen for a result is finished by hand: the profile's starting intent is kept and its
 * result is delivered back to the main screen.
 */
package com.solmevia.imdsk.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 53: the Me tab's summary (rows in the server's order) and opening my own profile from it. */
@RunWith(AppTestRunner.class)
public class MePageTest {

    @Test
    public void meTabShowsSummaryAndOpensOwnProfile() {
        String[] me = MeDriver.user("13920000001", "阿杰");
        MainUI main = MeDriver.openMeTab(me);
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("阿杰", "ID：" + me[0])));
        // indexOf returns -1 for a missing row, so visit > 0 proves the visitors row is present
        // and not first, and the chained comparisons fix the order of the three rows.
        int visit = texts.indexOf("访 客"), account = texts.indexOf("我的账户"), settings = texts.indexOf("设置");
        assertTrue(texts.toString(), visit > 0 && visit < account && account < settings);
        // A new user has no visitors, so the unread dot stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_main_me_unread).getVisibility());

        main.findViewById(R.id.rl_view_me_head_base).performClick();
        UserInfoDetailUI profile = AppDriver.next(main);
        MeDriver.await(() -> MeDriver.find(profile, "介绍一下自己吧") != null);
        assertNotNull(MeDriver.find(profile, "阿杰"));
    }

    @Test
    public void changesInOwnProfileShowOnReturn() {
        String[] me = MeDriver.user("13920000004", "旧名字");
        MainUI main = MeDriver.openMeTab(me);
        main.findViewById(R.id.rl_view_me_head_base).performClick();
        UserInfoDetailUI profile = AppDriver.next(main);
        // The intent the profile was opened with is kept so its result can be replayed to the main
        // screen once it closes.
        Intent asked = profile.getIntent();
        MeDriver.await(() -> MeDriver.find(profile, "介绍一下自己吧") != null);
        // the nickname row saves a new name; the profile reports the change when it closes
        HomeDriver.tap(profile, "昵称");
        ((EditText) HomeDriver.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.et_dialog_alert_input)).setText("新名字");
        HomeDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        HomeDriver.waitShown(profile, "新名字");
        profile.finish();
        // The profile's result code and intent are delivered to the main screen by hand, which is
        // what makes it show the new name.
        shadowOf(main).receiveResult(asked, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        MeDriver.await(() -> MeDriver.find(main, "新名字") != null);
    }

    @Test
    public void newVisitorMarksMeTab() {
        String[] me = MeDriver.user("13920000002", "小林");
        String[] visitor = MeDriver.user("13920000003", "路人甲");
        // Opening my page as another user records a visit, which is what turns on the unread dot.
        MeDriver.as(visitor, "/v2/home/user-page", "userid=" + me[0]);
        MainUI main = MeDriver.openMeTab(me);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_main_me_unread).getVisibility());
        // opening the visitors row counts the new visitor as seen
        MeDriver.tap(main, "访 客");
        assertEquals(View.GONE, main.findViewById(R.id.iv_main_me_unread).getVisibility());
    }
}
