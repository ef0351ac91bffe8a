package com.solmevia.imdsk.date;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.trends.TrendsActivity;


import java.util.concurrent.TimeUnit;


/** Dates and trends as a person reaches them: a logged-in user through the splash to MainUI. */
public final class DateDriver {

    private static int sPhone = 0;

    /** A fresh registered user: {uid, token, rong token}. */
    public static String[] user() {
        return AppDriver.registeredUser("1390018" + String.format("%04d", ++sPhone));
    }

    /** What the user sends from a second device; returns the backend's answer. */
    public static com.alibaba.fastjson.JSONObject send(String[] user, String path, String form) {
        return JSON.parseObject(AppDriver.post(path, "token=" + user[1] + "&" + form));
    }

    /** The user signs the dating oath (from another device), so the date tab shows the dates. */
    public static String[] signed(String[] user) {
        send(user, "/v2/dating/oath", "friend_aim=1&dating_type_str=1,2");
        return user;
    }

    /** A date the user publishes from another device; returns its id. */
    public static String publish(String[] user, int type, String intro, String place) {
        return send(user, "/v2/dating/add", "dating_type=" + type + "&dating_sub_type=1&want_type=0&cost_type=2&time_type=2"
                + "&address_type=99&specific_address=" + place + "&lnglat=120.15,30.28&intro=" + intro)
                .getJSONObject("data").getString("dating_id");
    }

    /** The app from its launcher to the main screen. */
    public static MainUI start() {
        AppDriver.allowPermissions();
        return AppDriver.launch();
    }

    /** The trends list, reached as a person reaches it: the date tab's trends block. */
    public static TrendsActivity trends() {
        MainUI main = start();
        tap(main.findViewById(R.id.rb_main_tab_date));
        shows(main, "同城约会");
        tap(main.findViewById(R.id.ll_date_subject_block_6));
        return AppDriver.next(main);
    }

    /** The fragment the main screen shows in a tab. */
    public static Fragment tab(MainUI main, Class<? extends Fragment> cls) {
        Fragment[] found = new Fragment[1];
        AppDriver.waitFor(() -> {
            main.getSupportFragmentManager().executePendingTransactions();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.isVisible()) found[0] = f;
            }
            return found[0] != null;
        }, 100);
        return found[0];
    }

    /** Waits until the screen shows the text. */
    public static void shows(Activity a, String text) {
        AppDriver.waitFor(() -> AppDriver.visibleTexts(a).contains(text), 100);
    }

    /** A tap, and the moment a person takes before the next one (ButterKnife's debounce is reset). */
    public static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    /** Lays out a list (Robolectric draws nothing) and returns its row at the position. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
