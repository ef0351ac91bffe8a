/*
 * Exercises the gift flows against the test backend: the gift count on a profile, opening the gift
 * list from a profile or from a chat, and trying to send a gift with no balance. Each test
 * registers users through AppDriver, logs one in through ProfileDriver, then moves between screens
 * by tapping visible texts and taking the next started activity with ProfileDriver.next. waitFor
 * polls for asynchronous loads, such as the gift list, before any tap that depends on them.
 * Assertions read the visible texts, the latest dialog or toast, and the extras of the started
 * activity.
 */
package com.solmevia.imdsk.gift;

import static com.solmevia.imdsk.profile.ProfileDriver.dialog;
import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 31: see a user's gifts; job 32: send a gift from a profile or a chat (unpaid: the recharge path). */
@RunWith(AppTestRunner.class)
public class GiftTest {

    @Test
    public void buysAGiftOnHerProfileAndIsSentToRecharge() {
        // The receiver is registered but never logged in; only her uid and token are used.
        String[] her = AppDriver.registeredUser("13831000001");
        // Her profile field is set with her own token before the viewer logs in, so the profile
        // opened next is loaded from the stored value.
        AppDriver.post("/v2/userinfo/set", "token=" + her[1] + "&sex=2");
        ProfileDriver.login("13831000002");
        UserInfoDetailUI home = ProfileDriver.openProfile(her[0]);
        assertTrue(AppDriver.visibleTexts(home).contains("她的礼物 · 0"));
        tap(root(home), "送礼得到她的青睐");
        Activity gifts = ProfileDriver.next(home);
        assertTrue(gifts instanceof PeopleHomeSecondActivity);
        // The gift items load asynchronously; the assertion and the tap below only work once an
        // item is drawn.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(gifts).contains("玫瑰"), 50);
        assertTrue(AppDriver.visibleTexts(gifts).containsAll(java.util.Arrays.asList("购买礼物", "钻戒", "520大叔币")));
        tap(root(gifts), "玫瑰");
        assertTrue(ProfileDriver.dialogShows("送礼玫瑰") && ProfileDriver.dialogShows("将花费 10 大叔币"));
        tap(dialog(), "确定");

        // no gold: the dialog turns into the way to recharge
        AppDriver.waitFor(() -> ProfileDriver.dialogShows("送礼物需要花费大叔币，大叔币余额不足，请先充值"), 50);
        // The second confirm, on the low-balance dialog, is what starts the pay page, whose h5_url
        // extra must point at the backend's account path.
        tap(dialog(), "确定");
        Activity pay = ProfileDriver.next(gifts);
        assertTrue(pay instanceof PayH5Activity);
        assertTrue(pay.getIntent().getStringExtra("h5_url").startsWith(AppTestRunner.BACKEND.url() + "/h5/account"));
    }

    @Test
    public void myOwnGiftsAreNoneYet() {
        // Opening one's own uid gives the own-gifts label; with zero gifts the "more" tap only
        // raises a toast and starts no screen.
        String[] me = ProfileDriver.login("13831000003");
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        assertTrue(AppDriver.visibleTexts(home).contains("我的礼物 · 0"));
        tap(root(home), "更多");
        assertEquals("还没有收到礼物", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheGiftsFromAChat() {
        String[] him = AppDriver.registeredUser("13831000004");
        ProfileDriver.login("13831000005");
        UserInfoDetailUI home = ProfileDriver.openProfile(him[0]);
        tap(root(home), "打招呼");
        Activity chat = ProfileDriver.next(home);
        // The gift entry sits in the chat's extra panel, so that panel must be opened first.
        tap(root(chat), "+");
        tap(root(chat), "礼物");
        Activity gifts = ProfileDriver.next(chat);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(gifts).contains("玫瑰"), 50);
        tap(root(gifts), "咖啡");
        assertTrue(ProfileDriver.dialogShows("送礼咖啡"));
    }
}
