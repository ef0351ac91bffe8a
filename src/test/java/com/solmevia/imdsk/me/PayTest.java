package com.solmevia.imdsk.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.server.MeBackend;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;
import com.solmevia.imdsk.view.activity.h5.PaySecondH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 56: recharge gold coins from the account page; WeChat Pay, Alipay and the balance all stay unpaid. */
@RunWith(AppTestRunner.class)
public class PayTest {

    @Test
    public void rechargeHandsOnToPaymentsThatStayUnpaid() {
        String[] me = MeDriver.user("13920000031", "阿东");
        MainUI main = MeDriver.openMeTab(me);
        MeDriver.tap(main, "我的账户");
        PayH5Activity account = AppDriver.next(main);
        WebView wv = account.findViewById(R.id.wv_pay);
        String page = MeDriver.loadPage(wv);
        assertTrue(page, page.contains("大叔币余额：0"));
        assertNotNull(MeDriver.find(account, "我的账户"));

        // the page's "6 元" link opens the pay page for subject 6
        assertTrue(MeDriver.follow(wv, MeDriver.links(page).get(0)));
        PaySecondH5Activity recharge = AppDriver.next(account);
        WebView wv2 = recharge.findViewById(R.id.wv_pay_second);
        List<String> ways = MeDriver.links(MeDriver.loadPage(wv2));
        assertNotNull(MeDriver.find(recharge, "充值 6 元"));

        // WeChat Pay: the order is made, then handed to the WeChat app (not here); Alipay: the SDK answers unpaid
        MeDriver.follow(wv2, ways.get(0));
        MeDriver.await(() -> MeBackend.orders(me[0]).size() == 1);
        MeDriver.follow(wv2, ways.get(1));
        MeDriver.await(() -> MeBackend.orders(me[0]).size() == 2);
        assertEquals(Arrays.asList("weixin:6:false", "ali:6:false"), MeBackend.orders(me[0]));

        // the balance: confirm, then the backend answers that the balance is not enough
        MeDriver.follow(wv2, ways.get(2));
        MeDriver.dialogOk(MeDriver.dialogWith("是否确定用余额支付"));
        MeDriver.dialogWith("余额不足，请选择其他支付方式");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!d.isShowing() || AppDriver.text(d.getWindow().getDecorView(), "支付成功") == null);
        }
        assertFalse(recharge.isFinishing());
    }
}
