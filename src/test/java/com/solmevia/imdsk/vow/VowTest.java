/*
 * Exercises the wish screens against the test backend, using ScreenDriver for login as a woman,
 * for wishes and paid joins made through the backend, and for opening screens from their started
 * intents. Each child screen is opened with started then open, and when it finishes, result passes
 * its result to the screen that started it. The tests cover writing a wish with a gift, a show and
 * an address; the checks made before a wish can be written; deleting a wish and listing joined
 * ones; the orders made by both pay buttons; and finishing a wish with thanks. Each outcome is
 * checked in the backend's lists or its store.
 */
package com.solmevia.imdsk.vow;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.vow.ScreenDriver.dialogOk;
import static com.solmevia.imdsk.AppDriver.findAny;
import static com.solmevia.imdsk.vow.ScreenDriver.open;
import static com.solmevia.imdsk.vow.ScreenDriver.post;
import static com.solmevia.imdsk.vow.ScreenDriver.result;
import static com.solmevia.imdsk.vow.ScreenDriver.row;
import static com.solmevia.imdsk.vow.ScreenDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.share.ShadowWXAPIFactory;
import com.solmevia.imdsk.view.activity.vow.VowHomeActivity;
import com.solmevia.imdsk.view.activity.vow.VowJudgeActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 61-64: the wish wall, making a wish, my wishes, a wish's detail, fulfilling and finishing one. */
@RunWith(AppTestRunner.class)
public class VowTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with permissions already granted.
        AppDriver.allowPermissions();
    }

    @Test
    public void makeAWish() throws Exception {
        // The photo is added before any screen opens, so the show picker's grid holds exactly one
        // item.
        ProfileDriver.addPhoto("me.jpg", System.currentTimeMillis());
        String[] me = ScreenDriver.login("13821000003");
        // With a video set through the backend she passes the real-person check; without one, the
        // publish button opens the judge screen instead, as the next test shows.
        AppDriver.post("/v1/home/info", "token=" + me[1] + "&video=/files/me.mp4");   // she has her own video
        Activity wall = ScreenDriver.wall(me[0]);
        click(wall.findViewById(R.id.fb_vow_home_publish));
        IntentForResult writeIt = started(wall);
        // The controller is kept so that a later intent can be delivered to this same write
        // screen.
        ActivityController<? extends Activity> writeC = open(writeIt);
        Activity write = writeC.get();

        click(write.findViewById(R.id.ll_vow_write_goods));
        IntentForResult giftIt = started(write);
        Activity gift = open(giftIt).get();
        click(row(gift, "香水"));
        click(AppDriver.text(gift.getWindow().getDecorView(), "确定"));
        // result waits for the gift screen to finish, then calls onActivityResult on the write
        // screen with the request code it was started with.
        result(write, gift, giftIt);
        ((EditText) write.findViewById(R.id.et_vow_write_des)).setText("想要一瓶香水");

        click(write.findViewById(R.id.rl_vow_write_show));
        IntentForResult pickIt = started(write);
        Activity pick = open(pickIt).get();
        GridView grid = findAny(pick.getWindow().getDecorView(), GridView.class);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == 1, 100);
        // Position 0 is the one photo; performItemClick accepts a null view here.
        grid.performItemClick(null, 0, 0);
        result(write, pick, pickIt);

        // no address yet: the title bar's right button makes a new one
        click(write.findViewById(R.id.ll_vow_write_address));
        // With no saved address the list shows its empty text, and a new address is made from the
        // title bar.
        Activity addr = open(started(write)).get();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(addr).contains("还没有收货地址"), 100);
        click(addr.findViewById(R.id.rl_title_right));
        Activity edit = open(started(addr)).get();
        // answered lets the pending backend replies arrive, so the place wheels are filled before
        // the form is used.
        AppDriver.answered();                        // the wheels get the backend's places
        ((EditText) edit.findViewById(R.id.view_vow_edit_address_name).findViewById(R.id.et_vow_write_info)).setText("林小姐");
        ((EditText) edit.findViewById(R.id.view_vow_edit_address_phone).findViewById(R.id.et_vow_write_info)).setText("13821000003");
        ((EditText) edit.findViewById(R.id.et_vow_edit_address_write)).setText("王府井大街1号");
        click(edit.findViewById(R.id.btn_vow_edit_address_ok));
        // Saving the address starts the write screen again; because it is singleTask, the intent
        // goes to the existing instance through newIntent, so the texts read next come from the
        // screen already filled in.
        writeC.newIntent(started(edit).intent);      // singleTask: back to the same write screen
        List<String> texts = AppDriver.visibleTexts(write);
        // Gift, price and full address must all show on the one write screen.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("香水", "¥ 599", "北京北京东城区王府井大街1号")));

        click(write.findViewById(R.id.btn_vow_write_publish));
        // Publishing finishes the write screen; its result reaches the wall, which then shows the
        // review-pending text.
        result(wall, write, writeIt);
        assertTrue(AppDriver.visibleTexts(wall).contains("心愿审核中"));
        String mine = post("/v1/wish/my-wish-list", me[1]);
        assertTrue(mine, mine.contains("\"title\":\"香水\"") && mine.contains("\"note\":\"想要一瓶香水\""));
        // The wish list's link must point under the backend's files path, which shows that the
        // picked photo was uploaded.
        assertTrue(post("/v1/wish/wish-list", me[1]).contains("\"link\":\"" + AppTestRunner.BACKEND.url() + "/files/"));
        String addresses = post("/v1/wish/address-list", me[1]);
        assertTrue(addresses, addresses.contains("\"name\":\"林小姐\"") && addresses.contains("\"area_id\":110101"));
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_center_message)).getText().toString();
    }

    @Test
    public void wishNeedsARealPersonAndEveryPart() {
        // no video of her own yet: the backend says she can't, the judge page tells why
        String[] shy = ScreenDriver.login("13821000004");
        // The wall is opened before any video is set, so the publish button leads to the judge
        // screen.
        Activity wall = ScreenDriver.wall(shy[0]);
        click(wall.findViewById(R.id.fb_vow_home_publish));
        Activity judge = open(started(wall)).get();
        assertTrue(judge instanceof VowJudgeActivity);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(judge).contains("未认证"), 100);
        click(judge.findViewById(R.id.btn_publish_vow));
        // On the judge page the button does not start writing; it explains the refusal in a
        // dialog.
        assertEquals("你还没有完成真人认证，请先在个人主页完成认证", dialogMessage());

        // with her video she may write, but each part is asked for before anything is sent
        AppDriver.post("/v1/home/info", "token=" + shy[1] + "&video=/files/shy.mp4");
        // After the video is set through the backend, the same wall's button opens the write
        // screen.
        click(wall.findViewById(R.id.fb_vow_home_publish));
        IntentForResult writeIt = started(wall);
        Activity write = open(writeIt).get();
        click(write.findViewById(R.id.btn_vow_write_publish));
        // The checks run in a fixed order, gift, then description, then show, and each one stops
        // publishing with its own toast.
        assertEquals("请填写礼物信息", ShadowToast.getTextOfLatestToast());
        click(write.findViewById(R.id.ll_vow_write_goods));
        IntentForResult giftIt = started(write);
        Activity gift = open(giftIt).get();
        // row is used here only to wait for the list; the first gift is already chosen, so
        // confirming returns it.
        row(gift, "口红");
        click(AppDriver.text(gift.getWindow().getDecorView(), "确定"));     // the first gift is chosen already
        result(write, gift, giftIt);
        // or a gift of her own by its link, with the listed one unchosen again
        click(write.findViewById(R.id.ll_vow_write_goods));
        IntentForResult ownIt = started(write);
        Activity own = open(ownIt).get();
        // Tapping the chosen listed gift unchooses it before switching to a custom gift.
        click(row(own, "口红"));
        click(AppDriver.text(own.getWindow().getDecorView(), "自定义"));
        ((EditText) own.findViewById(R.id.et_vow_gift_link)).setText("https://shop.example/bear");
        ((EditText) own.findViewById(R.id.et_vow_gift_info)).setText("一只小熊");
        click(AppDriver.text(own.getWindow().getDecorView(), "确定"));
        result(write, own, ownIt);
        assertTrue(AppDriver.visibleTexts(write).contains("一只小熊"));
        click(write.findViewById(R.id.btn_vow_write_publish));
        assertEquals("请填写愿望描述", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_vow_write_des)).setText("想要口红");
        click(write.findViewById(R.id.btn_vow_write_publish));
        assertEquals("请为愿望添加个人展示", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        // An empty going list on the backend shows that none of the refused attempts sent a wish.
        assertTrue(post("/v1/wish/my-wish-list", shy[1]).contains("\"going\":[]"));
    }

    @Test
    public void myWishesWishesIJoinedAndDelete() throws Exception {
        String[] other = AppDriver.registeredUser("13821000005");
        // The other user's wish id is taken from the first entry of their going list, right after
        // the wish is made.
        int joined = ScreenDriver.wish(other[1], 101, "想要一支口红");
        String[] me = ScreenDriver.login("13821000006");
        ScreenDriver.wish(me[1], 103, "想要一副耳机");
        int watch = ScreenDriver.wish(me[1], 104, "想要一块手表");
        // paidJoin writes the join straight into the backend store, because payment through the
        // app never completes here.
        ScreenDriver.paidJoin(joined, me[0]);
        Activity wall = ScreenDriver.wall(me[0]);
        click(wall.findViewById(R.id.rl_vow_home_vow));
        IntentForResult listIt = started(wall);
        Activity list = open(listIt).get();
        row(list, "耳机");

        // a long press on a wish asks, then deletes it
        View watchRow = row(list, "手表");
        watchRow.performLongClick();
        dialogOk();
        // The check waits for the row to vanish, then requires that the backend list no longer
        // holds that id; the trailing comma keeps an id such as 4 from matching 41.
        AppDriver.waitFor(() -> !AppDriver.visibleTexts(list).contains("手表"), 100);
        String mine = post("/v1/wish/my-wish-list", me[1]);
        assertFalse(mine, mine.contains("\"obj_id\":" + watch + ","));
        assertTrue(mine, mine.contains("耳机"));

        // The joined tab shows the other user's wish and that user's masked phone number.
        click(list.findViewById(R.id.tv_vow_my_girl_join));
        row(list, "想要一支口红");
        assertTrue(AppDriver.visibleTexts(list).contains("138****0005"));
    }

    /** Orders the backend was asked for (test-only look at its store). */
    @SuppressWarnings("unchecked")
    private static List<Object> orders() throws Exception {
        // The backend's private store is read by reflection through field; the list grows by one
        // entry for each order created.
        return (List<Object>) ScreenDriver.field(ScreenDriver.field(AppTestRunner.BACKEND, "mStore"), "orders");
    }

    @Test
    @Config(shadows = ShadowWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
    public void helpToFulfilAWishIsPaidFirst() throws Exception {
        String[] other = AppDriver.registeredUser("13821000007");
        int id = ScreenDriver.wish(other[1], 102, "想要一瓶香水");
        String[] me = ScreenDriver.login("13821000008");
        Activity wall = ScreenDriver.wall(me[0]);
        assertTrue(wall instanceof VowHomeActivity);
        View wish = row(wall, "想要一瓶香水");
        assertTrue(AppDriver.visibleTexts(wall).containsAll(java.util.Arrays.asList("138****0007", "香水")));
        click(wish);
        Activity info = open(started(wall)).get();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(info).contains("¥ 599"), 100);
        assertTrue(AppDriver.visibleTexts(info).containsAll(java.util.Arrays.asList("138****0007", "想要一瓶香水", "香水")));
        click(info.findViewById(R.id.btn_vow_info_action));
        Activity finish = open(started(info)).get();
        assertTrue(AppDriver.visibleTexts(finish).containsAll(java.util.Arrays.asList("帮她实现愿望", "您将为她的愿望支付 599 元")));

        // The size is taken before paying, so the new order sits at index before.
        int before = orders().size();
        click(finish.findViewById(R.id.iv_view_vow_pay_ali));
        // Paying without a thank-you message is refused with a toast; picking a preset row
        // supplies one.
        assertEquals("请给大叔道句鞋吧！", ShadowToast.getTextOfLatestToast());
        click(row(finish, "希望你喜欢"));
        click(finish.findViewById(R.id.iv_view_vow_pay_ali));
        AppDriver.waitFor(() -> orders().size() == before + 1, 100);
        // The new order must carry this wish's id.
        assertTrue(orders().get(before).toString(), orders().get(before).toString().contains("\"wish_id\":\"" + id + "\""));
        // Alipay answers "not paid" (which shows nothing): she is not a helper of the wish
        assertTrue(post("/v1/wish/my-join-list", me[1]).contains("\"myjoin\":[]"));

        // WeChat Pay: the backend makes the order, its pay request goes to the WeChat API (the app is not here)
        ShadowWXAPIFactory.SENT.clear();
        // SENT is cleared first, so entry 0 is the request from this click.
        click(finish.findViewById(R.id.iv_view_vow_pay_wei));
        AppDriver.waitFor(() -> !ShadowWXAPIFactory.SENT.isEmpty(), 100);
        // The second new order, at before + 1, must name WeChat, the wish, and the same prepay id
        // the app sent to the API.
        String order = orders().get(before + 1).toString();
        assertTrue(order, order.contains("\"pay\":\"weixin\"") && order.contains("\"wish_id\":\"" + id + "\"")
                && order.contains("\"order\":\"" + ((PayReq) ShadowWXAPIFactory.SENT.get(0)).prepayId + "\""));
    }

    @Test
    public void finishAWishWithThanks() throws Exception {
        String[] helper = AppDriver.registeredUser("13821000009");
        String[] me = ScreenDriver.login("13821000010");
        int id = ScreenDriver.wish(me[1], 104, "想要一块手表");
        // With the helper's paid join in the store, the wish's detail offers the choice row tapped
        // below.
        ScreenDriver.paidJoin(id, helper[0]);
        Activity wall = ScreenDriver.wall(me[0]);
        click(wall.findViewById(R.id.rl_vow_home_vow));
        Activity list = open(started(wall)).get();
        click(row(list, "手表"));
        IntentForResult infoIt = started(list);
        Activity info = open(infoIt).get();
        click(row(info, "选TA实现"));
        IntentForResult finishIt = started(info);
        Activity finish = open(finishIt).get();
        assertTrue(AppDriver.visibleTexts(finish).contains("心愿要达成啦"));
        click(finish.findViewById(R.id.btn_vow_finish));
        // Finishing needs a thank-you message, just as paying does.
        assertEquals("请给大叔道句鞋吧！", ShadowToast.getTextOfLatestToast());
        click(row(finish, "你真好"));
        click(finish.findViewById(R.id.btn_vow_finish));
        // The finish result reaches the detail screen, which then finishes itself.
        result(info, finish, finishIt);
        assertTrue(info.isFinishing());
        String mine = post("/v1/wish/my-wish-list", me[1]);
        // The wish leaves the going list and shows as fulfilled, and the helper receives a message
        // containing the chosen thanks.
        assertTrue(mine, mine.contains("\"going\":[]") && mine.contains("已实现"));
        assertTrue(post("/v1/message/list", helper[1]).contains("感谢你帮我实现心愿：你真好"));
    }
}
