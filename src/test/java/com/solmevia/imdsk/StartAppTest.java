package com.solmevia.imdsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solmevia.imdsk.view.activity.SplashActivity;
import com.solmevia.imdsk.view.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
    public void storedTokenGoesToHomeTab() {
        String[] user = AppDriver.registeredUser("13800000001");
        AppDriver.storeLogin(user);
        Activity shown = launch();
        assertTrue(shown instanceof MainUI);
        assertEquals(R.id.rb_main_tab_home, ((MainUI) shown).rg_main_tab.getCheckedRadioButtonId());
    }
}
