package com.solmevia.imdsk.auth;

import static com.solmevia.imdsk.profile.ProfileDriver.root;
import static com.solmevia.imdsk.profile.ProfileDriver.tap;
import static com.solmevia.imdsk.profile.ProfileDriver.view;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.auth.RealPeopleTransitionActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Job 35: real-person video verification, from my profile's badge through the face scan and the
 * recorded video to the verification under review. The front camera's face detection is the
 * device's: the test shows it a face.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = RealPeopleAuthTest.FrontCamera.class)
public class RealPeopleAuthTest {

    /** The device's camera: it tells the face detection listener the app sets of the faces it sees. */
    @Implements(Camera.class)
    public static class FrontCamera extends ShadowCamera {
        static Camera.FaceDetectionListener sFaces;

        @Implementation
        protected void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
            sFaces = listener;
        }
    }

    private final Set<String> mTakes = new HashSet<>();

    @Test
    public void startsTheFaceScanFromMyProfile() throws Exception {
        String[] me = ProfileDriver.login("13835000001");
        UserInfoDetailUI home = ProfileDriver.openProfile(me[0]);
        tap(root(home), "去认证");
        Activity transition = ProfileDriver.next(home);
        assertTrue(transition instanceof RealPeopleTransitionActivity);
        assertTrue(AppDriver.visibleTexts(transition).containsAll(Arrays.asList("真人认证", "录一段正脸视频，认证你是照片中的本人",
                "请在光线充足的地方正对镜头", "开始认证", "认证并展示到主页")));

        tap(root(transition), "开始认证");
        assertTrue(AppDriver.visibleTexts(transition).contains("请把脸放进框内，保持不动"));
        recordFace(transition);

        // my page: the verification is under review, and my profile video is still to upload
        assertTrue(AppDriver.visibleTexts(ProfileDriver.openProfile(me[0])).containsAll(Arrays.asList("审核中", "去上传")));

        // the second choice: the verification's video also becomes my profile video
        tap(root(transition), "认证并展示到主页");
        recordFace(transition);
        UserInfoDetailUI page = ProfileDriver.openProfile(me[0]);
        assertTrue(AppDriver.visibleTexts(page).contains("审核中") && view(root(page), R.id.rl_view_people_home_video) != null);
    }

    /** The preview comes up and the camera sees a face: the video is recorded and uploaded. */
    private void recordFace(Activity transition) throws Exception {
        SurfaceView preview = (SurfaceView) view(root(transition), R.id.sv_real_people_auth_face_surface);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        Camera.Face face = new Camera.Face();
        face.score = 90;
        face.rect = new Rect(-200, -200, 200, 200);
        for (int i = 0; i < 10; i++) FrontCamera.sFaces.onFaceDetection(new Camera.Face[]{face}, null);
        // the take (1 s to start, 3 s long): the recorder stand-in leaves it empty, the device's encoder fills it
        File dir = new File(Environment.getExternalStorageDirectory(), "unclekon");
        File[] take = null;
        for (int i = 0; i < 5000 && (take == null || take.length == 0); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            take = dir.listFiles((d, n) -> n.endsWith(".mp4") && !mTakes.contains(n));
        }
        mTakes.add(take[0].getName());
        Files.write(take[0].toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShadowToast.reset();
        AppDriver.waitFor(() -> "认证视频已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 500);
    }
}
