/*
 * Robolectric tests of editing my own profile page. Rows are edited through input or choice
 * dialogs. The introduction is edited on a second screen, and its result is handed back with
 * receiveResult because Robolectric does not deliver results itself. The portrait is deleted and
 * then replaced through the album and crop screens, and a date is deleted after a pull-to-refresh.
 * Most tests check both the screen and the backend's /v2/home/user-page answer.
 */
package com.solmevia.imdsk.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.date.DateDriver;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.date.DateDetailMineUI;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 24, 25, 26: edit my profile rows, my introduction, my portrait, from my own page. */
@RunWith(AppTestRunner.class)
public class MyProfileTest {

    /**
     * Fails at once if the latest dialog has closed; otherwise returns its decor view so texts and
     * ids inside it can be found.
     */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    @Test
    public void editRows() {
        // The weight is given with decimals and a unit.
        String[] me = HomeDriver.user("13916001000", "改资料的我", "sex=1", "weight=62.5kg");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(me[0], "我的资料");
        // a weight with decimals opens with its number in the field
        HomeDriver.tap(page, "62.5kg");
        // The input field shows only the number: the row 62.5kg opens as 62.5.
        assertEquals("62.5", ((EditText) HomeDriver.shown(dialog(), R.id.et_dialog_alert_input)).getText().toString());
        HomeDriver.tap(dialog(), "取消");
        HomeDriver.tap(page, "职业");
        EditText job = HomeDriver.shown(dialog(), R.id.et_dialog_alert_input);
        job.setText("摄影师");
        HomeDriver.tap(dialog(), "确定");
        HomeDriver.waitShown(page, "摄影师");
        // The new job must also be stored by the backend, not only shown.
        assertTrue(AppDriver.post("/v2/home/user-page", "token=" + me[1]).contains("摄影师"));

        // the nickname row renames me in the title too
        HomeDriver.tap(page, "昵称");
        EditText nick = HomeDriver.shown(dialog(), R.id.et_dialog_alert_input);
        nick.setText("新名字");
        HomeDriver.tap(dialog(), "确定");
        HomeDriver.waitShown(page, "新名字");
        // an empty name is refused by the backend and the row keeps the old one
        HomeDriver.tap(page, "昵称");
        ((EditText) HomeDriver.shown(dialog(), R.id.et_dialog_alert_input)).setText("");
        // The backend's answer is asynchronous, so the toast is polled for.
        HomeDriver.tap(dialog(), "确定");
        AppDriver.waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()), 100);
        // The row still shows the previous name, 新名字.
        assertTrue(AppDriver.visibleTexts(page).contains("新名字"));

        // a choice row: pick from the list
        HomeDriver.tap(page, "情感状态");
        // waitDialog finds the choice dialog by one of its entries, and the tap picks that entry.
        HomeDriver.tap(HomeDriver.waitDialog("单身"), "单身");
        HomeDriver.waitShown(page, "单身");
        AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 100);
    }

    @Test
    public void editIntroduction() {
        String[] me = HomeDriver.user("13916001010", "写介绍的我", "sex=2");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(me[0], "介绍一下自己吧");
        HomeDriver.tap(page, "介绍一下自己吧");
        Activity second = AppDriver.next(page);
        EditText text = HomeDriver.shown(second, R.id.et_introduce_change);
        // Text made only of spaces counts as empty. The toast is checked at once, with no wait, so
        // it comes without a backend round trip.
        text.setText("  ");
        HomeDriver.tap(second, "保存");
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("周末喜欢骑车");
        HomeDriver.tap(second, "保存");
        AppDriver.waitFor(second::isFinishing, 100);
        // The page's recorded startActivityForResult intent, together with the second screen's
        // result code and intent, is handed back with receiveResult; only then does the page show
        // the new text.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(asked, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(AppDriver.visibleTexts(page).contains("周末喜欢骑车"));
        assertTrue(AppDriver.post("/v2/home/user-page", "token=" + me[1]).contains("周末喜欢骑车"));
    }

    @Test
    public void deletePortrait() {
        // The user starts with a portrait served by the test backend.
        String[] me = HomeDriver.user("13916001020", "删头像的我", "sex=2", "head_pic=" + AppTestRunner.BACKEND.url() + "/static/me.png");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(me[0], "删头像的我");
        HomeDriver.shown(page, R.id.iv_people_home_portrait_head).performClick();
        HomeDriver.tap(dialog(), "删除头像");
        assertTrue(HomeDriver.shows(dialog(), "确认删除头像，将不再对外展示"));
        HomeDriver.tap(dialog(), "确定");
        // The backend is polled until it reports no portrait; the page then shows the camera
        // placeholder in its place.
        AppDriver.waitFor(() -> AppDriver.post("/v2/home/user-page", "token=" + me[1]).contains("\"has_head_pic\":false"), 100);
        AppDriver.waitFor(() -> HomeDriver.shown(page, R.id.rl_people_home_portrait_camera) != null, 100);
    }

    @Test
    public void changePortraitFromTheGallery() {
        String[] me = HomeDriver.user("13916001030", "换头像的我", "sex=1");
        AppDriver.login(me);
        // One JPEG is put in the media store, so the album picker has exactly one entry; the
        // number is its taken time in milliseconds.
        ProfileDriver.addPhoto("me.jpg", 1_600_000_000_000L);
        UserInfoDetailUI page = UserPageTest.open(me[0], "换头像的我");
        assertTrue(HomeDriver.shown(page, R.id.rl_people_home_portrait_camera) != null);     // no portrait yet
        HomeDriver.shown(page, R.id.iv_people_home_portrait_head).performClick();
        HomeDriver.tap(dialog(), "更换头像");
        HomeDriver.tap(HomeDriver.waitDialog("从相册选择"), "从相册选择");
        // ProfileDriver.next records each starting intent. returnResult can then hand results back
        // in order: crop to picker, then picker to page, each after the screen finishes.
        Activity pick = ProfileDriver.next(page);
        AppDriver.waitFor(() -> HomeDriver.shown(pick, R.id.rl_item_choose_album_base) != null, 100);
        AppDriver.click(HomeDriver.shown(pick, R.id.rl_item_choose_album_base));
        Activity crop = ProfileDriver.next(pick);
        HomeDriver.tap(crop, "确定");
        AppDriver.waitFor(crop::isFinishing, 100);
        ProfileDriver.returnResult(crop, pick);
        AppDriver.waitFor(pick::isFinishing, 100);
        ProfileDriver.returnResult(pick, page);
        // the page reloads with the cropped photo as my portrait
        AppDriver.waitFor(() -> HomeDriver.shown(page, R.id.rl_people_home_portrait_camera) == null, 100);
        String head = ProfileDriver.page(me[1], me[0]).getJSONObject("header").getString("head_pic");
        assertTrue(head, head.contains("/portrait/"));
        byte[] jpeg = ProfileDriver.fetch(head);
        // Java bytes are signed, so each byte is masked. 0xFF 0xD8 is the JPEG start-of-image
        // marker, which shows that the stored portrait is a JPEG.
        assertTrue((jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
    }

    @Test
    public void deleteMyDateAfterARefresh() {
        String[] me = DateDriver.signed(HomeDriver.user("13916001040", "有约会的我", "sex=1"));
        DateDriver.publish(me, 5, "周日去爬山", "");
        AppDriver.login(me);
        UserInfoDetailUI page = UserPageTest.open(me[0], "周日去爬山");
        // I pull my page down to refresh it, then open my date from it and delete the date
        View pull = page.findViewById(R.id.view_people_home_refresh_layout);
        // The pull gesture presses at y=10, then makes ten moves 60 px apart (i=10 reaches 610) at
        // 10 to 100 ms, and lets go at 610 at 120 ms, a 600 px drag down.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 100, 610, 0));
        HomeDriver.waitShown(page, "刷新成功");
        HomeDriver.tap(page, "周日去爬山");
        DateDetailMineUI mine = AppDriver.next(page);
        HomeDriver.shown(mine, R.id.iv_date_detail_menu).performClick();
        HomeDriver.tap(HomeDriver.waitDialog("删除"), "删除");
        AppDriver.waitFor(mine::isFinishing, 100);
        // Same result handoff as in editIntroduction, from the date screen back to my page.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(asked, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        List<String> shown = AppDriver.visibleTexts(page);
        // After deletion the page still shows my name and profile section, but not the date.
        assertTrue(shown.toString(), shown.contains("有约会的我") && shown.contains("我的资料") && !shown.contains("周日去爬山"));
    }
}
