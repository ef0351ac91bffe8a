/*
 * Checks the two dialogs MainUI can show on start: the daily sign-in reward and the upgrade offer.
 * shownDialog counts a dialog only when Robolectric's latest one exists and is still showing,
 * which lets the tests poll with waitFor until one appears. The reward test starts the app twice
 * for the same user, resetting the dialog record in between so the first start's dialog does not
 * count. The upgrade test publishes a version through HomeStoreAccess, then checks the permission
 * request and the DownloadManager request.
 */
package com.solmevia.imdsk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.server.HomeStoreAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the daily sign-in reward and the new-version dialog, both told by the splash's token check. */
@RunWith(AppTestRunner.class)
public class HomeDialogsTest {

    /**
     * Returns null both when no dialog was recorded and when the latest one was dismissed, so a
     * closed reward reads as no dialog.
     */
    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void firstStartOfTheDayShowsTheReward() {
        String[] me = HomeDriver.user("13916000300", "签到的人");
        MainUI main = HomeDriver.start(me);
        AppDriver.waitFor(() -> shownDialog() != null, 100);
        Dialog reward = shownDialog();
        assertTrue(HomeDriver.shows(reward.getWindow().getDecorView(), "每日签到"));
        assertTrue(HomeDriver.shows(reward.getWindow().getDecorView(), "签到成功，这是你来的第 1 天"));
        HomeDriver.tap(reward.getWindow().getDecorView(), "我知道了");
        // The button dismisses the dialog at once, with no wait needed.
        assertFalse(reward.isShowing());
        main.finish();

        // the same day again: no reward
        ShadowDialog.reset();
        // After the reset the latest dialog is null unless this second start shows one, so the
        // final check concerns this start alone.
        MainUI again = HomeDriver.start(me);
        // Waits for the home screen to be drawn before checking, so start-up work has run.
        HomeDriver.waitShown(again, "首页");
        assertEquals(null, shownDialog());
    }

    @Test
    public void newVersionAsksToUpgradeAndDownloads() {
        HomeStoreAccess.publishVersion("9.9.9", "更快的首页\n修复已知问题", AppTestRunner.BACKEND.url() + "/files/app-9.9.9.apk");
        try {
            MainUI main = HomeDriver.start(HomeDriver.user("13916000301", "要升级的人"));
            AppDriver.waitFor(() -> shownDialog() != null, 100);
            Dialog upgrade = shownDialog();
            // Each line of the published notes shows as its own bullet, so the second line proves
            // the notes were split on the newline.
            AppDriver.waitFor(() -> HomeDriver.shows(upgrade.getWindow().getDecorView(), "• 修复已知问题"), 100);
            assertTrue(HomeDriver.shows(upgrade.getWindow().getDecorView(), "发现新版本 9.9.9"));
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            // without leave to write to storage the app asks for it and downloads nothing yet
            shadowOf(main.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            HomeDriver.tap(upgrade.getWindow().getDecorView(), "立即更新");
            // Zero requests on the download manager's shadow proves no download was enqueued.
            assertEquals(0, shadowOf(dm).getRequestCount());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            AppDriver.allowPermissions();
            // The same dialog is still open, so a second tap after granting enqueues the download.
            HomeDriver.tap(upgrade.getWindow().getDecorView(), "立即更新");
            assertEquals(AppTestRunner.BACKEND.url() + "/files/app-9.9.9.apk",
                    shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
            // the reward waits while a new version is offered
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        } finally {
            // In finally, so the publish runs even when an assertion above throws.
            HomeStoreAccess.publishVersion("", "", "");
        }
    }
}
