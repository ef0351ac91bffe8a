/*
 * Crashes a background thread with a unique message. It checks that the crash went into both a
 * preference and a single file in the external cache's crashlog folder. It then relaunches the app
 * and waits for the upload. The preference being emptied marks the upload as done, after which the
 * backend's newest crash log must carry the stored user's id and the exception text.
 */
package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.server.BackendPeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import pers.genda.util.SpUtils;

/** Job 69: a crash is saved by MyExceptionHandler and uploaded on the next start. */
@RunWith(AppTestRunner.class)
public class CrashUploadTest {

    /** A thread of the app dies; the handler MyApp installed saves the crash and ends the process (held back here). */
    @SuppressWarnings("removal")
    private static void crash(String what) throws InterruptedException {
        SecurityManager keep = System.getSecurityManager();
        // The replacement allows every permission but refuses exits, so the handler's exit call
        // throws instead of stopping the test JVM. The old manager is put back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the process would end with " + status);
            }
        });
        try {
            Thread t = new Thread(() -> {
                throw new IllegalStateException(what);
            });
            t.start();
            // join returns once the thread has died, which is after its uncaught-exception handler
            // has run, so the saved crash can be read right away.
            t.join();
        } finally {
            System.setSecurityManager(keep);
        }
    }

    @Test
    public void crashIsSavedAndUploadedOnNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[] user = AppDriver.registeredUser("13800006901");
        AppDriver.storeLogin(user);
        // nanoTime makes the message unique, so text left by an earlier crash cannot satisfy the
        // checks.
        String what = "boom-" + System.nanoTime();
        crash(what);

        String saved = (String) SpUtils.get("crash_log", "", app);
        assertTrue(saved.contains(what));
        File[] files = new File(app.getExternalCacheDir(), "crashlog").listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains(what));

        LoginDriver.launch();
        AppDriver.waitFor(() -> "".equals(SpUtils.get("crash_log", "", app)), 100);
        List<String[]> logs = BackendPeek.crashLogs();
        String[] last = logs.get(logs.size() - 1);
        assertEquals(user[0], last[0]);
        assertTrue(last[1].contains(what) && last[1].contains("IllegalStateException"));
    }
}
