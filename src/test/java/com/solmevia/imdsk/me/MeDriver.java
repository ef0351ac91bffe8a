package com.solmevia.imdsk.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;

import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/** The Me tab as a person reaches it, and the screens behind its rows (H5 pages, dialogs, lists). */
final class MeDriver {

    private MeDriver() {
    }

    /** A registered user with a nickname of its own: {uid, token, rong token}. */
    static String[] user(String phone, String nickname) {
        String[] u = AppDriver.registeredUser(phone);
        AppDriver.post("/v1/home/info", "token=" + u[1] + "&nickname=" + nickname);
        return u;
    }

    /** A form post to the backend as the given user's other device. */
    static String as(String[] u, String path, String form) {
        return AppDriver.post(path, "token=" + u[1] + "&" + form);
    }

    /** Stores the user's login, starts the app from its launcher and taps the Me tab. */
    static MainUI openMeTab(String[] user) {
        AppDriver.login(user);
        MainUI main = AppDriver.launch();
        main.findViewById(R.id.rb_main_tab_me).performClick();
        await(() -> find(main, "设置") != null);
        return main;
    }

    /** AppDriver.waitFor with room for a slow first start or a busy machine (up to three rounds). */
    static void await(Callable<Boolean> condition) {
        for (int round = 1; ; round++) {
            try {
                AppDriver.waitFor(condition, 100);
                return;
            } catch (AssertionError e) {
                if (round == 3) throw e;
            }
        }
    }

    /** The shown text view with exactly this text, or null. */
    static TextView find(Activity a, String text) {
        return AppDriver.text(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text, or the nearest clickable parent of it. */
    static void tap(Activity a, String text) {
        View v = find(a, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The list item (a RecyclerView's child) that holds the view showing this text. */
    static View item(Activity a, String text) {
        View v = find(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The dialog on top, once one shows the given text. */
    static Dialog dialogWith(String text) {
        await(() -> AppDriver.dialog(text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the OK button of the center dialog on top. */
    static void dialogOk(Dialog d) {
        d.findViewById(R.id.tv_dialog_center_ok).performClick();
    }

    /** The page the web view was told to load, served by the backend; the title and progress go to the
     *  screen's chrome client as the web engine would report them. Returns the page's HTML. */
    static String loadPage(WebView wv) {
        String url = shadowOf(wv).getLastLoadedUrl();
        String html;
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            html = s.hasNext() ? s.next() : "";
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
        Matcher t = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (shadowOf(wv).getWebChromeClient() != null) {
            shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
            if (t.find()) shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, t.group(1));
        }
        return html;
    }

    /** The links on a page, in order. */
    static List<String> links(String html) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /** A tap on a page link: the web view asks the screen's client first. */
    static boolean follow(WebView wv, String link) {
        return shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
    }

    static String backend() {
        return AppTestRunner.BACKEND.url();
    }
}
