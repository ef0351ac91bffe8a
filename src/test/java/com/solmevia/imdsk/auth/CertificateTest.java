/*
 * Adds a certificate through the app and shows the user's own certificates, checking the result at
 * the backend. The first test walks from the profile through the type list and the picker to the
 * crop and back. The second test posts a certificate straight to the backend, reads it back on the
 * screens, and then tries the required checks for a new certificate.
 */
package com.solmevia.imdsk.auth;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.auth.AuthActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 34: add another certificate (a cropped photo as proof) and look at mine. */
@RunWith(AppTestRunner.class)
public class CertificateTest {

    @Test
    public void addsAJobCertificateWithAPhoto() {
        String[] me = ProfileDriver.login("13834000001");
        ProfileDriver.addPhoto("card.jpg", 1_600_000_000_000L);
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        assertTrue(AppDriver.visibleTexts(home).containsAll(Arrays.asList("我的认证", "其他认证")));
        // The profile's certificate entry opens the type list here, because the user has no
        // certificate yet.
        click(view(root(home), R.id.rl_item_people_home_auth_open));
        Activity types = ProfileDriver.next(home);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(types).contains("职业认证"), 50);
        tap(root(types), "职业认证");
        tap(root(types), "保存");
        Activity auth = ProfileDriver.next(types);
        assertTrue(auth instanceof AuthActivity);

        // the first slot asks for permission, then the picker opens; the photo is cropped
        click(view(root(auth), R.id.iv_view_auth_upload_picture_one));
        Activity pick = ProfileDriver.next(auth);
        GridView grid = (GridView) view(root(pick), R.id.gv_multi_image_selector);
        // The grid holds 2 items: the camera tile and the single photo added above.
        AppDriver.waitFor(() -> grid.getCount() == 2, 50);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));    // the photo after the camera tile
        Activity crop = ProfileDriver.next(pick);
        tap(root(crop), "确定");
        AppDriver.waitFor(crop::isFinishing, 50);
        // Results travel back in reverse order of opening: crop to picker, then picker to the
        // certificate screen.
        ProfileDriver.returnResult(crop, pick);
        ProfileDriver.returnResult(pick, auth);
        // Once a photo fills the first slot, a second slot appears.
        assertTrue(view(root(auth), R.id.iv_view_auth_upload_picture_two) != null);     // a second slot opens

        tap(root(auth), "提交认证");
        // After the submit, the screen shows that the certificate is under review.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(auth).contains("认证审核中"), 100);
        // The first list entry of the first auth group on the profile page is the new certificate.
        JSONObject mine = ProfileDriver.page(me[1], me[0]).getJSONArray("auth").getJSONObject(0)
                .getJSONArray("list").getJSONObject(0);
        assertEquals("职业认证", mine.getString("title"));
        // The stored proof must be a JPEG, starting with the bytes FF D8.
        byte[] jpeg = ProfileDriver.fetch(mine.getJSONArray("image").getString(0));
        assertTrue((jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
    }

    @Test
    public void seesMyCertificatesAndANewOneNeedsADirectionAndAPhoto() {
        String[] me = ProfileDriver.login("13834000002");
        // The proof is uploaded as an auth photo, and its URL becomes the certificate's content
        // below.
        String proof = ProfileDriver.putPhoto(me, "auth", 0x555555).getJSONObject("data").getString("url");
        // Posted at the backend, so the profile opened next already shows the certificate under
        // review.
        AppDriver.post("/v1/auth/other", "token=" + me[1] + "&type=10&title=学历认证&content=" + proof);
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        assertTrue(AppDriver.visibleTexts(home).containsAll(Arrays.asList("学历认证", "审核中")));
        click(view(root(home), R.id.rl_item_people_home_auth_open));
        Activity mine = ProfileDriver.next(home);
        assertTrue(AppDriver.visibleTexts(mine).containsAll(Arrays.asList("学历认证", "审核中", "添加认证")));

        tap(root(mine), "添加认证");
        Activity types = ProfileDriver.next(mine);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(types).contains("车辆认证"), 50);
        // Saving before a direction is typed is refused with a toast.
        tap(root(types), "保存");
        assertEquals("请输入认证方向", ShadowToast.getTextOfLatestToast());
        ((EditText) view(root(types), R.id.et_view_edit_edit)).setText("健身教练");
        tap(root(types), "保存");
        Activity auth = ProfileDriver.next(types);
        // The typed direction carries over as the new certificate's title.
        assertTrue(AppDriver.visibleTexts(auth).contains("健身教练"));
        tap(root(auth), "提交认证");
        // Submitting without a photo is refused with a toast.
        assertEquals("请上传认证照片", ShadowToast.getTextOfLatestToast());
    }
}
