package com.solmevia.imdsk.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.view.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pers.genda.util.SpUtils;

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
        Context c = app();
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return AppDriver.next(splash);
    }

    /** A user whose login is stored, as after an earlier login. */
    static void storeLogin(String[] user) {
        SpUtils.put("user_id", user[0], app());
        SpUtils.put("unclekon_token", user[1], app());
        SpUtils.put("rong_token", user[2], app());
    }

    /** The next started screen, opened as Android would; an implicit action (server open) is resolved. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open() {
        final Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 100);
        Intent intent = started[0];
        if (intent.getComponent() == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing handles " + intent.getAction(), info);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run its posted and delayed work for ms (no reply awaited). */
    static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A person's tap, a frame after the last one (ButterKnife's click debounce has been reset by then);
     *  a view that takes no clicks ignores it. */
    static void tap(View v) {
        idle(20);
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (v.isClickable()) v.performClick();
    }

    /** The visible view showing exactly this text, or null. */
    static View text(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
