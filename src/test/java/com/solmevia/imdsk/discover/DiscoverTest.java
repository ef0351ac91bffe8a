package com.solmevia.imdsk.discover;

import static com.solmevia.imdsk.AppDriver.click;
import static com.solmevia.imdsk.AppDriver.findAny;
import static com.solmevia.imdsk.vow.ScreenDriver.open;
import static com.solmevia.imdsk.vow.ScreenDriver.result;
import static com.solmevia.imdsk.vow.ScreenDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.view.activity.h5.FindH5SecondActivity;
import com.solmevia.imdsk.vow.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 65: a discover H5 page (FindH5SecondActivity), opened by the server, a photo sent to it. */
@RunWith(AppTestRunner.class)
public class DiscoverTest {

    /** The page as the WebView gets it from the backend. */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void aTestPageTakesAPhoto() throws Exception {
        AppDriver.allowPermissions();
        ProfileDriver.addPhoto("me.jpg", System.currentTimeMillis());
        String[] me = ScreenDriver.login("13821000021");
        // a server reply on any screen may carry "open web"; the stand-in sends none, so here it is
        Activity profile = AppDriver.userPage(me[0]);
        new HttpCallBackEngine(profile).executeCallback("open", JSON.parseObject("{\"pageName\":\"web\",\"pageData\":{\"url\":\""
                + AppTestRunner.BACKEND.url() + "/h5/test-list\"},\"closeWin\":0}"));
        Activity h5 = open(started(profile)).get();
        assertTrue(h5 instanceof FindH5SecondActivity);
        WebView web = findAny(h5.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(AppTestRunner.BACKEND.url() + "/h5/test-list", url);

        // the person taps the page's upload link: the WebView hands it to the app
        Matcher link = Pattern.compile("href=\"(unclekon://toUploadImage[^\"]*)\"").matcher(page(url));
        assertTrue(link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        IntentForResult pickIt = started(h5);
        Activity pick = open(pickIt).get();
        GridView grid = findAny(pick.getWindow().getDecorView(), GridView.class);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == 2, 100);     // the camera, the photo
        grid.performItemClick(null, 1, 1);
        IntentForResult cropIt = started(pick);
        Activity crop = open(cropIt).get();
        click(crop.findViewById(R.id.iv_crop_ok));
        result(pick, crop, cropIt);
        result(h5, pick, pickIt);

        // uploaded, and the page's callback gets the file's address
        AppDriver.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null, 100);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onImage('" + AppTestRunner.BACKEND.url() + "/files/"));
        String file = js.substring(9, js.length() - 2);
        assertTrue(page(file).length() > 0);
    }
}
