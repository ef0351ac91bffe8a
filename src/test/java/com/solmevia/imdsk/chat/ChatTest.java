/*
 * Two private-chat tests. The first seeds a day-old message on the backend and delivers a live one
 * through the IM kit. It opens the conversation from the message tab, then checks that a sent text
 * shows on screen, in the other side's backend history and in the tab's row, and that an arriving
 * voice message plays. The second seeds 25 backend messages and checks paging: the newest 20
 * first, the older 5 on a drag down, the bottom kept in view for sends, and each message exactly
 * once after reopening and in the local store. The text helpers assume every list item is a
 * TextMessage.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/** Job 48: private chat from the message tab: history from the backend, text sent and synced, voice. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    @Test
    public void chatShowsHistorySendsTextAndPlaysVoice() throws Exception {
        String[] other = ChatDriver.other("13900048001", "小林");
        String[] me = ChatDriver.login("13900048002");
        // 86400000 ms is one day, so this message is older than the live "在吗".
        ChatDriver.sentEarlier(other, me[0], "上周的照片很好看", System.currentTimeMillis() - 86400000L);
        MainUI main = ChatDriver.start();
        main.findViewById(R.id.rb_main_tab_msg).performClick();
        ChatDriver.arrives(other[0], TextMessage.obtain("在吗"));
        RecyclerView rows = main.findViewById(R.id.rv_conversation_list);
        // Both messages are from the same user, so they share one conversation row.
        AppDriver.waitFor(() -> rows.getChildCount() == 1, 50);
        rows.getChildAt(0).findViewById(R.id.rl_item_message_chat_bg).performClick();

        ConversationChatActivity chat = AppDriver.next(main);
        View pane = chat.findViewById(R.id.fl_conversation_chat);
        ListView messages = AppDriver.findAny(pane, ListView.class);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("上周的照片很好看")
                && AppDriver.visibleTexts(chat).contains("在吗"), 50);
        assertEquals("小林", ((TextView) chat.findViewById(R.id.tv_chat_title)).getText().toString());

        AppDriver.findAny(pane, EditText.class).setText("你好呀");
        AppDriver.findAny(pane, "发送").performClick();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("你好呀"), 50);
        // the other side's history from the backend has it
        AppDriver.waitFor(() -> AppDriver.post("/v2/chat/detail", "token=" + other[1] + "&to_uid=" + me[0]).contains("你好呀"), 100);
        // the message tab's row shows it, its badge cleared when the chat was opened
        AppDriver.waitFor(() -> AppDriver.findAny(rows, "你好呀") != null, 50);
        // Opening the chat cleared the unread count, so the badge is hidden.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.view_tv_item_message_chat_unread).getVisibility());

        // a voice message arrives and plays
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.amr");
        // An empty file: playback is simulated, so only the path matters.
        new FileOutputStream(voice).close();
        // Registers a 3000 ms duration for this file's data source with the shadow player, so it
        // has media info to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(voice)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatDriver.arrives(other[0], VoiceMessage.obtain(Uri.fromFile(voice), 3));
        // The 3-second duration appears in the label "3''".
        AppDriver.waitFor(() -> AppDriver.findAny(messages, "\u25B6 3''") != null, 50);
        ((View) AppDriver.findAny(messages, "\u25B6 3''").getParent().getParent()).performClick();
        // After the click the label switches to the ■ form.
        assertNotNull(AppDriver.findAny(messages, "\u25A0 3''"));
    }

    @Test
    public void olderHistoryComesPageByPageWhenScrolledToTop() {
        String[] other = ChatDriver.other("13900048003", "阿青");
        String[] me = ChatDriver.login("13900048004");
        long t = System.currentTimeMillis() - 3600000L;
        // Message i is sent i seconds after a time one hour back, so "第1条" is the oldest and
        // "第25条" the newest.
        for (int i = 1; i <= 25; i++) ChatDriver.sentEarlier(other, me[0], "第" + i + "条", t + i * 1000L);
        ChatDriver.start();
        ConversationChatActivity chat = AppDriver.chatWith(other[0]);
        final ListView messages = AppDriver.findAny(chat.findViewById(R.id.fl_conversation_chat), ListView.class);
        // The first page holds 20 of the 25: 25 − 20 = 5 stay on the server, so "第6条" through
        // "第25条" are at positions 0 to 19.
        AppDriver.waitFor(() -> messages.getCount() == 20, 50);
        // the newest page, oldest at the top
        assertEquals("第6条", text(messages, 0));
        assertEquals("第25条", text(messages, 19));
        // on a first open the newest is on screen, and so is a text sent right away
        AppDriver.answered();
        assertEquals("第25条", shownLast(messages));
        View pane = chat.findViewById(R.id.fl_conversation_chat);
        AppDriver.findAny(pane, EditText.class).setText("刚到");
        AppDriver.findAny(pane, "发送").performClick();
        AppDriver.answered();
        assertEquals("刚到", shownLast(messages));

        ChatDriver.dragDown(messages);
        // 20 shown + 1 sent + the 5 older = 26 items.
        AppDriver.waitFor(() -> messages.getCount() == 26, 50);
        assertEquals("第1条", text(messages, 0));
        // The five older messages are prepended, so "第6条" moves from position 0 to position 5.
        assertEquals("第6条", text(messages, 5));
        ChatDriver.dragDown(messages);
        AppDriver.answered();
        // With nothing older left, a second drag leaves the list at its top.
        assertEquals(0, messages.getFirstVisiblePosition());

        // three texts, each on screen once sent, and a reply (the other device syncs it); closed and opened again twice: each message once
        for (String s : new String[]{"早", "午", "晚"}) {
            AppDriver.findAny(pane, EditText.class).setText(s);
            AppDriver.findAny(pane, "发送").performClick();
            AppDriver.answered();
            assertEquals(s, shownLast(messages));
        }
        // Waits until the last text reached the backend, so the reply's time comes after all three
        // sends.
        AppDriver.waitFor(() -> AppDriver.post("/v2/chat/detail", "token=" + other[1] + "&to_uid=" + me[0]).contains("晚"), 100);
        long replied = System.currentTimeMillis();
        // The reply is stored on the backend and delivered live with the same sent time; the count
        // of 30 (26 + 3 + 1) shows that it appears once.
        ChatDriver.sentEarlier(other, me[0], "收到", replied);
        Message reply = Message.obtain(other[0], Conversation.ConversationType.PRIVATE, TextMessage.obtain("收到"));
        reply.setSentTime(replied);
        RongIMClient.getInstance().receiveMessage(reply);
        AppDriver.waitFor(() -> messages.getCount() == 30, 50);
        for (int round = 0; round < 2; round++) {
            chat.findViewById(R.id.rl_chat_back).performClick();
            AppDriver.answered();
            chat = AppDriver.chatWith(other[0]);
            AppDriver.answered();
            ListView shown = AppDriver.findAny(chat.findViewById(R.id.fl_conversation_chat), ListView.class);
            List<String> expected = new ArrayList<>();
            // A reopened chat shows the newest 20: "第11条" to "第25条" (15 of them) plus the 5 sent
            // or received.
            for (int i = 11; i <= 25; i++) expected.add("第" + i + "条");
            expected.addAll(Arrays.asList("刚到", "早", "午", "晚", "收到"));
            assertEquals(expected, texts(shown));
        }
        List<String> kept = new ArrayList<>();
        // -1 with a count of 100 asks for the newest messages, enough to cover all 30.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, other[0], -1, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        for (Message m : list) kept.add(((TextMessage) m.getContent()).getContent());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        AppDriver.waitFor(() -> !kept.isEmpty(), 50);
        // The set size and the list size are both 30, so the store has all the messages and none
        // twice.
        assertEquals(30, new HashSet<>(kept).size());
        assertEquals(30, kept.size());
        // older messages still come when scrolled to the top, none repeated
        ListView again = AppDriver.findAny(chat.findViewById(R.id.fl_conversation_chat), ListView.class);
        ChatDriver.dragDown(again);
        // Waits for at least 30 items; the exact count is checked afterwards, so extra repeats
        // would fail.
        AppDriver.waitFor(() -> again.getCount() >= 30, 50);
        AppDriver.answered();
        assertEquals("第1条", text(again, 0));
        assertEquals(30, new HashSet<>(texts(again)).size());
        assertEquals(30, again.getCount());
    }

    /** The list's last message, if its row is on screen. */
    private static String shownLast(ListView list) {
        View bottom = list.getChildAt(list.getChildCount() - 1);
        // Counts the last row as shown only if the last position is visible and its bottom edge
        // lies within the list's height; otherwise null, which fails the comparisons above.
        boolean shown = list.getLastVisiblePosition() == list.getCount() - 1 && bottom != null && bottom.getBottom() <= list.getHeight();
        return shown ? text(list, list.getCount() - 1) : null;
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) texts.add(text(list, i));
        return texts;
    }

    private static String text(ListView list, int position) {
        return ((TextMessage) ((UIMessage) list.getItemAtPosition(position)).getContent()).getContent();
    }
}
