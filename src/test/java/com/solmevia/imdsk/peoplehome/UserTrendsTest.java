/*
 * A Robolectric test of a user's trends list, opened from her profile. The first test makes her a
 * user with two trends through the backend, one linking a photo uploaded with
 * ProfileDriver.putPhoto. It then logs in as another user, opens her profile, taps the trends
 * count and checks the order, the date heading and one trend's detail. The second test opens my
 * own empty list.
 */
package com.solmevia.imdsk.peoplehome;

import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** Job 33: browse a user's trends from her profile. */
@RunWith(AppTestRunner.class)
public class UserTrendsTest {

    @Test
    public void browsesHerTrendsAndOpensOne() {
        String[] her = AppDriver.registeredUser("13833000001");
        AppDriver.post("/v2/userinfo/set", "token=" + her[1] + "&sex=2");
        // putPhoto returns the backend's callback answer; its data.url becomes the first trend's
        // link.
        String photo = ProfileDriver.putPhoto(her, "trends", 0x992222).getJSONObject("data").getString("url");
        AppDriver.post("/v1/attention/add", "token=" + her[1] + "&content=周末去爬山&link=" + photo);
        AppDriver.post("/v1/attention/add", "token=" + her[1] + "&content=今天的晚霞");
        ProfileDriver.login("13833000002");
        UserInfoDetailUI home = ProfileDriver.openProfile(her[0]);
        // The row shows her two trends as 动态 · 2.
        tap(root(home), "动态 · 2");
        Activity list = ProfileDriver.next(home);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("今天的晚霞"), 50);
        java.util.List<String> shown = AppDriver.visibleTexts(list);
        assertTrue(shown.contains("她的动态"));
        // The trend posted later is listed first.
        assertTrue(shown.indexOf("今天的晚霞") < shown.indexOf("周末去爬山"));      // newest first
        // Both trends fall on one day, so exactly one shown text ends in 月, read as that day's
        // heading.
        assertEquals(1, shown.stream().filter(t -> t.endsWith("月")).count());     // one day: its date once
        tap(root(list), "周末去爬山");
        Activity info = ProfileDriver.next(list);
        assertTrue(info instanceof TrendsInfoActivity);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(info).contains("周末去爬山"), 50);
    }

    @Test
    public void myOwnTrendsListSaysThereAreNone() {
        String[] me = ProfileDriver.login("13833000003");
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        // My own profile with no trends shows a count of 0.
        tap(root(home), "动态 · 0");
        Activity list = ProfileDriver.next(home);
        // My own list is titled 我的动态 and shows its empty message.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(list).containsAll(Arrays.asList("我的动态", "暂未发现动态")), 50);
    }
}
