/*
 * Plays the host of a date against several joiners. The host, logged in on this device, publishes
 * two dates; users a and b plus 18 more join the first, 20 in all. On the host's detail screen the
 * first joiner is agreed and the second refused, and answers polls the backend until those
 * statuses are stored. A later joiner c is agreed from the invite strip in the host's chat with c.
 * Deleting the first date finishes the screen, while deleting the second after it was removed
 * elsewhere gives a toast and keeps the screen open.
 */
package com.solmevia.imdsk.date;

import static com.solmevia.imdsk.date.DateDriver.row;
import static com.solmevia.imdsk.date.DateDriver.shows;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.date.DateDetailMineUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 42: my own date: agree to one joiner and refuse another, answer a third in our chat, delete it. */
@RunWith(AppTestRunner.class)
public class DateMineTest {

    /** The joiners' answers the backend keeps, uid -> status (0 open, 1 agreed, 2 refused). */
    private static JSONObject answers(String[] host, String id) {
        // Builds a uid-to-status map from the detail's join_list; getIntValue on a uid that is
        // missing gives 0, the same as an open answer.
        JSONObject out = new JSONObject();
        JSONArray joins = DateDriver.send(host, "/v2/dating/detail", "dating_id=" + id).getJSONObject("data").getJSONArray("join_list");
        for (int i = 0; i < joins.size(); i++) out.put(joins.getJSONObject(i).getString("join_uid"), joins.getJSONObject(i).getIntValue("status"));
        return out;
    }

    @Test
    public void answersJoinersOnTheDateAndInChatThenDeletesIt() {
        String[] host = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        String id = DateDriver.publish(host, 5, "周六去唱KTV", "");
        String id2 = DateDriver.publish(host, 5, "周日去爬山", "");
        String[] a = DateDriver.user(), b = DateDriver.user(), c = DateDriver.user();
        DateDriver.send(a, "/v2/dating/join", "dating_id=" + id);
        DateDriver.send(b, "/v2/dating/join", "dating_id=" + id);
        // Eighteen more joiners bring the total to 20, the number the header must show.
        for (int i = 0; i < 18; i++) DateDriver.send(DateDriver.user(), "/v2/dating/join", "dating_id=" + id);
        MainUI main = DateDriver.start();
        tap(main.findViewById(R.id.rb_main_tab_date));
        shows(main, "周六去唱KTV");
        ProfileDriver.tap(ProfileDriver.root(main), "周六去唱KTV");
        DateDetailMineUI mine = AppDriver.next(main);
        shows(mine, "共 20 人报名参加");
        // the count's digits, and only they, are red
        Spanned count = (Spanned) ((TextView) mine.findViewById(R.id.tv_date_detail_joiner_count)).getText();
        // Only the first colour span is read, and its range must cover exactly the digits "20".
        ForegroundColorSpan red = count.getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals("20", count.subSequence(count.getSpanStart(red), count.getSpanEnd(red)).toString());
        RecyclerView joiners = mine.findViewById(R.id.rv_date_detail_joiner);
        // Rows 0 and 1 are expected to be a and b in join order; the backend check below depends
        // on that order.
        tap(row(joiners, 0).findViewById(R.id.btn_date_joiner_agree));
        tap(row(joiners, 1).findViewById(R.id.btn_date_joiner_refuse));
        assertTrue(AppDriver.visibleTexts(mine).containsAll(java.util.Arrays.asList("已同意", "再考虑")));
        // Each poll fetches the detail twice, once per joiner; the wait ends when both statuses
        // are stored.
        AppDriver.waitFor(() -> answers(host, id).getIntValue(a[0]) == 1 && answers(host, id).getIntValue(b[0]) == 2, 100);

        // a third joins later: our chat offers the answer
        DateDriver.send(c, "/v2/dating/join", "dating_id=" + id);
        ConversationChatActivity chat = AppDriver.chatWith(c[0]);
        shows(chat, "想参加你的约会：周六去唱KTV");
        RecyclerView invites = chat.findViewById(R.id.rv_conversation_date);
        tap(row(invites, 0).findViewById(R.id.btn_date_joiner_agree));
        // Answering in the chat hides the whole invite strip.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_conversation_date).getVisibility());
        AppDriver.waitFor(() -> answers(host, id).getIntValue(c[0]) == 1, 100);

        tap(mine.findViewById(R.id.iv_date_detail_menu));
        ProfileDriver.tap(ProfileDriver.dialog(), "删除");
        AppDriver.waitFor(mine::isFinishing, 100);
        // The backend's msg for a deleted date proves that the delete went through.
        assertEquals("约会已删除", DateDriver.send(host, "/v2/dating/detail", "dating_id=" + id).getString("msg"));

        // one deleted elsewhere while it is open: the delete is refused, and the screen says so
        ProfileDriver.tap(ProfileDriver.root(main), "周日去爬山");
        DateDetailMineUI open = AppDriver.next(main);
        shows(open, "周日去爬山");
        // The second date is deleted behind the open screen, so the backend refuses the menu's
        // delete.
        DateDriver.send(host, "/v2/dating/del", "dating_id=" + id2);
        tap(open.findViewById(R.id.iv_date_detail_menu));
        ProfileDriver.tap(ProfileDriver.dialog(), "删除");
        AppDriver.waitFor(() -> "不能删除".equals(ShadowToast.getTextOfLatestToast()), 100);
        // The menu dialog closes even though the delete failed, and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(open.isFinishing());
    }
}
