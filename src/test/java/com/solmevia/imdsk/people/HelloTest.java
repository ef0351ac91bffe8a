/*
 * Robolectric tests of the hello button on another user's page. Robolectric records started
 * activities without running them. The first test therefore takes the recorded intent, resolves it
 * through the package manager and builds that activity by hand; chatClass turns the resolved name
 * into a class. The second test spends three hellos through the backend before logging in, so the
 * tap takes the paid path with its two dialogs.
 */
package com.solmevia.imdsk.people;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 20: say hello from someone's page and start a chat; past the free ones it costs gold (unpaid). */
@RunWith(AppTestRunner.class)
public class HelloTest {

    @Test
    public void helloOpensTheChat() {
        String[] her = HomeDriver.user("13916000801", "想聊天的她", "sex=2");
        AppDriver.login(HomeDriver.user("13916000800", "打招呼的人"));
        UserInfoDetailUI page = UserPageTest.open(her[0], "想聊天的她");
        HomeDriver.tap(page, "打招呼");
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent that ended the wait.
        AppDriver.waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null, 100);
        // The chat is addressed by a data URI; its targetId query parameter must be her uid.
        assertTrue(started[0].getData().toString(), started[0].getData().getQueryParameter("targetId").equals(her[0]));
        assertTrue(started[0].getBooleanExtra("chat_from_hello", false));
        // The intent is resolved to the activity the manifest maps it to, and that class is built
        // with the same intent.
        ResolveInfo screen = page.getPackageManager().resolveActivity(started[0], 0);
        Activity chat = Robolectric.buildActivity(chatClass(screen), started[0]).setup().get();
        assertTrue(chat instanceof ConversationChatActivity);
        HomeDriver.waitShown(chat, "想聊天的她");
        // her page now offers to open the chat
        HomeDriver.waitShown(UserPageTest.open(her[0], "想聊天的她"), "打开聊天");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> chatClass(ResolveInfo ri) {
        try {
            // The cast is unchecked. A class that cannot be found fails the test as an
            // AssertionError.
            return (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pastTheFreeHellosItAsksForGold() {
        String[] me = HomeDriver.user("13916000810", "热情的人");
        // Each pass makes a different user by appending i, and each post spends one of my hellos
        // on that user.
        for (int i = 1; i <= 3; i++) {      // today's free hellos, used from my other phone
            String[] other = HomeDriver.user("1391600081" + i, "路人" + i);
            AppDriver.post("/v1/notice/hey", "token=" + me[1] + "&to_uid=" + other[0]);
        }
        String[] her = HomeDriver.user("13916000815", "第四个她", "sex=2");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(her[0], "第四个她");
        HomeDriver.tap(page, "打招呼");
        // Confirming the paid hello leads to the balance dialog, and confirming that opens the pay
        // screen.
        HomeDriver.tap(HomeDriver.waitDialog("今天的 3 次免费招呼已用完，和新朋友打招呼需要花费 10 大叔币"), "确定");
        HomeDriver.tap(HomeDriver.waitDialog("需要花费大叔币，大叔币余额不足，请先充值"), "确定");
        Activity account = AppDriver.next(page);
        assertTrue(account instanceof PayH5Activity);
        // After the pay screen nothing else was started, so no chat opened.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
