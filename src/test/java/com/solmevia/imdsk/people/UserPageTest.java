/*
 * Robolectric tests of another user's profile page. open is the shared entry used by the other
 * people tests: it opens the page for a uid and returns only once a given text is shown, which is
 * how callers wait for the backend's data. The tests check what her page shows, that the visit is
 * recorded, the follow, unfollow and follow-back states, and that liking a tag raises its count on
 * screen and in the backend.
 */
package com.solmevia.imdsk.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 18, 19, 21: someone's profile page, following them, liking one of their tags. */
@RunWith(AppTestRunner.class)
public class UserPageTest {

    /** Her page, opened as a feed card or a search result opens it. */
    static UserInfoDetailUI open(String uid, String nickname) {
        // The nickname argument can be any text the page shows once loaded; callers pass other
        // texts too.
        UserInfoDetailUI page = AppDriver.userPage(uid);
        HomeDriver.waitShown(page, nickname);
        return page;
    }

    @Test
    public void herPageShowsWhatSheWrote() {
        String[] her = HomeDriver.user("13916000601", "晓晓", "sex=2", "city=330100", "job=设计师",
                "introduce=喜欢爬山和拍照");
        AppDriver.post("/v1/home/tag-self", "token=" + her[1] + "&tagid=6");
        String[] me = HomeDriver.user("13916000600", "来访者");
        AppDriver.login(me);
        UserInfoDetailUI page = open(her[0], "晓晓");
        List<String> shown = AppDriver.visibleTexts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("晓晓", "杭州", "关注", "喜欢爬山和拍照",
                "她的标签", "摄影 • 0", "她的资料", "职业", "设计师", "打招呼")));
        // she can see that I came by
        String visitors = AppDriver.post("/v1/mine/visit", "token=" + her[1]);
        assertTrue(visitors, visitors.contains("来访者"));
    }

    @Test
    public void followAndUnfollow() {
        String[] her = HomeDriver.user("13916000611", "被关注的她", "sex=2");
        String[] me = HomeDriver.user("13916000610", "粉丝");
        AppDriver.login(me);
        UserInfoDetailUI page = open(her[0], "被关注的她");
        HomeDriver.tap(page, "关注");
        HomeDriver.waitShown(page, "已关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Her follower list must now include me.
        assertTrue(AppDriver.post("/v1/focus/focus-me", "token=" + her[1]).contains("粉丝"));

        // unfollowing asks first
        HomeDriver.tap(page, "已关注");
        Dialog ask = ShadowDialog.getLatestDialog();
        // Unfollowing goes through a confirm dialog first.
        assertTrue(HomeDriver.shows(ask.getWindow().getDecorView(), "确认取消关注"));
        HomeDriver.tap(ask.getWindow().getDecorView(), "确定");
        HomeDriver.waitShown(page, "关注");
        assertFalse(AppDriver.post("/v1/focus/focus-me", "token=" + her[1]).contains("粉丝"));

        // she follows me: her page offers to follow back, then we follow each other
        AppDriver.post("/v1/focus/focus", "token=" + her[1] + "&to_uid=" + me[0]);
        UserInfoDetailUI again = open(her[0], "被关注的她");
        HomeDriver.tap(again, "回关");
        HomeDriver.waitShown(again, "互相关注");
    }

    @Test
    public void likeHerTag() {
        String[] her = HomeDriver.user("13916000621", "有标签的她", "sex=2");
        AppDriver.post("/v1/home/tag-self", "token=" + her[1] + "&tagid=3;4");
        AppDriver.login(HomeDriver.user("13916000620", "点赞的人"));
        UserInfoDetailUI page = open(her[0], "有标签的她");
        HomeDriver.tap(page, "电影 • 0");
        HomeDriver.waitShown(page, "电影 • 1");
        // The backend keeps the tag's like count as the string "1", which is why the match is
        // quoted.
        AppDriver.waitFor(() -> AppDriver.post("/v2/tag/my-list", "token=" + her[1]).contains("\"click\":\"1\""), 100);
    }
}
