/*
 * Opens a chat and uses the title's more menu twice. "举报" must start MeH5Activity with a report
 * URL that names both users. "拉黑" must ask for confirmation, then set is_black on the backend's
 * user page and show a toast. The menu helper opens the menu and finds the item's clickable row.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;


/** Job 52: the chat's more menu reports the other user (H5 page) or blocks them on the backend. */
@RunWith(AppTestRunner.class)
public class ChatReportBlockTest {

    @Test
    public void reportOpensTheFormAndBlockReachesTheBackend() {
        String[] other = ChatDriver.other("13900052001", "阿强");
        String[] me = ChatDriver.login("13900052002");
        ChatDriver.start();
        ConversationChatActivity chat = AppDriver.chatWith(other[0]);

        menu(chat, "举报");
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(MeH5Activity.class.getName(), report.getComponent().getClassName());
        // A Bundle's toString lists its values, so the URL is matched as text without naming the
        // extra's key.
        String url = report.getExtras().toString();
        assertTrue(url, url.contains("/h5/report") && url.contains("from_uid=" + me[0]) && url.contains("to_uid=" + other[0]));

        menu(chat, "拉黑");
        ChatDriver.dialogWith("确定将对方加入黑名单吗？").findViewById(R.id.tv_dialog_center_ok).performClick();
        // Polls the backend's page about the other user until it reports the block.
        AppDriver.waitFor(() -> AppDriver.post("/v2/home/user-page", "token=" + me[1] + "&userid=" + other[0])
                .contains("\"is_black\":true"), 100);
        AppDriver.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()), 50);
    }

    /** Opens the title's more menu and picks the item with this text. */
    private static void menu(ConversationChatActivity chat, String item) {
        chat.findViewById(R.id.iv_conversation_chat_more_right).performClick();
        RecyclerView items = ChatDriver.dialogWith(item).findViewById(R.id.rv_dialog_bottom);
        android.view.View v = AppDriver.findAny(items, item);
        while (v.getParent() != items) v = (android.view.View) v.getParent();
        v.performClick();
    }
}
