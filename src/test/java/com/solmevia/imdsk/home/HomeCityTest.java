/*
 * Checks the two ways the home feed's city changes: picking a city on PerfectLocationActivity from
 * the top bar, and accepting the city named by a location fix. Users are made with different city
 * fields, so which nicknames appear in the feed shows which city filter is in force. The picker is
 * started for a result, and the test hands its result code and intent back to MainUI itself
 * through Robolectric's receiveResult. The fix goes straight to the home fragment's
 * onLocationChanged, and the daily reward dialog must be closed before the city question shows.
 */
package com.solmevia.imdsk.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.perfect.PerfectLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.amap.api.location.AMapLocation;

/** Job 13: change the home feed's city from the top bar, or confirm the located one. */
@RunWith(AppTestRunner.class)
public class HomeCityTest {

    @Test
    public void pickedCityFiltersTheFeed() {
        HomeDriver.user("13916000401", "杭州人", "city=330100");
        HomeDriver.user("13916000402", "深圳人", "city=440300");
        // The viewer shares the second user's city field, so only that user may be shown at first.
        MainUI main = HomeDriver.start(HomeDriver.user("13916000400", "换城的人", "city=440300"));
        HomeDriver.waitShown(main, "深圳人");
        assertFalse(AppDriver.visibleTexts(main).contains("杭州人"));

        HomeDriver.shown(main, R.id.tv_tab_home_top_location).performClick();
        // AppDriver.next yields the activity MainUI started from the top-bar tap.
        PerfectLocationActivity pick = AppDriver.next(main);
        HomeDriver.waitShown(pick, "杭州");
        HomeDriver.tap(pick, "杭州");
        HomeDriver.tap(pick, "确 定");
        // Confirming finishes the picker, but Robolectric does not deliver its result to MainUI,
        // hence the two steps that follow.
        assertTrue(pick.isFinishing());
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // Pairs the intent MainUI asked with the picker's code and data, which runs MainUI's
        // result handling.
        shadowOf(main).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        HomeDriver.waitShown(main, "杭州人");
        assertTrue(AppDriver.visibleTexts(main).contains("杭州"));
        assertFalse(AppDriver.visibleTexts(main).contains("深圳人"));
    }

    @Test
    public void locatedCityIsOfferedAfterTheReward() {
        HomeDriver.user("13916000411", "宁波人", "city=330200");
        String[] me = HomeDriver.user("13916000410", "出差的人", "city=440300");
        MainUI main = HomeDriver.start(me);
        HomeDriver.waitShown(main, "深圳");
        // AMap's answer (its servers name the city): the phone is in Ningbo
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("宁波市");
        fix.setLatitude(29.87);
        fix.setLongitude(121.55);
        // Calling the fragment's listener directly means no location service has to run in the
        // test.
        HomeDriver.home(main).onLocationChanged(fix);
        // the day's reward comes first, then the question
        Dialog reward = ShadowDialog.getLatestDialog();
        HomeDriver.tap(reward.getWindow().getDecorView(), "我知道了");
        // Waits until the latest dialog is a different object from the reward, that is, until the
        // next dialog has been shown.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != reward, 100);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(HomeDriver.shows(ask.getWindow().getDecorView(), "你当前定位城市：宁波,是否切换"));
        HomeDriver.tap(ask.getWindow().getDecorView(), "确定");
        HomeDriver.waitShown(main, "宁波人");
        assertTrue(AppDriver.visibleTexts(main).contains("宁波"));
        // the backend keeps the new city: a second device finds her in Ningbo
        AppDriver.waitFor(() -> AppDriver.post("/v2/home/user-page", "token=" + me[1]).contains("\"area\":\"宁波\""), 100);
    }
}
