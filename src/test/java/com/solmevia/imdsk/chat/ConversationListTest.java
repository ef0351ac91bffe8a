/*
 * Checks the message tab as conversations come and go. It starts with no conversations, then
 * delivers two messages from one user through the IM kit. It expects one row with unread count "2"
 * and a hidden empty view. A long press on the row, then confirming, must empty both the list and
 * the IM kit's stored conversation list.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Job 46: the message tab lists conversations with unread badges; a long press deletes one. */
@RunWith(AppTestRunner.class)
public class ConversationListTest {

    @Test
    public void messageArrivesWithBadgeAndConversationIsDeleted() {
        String[] other = ChatDriver.other("13900046001", "小白");
        ChatDriver.login("13900046002");
        MainUI main = ChatDriver.start();
        main.findViewById(R.id.rb_main_tab_msg).performClick();
        RecyclerView list = main.findViewById(R.id.rv_conversation_list);
        // No conversation exists yet, so the placeholder shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_conversation_list_none).getVisibility());

        ChatDriver.arrives(other[0], TextMessage.obtain("在吗"));
        ChatDriver.arrives(other[0], TextMessage.obtain("周末一起爬山？"));
        // Waits for the single row to show the later message as its preview.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1
                && AppDriver.findAny(list, "周末一起爬山？") != null, 50);
        View row = list.getChildAt(0);
        // Two messages arrived unread, so the badge reads "2".
        assertEquals("2", text(row, R.id.view_tv_item_message_chat_unread));
        assertEquals(View.GONE, main.findViewById(R.id.tv_conversation_list_none).getVisibility());
        // the tab's badge counts it too
        assertTrue(AppDriver.visibleTexts(main).contains("2"));

        row.findViewById(R.id.rl_item_message_chat_bg).performLongClick();
        ChatDriver.dialogWith("删除和 小白 的会话？").findViewById(R.id.tv_dialog_center_ok).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0, 50);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_conversation_list_none).getVisibility());
        List<Conversation> left = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                left.addAll(conversations);
                // A null is appended after the results, so the list becomes non-empty even when
                // the store returns nothing; a null at index 0 then proves it returned no
                // conversations.
                left.add(null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        AppDriver.waitFor(() -> !left.isEmpty(), 50);
        assertNull(left.get(0));
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        assertNotNull(v);
        // A hidden badge reads as "", so a cleared count compares equal to the empty string.
        return v.getVisibility() == View.VISIBLE ? ((android.widget.TextView) v).getText().toString() : "";
    }
}
