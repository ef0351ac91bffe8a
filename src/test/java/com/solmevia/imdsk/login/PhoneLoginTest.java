/*
 * Drives the phone-and-password login screen and checks what each attempt stores and where it
 * leads. phoneScreen launches the login screen, taps its phone row and returns the activity that
 * row starts, so both tests begin on the same screen. A good login must land on the main screen's
 * home tab with the user's id and both tokens in shared preferences. Empty fields and a wrong
 * password must each show their toast, start no activity and leave the token empty.
 */
package com.solmevia.imdsk.login;

import static com.solmevia.imdsk.login.LoginDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.login.LoginPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pers.genda.util.SpUtils;

/** Job 3: log in with phone and password, offered on the login screen when the backend says so. */
@RunWith(AppTestRunner.class)
public class PhoneLoginTest {

    private static LoginPhoneActivity phoneScreen() {
        LoginActivity login = LoginDriver.launch();
        LoginDriver.tap(login.findViewById(R.id.rl_login_phone));
        // AppDriver.next takes the activity started from login, so the tap on the phone row has to
        // come first.
        return AppDriver.next(login);
    }

    @Test
    public void phoneAndPasswordLogIn() {
        // The returned array is read as {uid, token, rong token}; each entry is checked below
        // against the preference key that must hold it.
        String[] user = AppDriver.registeredUser("13800000301");
        LoginPhoneActivity phone = phoneScreen();
        type(phone, "13800000301", "123456");
        MainUI main = AppDriver.next(phone);
        assertEquals(R.id.rb_main_tab_home, ((android.widget.RadioGroup) main.findViewById(R.id.rg_main_tab)).getCheckedRadioButtonId());
        assertEquals(user[0], SpUtils.get("user_id", "", main));
        assertEquals(user[1], SpUtils.get("unclekon_token", "", main));
        assertEquals(user[2], SpUtils.get("rong_token", "", main));
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnScreen() {
        AppDriver.registeredUser("13800000302");
        LoginPhoneActivity phone = phoneScreen();
        // type fills both fields and submits, as the toast checks after each call show; an empty
        // phone is reported before the password is looked at.
        type(phone, "", "123456");
        assertEquals(phone.getString(R.string.please_put_phone), ShadowToast.getTextOfLatestToast());
        type(phone, "13800000302", "");
        assertEquals(phone.getString(R.string.please_put_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(phone, "13800000302", "654321");
        // A wrong password is answered by the backend, so the toast is awaited rather than read at
        // once.
        AppDriver.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SpUtils.get("unclekon_token", "", phone));
    }
}
