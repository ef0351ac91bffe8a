/*
 * Checks the home feed's filter dialog: a user without tags is first sent to pick tags, a first
 * filter costs gold, and a paid user's filter narrows by tag and sex and then by distance. Users
 * are built through the backend with tags, locations and city fields, and
 * HomeStoreAccess.payFilter marks the logged-in user as paid. Each test first closes the daily
 * reward, because it is the latest dialog after start and dialogView would return it. Locations
 * reach the app by calling the home fragment's onLocationChanged with points built by fix.
 */
package com.solmevia.imdsk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.tag.ChooseTagActivity;

import com.amap.api.location.AMapLocation;
import com.solmevia.imdsk.server.HomeStoreAccess;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 and 15: filter the home feed by tags and distance; first pick my own tags. */
@RunWith(AppTestRunner.class)
public class HomeFilterTest {

    /**
     * Fails the test instead of returning a dismissed dialog, so a tap never lands in a closed
     * window.
     */
    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }


    @Test
    public void firstFilterAsksForMyOwnTags() {
        HomeDriver.user("13916000501", "邻居");
        String[] me = HomeDriver.user("13916000500", "没标签的人");
        MainUI main = HomeDriver.start(me);
        HomeDriver.waitShown(main, "邻居");
        // Closes the daily reward so the filter's dialogs become the latest ones.
        HomeDriver.tap(dialogView(), "我知道了");

        HomeDriver.shown(main, R.id.iv_tab_home_top_right).performClick();
        // This user has no tags, so the filter button opens the tag prompt, not the filter.
        assertTrue(HomeDriver.shows(dialogView(), "首次筛选，请给自己添加标签"));
        HomeDriver.tap(dialogView(), "好的");
        ChooseTagActivity choose = AppDriver.next(main);
        HomeDriver.waitShown(choose, "摄影");
        // at most six
        for (String t : new String[]{"运动", "旅行", "美食", "电影", "音乐", "摄影", "读书"}) HomeDriver.tap(choose, t);
        assertEquals("最多可以选择6个标签", ShadowToast.getTextOfLatestToast());
        HomeDriver.tap(choose, "确定");
        // Confirming finishes the chooser asynchronously; its result is then handed to MainUI
        // manually, as Robolectric does not deliver it.
        AppDriver.waitFor(choose::isFinishing, 100);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("可以筛选标签了", ShadowToast.getTextOfLatestToast());
        String mine = AppDriver.post("/v2/tag/my-list", "token=" + me[1]);
        // Counts tags by splitting on the key: six occurrences give seven pieces, so length minus
        // one is 6.
        assertEquals(mine, 6, mine.split("\"tagid\"").length - 1);
        assertTrue(mine, mine.contains("旅行") && mine.contains("摄影") && !mine.contains("读书"));
        // now the filter: its chips are the tags one can filter by
        HomeDriver.shown(main, R.id.iv_tab_home_top_right).performClick();
        // waitDialog polls until a dialog shows the chip, that is, until the tag list has loaded.
        HomeDriver.waitDialog("读书");
        HomeDriver.tap(dialogView(), "读书");
        HomeDriver.tap(dialogView(), "确定");
        HomeDriver.waitDialog("首次使用筛选需要花费 10 大叔币");
    }

    @Test
    public void firstFilterAsksForGoldUnpaid() {
        String[] traveller = HomeDriver.user("13916000511", "爱旅行的她", "sex=2");
        AppDriver.post("/v1/home/tag-self", "token=" + traveller[1] + "&tagid=2");
        HomeDriver.user("13916000512", "宅家的她", "sex=2");
        String[] me = HomeDriver.user("13916000510", "想筛选的人");
        // The user gets two tags in one post, joined with a semicolon.
        AppDriver.post("/v1/home/tag-self", "token=" + me[1] + "&tagid=2;6");
        MainUI main = HomeDriver.start(me);
        // Waiting for the untagged user confirms the unfiltered feed has loaded.
        HomeDriver.waitShown(main, "宅家的她");
        HomeDriver.tap(dialogView(), "我知道了");

        HomeDriver.shown(main, R.id.iv_tab_home_top_right).performClick();
        HomeDriver.waitDialog("摄影");
        HomeDriver.tap(dialogView(), "旅行");
        HomeDriver.tap(dialogView(), "女生");
        HomeDriver.tap(dialogView(), "确定");
        HomeDriver.waitDialog("首次使用筛选需要花费 10 大叔币");
        HomeDriver.tap(dialogView(), "确定");
        // The user has no gold, so confirming the cost leads to the low-balance dialog.
        HomeDriver.waitDialog("需要花费大叔币，大叔币余额不足，请先充值");
        HomeDriver.tap(dialogView(), "确定");
        Activity account = AppDriver.next(main);
        assertTrue(account instanceof PayH5Activity);
        // The feed behind the pay page is unfiltered, since the filter was never paid for.
        assertTrue(AppDriver.visibleTexts(main).contains("宅家的她"));
    }

    @Test
    public void paidFilterNarrowsAndSortsByDistance() {
        // The three women share tag and city field and differ only in latitude; the man added
        // later has no tag.
        String[] near = HomeDriver.user("13916000521", "近处的她", "sex=2", "city=330100");
        AppDriver.post("/v1/home/tag-self", "token=" + near[1] + "&tagid=2");
        AppDriver.post("/v1/location/add", "token=" + near[1] + "&lat=30.28&lng=120.16");
        String[] far = HomeDriver.user("13916000522", "远处的她", "sex=2", "city=330100");
        AppDriver.post("/v1/home/tag-self", "token=" + far[1] + "&tagid=2");
        AppDriver.post("/v1/location/add", "token=" + far[1] + "&lat=30.30&lng=120.16");
        String[] outside = HomeDriver.user("13916000523", "城外的她", "sex=2", "city=330100");
        AppDriver.post("/v1/home/tag-self", "token=" + outside[1] + "&tagid=2");
        AppDriver.post("/v1/location/add", "token=" + outside[1] + "&lat=30.60&lng=120.16");
        HomeDriver.user("13916000524", "旅行的他", "sex=1", "city=330100");
        String[] me = HomeDriver.user("13916000520", "付过费的人", "city=330100");
        AppDriver.post("/v1/home/tag-self", "token=" + me[1] + "&tagid=2");
        // Marks the viewer as paid so the filter applies with no cost dialog.
        HomeStoreAccess.payFilter(me[0]);
        MainUI main = HomeDriver.start(me);
        HomeDriver.waitShown(main, "旅行的他");
        HomeDriver.tap(dialogView(), "我知道了");
        // AMap's first answer after the start: the phone is in Hangzhou, her city
        HomeDriver.home(main).onLocationChanged(fix(30.27, 120.16));

        HomeDriver.shown(main, R.id.iv_tab_home_top_right).performClick();
        HomeDriver.waitDialog("旅行");
        HomeDriver.tap(dialogView(), "旅行");
        HomeDriver.tap(dialogView(), "女生");
        HomeDriver.tap(dialogView(), "确定");
        // The man lacks the tag and is filtered out by the tag and sex choice.
        AppDriver.waitFor(() -> !AppDriver.visibleTexts(main).contains("旅行的他"), 100);
        // newest first: the first row
        assertEquals(Arrays.asList("旅行", "城外的她", "刚刚", "远处的她", "刚刚"), AppDriver.visibleTexts(main).subList(1, 6));

        // within 10 km, nearest first, each card tells its distance
        HomeDriver.tap(main, "旅行");
        // The distance switch in the filter dialog; the range it shows is checked next.
        HomeDriver.shown(dialogView(), R.id.ivb_dialog_home_choose_atg_distance).performClick();
        assertTrue(HomeDriver.shows(dialogView(), "10km"));
        HomeDriver.tap(dialogView(), "确定");
        // Sends the same point again after confirming the distance filter.
        HomeDriver.home(main).onLocationChanged(fix(30.27, 120.16));
        HomeDriver.waitShown(main, "1.1km");
        // One degree of latitude is about 111 km: the near user is 0.01 degrees off, about 1.1 km,
        // the far one 0.03, about 3.3 km, and the outside one 0.33, about 37 km, beyond the 10 km
        // range.
        assertEquals(Arrays.asList("近处的她", "1.1km", "远处的她", "3.3km"), AppDriver.visibleTexts(main).subList(2, 6));
        RecyclerView list = main.findViewById(R.id.rv_home_show);
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling past both cards and idling the main looper draws any further row, so absence
        // means the outside user is not in the list.
        assertFalse(AppDriver.visibleTexts(main).contains("城外的她"));
    }

    /**
     * Only the coordinates vary; the city name and provider are the same for every point.
     */
    private static AMapLocation fix(double lat, double lng) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("杭州市");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return fix;
    }
}
