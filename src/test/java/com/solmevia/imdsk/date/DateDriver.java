package com.solmevia.imdsk.date;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.view.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import pers.genda.util.SpUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dates and trends as a person reaches them: a logged-in user through the splash to MainUI. */
final class DateDriver {

    private static int sPhone = 0;

    private DateDriver() {
    }

    /** A fresh registered user, logged in on this device: {uid, token, rong token}. */
    static String[] login() {
        String[] user = AppDriver.registeredUser("1390018" + String.format("%04d", ++sPhone));
        Context c = RuntimeEnvironment.getApplication();
        SpUtils.put("user_id", user[0], c);
        SpUtils.put("unclekon_token", user[1], c);
        SpUtils.put("rong_token", user[2], c);
        return user;
    }

    /** The app from its launcher to the main screen. */
    static MainUI start() {
        // frames come one per 16 ms of the clock, as on a device (the date tab lays out again on every frame)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AppDriver.allowPermissions();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return AppDriver.next(splash);
    }

    /** The fragment the main screen shows in a tab. */
    static Fragment tab(MainUI main, Class<? extends Fragment> cls) {
        AppDriver.waitFor(() -> {
            main.getSupportFragmentManager().executePendingTransactions();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.isVisible()) return true;
            }
            return false;
        }, 100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.isVisible()) return f;
        return null;
    }

    /** A tap, and the moment a person takes before the next one (ButterKnife's debounce is reset). */
    static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    /** Lays out a list (Robolectric draws nothing) and returns its row at the position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
