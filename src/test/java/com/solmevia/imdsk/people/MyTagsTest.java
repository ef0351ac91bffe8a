/*
 * Robolectric tests of my tags on my own page. removeATag sets three tags through the backend,
 * removes one on the edit screen and checks the backend. It then hands the edit screen's result
 * back to the page with receiveResult and checks that the page dropped only that tag.
 * firstTagShowsAfterPullingToRefresh adds a tag after the page has loaded, and shows that a
 * pull-to-refresh brings in the tags section.
 */
package com.solmevia.imdsk.people;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.view.activity.me.EditTagUI;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 22: my tags from my own page: remove one (sharing them: share/ShareTest). */
@RunWith(AppTestRunner.class)
public class MyTagsTest {

    @Test
    public void removeATag() {
        String[] me = HomeDriver.user("13916000900", "有标签的我", "sex=2");
        // The tag ids are sent as one value separated by semicolons.
        AppDriver.post("/v1/home/tag-self", "token=" + me[1] + "&tagid=1;5;9");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(me[0], "我的标签");
        // Tags are shown as name • count; each starts at 0.
        assertTrue(AppDriver.visibleTexts(page).containsAll(java.util.Arrays.asList("运动 • 0", "音乐 • 0", "游戏 • 0")));
        HomeDriver.tap(page, "更多");
        EditTagUI edit = AppDriver.next(page);
        HomeDriver.waitShown(edit, "音乐 • 0");
        HomeDriver.tap(edit, "编辑");
        // The delete icon sits in the tag's item, so it is searched for from the text's parent.
        View music = (View) HomeDriver.text(edit.getWindow().getDecorView(), "音乐 • 0").getParent();
        music.findViewById(R.id.iv_item_tag_delete).performClick();
        assertFalse(AppDriver.visibleTexts(edit).contains("音乐 • 0"));
        // The removal reaches the backend asynchronously, so the backend is polled.
        AppDriver.waitFor(() -> !AppDriver.post("/v2/tag/my-list", "token=" + me[1]).contains("音乐"), 100);

        // back on my page the tag is gone (a frame after the edit tap: ButterKnife's click debounce is over)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.rl_title_back).performClick();
        // The page's recorded request intent and the edit screen's result are handed back, as
        // Android would on return.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertFalse(AppDriver.visibleTexts(page).contains("音乐 • 0"));
        // Only the removed tag is gone; the others stay.
        assertTrue(AppDriver.visibleTexts(page).contains("游戏 • 0"));
    }

    @Test
    public void firstTagShowsAfterPullingToRefresh() {
        String[] me = HomeDriver.user("13916000910", "没标签的我", "sex=2");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(me[0], "没标签的我");
        // With no tags, the tags section is not shown at all.
        assertFalse(AppDriver.visibleTexts(page).contains("我的标签"));
        AppDriver.post("/v1/home/tag-self", "token=" + me[1] + "&tagid=1");
        // I pull my page down and let go: it reloads with my first tag
        View pull = page.findViewById(R.id.view_people_home_refresh_layout);
        // Same 600 px downward drag as in MyProfileTest, from y=10 to y=610.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 100, 610, 0));
        HomeDriver.waitShown(page, "运动 • 0");
        assertTrue(AppDriver.visibleTexts(page).contains("我的标签"));
    }
}
