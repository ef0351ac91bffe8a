package com.solmevia.imdsk.weixin;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.profile.ProfileDriver.dialog;
import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.h5.FindH5SecondActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.activity.me.WeixinAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Job 36: add my WeChat id and QR code; job 37: view someone's WeChat (paid: unpaid, recharge). */
@RunWith(AppTestRunner.class)
public class WeixinTest {

    @Test
    public void addsMyWeixinIdAndQrCode() {
        String[] me = ProfileDriver.login("13836000001");
        ProfileDriver.addPhoto("qr.jpg", 1_600_000_000_000L);
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        tap(root(home), "去填写");
        Activity add = ProfileDriver.next(home);
        assertTrue(add instanceof WeixinAddActivity);
        // Tapping OK with the id still empty must stop at the required-field toast.
        tap(root(add), "确定");
        assertEquals("微信号必填", ShadowToast.getTextOfLatestToast());

        ((EditText) view(root(add), R.id.et_weixin_add_mark)).setText("sun_2024");
        click(view(root(add), R.id.iv_weixin_add_image));
        Activity pick = ProfileDriver.next(add);
        // With the one photo added above, the picker grid is expected to hold two entries, and the
        // test taps the second.
        GridView grid = (GridView) view(root(pick), R.id.gv_multi_image_selector);
        AppDriver.waitFor(() -> grid.getCount() == 2, 50);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        // One tap ends the picker, but its result reaches the add screen only through
        // returnResult.
        AppDriver.waitFor(pick::isFinishing, 50);
        ProfileDriver.returnResult(pick, add);
        tap(root(add), "确定");
        // Saving finishes the add screen only after the backend answers, hence the longer wait.
        AppDriver.waitFor(add::isFinishing, 100);
        ProfileDriver.returnResult(add, home);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(home).contains("sun_2024"), 100);   // my row shows it now

        // Reads the saved data back through the change-weixin action, whose callback page data
        // carries the QR image URL.
        JSONObject page = JSON.parseObject(AppDriver.post("/v2/action/change-weixin", "token=" + me[1]))
                .getJSONObject("callback").getJSONObject("funcData").getJSONObject("pageData");
        byte[] qr = ProfileDriver.fetch(page.getString("weixin_qr"));
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the uploaded QR was kept as a JPEG.
        assertTrue((qr[0] & 0xff) == 0xff && (qr[1] & 0xff) == 0xd8);
    }

    @Test
    public void viewingHerWeixinCostsGoldAndLeadsToRecharge() {
        String[] her = AppDriver.registeredUser("13837000001");
        String[] quiet = AppDriver.registeredUser("13837000002");
        // her[1] is her token; only she gets a WeChat id, so the quiet user has none.
        AppDriver.post("/v1/message/add-weixin", "token=" + her[1] + "&weixin=moon_88");
        ProfileDriver.login("13837000003");

        UserInfoDetailUI noWeixin = ProfileDriver.openProfile(quiet[0]);
        tap(root(noWeixin), "查看微信");
        // The toast follows a backend answer, so it is awaited rather than read at once.
        AppDriver.waitFor(() -> "TA还没有填写微信".equals(ShadowToast.getTextOfLatestToast()), 50);

        UserInfoDetailUI home = ProfileDriver.openProfile(her[0]);
        // Her id must stay hidden until it is paid for.
        assertTrue(!AppDriver.visibleTexts(home).contains("moon_88"));
        tap(root(home), "查看微信");
        AppDriver.waitFor(() -> ProfileDriver.dialogShows("查看微信需要花费大叔币，大叔币余额不足，请先充值"), 50);
        tap(dialog(), "去充值");
        Activity pay = ProfileDriver.next(home);
        assertTrue(pay instanceof FindH5SecondActivity);
        // Only the prefix is checked, so any query after /h5/account is allowed.
        assertTrue(pay.getIntent().getStringExtra("h5_url").startsWith(AppTestRunner.BACKEND.url() + "/h5/account"));
    }
}
