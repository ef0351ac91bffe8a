package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.server.BackendPeek;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/**
 * Jobs 57 (feedback) and 67: server-driven dialogs and actions. Feedback sent from the Me tab is answered to the page and with a confirm
 * dialog whose pick list offers the customer-service actions: telephone, copyText, sendChatMsg, ajaxRequest
 * (answered with refresh). The server's open is exercised by the registration wizard.
 */
@RunWith(AppTestRunner.class)
public class ServerActionsTest {

    private MainUI mMain;

    /** Sends feedback from the Me tab's feedback page and taps "联系客服" in the dialog the server answers with. */
    private void feedbackThenContact(String text) {
        if (mMain == null) {
            AppDriver.storeLogin(AppDriver.registeredUser("1380006700" + text.length()));
            mMain = LoginDriver.launch();
            LoginDriver.tap(mMain.findViewById(R.id.rb_main_tab_me));
            AppDriver.waitFor(() -> LoginDriver.text(mMain, "意见反馈") != null, 100);
        }
        LoginDriver.tapText(mMain, "意见反馈");
        MeH5Activity page = AppDriver.next(mMain);
        WebView wv = page.findViewById(R.id.wv_me_h5_base);
        // the page's submit link, with the text typed into it
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "unclekon://goRequest?url="
                + Uri.encode(AppTestRunner.BACKEND.url() + "/v2/h5/feedback&content=" + text + "&onDone"));
        AppDriver.waitFor(() -> LoginDriver.dialogText("感谢你的反馈！需要联系客服吗？") != null, 100);
        // the answer also goes to the page's function named in the link
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onDone(") && js.contains("感谢你的反馈") && js.contains(text));
        LoginDriver.tapInDialog("联系客服");
    }

    @Test
    public void askingForACallBackIsSentAndRefreshesTheApp() {
        MainUI.isCanRefresh = false;                    // as at a fresh start (the flag is static)
        feedbackThenContact("希望能按城市筛选");
        HomeDriver.user("13800067200", "后来的人");      // joins after the home feed was loaded
        LoginDriver.tapInDialog("请客服回电");
        AppDriver.answered();
        List<String[]> calls = BackendPeek.serviceCalls();
        assertEquals("希望能按城市筛选", calls.get(calls.size() - 1)[1]);
        // the answer's refresh: back on the home tab, the feed is loaded again
        LoginDriver.tap(mMain.findViewById(R.id.rb_main_tab_home));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(mMain).contains("后来的人"), 100);
    }

    @Test
    public void callCopyAndChatWithCustomerService() {
        AppDriver.allowPermissions();
        feedbackThenContact("电话");
        LoginDriver.tapInDialog("拨打客服电话");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        feedbackThenContact("微信");
        LoginDriver.tapInDialog("复制客服微信");
        ClipboardManager cm = (ClipboardManager) mMain.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("imdsk_kefu", cm.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()), 100);

        feedbackThenContact("在线");
        LoginDriver.tapInDialog("在线客服");
        // the message is sent to customer service: the message tab lists that chat
        LoginDriver.tap(mMain.findViewById(R.id.rb_main_tab_msg));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(mMain).contains("你好，我刚提交了意见反馈：在线"), 100);
    }
}
