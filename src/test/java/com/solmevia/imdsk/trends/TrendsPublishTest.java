/*
 * Drives trend publishing from the trends screen through the gallery selector, the tag screen and
 * the publish screen, then reads the saved trend back from the backend. Photos are seeded with
 * addPhoto and picked by grid position, where position 0 is the camera cell. tagPicture taps a
 * picture layer and chooses a label from the popup that popup finds. The tests build a two-photo
 * trend with one tag per photo and a cleared location, remove the only photo so that back leaves
 * the tag screen, and refuse an empty text but publish text alone.
 */
package com.solmevia.imdsk.trends;

import static com.solmevia.imdsk.date.DateDriver.row;
import static com.solmevia.imdsk.date.DateDriver.send;
import static com.solmevia.imdsk.date.DateDriver.shows;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.date.DateDriver;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsAddTagActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsChooseLocationAty;
import com.solmevia.imdsk.view.activity.trends.TrendsPublishActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 44: publish a trend: two photos from the gallery, a tag on each, a text; or a text alone. */
@RunWith(AppTestRunner.class)
public class TrendsPublishTest {

    /** A finger taps the picture shown on the tag screen at (x, y), then picks the tag from the label list. */
    private static void tagPicture(TrendsAddTagActivity addTag, int page, String tag) {
        // page indexes the tag layers under the tag screen's root, one per photo, so page 1 exists
        // only after a second photo has been picked.
        View layer = ProfileDriver.views(ProfileDriver.root(addTag), R.id.view_my_picture_tag_layout_).get(page);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing the down time t, read as a
        // tap at (60, 80) in the layer's coordinates.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 80, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60, 80, 0));
        // The label list opens in its own window, outside the activity's view tree, so it is
        // fetched from the window manager rather than with findViewById.
        View popup = popup(addTag);
        // While labels load from the backend the popup shows a loading row; the search text is
        // typed only after that row is gone.
        AppDriver.waitFor(() -> popup.findViewById(R.id.ll_popup_trends_tag_loading).getVisibility() == View.GONE, 100);
        ((EditText) popup.findViewById(R.id.et_popup_trends_label_search)).setText(tag);
        // After the search, row 0 of the custom list is taken as the typed tag.
        tap(row(popup.findViewById(R.id.rv_popup_trends_label_custom), 0));
    }

    /** The window shown last (the label popup). */
    private static View popup(Activity a) {
        // The shadow window manager keeps the added window views in order, so the last entry is
        // the window shown most recently; with no window, get(-1) throws.
        org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(a.getWindowManager());
        java.util.List<View> windows = wm.getViews();
        return windows.get(windows.size() - 1);
    }

    @Test
    public void publishesTwoPhotosEachWithItsTagAndAText() {
        String[] me = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        ProfileDriver.addPhoto("lake.jpg", 1_600_000_000_000L);
        ProfileDriver.addPhoto("hill.jpg", 1_600_000_100_000L);
        TrendsActivity trends = DateDriver.trends();
        tap(trends.findViewById(R.id.rl_trends_content_write));
        // The write button starts the selector after a delay, so the test waits for the intent
        // before building the selector from it.
        AppDriver.waitFor(() -> shadowOf(trends).peekNextStartedActivity() != null, 100);
        Intent toSelector = shadowOf(trends).getNextStartedActivity();
        // The selector is kept in a controller so that the same instance can later receive a new
        // intent.
        ActivityController<MultiImageSelectorActivity> selectorController = Robolectric.buildActivity(MultiImageSelectorActivity.class, toSelector).setup();
        MultiImageSelectorActivity selector = selectorController.get();
        GridView grid = selector.findViewById(R.id.gv_multi_image_selector);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == 3, 100);     // the camera, then the photos
        // Position 1 is the first photo; with a single pick the app moves on to tags without a
        // next tap.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        TrendsAddTagActivity addTag = AppDriver.next(selector);              // one photo: straight to its tags
        tagPicture(addTag, 0, "湖边");

        // the add button at the end of the strip goes back to the selector (one per task)
        tap(row(addTag.findViewById(R.id.rv_trends_picture_top), 1));
        // The intent from the strip's add button must resolve to a singleTask activity, which is
        // why it is delivered to the existing selector with newIntent instead of building a new
        // one.
        Intent back = shadowOf(addTag).getNextStartedActivity();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // The first tag screen is closed so that the next tag screen, opened from the selector,
        // holds both photos.
        addTag.finish();
        selectorController.newIntent(back);
        // Position 2 adds the second photo to the pick already made; next then opens a fresh tag
        // screen.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        tap(selector.findViewById(R.id.tv_image_selector_next));
        TrendsAddTagActivity addTags = AppDriver.next(selector);
        // With two photos, row 1 of the strip is the second photo rather than the add button it
        // was with one photo.
        tap(row(addTags.findViewById(R.id.rv_trends_picture_top), 1));       // the second photo
        tagPicture(addTags, 1, "山顶");
        tap(addTags.findViewById(R.id.tv_title_right_text));
        TrendsPublishActivity publish = AppDriver.next(addTags);

        // Row 1 picks the searched place, then row 0 clears it again; the final label must be the
        // no-location text, so a chosen place is shown to be undoable.
        for (int row : new int[]{1, 0}) {                                  // a place, then 不显示位置: AMap's search reply handed in
            tap(publish.findViewById(R.id.tv_trends_publish_location));
            TrendsChooseLocationAty place = (TrendsChooseLocationAty) ProfileDriver.next(publish);
            // The search reply is passed in directly as one POI wrapped in a paged result with
            // code 1000, so the list has the no-location row at 0 and the place at 1.
            place.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 35, 1,
                    new ArrayList<>(Collections.singletonList(new PoiItem("B0", new LatLonPoint(30.25, 120.15), "西湖", "")))), 1000);
            tap(row(place.findViewById(R.id.rv_trends_choose_location_result), row));
            // returnResult hands the place screen's result to the publish screen, as a real finish
            // would.
            ProfileDriver.returnResult(place, publish);
        }
        assertEquals("不显示位置信息", ((TextView) publish.findViewById(R.id.tv_trends_publish_location)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_trends_publish_message)).setText("周末爬山看湖");
        tap(publish.findViewById(R.id.tv_title_right_text));
        // Publishing posts to the backend and finishes the screen; the list is checked only once
        // the screen is finishing.
        AppDriver.waitFor(publish::isFinishing, 100);
        shows(trends, "周末爬山看湖");                                         // the list came again

        // The first entry of the viewer's list with is_focus=0 is taken as this trend; its address
        // must be empty because the place was cleared.
        JSONObject mine = send(me, "/v1/attention/list", "is_focus=0").getJSONArray("list").getJSONObject(0);
        JSONArray album = mine.getJSONArray("album");
        assertEquals("周末爬山看湖", mine.getString("content"));
        assertEquals("", mine.getString("address"));
        assertEquals(2, album.size());
        // Each tag stays on its own photo: album entry 0 carries the first tag and entry 1 the
        // second, in pick order.
        assertEquals("湖边", album.getJSONObject(0).getJSONArray("tags").getJSONObject(0).getString("title"));
        assertEquals("山顶", album.getJSONObject(1).getJSONArray("tags").getJSONObject(0).getString("title"));
        // Fetching the second link and requiring more than 100 bytes checks that the file itself
        // was uploaded, not just named.
        assertTrue(ProfileDriver.fetch(album.getJSONObject(1).getString("link")).length > 100);
    }

    @Test
    public void deletingEveryPhotoThenBackLeavesTheTagScreen() {
        AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        ProfileDriver.addPhoto("lake.jpg", 1_600_000_000_000L);
        TrendsActivity trends = DateDriver.trends();
        tap(trends.findViewById(R.id.rl_trends_content_write));
        MultiImageSelectorActivity selector = AppDriver.next(trends);
        GridView grid = selector.findViewById(R.id.gv_multi_image_selector);
        // With one photo the grid holds 2 cells: the camera and that photo.
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == 2, 100);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        TrendsAddTagActivity addTag = AppDriver.next(selector);
        // The long press asks for confirmation in a dialog; OK removes the only photo.
        assertTrue(row(addTag.findViewById(R.id.rv_trends_picture_top), 0).performLongClick());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_center_ok));
        // Back with no photo left must finish the tag screen instead of staying on it.
        addTag.onBackPressed();
        assertTrue("back with no photo left should leave the tag screen", addTag.isFinishing());
    }

    @Test
    public void publishesATextAloneButNotAnEmptyOne() {
        AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        TrendsActivity trends = DateDriver.trends();
        // A long press on the write button skips the selector and opens the publish screen with
        // its picture area hidden.
        assertTrue(trends.findViewById(R.id.rl_trends_content_write).performLongClick());
        TrendsPublishActivity publish = AppDriver.next(trends);
        assertEquals(View.GONE, publish.findViewById(R.id.rl_trends_publish_picture_base).getVisibility());
        // With no text the publish screen shows a toast and stays open; nothing is sent.
        tap(publish.findViewById(R.id.tv_title_right_text));                 // nothing written
        AppDriver.waitFor(() -> "说点什么吧".equals(ShadowToast.getTextOfLatestToast()), 100);
        assertFalse(publish.isFinishing());
        ((EditText) publish.findViewById(R.id.et_trends_publish_message)).setText("只是想说晚安");
        tap(publish.findViewById(R.id.tv_title_right_text));
        AppDriver.waitFor(publish::isFinishing, 100);
        shows(trends, "只是想说晚安");
    }
}
