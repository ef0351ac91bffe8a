package com.solmevia.imdsk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmevia.imdsk.http.net.HTTPCaller;
import com.solmevia.imdsk.view.activity.SplashActivity;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import pers.genda.util.SpUtils;

/** What a person does with the app under Robolectric: start screens, wait for replies, read the screen. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The permissions a person allows when the app asks. */
    public static void allowPermissions() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper (and its delayed work, up to stepMs per round) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition, long stepMs) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(stepMs, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Waits until the requests the app has sent (its HTTP pool and its async tasks) are answered and
     * the answers handled on the main looper: for a step whose answer shows nothing.
     */
    public static void answered() {
        try {
            ThreadPoolExecutor http = pool(HTTPCaller.getInstance(), "mExecutor");
            ThreadPoolExecutor async = pool(de.greenrobot.event.EventBus.getDefault(), "executorService");
            int[] calm = {0};   // a request just handed to the pool may take a moment to show as active
            waitFor(() -> http.getActiveCount() + async.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()
                    ? ++calm[0] >= 3 : (calm[0] = 0) > 0, 50);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ThreadPoolExecutor pool(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (ThreadPoolExecutor) f.get(owner);
    }

    /** Waits until the screen starts another one, and opens that one as Android would. */
    public static <T extends Activity> T next(Activity from) {
        return open(started(from));
    }

    /**
     * Waits until the screen starts another one (named, or by an action the manifest maps) and gives its
     * intent. An intent naming neither a screen nor an action reaches nothing on Android (the app's open
     * callback starts one after opening a web page, and catches the refusal): it is passed over.
     */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && (next[0].getComponent() != null || next[0].getAction() != null), 100);
        return next[0];
    }

    /** Opens the screen an intent names, or the one the manifest maps its action or data to. */
    public static <T extends Activity> T open(Intent intent) {
        return AppDriver.<T>controller(intent).get();
    }

    /**
     * As open, keeping the screen's controller (to hand it a new intent later). The screen must be in the
     * manifest; it gets a copy of the intent with the component Android resolved (the intent itself stays
     * as the app started it, to hand a result back for it).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen for " + intent, info);
        Intent shown = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), shown).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's page as the app opens it (a feed card, the Me tab's head): UserInfoDetailUI with the user id. */
    public static UserInfoDetailUI userPage(String uid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoDetailUI.class).putExtra("user_id", uid);
        return Robolectric.buildActivity(UserInfoDetailUI.class, i).setup().get();
    }

    /** The chat with this user as a person opens it: their page (as a feed card opens it), its chat button. */
    public static ConversationChatActivity chatWith(String uid) {
        UserInfoDetailUI page = userPage(uid);
        View button = page.findViewById(R.id.rl_people_home_hello);
        waitFor(button::isShown, 50);
        button.performClick();
        return next(page);
    }

    /** The app started from the launcher that the manifest names: the screen the splash leads to. */
    public static <T extends Activity> T launch() {
        Context c = RuntimeEnvironment.getApplication();
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        return next(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    /** A tap, then the frame it leads to (taps come one frame apart at least, as a finger's do). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The shown texts below a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        find(root, TextView.class, t -> {
            if (t.getText().toString().trim().length() > 0) out.add(t.getText().toString().trim());
            return false;
        });
        return out;
    }

    /** The first shown view below root (root included) of the class that passes the test; hidden views and
     *  what they hold are skipped. */
    public static <T extends View> T find(View root, Class<T> cls, Predicate<T> test) {
        return first(root, cls, test, true);
    }

    /** The first view below root (root included) of the class, shown or not. */
    public static <T extends View> T findAny(View root, Class<T> cls) {
        return first(root, cls, v -> true, false);
    }

    /** The first view below root (root included) showing exactly this text, shown or not. */
    public static TextView findAny(View root, String text) {
        return first(root, TextView.class, t -> text.equals(t.getText().toString()), false);
    }

    /** The shown text view whose text, trimmed, is exactly this, or null. */
    public static TextView text(View root, String text) {
        return find(root, TextView.class, t -> text.equals(t.getText().toString().trim()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View v, Class<T> cls, Predicate<T> test, boolean shownOnly) {
        if (shownOnly && v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v) && test.test((T) v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), cls, test, shownOnly);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The dialog shown last, if it is showing and shows this text (trimmed), else null. */
    public static Dialog dialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && text(d.getWindow().getDecorView(), text) != null ? d : null;
    }

    /** The user's login stored on this device, as the app stores it after a login; returns the user. */
    public static String[] storeLogin(String[] user) {
        Context c = RuntimeEnvironment.getApplication();
        SpUtils.put("user_id", user[0], c);
        SpUtils.put("unclekon_token", user[1], c);
        SpUtils.put("rong_token", user[2], c);
        return user;
    }

    /** The user logged in on this device, which allows what the app asks; returns the user. */
    public static String[] login(String[] user) {
        allowPermissions();
        return storeLogin(user);
    }

    /** A registered user made through the backend's phone login; returns {user id, token, rong token}. */
    public static String[] registeredUser(String phone) {
        String body = post("/v1/token/login", "username=" + phone + "&password=123456");
        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("data");
        assertNotNull(body, data);
        return new String[]{data.getString("uid"), data.getString("token"), data.getString("rc_token")};
    }

    /** A form post to the backend stand-in, as a second device would make it. */
    public static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.BACKEND.url() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
