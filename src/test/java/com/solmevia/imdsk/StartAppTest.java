package com.solmevia.imdsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.util.ACache;
import com.solmevia.imdsk.view.activity.SplashActivity;
import com.solmevia.imdsk.view.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;


/**
 * The start (README: mvn -B test -Dtest=StartAppTest): MyApp, the launcher from the manifest, the
 * splash's token check against the backend stand-in, then the screen it leads to, printed.
 */
@RunWith(AppTestRunner.class)
public class StartAppTest {

    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        AppDriver.allowPermissions();
    }

    private Activity launch() {
        Intent launcher = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity shown = AppDriver.launch();
        List<String> texts = AppDriver.visibleTexts(shown);
        System.out.println("screen: " + shown.getClass().getSimpleName() + "\nshows: " + texts);
        return shown;
    }

    @Test
    public void newUserLandsOnLogin() {
        Activity shown = launch();
        assertTrue(shown instanceof LoginActivity);
        // the backend offers phone login: both ways are on the screen
        assertTrue(AppDriver.visibleTexts(shown).containsAll(java.util.Arrays.asList("微信登录", "手机号登录")));
    }

    @Test
    public void storedTokenGoesToHomeTab() throws Exception {
        String[] user = AppDriver.registeredUser("13800000001");
        AppDriver.storeLogin(user);
        // the operator sets a start image at the backend: this start fetches it and caches it
        File image = File.createTempFile("start", ".jpg");
        ProfileDriver.writeJpeg(image, 0x993366);
        String base64 = Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath()));
        AppDriver.post("/v2/operator/start-image", "image=" + URLEncoder.encode(base64, "UTF-8"));
        Activity shown = launch();
        assertTrue(shown instanceof MainUI);
        assertEquals(R.id.rb_main_tab_home, ((MainUI) shown).rg_main_tab.getCheckedRadioButtonId());
        AppDriver.waitFor(() -> ACache.get(mContext).getAsBitmap("start_image") != null, 100);

        // the next start shows it from the cache at once, in place of the default background
        Intent launcher = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(((ImageView) next.findViewById(R.id.iv_splash_icon)).getDrawable() != null);
        assertTrue(!next.findViewById(R.id.iv_splash_bg).isShown());
        AppDriver.post("/v2/operator/start-image", "image=");
    }
}
