/*
 * Uploads to the user's own album in three ways: picking from the gallery, shooting with the
 * camera, and uploading from the preview. Each test sets mMe and mHome itself before it calls
 * finishAndReload, which reads both. That helper waits for the upload screen to finish, hands its
 * result back to the profile and waits for the expected tile count. It then returns the open album
 * as the backend holds it.
 */
package com.solmevia.imdsk.album;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static com.solmevia.imdsk.profile.ProfileDriver.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Job 27: upload photos and videos to my album, from the gallery (with preview) or the camera. */
@RunWith(AppTestRunner.class)
public class AlbumUploadTest {

    /**
     * Set at the start of each test; JUnit makes a new instance per test, so nothing carries over
     * between tests.
     */
    private String[] mMe;
    private UserInfoDetailUI mHome;

    /** Back on my profile after the upload screen finished: the album as the backend now holds it. */
    private JSONArray finishAndReload(Activity upload, int tiles) {
        AppDriver.waitFor(upload::isFinishing, 100);
        // The finished screen's result is handed to the profile, which then reloads its album.
        ProfileDriver.returnResult(upload, mHome);
        // The tile count includes the add tiles, not just the uploaded items.
        AppDriver.waitFor(() -> views(root(mHome), R.id.iv_item_people_home_album).size() == tiles, 100);
        // Read with the user's own token, so this is the backend's list and not the screen's.
        return ProfileDriver.page(mMe[1], mMe[0]).getJSONObject("album").getJSONArray("open");
    }

    @Test
    public void picksAPhotoAndAVideoAndTheyJoinMyAlbum() {
        mMe = ProfileDriver.login("13817000027");
        ProfileDriver.addPhoto("a.jpg", 1_600_000_000_000L);
        // A length of 5000 is selectable; the 1500 one in the preview test is refused as too
        // short.
        ProfileDriver.addVideo("v.mp4", 5000, 1_600_000_100_000L);
        mHome = ProfileDriver.openProfile(mMe[0]);
        Activity pick = ProfileDriver.startUpload(mHome, R.id.rl_item_people_home_album_last_base, "从相册选择");
        // Each of the two items, the photo and the video, gets a selection box once the gallery
        // has loaded.
        AppDriver.waitFor(() -> views(root(pick), R.id.view_item_choose_album_select).size() == 2, 100);
        tap(root(pick), "上传");      // nothing chosen yet: nothing starts
        // The picker stays open because nothing is chosen yet.
        assertFalse(pick.isFinishing());
        for (View sel : views(root(pick), R.id.view_item_choose_album_select)) click(sel);
        tap(root(pick), "上传");

        // two in the open album, its add tile, the essence album's add tile; the video shows its mark
        JSONArray album = finishAndReload(pick, 4);
        assertEquals(1, views(root(mHome), R.id.rl_item_people_home_album_bg).size());
        // The backend's order of items is not relied on: the video is whichever item has is_video
        // set, and the photo is the other one.
        JSONObject video = album.getJSONObject(0).getBooleanValue("is_video") ? album.getJSONObject(0) : album.getJSONObject(1);
        JSONObject photo = album.getJSONObject(video == album.getJSONObject(0) ? 1 : 0);
        assertTrue(video.getString("link").endsWith(".mp4") && video.getString("cover").endsWith(".jpg"));
        byte[] jpeg = ProfileDriver.fetch(photo.getString("link"));
        // A fetched photo must be a real JPEG: longer than 100 bytes and starting with the bytes
        // FF D8.
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertEquals(12, ProfileDriver.fetch(video.getString("link")).length);
    }

    @Test
    public void takesAPhotoWithTheCameraAndItJoinsMyAlbum() {
                mMe = ProfileDriver.login("13817000127");
        mHome = ProfileDriver.openProfile(mMe[0]);
        Activity shoot = ProfileDriver.startUpload(mHome, R.id.rl_item_people_home_album_last_base, "拍照");
        ProfileDriver.touch(view(root(shoot), R.id.view_module_shoot_btn));      // a tap takes a picture
        // The shutter button leaves the screen once the picture is taken, so its absence marks the
        // end of the shot.
        AppDriver.waitFor(() -> view(root(shoot), R.id.view_module_shoot_btn) == null, 100);
        click(view(root(shoot), R.id.iv_module_shoot_ok));

        // 3 tiles are the new photo plus the two add tiles.
        JSONArray album = finishAndReload(shoot, 3);
        assertEquals(1, album.size());
        assertFalse(album.getJSONObject(0).getBooleanValue("is_video"));
    }

    @Test
    public void previewsAPictureAndUploadsItFromThere() throws Exception {
        mMe = ProfileDriver.login("13817000227");
        // The photo's path is kept so the file can be deleted and restored further down.
        java.nio.file.Path photo = ProfileDriver.addPhoto("p.jpg", 1_600_000_000_000L).toPath();
        ProfileDriver.addVideo("short.mp4", 1500, 1_600_000_100_000L);
        mHome = ProfileDriver.openProfile(mMe[0]);
        Activity pick = ProfileDriver.startUpload(mHome, R.id.rl_item_people_home_album_last_base, "从相册选择");
        // Two tiles show, one for the photo and one for the video, but only one has a selection
        // box.
        AppDriver.waitFor(() -> views(root(pick), R.id.rl_item_choose_album_base).size() == 2, 100);
        // a video under the shortest time cannot be chosen: no box, and a tap says why
        assertEquals(1, views(root(pick), R.id.view_item_choose_album_select).size());
        // Tile 0 is the video, which has the later time; the toast gives the shortest allowed
        // length.
        click(views(root(pick), R.id.rl_item_choose_album_base).get(0));
        assertEquals("视频不能小于3秒", ShadowToast.getTextOfLatestToast());

        // Tile 1 is the photo, second of two, which is why the preview shows "2/2".
        click(views(root(pick), R.id.rl_item_choose_album_base).get(1));
        Activity preview = ProfileDriver.next(pick);
        assertTrue(preview instanceof com.solmevia.imdsk.view.activity.photo.PhotoPreviewActivity);
        assertTrue(AppDriver.visibleTexts(preview).contains("2/2"));
        tap(root(preview), "上传");
        // Uploading from the preview with nothing chosen is refused with a toast.
        assertEquals("请先选择内容", ShadowToast.getTextOfLatestToast());
        click(view(root(preview), R.id.view_photo_preview_select));
        // a picture gone from the card fails: the screen stays and says so, and a retry sends it
        byte[] jpeg = java.nio.file.Files.readAllBytes(photo);
        java.nio.file.Files.delete(photo);
        // The button's text carries the count chosen out of 9, here 1.
        tap(root(preview), "上传（1/9)");
        AppDriver.waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 100);
        assertFalse(preview.isFinishing());
        java.nio.file.Files.write(photo, jpeg);
        tap(root(preview), "上传（1/9)");
        AppDriver.waitFor(preview::isFinishing, 100);
        // Results go back in the order the screens opened, preview to picker, and finishAndReload
        // then hands the picker's result to the profile.
        ProfileDriver.returnResult(preview, pick);

        assertEquals(1, finishAndReload(pick, 3).size());
    }
}
