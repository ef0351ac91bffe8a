/*
 * Opens another user's date as a second user and follows its actions. The first test reaches the
 * detail through the date tab, checks its fields and opens the place on the map, navigating with a
 * map app installed on the shadow package manager. It then taps chat twice: the first tap joins
 * and opens the chat, and the second, once joined, only opens it. The second test starts the
 * detail screen directly, deletes the date on the backend before the chat tap, and expects nothing
 * to open and the button to keep its label.
 */
package com.solmevia.imdsk.date;

import static com.solmevia.imdsk.date.DateDriver.shows;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.MapUI;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.date.DateDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 41: someone else's date: its details, its place on the map, joining it and chatting the host. */
@RunWith(AppTestRunner.class)
public class DateDetailTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void seesTheDateAndItsPlaceJoinsItAndChatsTheHost() {
        String[] host = DateDriver.signed(DateDriver.user());
        DateDriver.send(host, "/v1/member/", "nickname=小周");
        String id = DateDriver.publish(host, 3, "周日早上去西湖跑步", "断桥");
        String[] me = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        MainUI main = DateDriver.start();
        tap(main.findViewById(R.id.rb_main_tab_date));
        shows(main, "周日早上去西湖跑步");
        ProfileDriver.tap(ProfileDriver.root(main), "周日早上去西湖跑步");
        DateDetailUI detail = AppDriver.next(main);
        shows(detail, "我感兴趣");
        assertTrue(AppDriver.visibleTexts(detail).containsAll(Arrays.asList("小周", "跑步", "不限", "AA", "明天", "断桥", "1人感兴趣")));

        tap(detail.findViewById(R.id.tv_date_limit_place));
        MapUI map = AppDriver.next(detail);
        assertEquals("断桥", text(map, R.id.tv_map_title));
        // Installing a package under the map app's name lets the choose-map dialog list it; row 0
        // is then expected to be that app.
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(map.findViewById(R.id.iv_map_goto));
        ListView maps = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup_choose_map);
        maps.performItemClick(maps.getAdapter().getView(0, null, maps), 0, 0);
        String navi = shadowOf(map).getNextStartedActivity().getDataString();
        // The coordinates come from the fixed lnglat=120.15,30.28 that DateDriver.publish sends,
        // written here as lat first, then lon.
        assertTrue(navi, navi.startsWith("androidamap://navi") && navi.contains("lat=30.28&lon=120.15"));

        tap(detail.findViewById(R.id.rl_date_chat));
        // The chat opens only after the join reaches the backend, so the test polls for the
        // started intent instead of reading it at once.
        AppDriver.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 100);
        Intent toChat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals(host[0], toChat.getStringExtra("user_id"));
        // After the join, the button's label changes, and the backend's join_list names me as the
        // first joiner.
        assertEquals("打开聊天", text(detail, R.id.tv_date_chat));
        JSONArray joiners = DateDriver.send(host, "/v2/dating/detail", "dating_id=" + id).getJSONObject("data").getJSONArray("join_list");
        assertEquals(me[0], joiners.getJSONObject(0).getString("join_uid"));
        tap(detail.findViewById(R.id.rl_date_chat));                         // joined: straight to the chat
        assertEquals(host[0], shadowOf(detail).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void aDateDeletedMeanwhileOpensNoChat() {
        String[] host = DateDriver.signed(DateDriver.user());
        String id = DateDriver.publish(host, 4, "周末自驾去千岛湖", "");
        AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        // The screen is started straight from extras: the host's id, the date id, its type and its
        // subject title, skipping the date tab.
        Bundle b = new Bundle();
        b.putString("userid", host[0]);
        b.putString("dating_id", id);
        b.putString("dating_type", "4");
        b.putString("dating_title", "旅行");
        DateDetailUI detail = Robolectric.buildActivity(DateDetailUI.class, new Intent().putExtras(b)).setup().get();
        shows(detail, "我感兴趣");
        // The delete comes after the screen has loaded, so the screen still offers the join.
        DateDriver.send(host, "/v2/dating/del", "dating_id=" + id);
        tap(detail.findViewById(R.id.rl_date_chat));
        AppDriver.answered();                                               // the backend's refusal, which shows nothing
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The unchanged label shows that the refused join left the screen as it was.
        assertEquals("我感兴趣", text(detail, R.id.tv_date_chat));
    }
}
