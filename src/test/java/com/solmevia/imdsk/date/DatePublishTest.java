/*
 * Publishes a date from the date tab and checks each field, both on the form and on the backend.
 * choose taps a row in the bottom dialog shown last, so each call must follow the tap that opened
 * that dialog. The publish button is tried with nothing set and with too short a text, and the
 * screen must stay open each time. Child screens hand back their results through
 * ProfileDriver.returnResult in the order they close: place to publish, preview to picker to
 * publish, then publish to main. The last checks read the new date through /v2/dating/list for
 * type 1.
 */
package com.solmevia.imdsk.date;

import static com.solmevia.imdsk.date.DateDriver.row;
import static com.solmevia.imdsk.date.DateDriver.shows;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.date.DatePublishUI;
import com.solmevia.imdsk.view.activity.trends.TrendsChooseLocationAty;
import com.solmevia.imdsk.view.custom.CustomDatePicker;
import com.solmevia.imdsk.view.fragment.TabDateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 40: publish a date from the date tab: subject, a set day, a place (typed, then 你来定), a text and a cover. */
@RunWith(AppTestRunner.class)
public class DatePublishTest {

    /** Taps the row of the single-choice dialog shown last. */
    private static void choose(int position) {
        // The dialog's RecyclerView is laid out by row before the tap; position counts from the
        // top of the dialog's list.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_bottom);
        tap(row(rv, position));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesADateWithSubjectTimePlaceTextAndCover() {
        String[] me = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        // The photo added here is the only one the picker later lists.
        ProfileDriver.addPhoto("date_cover.jpg", 1_600_000_000_000L);
        MainUI main = DateDriver.start();
        tap(main.findViewById(R.id.rb_main_tab_date));
        TabDateFragment tab = (TabDateFragment) DateDriver.tab(main, TabDateFragment.class);
        shows(main, "同城约会");
        tap(tab.getView().findViewById(R.id.tv_date_top_publish));
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_date_publish_subject), 0));     // 吃饭
        AppDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 100);      // after the backend's check
        // peek leaves the intent in place so AppDriver.next can still take it; toPublish is kept
        // to hand publish's result back to main at the end.
        Intent toPublish = shadowOf(main).peekNextStartedActivity();
        DatePublishUI publish = AppDriver.next(main);
        assertEquals("发布吃饭约会", text(publish, R.id.tv_scroll_title));

        tap(publish.findViewById(R.id.tv_date_publish));                 // nothing set yet: nothing is sent
        assertFalse(publish.isFinishing());

        tap(publish.findViewById(R.id.ll_date_edit_subject));
        choose(1);
        assertEquals("西餐", text(publish, R.id.tv_date_edit_subject));
        tap(publish.findViewById(R.id.ll_date_edit_time));
        choose(3);                                                          // 指定时间
        CustomDatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.cdp_dialog_choose_time);
        // The month passed is zero-based: 4 shows as 05 in the field.
        picker.updateDate(2031, 4, 20);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_choose_time_confirm));
        assertEquals("2031-05-20", text(publish, R.id.tv_date_edit_time));

        tap(publish.findViewById(R.id.ll_date_edit_place));
        choose(2);                                                          // 地图选点: AMap's search, the boundary
        // The check stops at the location chooser being started; the chooser itself is not driven.
        assertEquals(TrendsChooseLocationAty.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        tap(publish.findViewById(R.id.ll_date_edit_place));
        choose(1);                                                          // 我来定
        Activity place = ProfileDriver.next(publish);
        tap(place.findViewById(R.id.tv_confirm));
        // Confirming an empty place shows this toast and keeps the place screen open.
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) place.findViewById(R.id.et_place)).setText("湖滨银泰");
        tap(place.findViewById(R.id.tv_confirm));
        ProfileDriver.returnResult(place, publish);
        assertEquals("湖滨银泰", text(publish, R.id.tv_date_edit_place));
        tap(publish.findViewById(R.id.ll_date_edit_place));
        choose(0);                                                          // then 你来定: the typed place is withdrawn
        assertEquals("你来定", text(publish, R.id.tv_date_edit_place));

        EditText desc = publish.findViewById(R.id.et_date_edit_desc);
        desc.setText("吃饭");                                               // under the 5 the form asks
        tap(publish.findViewById(R.id.tv_date_publish));
        assertFalse(publish.isFinishing());
        // Tapping the tips fills the text with a sample, which the test then replaces.
        tap(publish.findViewById(R.id.tv_date_desc_tips));
        assertEquals("周末有空一起吃饭吧", desc.getText().toString());
        desc.setText("周六晚上一起吃西餐，我请客");

        Activity pick = ProfileDriver.startUpload(publish, R.id.iv_date_add_album, "从相册选择");    // one photo: tap it, preview
        AppDriver.waitFor(() -> ProfileDriver.views(ProfileDriver.root(pick), R.id.rl_item_choose_album_base).size() == 1, 100);
        AppDriver.click(ProfileDriver.views(ProfileDriver.root(pick), R.id.rl_item_choose_album_base).get(0));
        Activity preview = ProfileDriver.next(pick);
        AppDriver.click(ProfileDriver.view(ProfileDriver.root(preview), R.id.view_photo_preview_select));
        // The button label carries the selected and allowed counts, one of one.
        ProfileDriver.tap(ProfileDriver.root(preview), "上传（1/1)");
        AppDriver.waitFor(preview::isFinishing, 100);
        ProfileDriver.returnResult(preview, pick);
        AppDriver.waitFor(pick::isFinishing, 100);
        ProfileDriver.returnResult(pick, publish);

        tap(publish.findViewById(R.id.tv_date_publish));
        AppDriver.waitFor(publish::isFinishing, 100);
        // Passing toPublish gives main its result for the very request that started publish.
        ProfileDriver.returnResult(publish, main, toPublish);
        // The success toast is shown through an animation on the tab, so an attached animation is
        // the check.
        assertNotNull(tab.getView().findViewById(R.id.tv_publish_success_toast).getAnimation());
        tap(main.findViewById(R.id.ll_date_subject_block_1));              // 吃饭's list shows the place chosen last
        shows(AppDriver.next(main), "你来定");

        // The first row of my type-1 list is the date just published; each field set on the form
        // is compared there.
        JSONObject mine = DateDriver.send(me, "/v2/dating/list", "dating_type=1").getJSONArray("list").getJSONObject(0);
        assertEquals(me[0], mine.getString("userid"));
        assertEquals("周六晚上一起吃西餐，我请客", mine.getString("intro"));
        assertEquals("西餐", mine.getString("dating_sub_title"));
        assertEquals("2031-05-20", mine.getString("time"));
        assertEquals("你来定", mine.getString("address"));
        // The cover URL must download to more than 100 bytes, so an empty or failed upload fails
        // here.
        assertTrue(mine.getString("cover"), ProfileDriver.fetch(mine.getString("cover")).length > 100);
    }
}
