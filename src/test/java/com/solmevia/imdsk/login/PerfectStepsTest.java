/*
 * Walks an SMS-registered account through every profile step after it logs in by phone and
 * password: birthday, city, face photo, then the paid-entry screen. Each step is reached by taking
 * the next started activity, so the steps must run in this order. After each step the member-info
 * endpoint is queried directly to confirm what the step sent. The photo step goes out to the image
 * selector, feeds it a crop result and delivers the selector's restart back to the same face
 * screen.
 */
package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.server.BackendPeek;
import com.solmevia.imdsk.server.MeBackend;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.login.LoginPhoneActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectBirthdayActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectFaceActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectLocationActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectPayActivity;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import pers.genda.util.SpUtils;

/**
 * Job 9: the profile steps an account registered by SMS code still owes: birthday, city, face photo,
 * paid entry. The login's next_step opens each step, and each step's answer the next.
 */
@RunWith(AppTestRunner.class)
public class PerfectStepsTest {

    /** An account made by SMS-code registration on another device. */
    private static void smsRegistered(String phone) {
        // The account is made on the backend only, through its HTTP endpoints, so the app has
        // never seen it before the login below.
        AppDriver.post("/v1/verify", "type=reg&mobile=" + phone);
        AppDriver.post("/", "=" + phone + "&=" + BackendPeek.smsCode(phone));
    }

    /**
     * Posts the user id with the token to the member-info endpoint and returns the JSON data
     * object, read fresh on each call.
     */
    private static JSONObject me(String token, String uid) {
        return JSON.parseObject(AppDriver.post("/v1/member/info?token=" + token, "userid=" + uid)).getJSONObject("data");
    }

    /** The day cell showing this day on the calendar's current month page. */
    private static View day(PerfectBirthdayActivity a, String day) {
        ViewGroup pager = a.findViewById(R.id.view_choose_calendar);
        // The calendar keeps several month pages side by side; the one whose left edge equals the
        // pager's scroll offset is the page on screen. Returns null when no page is lined up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return AppDriver.findAny(page, day);
        }
        return null;
    }

    @Test
    public void birthdayCityFaceThenPaidEntryAfterPhoneLogin() throws Exception {
        smsRegistered("13800000901");
        LoginActivity login = LoginDriver.launch();
        LoginDriver.tap(login.findViewById(R.id.rl_login_phone));
        LoginPhoneActivity phone = AppDriver.next(login);
        ((EditText) phone.findViewById(R.id.et_login_phone_number)).setText("13800000901");
        ((EditText) phone.findViewById(R.id.et_login_phone_password)).setText("123456");
        LoginDriver.tap(phone.findViewById(R.id.btn_login_phone_login));
        // birthday: no day picked yet is refused; a day and the nickname are sent
        PerfectBirthdayActivity birthday = LoginDriver.open();
        String token = (String) SpUtils.get("unclekon_token", "", phone), uid = (String) SpUtils.get("user_id", "", phone);
        // The nickname field starts with the phone masked, keeping its first three and last four
        // digits.
        assertEquals("138****0901", ((EditText) birthday.findViewById(R.id.et_perfect_title_name)).getText().toString());
        LoginDriver.tap(birthday.findViewById(R.id.tv_perfect_title_next));
        assertEquals("妹子还不知道你的星座", ShadowToast.getTextOfLatestToast());
        LoginDriver.tap(day(birthday, "15"));
        // then the year strip is dragged one year on, to 1986, and held before letting go
        View years = birthday.findViewById(R.id.view_year_gallery);
        long t = SystemClock.uptimeMillis();
        // w is a fifth of the strip's width, so ten moves of w/10 each, 20 ms apart, carry the
        // finger w to the left.
        float x = years.getWidth() / 2f, y = years.getHeight() / 2f, w = years.getWidth() / 5f;
        years.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) years.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * w / 10, y, 0));
        // The same position again 300 ms later holds the finger still, so the release at t+520 has
        // almost no speed and no fling carries the strip further.
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x - w, y, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 520, MotionEvent.ACTION_UP, x - w, y, 0));
        // Gives the strip and the calendar a second of main-looper time to settle before the name
        // is typed.
        LoginDriver.idle(1000);
        ((EditText) birthday.findViewById(R.id.et_perfect_title_name)).setText("老王");
        LoginDriver.tap(birthday.findViewById(R.id.tv_perfect_title_next));
        PerfectLocationActivity city = LoginDriver.open();
        assertEquals("1986-06-15", me(token, uid).getString("birthday"));
        assertEquals("老王", me(token, uid).getString("nickname"));

        // city: picked from the list and sent
        AppDriver.waitFor(() -> LoginDriver.text(city, "北京") != null, 100);
        LoginDriver.tapText(city, "北京");
        LoginDriver.tap(city.findViewById(R.id.tv_perfect_title_next));
        // The controller is kept so the same face screen can be handed the selector's restart
        // intent later.
        ActivityController<PerfectFaceActivity> faceStep = LoginDriver.openController();
        PerfectFaceActivity face = faceStep.get();

        // face: no photo yet is refused; the album picker's crop comes back to this step and is uploaded
        LoginDriver.tap(face.findViewById(R.id.btn_perfect_face_ok));
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        LoginDriver.tap(face.findViewById(R.id.rl_perfect_face_picture));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // Built from the intent the face step started, so the selector sees the same extras as on
        // a device.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        Intent cropped = new Intent().putExtra("priv.kerrui.mycrop.OutputUri", Uri.fromFile(LoginDriver.photo()));
        // Feeds the selector the result of its crop request, carrying the URI of a fresh 40x40
        // JPEG; the selector answers by starting the face step again.
        shadowOf(selector).callOnActivityResult(9997, Activity.RESULT_OK, cropped);      // the crop screen's answer
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PerfectFaceActivity.class.getName(), back.getComponent().getClassName());
        // The intent goes to the existing face instance rather than a new one, so tapping its OK
        // button below sends the cropped photo.
        faceStep.newIntent(back);                                                         // singleTask: the same step
        LoginDriver.tap(face.findViewById(R.id.btn_perfect_face_ok));
        PerfectPayActivity pay = LoginDriver.open();
        // The uploaded photo is stored on the member record as a path ending in .jpg.
        assertTrue(me(token, uid).getString("head_pic").endsWith(".jpg"));

        // paid entry: the order is made (the payment answers unpaid, which shows nothing)
        assertTrue(AppDriver.visibleTexts(pay).containsAll(Arrays.asList("入场费 30 元", "一次付费，永久有效")));
        LoginDriver.tap(pay.findViewById(R.id.btn_perfect_pay_ali));
        // Waits until the backend holds one order for this user before reading it.
        AppDriver.waitFor(() -> MeBackend.orders(uid).size() == 1, 100);
        assertEquals("ali:1:false", MeBackend.orders(uid).get(0));
    }

}
