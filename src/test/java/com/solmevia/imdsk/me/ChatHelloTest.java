/*
 * Tests the greeting-phrase settings screen against the backend: adding phrases, choosing the
 * default one, deleting one, and refusing an empty one. add drives the full round trip. It opens
 * the editor that the server asks for, saves the text, hands the editor's result back to the
 * settings screen, and waits until the phrase is listed. chosen reads a row's check mark. idOf
 * reads the backend list to confirm each change on the server side as well as on screen.
 */
package com.solmevia.imdsk.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.me.ChatHelloEditActivity;
import com.solmevia.imdsk.view.activity.me.ChatHelloSettingActivity;
import com.solmevia.imdsk.view.activity.me.MeSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 59: greeting phrases: add my own, choose the default, delete one. */
@RunWith(AppTestRunner.class)
public class ChatHelloTest {

    /**
     * Robolectric does not send the editor's result back by itself. So the intent the settings
     * screen started for a result is captured, the editor is opened from it, and its result code
     * and intent are passed back by hand.
     */
    private static void add(ChatHelloSettingActivity hello, String text) {
        MeDriver.tap(hello, "自定义招呼语");
        // A one-element array lets the waiting lambda keep the intent it found, because a lambda
        // cannot assign a local variable.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];   // the server's open, by its action
        AppDriver.waitFor(() -> (asked[0] = shadowOf(hello).getNextStartedActivityForResult()) != null, 100);
        ChatHelloEditActivity edit = AppDriver.open(asked[0].intent);
        ((EditText) edit.findViewById(R.id.et_template_edit_edit)).setText(text);
        edit.findViewById(R.id.btn_chat_hello_edit_save).performClick();
        MeDriver.await(edit::isFinishing);
        shadowOf(hello).receiveResult(asked[0].intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        MeDriver.await(() -> MeDriver.find(hello, text) != null);
    }

    private static boolean chosen(ChatHelloSettingActivity hello, String text) {
        // A row counts as chosen only while its check icon is VISIBLE; INVISIBLE and GONE both
        // count as not chosen.
        return MeDriver.item(hello, text).findViewById(R.id.iv_item_template_single_choose_right).getVisibility() == View.VISIBLE;
    }

    @Test
    public void addChooseAndDeleteGreetings() {
        String[] me = MeDriver.user("13920000061", "阿中");
        MeSecondActivity settings = SettingsTest.openSettings(me);
        MeDriver.tap(settings, "招呼语设置");
        ChatHelloSettingActivity hello = AppDriver.next(settings);
        MeDriver.await(() -> MeDriver.find(hello, "自定义招呼语") != null);
        assertNotNull(MeDriver.find(hello, "招呼语设置"));

        add(hello, "你好，很高兴认识你");
        add(hello, "周末一起去爬山吗");
        // With two phrases added, only the first one shows the check mark.
        assertTrue(chosen(hello, "你好，很高兴认识你"));

        MeDriver.tap(hello, "周末一起去爬山吗");
        // The wait needs both the check mark to move and the backend's default_id to equal the new
        // phrase's obj_id, because the server update may lag behind the screen.
        MeDriver.await(() -> chosen(hello, "周末一起去爬山吗") && AppDriver.post("/v2/chat-default-msg/list",
                "token=" + me[1]).contains("\"default_id\":" + idOf(me, "周末一起去爬山吗")));
        assertFalse(chosen(hello, "你好，很高兴认识你"));

        // A long click asks for confirmation before deleting; after OK, idOf returning -1 shows
        // the backend no longer lists the phrase.
        MeDriver.item(hello, "你好，很高兴认识你").performLongClick();
        MeDriver.dialogOk(MeDriver.dialogWith("确认删除此招呼语"));
        MeDriver.await(() -> MeDriver.find(hello, "你好，很高兴认识你") == null);
        assertEquals(-1, idOf(me, "你好，很高兴认识你"));
    }

    @Test
    public void emptyGreetingIsNotSent() {
        String[] me = MeDriver.user("13920000062", "阿西");
        MeSecondActivity settings = SettingsTest.openSettings(me);
        MeDriver.tap(settings, "招呼语设置");
        ChatHelloSettingActivity hello = AppDriver.next(settings);
        MeDriver.await(() -> MeDriver.find(hello, "自定义招呼语") != null);
        MeDriver.tap(hello, "自定义招呼语");
        ChatHelloEditActivity edit = AppDriver.next(hello);
        edit.findViewById(R.id.btn_chat_hello_edit_save).performClick();
        // The save tap is debounced, so the main looper is idled to let the tap's handling run
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();          // the tap's debounce ends, as on a device
        assertEquals("招呼语不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The list still has the single entry the new user started with, so the empty save sent
        // nothing.
        assertEquals(1, JSON.parseObject(AppDriver.post("/v2/chat-default-msg/list", "token=" + me[1])).getJSONArray("list").size());
    }

    /** The greeting's id at the backend, -1 when it has none. */
    private static int idOf(String[] me, String text) {
        JSONArray list = JSON.parseObject(AppDriver.post("/v2/chat-default-msg/list", "token=" + me[1])).getJSONArray("list");
        // Each call fetches a fresh list, and the first entry whose content matches exactly
        // decides the id.
        for (int i = 0; i < list.size(); i++) {
            if (text.equals(list.getJSONObject(i).getString("content"))) return list.getJSONObject(i).getIntValue("obj_id");
        }
        return -1;
    }
}
