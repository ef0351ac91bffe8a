package com.solmevia.imdsk.auth;

import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.auth.RealPeopleTransitionActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/**
 * Job 35: real-person video verification, from my profile's badge to the face scan. The scan waits
 * for the front camera's face detection, a device this host does not have: the test ends there.
 */
@RunWith(AppTestRunner.class)
public class RealPeopleAuthTest {

    @Test
    public void startsTheFaceScanFromMyProfile() {
        String[] me = ProfileDriver.login("13835000001");
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        tap(root(home), "去认证");
        Activity transition = ProfileDriver.next(home);
        assertTrue(transition instanceof RealPeopleTransitionActivity);
        assertTrue(AppDriver.visibleTexts(transition).containsAll(Arrays.asList("真人认证", "录一段正脸视频，认证你是照片中的本人",
                "请在光线充足的地方正对镜头", "开始认证")));

        tap(root(transition), "开始认证");
        assertTrue(view(root(transition), R.id.sv_real_people_auth_face_surface) != null);     // the face scan is up
    }
}
