package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.login.LoginPhoneActivity;
import com.solmevia.imdsk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;


/** Start, login and the screens the server opens: what the login-area tests share. */
final class LoginDriver {

    private LoginDriver() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app started from its launcher: the splash leads to the login screen or MainUI. */
    static <T extends Activity> T launch() {
        AppDriver.allowPermissions();
        return AppDriver.launch();
    }

    /** The next started screen, opened as Android would; an implicit action (server open) is resolved. */
    static <T extends Activity> T open() {
        return LoginDriver.<T>openController().get();
    }

    /** As open(), keeping the screen's controller (to hand it a new intent later). */
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> openController() {
        final Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 100);
        return AppDriver.controller(started[0]);
    }

    /** The WeChat app on the device, installed with the signature the SDK checks for. */
    static void installWeixin() throws Exception {
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** What the WeChat app hands back to the app for an auth request: a SendAuth.Resp to its WXEntryActivity. */
    static WXEntryActivity answer(Bundle req, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = req.getString("_wxapi_sendauth_req_state");
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return LoginDriver.open();
    }

    /** Taps WeChat login; returns the request the app sent to the WeChat app. */
    static Bundle tapWeixinLogin(LoginActivity login) {
        LoginDriver.tap(login.findViewById(R.id.rl_login));
        Intent toWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWx.getStringExtra("_wxapi_sendauth_req_scope"));
        return toWx.getExtras();
    }

    /** Phone and password typed on the phone login screen, then its login button. */
    static void type(LoginPhoneActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_login_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_phone_password)).setText(password);
        LoginDriver.tap(a.findViewById(R.id.btn_login_phone_login));
    }

    /** A JPEG file as a picker or crop screen hands it back. */
    static java.io.File photo() throws java.io.IOException {
        java.io.File f = new java.io.File(app().getCacheDir(), "crop_" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Lets the main looper run its posted and delayed work for ms (no reply awaited). */
    static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A person's tap, a frame after the last one (ButterKnife's click debounce is over by then);
     *  a view that takes no clicks ignores it. */
    static void tap(View v) {
        idle(20);
        if (v.isClickable()) v.performClick();
    }

    /** Taps the row or button showing this text (the nearest view up from it that takes clicks). */
    static void tapText(Activity a, String text) {
        View v = text(a, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** The visible view showing exactly this text, or null. */
    static View text(Activity a, String text) {
        return AppDriver.text(a.getWindow().getDecorView(), text);
    }

    /** Taps the row or button showing this text in the dialog shown last (its list laid out first),
     *  once that dialog shows it. */
    static void tapInDialog(String text) {
        View[] v = new View[1];
        AppDriver.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return false;
            View decor = d.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, 1080, decor.getMeasuredHeight());
            return (v[0] = AppDriver.text(decor, text)) != null;
        }, 20);
        while (!v[0].hasOnClickListeners()) v[0] = (View) v[0].getParent();
        tap(v[0]);
    }

    /** The view showing this text in the dialog shown last, or null. */
    static View dialogText(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : AppDriver.text(d.getWindow().getDecorView(), text);
    }
}
