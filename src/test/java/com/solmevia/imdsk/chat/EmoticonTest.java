/*
 * Drives a chat screen's emoticon panel end to end against the backend. The sender logs in through
 * ChatDriver, opens the chat with the other user, loads the panel and waits for its three package
 * tabs. Tab 0 sends a built-in emoticon, tab 1 is downloaded and then sends one, and tab 2 leads
 * only to the share dialog. Sent messages are counted in the chat's ListView, so the order of
 * steps matters: each send expects the count to grow by exactly one.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.util.emoji.EmoticonUtil;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import io.rong.imkit.model.UIMessage;

/**
 * Job 51: the chat's emoticon panel loads the packages, sends a built-in emoticon, downloads a
 * package and sends from it; a locked package asks for a share (WeChat is the boundary).
 */
@RunWith(AppTestRunner.class)
public class EmoticonTest {

    @Test
    public void packagesLoadDownloadAndSend() {
        // other and me are ChatDriver's arrays; the backend check below uses other[1] as a token
        // and me[0] as a uid.
        String[] other = ChatDriver.other("13900051001", "小米");
        String[] me = ChatDriver.login("13900051002");
        ChatDriver.start();
        ConversationChatActivity chat = AppDriver.chatWith(other[0]);
        View pane = chat.findViewById(R.id.fl_conversation_chat);
        ListView messages = AppDriver.findAny(pane, ListView.class);

        AppDriver.findAny(pane, "表情").performClick();
        // Tapping the load button is what fills the tab strip, the first child of the
        // HorizontalScrollView; the wait below expects exactly three tabs.
        pane.findViewById(R.id.btn_emoticon_none_load).performClick();
        ViewGroup tabs = (ViewGroup) AppDriver.findAny(pane, HorizontalScrollView.class).getChildAt(0);
        AppDriver.waitFor(() -> tabs.getChildCount() == 3, 50);

        // the built-in package
        tabs.getChildAt(0).performClick();
        AppDriver.waitFor(() -> AppDriver.findAny(pane, "微笑") != null, 50);
        ChatDriver.tap(AppDriver.findAny(pane, "微笑"));
        AppDriver.waitFor(() -> messages.getCount() == 1, 50);
        UnclekonEmoticonMessage smile = (UnclekonEmoticonMessage) ((UIMessage) messages.getItemAtPosition(0)).getContent();
        assertEquals("emoticon_01", smile.getEmoticonId());
        // The emoticon must also reach the backend: the other user's chat detail is polled until
        // it contains the emoticon's name, with a longer wait than the UI checks get.
        AppDriver.waitFor(() -> AppDriver.post("/v2/chat/detail", "token=" + other[1] + "&to_uid=" + me[0]).contains("微笑"), 100);

        // a package to download
        tabs.getChildAt(1).performClick();
        View download = pane.findViewById(R.id.btn_emoticon_tab_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // Both conditions are needed: the download overlay must be gone and the package's emoticon
        // must be present, so the tap below hits a downloaded item.
        AppDriver.waitFor(() -> !pane.findViewById(R.id.rl_emoticon_tab_download_base).isShown()
                && AppDriver.findAny(pane, "晚安") != null, 50);
        ChatDriver.tap(AppDriver.findAny(pane, "晚安"));
        AppDriver.waitFor(() -> messages.getCount() == 2, 50);
        UnclekonEmoticonMessage night = (UnclekonEmoticonMessage) ((UIMessage) messages.getItemAtPosition(1)).getContent();
        assertEquals("2", night.getPackageId());
        // The emoticon's URL, package "2" and name must resolve to a non-empty local file path.
        assertTrue(EmoticonUtil.getEmoticonFilePath(chat, night.getEmoticonUrl(), "2", "晚安").length() > 0);

        // a package that is shared first: the share goes to WeChat
        tabs.getChildAt(2).performClick();
        View share = pane.findViewById(R.id.rl_emoticon_tab_share);
        AppDriver.waitFor(() -> share.isShown(), 50);
        share.performClick();
        // The test ends at the share dialog; nothing is sent from the locked package.
        ChatDriver.dialogWith("微信好友");
    }
}
