/*
 * Checks the two trend tabs against a backend seeded by two other users. One user posts with a
 * nickname, a photo, a text and a place; the other posts text only. The viewer follows only the
 * first. The city tab must show both posts with the friend's name and place. The followed tab,
 * found as the fragment whose arguments set trends_focus true, must show the friend's post but not
 * the stranger's.
 */
package com.solmevia.imdsk.trends;

import static com.solmevia.imdsk.date.DateDriver.send;
import static com.solmevia.imdsk.date.DateDriver.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.date.DateDriver;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.trends.TrendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Job 43: the trends of the city and of the people I follow, reached from the date tab. */
@RunWith(AppTestRunner.class)
public class TrendsListTest {

    @Test
    public void cityTabShowsEveryonesTrendsFollowedTabOnlyThoseIFollow() {
        String[] friend = DateDriver.user(), stranger = DateDriver.user();
        send(friend, "/v1/member/", "nickname=阿明");
        // The photo is uploaded first so that the URL in the reply can be attached as the trend's
        // link.
        String photo = ProfileDriver.putPhoto(friend, "trends", 0x33aa55).getJSONObject("data").getString("url");
        send(friend, "/v1/attention/add", "content=今天的晚霞&address=钱塘江边&link=" + photo);
        send(stranger, "/v1/attention/add", "content=路过打个卡");
        String[] me = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        // The follow goes through the backend before the trends screen opens, so the followed tab
        // has a post to load.
        send(me, "/v1/focus/focus", "to_uid=" + friend[0]);
        TrendsActivity trends = DateDriver.trends();
        shows(trends, "路过打个卡");
        assertTrue(AppDriver.visibleTexts(trends).containsAll(java.util.Arrays.asList("今天的晚霞", "阿明", "钱塘江边")));

        ((TabLayout) trends.findViewById(R.id.tl_trends_content_tab)).getTabAt(1).select();
        Fragment followed = null;
        for (Fragment f : trends.getSupportFragmentManager().getFragments()) {
            // Every fragment is scanned and the last one carrying the flag wins; if none carries
            // it, followed stays null and the next line throws.
            if (f.getArguments() != null && f.getArguments().getBoolean("trends_focus")) followed = f;
        }
        View page = followed.getView();
        // The followed page loads after the tab switch, so the test waits for the friend's post
        // first; without the wait, the absence check below could pass on a page that has not
        // loaded yet.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(page).contains("今天的晚霞"), 100);
        List<String> texts = AppDriver.visibleTexts(page);
        assertFalse(texts.contains("路过打个卡"));
    }
}
