/*
 * Imitates the IM push service by broadcasting its intents to the app's own package, then checks
 * where a tapped notification leads. push sends one broadcast and idles the main looper so the
 * receivers run at once. click sends the clicked variant, and started takes the next activity the
 * application started, failing if there is none. screen turns that intent's component into a class
 * so the tests can compare screens.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.me.AlbumInfoActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.activity.message.MessageSecondActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Job 68: a push notification, tapped in the system tray, opens the screen it is about (forced logout: LogoutTest). */
@RunWith(AppTestRunner.class)
public class PushClickTest {

    @Test
    public void tappedPushesOpenTheirScreens() {
        String[] other = ChatDriver.other("13900068001", "小雨");
        ChatDriver.login("13900068002");
        MainUI main = ChatDriver.start();
        main.findViewById(R.id.rb_main_tab_msg).performClick();

        // a "message" push marks the system notices when it arrives
        push("MESSAGE_ARRIVED", "PRIVATE", "{\"type\":0,\"event\":{\"type\":1}}");
        AppDriver.waitFor(() -> main.findViewById(R.id.view_conversation_list_system_unread).getVisibility() == View.VISIBLE, 50);

        // a private chat push opens the home screen on its message tab
        MainUI opened = (MainUI) AppDriver.open(click("PRIVATE", null));
        // The conversation list may not exist until the message tab's fragment is attached, hence
        // the null check before isShown.
        AppDriver.waitFor(() -> opened.findViewById(R.id.rv_conversation_list) != null
                && opened.findViewById(R.id.rv_conversation_list).isShown(), 50);
        assertTrue(((android.widget.RadioButton) opened.findViewById(R.id.rb_main_tab_msg)).isChecked());

        assertEquals(MessageSecondActivity.class, screen(click("SYSTEM", "{\"type\":0,\"event\":{\"type\":1}}")));
        // For SYSTEM extras, event type 1 opens the notice list; event type 4 opens by module: 1 a
        // trend, 5 an album, 10 a profile.
        Intent trend = click("SYSTEM", "{\"type\":0,\"event\":{\"type\":4,\"module\":1,\"object_id\":\"31\"}}");
        assertEquals(TrendsInfoActivity.class, screen(trend));
        Intent album = click("SYSTEM", "{\"type\":0,\"event\":{\"type\":4,\"module\":5,\"object_id\":\"32\"}}");
        assertEquals(AlbumInfoActivity.class, screen(album));
        // object_id is passed on as obj_id for an album and as user_id for a profile.
        assertEquals("32", album.getStringExtra("obj_id"));
        Intent profile = click("SYSTEM", "{\"type\":0,\"event\":{\"type\":4,\"module\":10,\"object_id\":\"" + other[0] + "\"}}");
        assertEquals(UserInfoDetailUI.class, screen(profile));
        assertEquals(other[0], profile.getStringExtra("user_id"));
    }

    /** The push service's broadcast for this notification. */
    private static void push(String action, String type, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app; the action is the push prefix plus the
        // event name.
        app.sendBroadcast(new Intent("io.rong.push.intent." + action).setPackage(app.getPackageName())
                .putExtra("pushContent", "你有一条新消息").putExtra("conversationType", type).putExtra("extra", extra));
        // Idling the main looper delivers the broadcast synchronously, so whatever it starts can
        // be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the notification; returns what it started. */
    private static Intent click(String type, String extra) {
        push("MESSAGE_CLICKED", type, extra);
        return started();
    }

    private static Intent started() {
        // getNextStartedActivity takes the intent off the queue, so each click's intent is read
        // once, in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing was opened", intent != null);
        return intent;
    }

    private static Class<?> screen(Intent intent) {
        try {
            // A class that is not an Activity fails asSubclass with ClassCastException; a missing
            // class becomes an AssertionError.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
