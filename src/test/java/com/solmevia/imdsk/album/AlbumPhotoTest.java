/*
 * Drives the album photo screens of the running app against the backend over HTTP. Each test sets
 * up users and photos through AppDriver and ProfileDriver, then acts on the real screens with
 * clicks and taps. It waits with AppDriver.waitFor for answers that arrive asynchronously, and
 * finally checks what the backend stored, either through detail or through a visitor's view of the
 * profile page. The backend is shared by every test in the JVM, so each test uses phone numbers of
 * its own.
 */
package com.solmevia.imdsk.album;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.profile.ProfileDriver.dialog;
import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static com.solmevia.imdsk.profile.ProfileDriver.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.me.AlbumInfoActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 28: view an album photo: like, tag, comment; the owner makes the album public and deletes a photo. */
@RunWith(AppTestRunner.class)
public class AlbumPhotoTest {

    /**
     * Reads a photo's record straight from the backend, past the app, with user[1] as the token
     * and the photo id as obj_id. The answer carries "ok" at the top and the record under "data".
     */
    private static JSONObject detail(String[] user, String photoId) {
        return JSON.parseObject(AppDriver.post("/v1/album/detail", "token=" + user[1] + "&obj_id=" + photoId));
    }

    @Test
    public void visitorLikesTagsAndCommentsAPhoto() {
        // The owner exists only at the backend, while the user who logs in through the app is the
        // visitor, so every screen below is seen from the visitor's side.
        String[] owner = AppDriver.registeredUser("13828000001");
        // The photo id from the upload answer is what detail needs later to check the result.
        String photoId = ProfileDriver.putPhoto(owner, "album", 0x44aa44).getJSONObject("data").getString("photo_id");
        // Done at the backend beforehand: in ownerMakesHisAlbumPublicAndDeletesAPhoto a visitor's
        // page lists no open photo until the album is made public.
        AppDriver.post("/v1/mine/open-album", "token=" + owner[1]);
        String[] me = ProfileDriver.login("13828000002");
        UserInfoDetailUI home = ProfileDriver.openProfile(owner[0]);
        click(view(root(home), R.id.iv_item_people_home_album));
        // The album viewer loads asynchronously, so the like button is only looked up once it
        // exists.
        AppDriver.waitFor(() -> view(root(home), R.id.view_album_bottom_zan) != null, 50);

        click(view(root(home), R.id.view_album_bottom_zan));
        tap(root(home), "添加标签");
        ((EditText) view(dialog(), R.id.et_dialog_center_input)).setText("阳光");
        tap(dialog(), "确定");
        // The tag's text carries its count, 1 after this single tag.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(home).contains("阳光 • 1"), 50);

        click(view(root(home), R.id.iv_view_album_bottom_comment));
        android.app.Activity info = ProfileDriver.next(home);
        assertTrue(info instanceof AlbumInfoActivity);
        RecyclerView list = (RecyclerView) view(root(info), R.id.rv_album_info_comment);
        // Before any comment the list has 5 items, 4 header rows and the footer; the comment sent
        // below raises this to 6.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5, 50);   // 4 heads, foot
        assertEquals(View.GONE, info.findViewById(R.id.iv_album_info_top_play).getVisibility());   // a photo, no play button
        // RecyclerView binds only the rows in view, so the list is scrolled to the tag row before
        // its button's text can be found.
        list.scrollToPosition(2);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(info).contains("+ 添 加"), 50);
        tap(root(info), "+ 添 加");                                                         // a tag the backend knows
        ((EditText) view(dialog(), R.id.et_dialog_center_input)).setText("旅行");
        tap(dialog(), "确定");
        AppDriver.waitFor(() -> AppDriver.visibleTexts(info).contains("旅行 • 1"), 50);
        ((EditText) view(root(info), R.id.et_album_info_comment)).setText("真好看");
        click(view(root(info), R.id.tv_album_info_send));
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 6, 50);
        // With 6 items the new comment sits at position 4, after the 4 header rows and before the
        // footer.
        list.scrollToPosition(4);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(info).contains("真好看"), 50);

        // Checked at the backend as the owner sees it: one like, the first tag as tags[0] and the
        // comment with the visitor's uid (me[0]) as its sender.
        JSONObject seen = detail(owner, photoId).getJSONObject("data");
        assertEquals(1, seen.getIntValue("zan_num"));
        assertEquals("阳光", seen.getJSONArray("tags").getJSONObject(0).getString("title"));
        assertEquals("真好看", seen.getJSONArray("comment").getJSONObject(0).getString("content"));
        assertEquals(me[0], seen.getJSONArray("comment").getJSONObject(0).getString("from_uid"));
    }

    @Test
    public void ownerMakesHisAlbumPublicAndDeletesAPhoto() {
        // Here the app's user is the owner, and a second account only looks at the page from
        // outside.
        String[] me = ProfileDriver.login("13828000003");
        ProfileDriver.putPhoto(me, "album", 0x4444aa);
        ProfileDriver.putPhoto(me, "album", 0xaa4444);
        String[] visitor = AppDriver.registeredUser("13828000004");
        // Both photos are uploaded but private, so the visitor's open list is empty.
        assertEquals(0, ProfileDriver.page(visitor[1], me[0]).getJSONObject("album").getJSONArray("open").size());
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        assertEquals(2, views(root(home), R.id.iv_item_people_home_album_secret).size());   // both still private

        click(view(root(home), R.id.iv_item_people_home_album));
        // The album's public and private choice appears only after the album view has loaded.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(home).contains("私密"), 50);
        tap(root(home), "公开");
        tap(dialog(), "确定");
        AppDriver.waitFor(() -> views(root(home), R.id.iv_item_people_home_album_secret).isEmpty(), 50);
        assertEquals(2, ProfileDriver.page(visitor[1], me[0]).getJSONObject("album").getJSONArray("open").size());

        click(view(root(home), R.id.iv_people_home_album_delete));
        tap(dialog(), "确定");
        // 3 tiles mean one photo is left, plus two add tiles.
        AppDriver.waitFor(() -> views(root(home), R.id.iv_item_people_home_album).size() == 3, 50);   // one left, two add tiles
        // The visitor now sees the single remaining photo, down from 2 before the delete.
        assertEquals(1, ProfileDriver.page(visitor[1], me[0]).getJSONObject("album").getJSONArray("open").size());
    }

    @Test
    public void anEmptyCommentIsRefusedAndADeletedPhotoSaysSo() {
        String[] owner = AppDriver.registeredUser("13828000005");
        String photoId = ProfileDriver.putPhoto(owner, "album", 0x448888).getJSONObject("data").getString("photo_id");
        ProfileDriver.login("13828000006");
        // Opened directly with the photo id and the owner's uid as extras, without going through
        // the profile.
        AlbumInfoActivity info = Robolectric.buildActivity(AlbumInfoActivity.class, new Intent()
                .putExtra("obj_id", photoId).putExtra("user_id", owner[0])).setup().get();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(info).contains("发送"), 50);
        // An empty comment is turned down on the screen itself with a toast.
        tap(root(info), "发送");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        // The photo is deleted at the backend while the screen is still open, so the next send
        // meets a missing photo.
        AppDriver.post("/v1/album/del", "token=" + owner[1] + "&obj_id=" + photoId);   // the owner deletes it meanwhile
        ((EditText) view(root(info), R.id.et_album_info_comment)).setText("还在吗");
        tap(root(info), "发送");
        AppDriver.waitFor(() -> ProfileDriver.dialogShows("相片已被删除"), 50);
        // The backend's detail answer for the deleted photo has "ok" set to 0.
        assertTrue(detail(owner, photoId).getIntValue("ok") == 0);
    }
}
