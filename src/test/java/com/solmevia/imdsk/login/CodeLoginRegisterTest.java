/*
 * Drives the code-login, password-login, registration and forgotten-password screens, each built
 * straight from its own intent rather than reached through the splash. SMS codes are not guessed:
 * the test asks the screen for one, waits for the sent toast, then reads the code the backend
 * issued for that phone. Each test uses its own phone number, so accounts made by one test do not
 * alter another. Success is judged by the stored token and user id matching the backend's account
 * and by the next screen that opens.
 */
package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.server.BackendPeek;
import com.solmevia.imdsk.view.activity.login.ForgetPasswordActivity;
import com.solmevia.imdsk.view.activity.login.RegisterActivity;
import com.solmevia.imdsk.view.activity.login.TestLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pers.genda.util.SpUtils;

/** Jobs 4, 5, 6: SMS-code and password login, registration by SMS code, forgotten password; screens opened by their intents. */
@RunWith(AppTestRunner.class)
public class CodeLoginRegisterTest {

    /**
     * Grants permissions before building, so the screen's runtime checks pass. Then it runs the
     * screen through setup (create, start, resume) with an explicit intent naming itself.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        AppDriver.allowPermissions();
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Replaces the field's text; the id must belong to an EditText on that screen, or the cast
     * fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code and reads it from the SMS the phone gets. */
    private static String smsCode(Activity a, int phoneId, int getCodeId, String phone) {
        type(a, phoneId, phone);
        LoginDriver.tap(a.findViewById(getCodeId));
        // The code is read only after the sent toast appears, so the backend has issued it before
        // it is looked up.
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 100);
        return BackendPeek.smsCode(phone);
    }

    private static void waitToast(String text) {
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 100);
    }

    @Test
    public void smsCodeLogsIn() {
        // Index 0 is the user id and index 1 the token, as the stored preferences below are
        // compared against them.
        String[] user = AppDriver.registeredUser("13800000401");
        TestLoginActivity login = start(TestLoginActivity.class);
        String code = smsCode(login, R.id.view_et_login_phone, R.id.btn_login_get_code, "13800000401");
        type(login, R.id.view_et_login_code, code);
        LoginDriver.tap(login.findViewById(R.id.btn_login));
        MainUI main = AppDriver.next(login);
        assertEquals(user[1], SpUtils.get("unclekon_token", "", main));
        assertEquals(user[0], SpUtils.get("user_id", "", main));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeOrPasswordStaysAndPasswordLogsIn() {
        String[] user = AppDriver.registeredUser("13800000402");
        TestLoginActivity login = start(TestLoginActivity.class);
        // no code asked for yet: the login button takes no taps
        type(login, R.id.view_et_login_phone, "13800000402");
        LoginDriver.tap(login.findViewById(R.id.btn_login));
        String code = smsCode(login, R.id.view_et_login_phone, R.id.btn_login_get_code, "13800000402");
        // Types any code but the real one: with a real code of 111111 the wrong one is 222222, and
        // otherwise it is 111111.
        type(login, R.id.view_et_login_code, code.equals("111111") ? "222222" : "111111");
        LoginDriver.tap(login.findViewById(R.id.btn_login));
        waitToast("验证码错误");

        // Switches the screen to password login, so the next tap checks the password field.
        LoginDriver.tap(login.findViewById(R.id.btn_login_password));
        type(login, R.id.view_et_login_password, "");
        LoginDriver.tap(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.please_put_password), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(login, R.id.view_et_login_password, "000000");
        LoginDriver.tap(login.findViewById(R.id.btn_login));
        waitToast("手机号或密码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failed attempt may start another screen, so the queue of started activities must
        // be empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // This is the password the registered account is expected to have, so this tap logs in and
        // opens MainUI.
        type(login, R.id.view_et_login_password, "123456");
        LoginDriver.tap(login.findViewById(R.id.btn_login));
        MainUI main = AppDriver.next(login);
        assertEquals(user[1], SpUtils.get("unclekon_token", "", main));
    }

    @Test
    public void registersWithSmsCode() {
        RegisterActivity register = start(RegisterActivity.class);
        String code = smsCode(register, R.id.view_et_register_phone, R.id.btn_register_get_code, "13800000501");
        // Tapping register after a code was requested but before any was typed must be refused
        // with the please-put-code toast.
        LoginDriver.tap(register.findViewById(R.id.btn_register));
        assertEquals(register.getString(R.string.please_put_code), ShadowToast.getTextOfLatestToast());
        type(register, R.id.view_et_register_code, code.equals("111111") ? "222222" : "111111");
        LoginDriver.tap(register.findViewById(R.id.btn_register));
        waitToast("验证码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(register, R.id.view_et_register_code, code);
        LoginDriver.tap(register.findViewById(R.id.btn_register));
        // A successful registration leads straight into MainUI, with the phone stored as the login
        // name.
        MainUI main = AppDriver.next(register);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13800000501", SpUtils.get("login_name", "", main));
        // the new account is the one the backend keeps for this phone
        assertEquals(AppDriver.registeredUser("13800000501")[1], SpUtils.get("unclekon_token", "", main));
    }

    @Test
    public void forgottenPasswordOpensItsScreen() {
        TestLoginActivity login = start(TestLoginActivity.class);
        // Forgotten password opens its own screen and finishes the login screen behind it.
        LoginDriver.tap(login.findViewById(R.id.tv_login_forget));
        ForgetPasswordActivity forget = AppDriver.next(login);
        assertNotNull(LoginDriver.text(forget, "找回密码"));
        assertTrue(login.isFinishing());
    }
}
