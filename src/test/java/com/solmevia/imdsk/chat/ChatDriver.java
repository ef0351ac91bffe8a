package com.solmevia.imdsk.chat;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.MainUI;

import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Chat tests: a logged-in user from the start, other users' messages. */
final class ChatDriver {

    private ChatDriver() {
    }

    /** A new user, logged in on this device: {uid, token, rong token}. */
    static String[] login(String phone) {
        // a normal permission: granted when the app is installed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        return AppDriver.login(AppDriver.registeredUser(phone));
    }

    /** Another user with a nickname: {uid, token, rong token}. */
    static String[] other(String phone, String nickname) {
        String[] user = AppDriver.registeredUser(phone);
        AppDriver.post("/v1/member/", "token=" + user[1] + "&nickname=" + enc(nickname));
        return user;
    }

    /** The launcher, the splash's token check and Rong connect, then the home screen. */
    static MainUI start() {
        MainUI main = AppDriver.launch();
        AppDriver.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, 50);
        return main;
    }

    /** A message the other user sent earlier: kept by the backend (their device synced it). */
    static void sentEarlier(String[] from, String to, String text, long time) {
        AppDriver.post("/v1/chat/chat-content", "token=" + from[1] + "&target_id=" + to + "&classname=RC:TxtMsg&content="
                + enc("{\"content\":\"" + text + "\",\"extra\":\"\"}") + "&msg_uid=u" + time + "&send_time=" + time);
    }

    /** A message from another user arriving now through the IM kit. */
    static Message arrives(String fromUid, MessageContent content) {
        Message m = Message.obtain(fromUid, Conversation.ConversationType.PRIVATE, content);
        RongIMClient.getInstance().receiveMessage(m);
        return m;
    }

    /** The bytes at this address (a GET). */
    static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The shown dialog with this text (waits for it). */
    static android.app.Dialog dialogWith(String text) {
        final android.app.Dialog[] found = new android.app.Dialog[1];
        AppDriver.waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.findAny(d.getWindow().getDecorView(), text) != null) found[0] = d;
            }
            return found[0] != null;
        }, 50);
        return found[0];
    }

    /** A tap on the view: it reaches the nearest clickable view holding it. */
    static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** A finger drags the view's content down (to see what is above) and lets go. */
    static void dragDown(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, 410, 0));
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
