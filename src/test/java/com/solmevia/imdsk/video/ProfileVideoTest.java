/*
 * Drives video recording and playback through profile screens and checks the results on the
 * backend. record holds the record button for a given number of seconds, then expects exactly one
 * .mp4 in the external storage folder and makes it decodable for that length; a null return means
 * no single take was found. One test records the viewer's own profile video and checks the stored
 * video and its JPEG cover. One checks that watching another user's video is refused until the
 * viewer has a photo. One records a vow video and checks that the play intent carries the file's
 * path.
 */
package com.solmevia.imdsk.video;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.home.HomeDriver;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.activity.vow.VowWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job 29: record and upload my profile video, record a vow video; job 30: watch a user's video.
 * The recorder is the stand-in (a grey cover and an empty video); the device's decoder is stood in
 * for by frames the test gives the recorded file.
 */
@RunWith(AppTestRunner.class)
public class ProfileVideoTest {

    /** Holds the record button for seconds, then makes the take decodable; returns the video file. */
    private static File record(Activity rec, int seconds) {
        // seconds becomes milliseconds for both hold and decodable, so 4 gives 4000.
        ProfileDriver.hold(view(root(rec), R.id.view_take_video_btn), seconds * 1000L);
        // listFiles returns null when the folder is missing; a missing folder, or any count other
        // than one, makes record return null.
        File[] taken = new File(Environment.getExternalStorageDirectory(), "unclekon").listFiles((d, n) -> n.endsWith(".mp4"));
        if (taken == null || taken.length != 1) return null;
        ProfileDriver.decodable(taken[0], seconds * 1000);
        return taken[0];
    }

    @Test
    public void recordsAndUploadsMyProfileVideo() {
        String[] me = ProfileDriver.login("13829000001");
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        tap(root(home), "去上传");
        Activity rec = ProfileDriver.next(home);

        // a take under three seconds is refused
        assertNull(record(rec, 2));
        // A two-second hold leaves no kept take, so record returns null and the refusal toast is
        // the latest one.
        assertEquals("拍摄时间不能少于三秒", ShadowToast.getTextOfLatestToast());
        record(rec, 4);
        // The OK button appears only once the take is ready, so the test polls for it before
        // clicking.
        AppDriver.waitFor(() -> view(root(rec), R.id.iv_take_video_ok) != null, 50);
        click(view(root(rec), R.id.iv_take_video_ok));
        AppDriver.waitFor(rec::isFinishing, 100);
        // returnResult delivers the recorder's result to the profile screen, which then shows the
        // video area checked next.
        ProfileDriver.returnResult(rec, home);

        AppDriver.waitFor(() -> view(root(home), R.id.rl_view_people_home_video) != null, 100);   // its cover now
        // Member info is read with the token and user id; its video field must end in .mp4.
        JSONObject info = JSON.parseObject(AppDriver.post("/v1/member/info", "token=" + me[1] + "&userid=" + me[0]))
                .getJSONObject("data");
        assertTrue(info.getString("video").endsWith(".mp4"));
        JSONObject row = ProfileDriver.page(me[1], me[0]).getJSONObject("videoauth").getJSONObject("right_info");
        byte[] cover = ProfileDriver.fetch(row.getString("cover"));
        // The first two bytes 0xFF 0xD8 are the JPEG start marker, so the cover was stored as an
        // image.
        assertTrue((cover[0] & 0xff) == 0xff && (cover[1] & 0xff) == 0xd8);
    }

    @Test
    public void watchesAUsersVideo() {
        String[] owner = AppDriver.registeredUser("13830000001");
        String cover = ProfileDriver.putPhoto(owner, "cover", 0x336699).getJSONObject("data").getString("url");
        // The owner's video is set straight through the backend from the cover URL with .jpg
        // swapped for .mp4, so no recording is needed for this test.
        AppDriver.post("/v1/home/info", "token=" + owner[1] + "&video=" + cover.replace(".jpg", ".mp4") + "&cover=" + cover);
        String[] me = ProfileDriver.login("13830000002");
        UserInfoDetailUI home = ProfileDriver.openProfile(owner[0]);
        click(view(root(home), R.id.rl_people_home_video_base));
        // The viewer has no photo or video of their own yet, so the tap opens a refusal screen
        // instead of the player.
        Activity refused = ProfileDriver.next(home);

        // no photo or video of my own: refused, and sent on to complete my profile, which saves
        assertTrue(AppDriver.visibleTexts(refused).containsAll(java.util.Arrays.asList("上传你自己的照片或视频后，才能看TA的视频", "上传照片", "完善资料")));
        tap(root(refused), "完善资料");
        Activity perfect = ProfileDriver.next(refused);
        HomeDriver.tap(perfect, "情感状态");
        // waitDialog returns the dialog offering the option; the choice must then show on the form
        // and reach the backend.
        HomeDriver.tap(HomeDriver.waitDialog("单身"), "单身");
        HomeDriver.waitShown(perfect, "单身");
        // The saved status is polled on the viewer's page, read with the owner's token, until the
        // backend holds it.
        AppDriver.waitFor(() -> ProfileDriver.page(owner[1], me[0]).getJSONArray("userinfo").toString().contains("单身"), 100);

        // with a photo of my own it plays
        ProfileDriver.putPhoto(me, "album", 0x669933);
        click(view(root(home), R.id.rl_people_home_video_base));
        Activity play = ProfileDriver.next(home);

        assertTrue(play instanceof PlayVideoActivity);
        // The player shows the owner's phone number masked, with its middle digits hidden.
        assertTrue(AppDriver.visibleTexts(play).containsAll(java.util.Arrays.asList("138****0001", "视频")));
        click(view(root(play), R.id.rl_play_video_base));           // it plays: a tap pauses it
        // A tap on the playing video pauses it, which makes the pause icon appear.
        assertTrue(view(root(play), R.id.iv_play_video_pause) != null);
    }

    @Test
    public void recordsAVideoForMyVow() {
        ProfileDriver.login("13829000002");
        // The write screen is built directly, without going through the wish wall.
        VowWriteActivity write = Robolectric.buildActivity(VowWriteActivity.class).setup().get();
        click(view(root(write), R.id.rl_vow_write_show));
        Activity selector = ProfileDriver.next(write);
        tap(root(selector), "拍视频");
        Activity rec = ProfileDriver.next(selector);
        File video = record(rec, 5);
        AppDriver.waitFor(() -> view(root(rec), R.id.iv_take_video_ok) != null, 50);
        click(view(root(rec), R.id.iv_take_video_ok));

        // The result travels back in two hops: from the recorder to the selector, then from the
        // selector to the write screen.
        ProfileDriver.returnResult(rec, selector);
        ProfileDriver.returnResult(selector, write);
        assertTrue(view(root(write), R.id.iv_vow_write_video) != null);   // the take is the vow's show, marked as video
        click(view(root(write), R.id.iv_vow_write_video));
        Intent toPlay = shadowOf(write).getNextStartedActivity();
        // The play intent's path extra must equal the path of the file that record returned.
        assertEquals(video.getPath(), toPlay.getStringExtra("perfect_video_path"));
    }
}
