package com.solmevia.imdsk.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.view.fragment.TabHomeFragment;

import org.robolectric.shadows.ShadowDialog;


/** Users made through the backend, a logged-in start of the app, and the views a person taps. */
public final class HomeDriver {

    private HomeDriver() {
    }

    /** A registered user with a nickname and more profile fields (form pairs); returns {uid, token, rong token}. */
    public static String[] user(String phone, String nickname, String... form) {
        String[] u = AppDriver.registeredUser(phone);
        StringBuilder f = new StringBuilder("token=" + u[1] + "&nickname=" + nickname);
        for (String kv : form) f.append('&').append(kv);
        AppDriver.post("/v2/userinfo/set", f.toString());
        return u;
    }

    /** The app started from the launcher by a user whose token is stored: the splash leads to MainUI. */
    public static MainUI start(String[] user) {
        AppDriver.login(user);
        return AppDriver.launch();
    }

    /** Waits until the screen shows the text; a timeout tells what it shows instead. */
    public static void waitShown(Activity a, String text) {
        try {
            AppDriver.waitFor(() -> AppDriver.visibleTexts(a).contains(text), 100);
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + text + ", shown: " + AppDriver.visibleTexts(a), e);
        }
    }

    /** Waits until the dialog on top shows the text, and gives its views. */
    public static View waitDialog(String text) {
        AppDriver.waitFor(() -> AppDriver.dialog(text) != null, 100);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The home tab's fragment. */
    public static TabHomeFragment home(MainUI main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabHomeFragment) return (TabHomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /** The first shown view with this id (the screen's own views and those of its lists). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** The same among a dialog's or popup's views. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View root, int id) {
        return (T) AppDriver.find(root, View.class, v -> v.getId() == id);
    }

    /** Taps the shown text as a finger would: the nearest view under it that handles clicks. */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The same inside a dialog's or popup's views. */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();      // the screen as drawn, as a finger sees it
        View v = AppDriver.text(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The shown view with that text. */
    public static View text(View root, String text) {
        View v = AppDriver.text(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        return v;
    }

    /** Whether the text is shown among these views. */
    public static boolean shows(View root, String text) {
        return AppDriver.text(root, text) != null;
    }
}
