package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.me.MeSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import pers.genda.util.SpUtils;

/** Job 10: log out from settings; job 11: forced logout (kicked by another device, push, visitor reply). */
@RunWith(AppTestRunner.class)
public class LogoutTest {

    private static MainUI loggedIn(String phone) {
        AppDriver.storeLogin(AppDriver.registeredUser(phone));
        MainUI main = LoginDriver.launch();
        AppDriver.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, 100);
        return main;
    }

    /** The login screen a forced logout leads to, with its notice shown and the stored login cleared. */
    private static void assertForcedOut(String notice) {
        LoginActivity login = LoginDriver.open();
        AppDriver.waitFor(() -> LoginDriver.dialogText(notice) != null, 100);
        assertEquals("", SpUtils.get("unclekon_token", "", login));
        assertEquals("", SpUtils.get("user_id", "", login));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void logOutFromSettings() {
        MainUI main = loggedIn("13800001001");
        // A chats with C on this phone
        String[] c = AppDriver.registeredUser("13800001003");
        ConversationChatActivity chatA = AppDriver.chatWith(c[0]);
        AppDriver.findAny(chatA.findViewById(R.id.fl_conversation_chat), EditText.class).setText("周末见");
        AppDriver.findAny(chatA.findViewById(R.id.fl_conversation_chat), "发送").performClick();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(chatA).contains("周末见"), 50);
        chatA.finish();
        String token = (String) SpUtils.get("unclekon_token", "", main);
        LoginDriver.tap(main.findViewById(R.id.rb_main_tab_me));
        AppDriver.waitFor(() -> LoginDriver.text(main, "设置") != null, 100);
        LoginDriver.tapText(main, "设置");
        MeSecondActivity settings = AppDriver.next(main);
        AppDriver.waitFor(() -> LoginDriver.text(settings, "退出登录") != null, 100);

        // asked to confirm; cancel keeps the login
        LoginDriver.tapText(settings, "退出登录");
        assertNotNull(LoginDriver.dialogText("确认退出登录"));
        LoginDriver.tap(LoginDriver.dialogText("取消"));
        LoginDriver.idle(300);
        assertEquals(token, SpUtils.get("unclekon_token", "", main));

        LoginDriver.tapText(settings, "退出登录");
        LoginDriver.tap(LoginDriver.dialogText("确定"));
        LoginActivity login = LoginDriver.open();
        assertEquals("", SpUtils.get("user_id", "", login));
        assertEquals("", SpUtils.get("rong_token", "", login));
        assertTrue(settings.isFinishing());
        // the server no longer takes the old token: the next start shows the login screen
        Activity next = LoginDriver.launch();
        assertTrue(next instanceof LoginActivity);
        // user B logs in with the phone: the IM kit is now B's
        String[] b = AppDriver.registeredUser("13800001002");
        LoginDriver.tap(next.findViewById(R.id.rl_login_phone));
        LoginDriver.type(AppDriver.next(next), "13800001002", "123456");
        AppDriver.waitFor(() -> b[0].equals(RongIMClient.getInstance().getCurrentUserId()), 100);
        // B's message tab and chat with C hold none of A's messages; C's message to B shows alone
        MainUI mainB = LoginDriver.open();
        LoginDriver.tap(mainB.findViewById(R.id.rb_main_tab_msg));
        assertEquals(0, ((RecyclerView) mainB.findViewById(R.id.rv_conversation_list)).getAdapter().getItemCount());
        RongIMClient.getInstance().receiveMessage(Message.obtain(c[0], Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        ConversationChatActivity chatB = AppDriver.chatWith(c[0]);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(chatB).contains("在吗"), 50);
        assertFalse(AppDriver.visibleTexts(chatB).contains("周末见"));
    }

    @Test
    public void kickedByAnotherDeviceGoesToLogin() {
        loggedIn("13800001101");
        RongIMClient.getInstance().kickedOfflineByOtherClient();
        assertForcedOut("您的账号已在其他设备登录，如非本人操作，请尽快修改密码");
    }

    @Test
    public void forcedLogoutPushGoesToLogin() {
        MainUI main = loggedIn("13800001102");
        Intent push = new Intent("io.rong.push.intent.MESSAGE_ARRIVED").setPackage(main.getPackageName())
                .putExtra("pushContent", "你的账号已被停用").putExtra("extra", "{\"type\":1}");
        main.sendBroadcast(push);
        assertForcedOut("你的账号已被停用");
    }

    @Test
    public void visitorReplyGoesToLogin() {
        MainUI main = loggedIn("13800001103");
        // the account is logged out on another device: the server no longer knows this token
        AppDriver.post("/v1/token/logout?token=" + SpUtils.get("unclekon_token", "", main), "");
        // tapping Home again reloads the feed; the server answers as to a visitor
        LoginDriver.tap(main.findViewById(R.id.rb_main_tab_home));
        assertForcedOut("请先登录");
    }
}
