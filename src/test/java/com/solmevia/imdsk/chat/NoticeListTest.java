package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.activity.message.MessageSecondActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

/** Job 47: the message tab's system notices and likes/comments lists; their rows open what they tell of. */
@RunWith(AppTestRunner.class)
public class NoticeListTest {

    @Test
    public void noticesAndCommentsOpenTheirPages() {
        String[] other = ChatDriver.other("13900047001", "阿杰");
        String[] me = ChatDriver.login("13900047002");
        AppDriver.post("/v1/attention/add", "token=" + me[1] + "&content=" + ChatDriver.enc("今天的晚霞"));
        // The first entry of my list is taken as the trend just posted, so nothing else may be
        // posted for me before this line.
        String trend = JSON.parseObject(AppDriver.post("/v1/attention/list", "token=" + me[1] + "&to_uid=" + me[0]))
                .getJSONArray("list").getJSONObject(0).getString("obj_id");
        AppDriver.post("/v1/focus/focus", "token=" + other[1] + "&to_uid=" + me[0]);
        // module=1 with this object_id ties the comment to the trend; the row tapped later expects
        // "评论了你：" followed by this content.
        AppDriver.post("/v1/comment/add", "token=" + other[1] + "&module=1&object_id=" + trend + "&content=" + ChatDriver.enc("好美"));
        MainUI main = ChatDriver.start();
        main.findViewById(R.id.rb_main_tab_msg).performClick();

        // the IM kit's system notice (type 11) marks the system row
        InformationNotificationMessage notice = InformationNotificationMessage.obtain("关注了你");
        notice.setExtra("{\"type\":11}");
        // receiveMessage feeds the notice into the IM client as if it had arrived from "system" on
        // the SYSTEM conversation type.
        RongIMClient.getInstance().receiveMessage(Message.obtain("system", Conversation.ConversationType.SYSTEM, notice));
        AppDriver.waitFor(() -> main.findViewById(R.id.view_conversation_list_system_unread).getVisibility() == View.VISIBLE, 50);

        main.findViewById(R.id.rl_conversation_list_system).performClick();
        // The unread dot must be hidden as soon as the row is tapped, before the opened activity
        // is even taken.
        assertEquals(View.GONE, main.findViewById(R.id.view_conversation_list_system_unread).getVisibility());
        MessageSecondActivity system = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(system).contains("关注了你"), 50);
        assertTrue(AppDriver.visibleTexts(system).contains("系统通知"));
        rowOf(system, "关注了你").performClick();
        Activity profile = AppDriver.next(system);
        assertTrue(profile instanceof UserInfoDetailUI);
        // The profile is identified only by the open_page_data extra containing the follower's
        // uid.
        assertTrue(profile.getIntent().getStringExtra("open_page_data").contains(other[0]));

        main.findViewById(R.id.rl_conversation_list_zan).performClick();
        MessageSecondActivity zan = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(zan).contains("评论了你：好美"), 50);
        assertTrue(AppDriver.visibleTexts(zan).containsAll(java.util.Arrays.asList("赞和评论", "阿杰")));
        rowOf(zan, "评论了你：好美").performClick();
        assertTrue(AppDriver.next(zan) instanceof TrendsInfoActivity);

        // clearing empties the list here and on the backend
        AppDriver.findAny(system.getWindow().getDecorView(), "清空").performClick();
        ChatDriver.dialogWith("确认清空所有通知").findViewById(R.id.tv_dialog_center_ok).performClick();
        AppDriver.waitFor(() -> !AppDriver.visibleTexts(system).contains("关注了你"), 50);
        // page=0 is the first page of notices; after clearing, it must no longer hold the follow
        // notice.
        assertFalse(AppDriver.post("/v1/message/list", "token=" + me[1] + "&page=0").contains("关注了你"));
    }

    /** The list row that shows this text. */
    private static View rowOf(Activity a, String text) {
        // Climbs from the matched text view through its parents until it reaches the direct child
        // of a RecyclerView. A text outside any RecyclerView makes the climb run off the top of
        // the view tree and throw.
        View v = AppDriver.findAny(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
