package com.solmevia.imdsk.vow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeTipsView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import pers.genda.util.SpUtils;

/** What a person does on the wish, discover and share screens, and the backend calls that set the scene. */
public final class ScreenDriver {

    private ScreenDriver() {
    }

    /** A woman logged in on this device (the wish wall lets women publish); returns {uid, token, rong}. */
    public static String[] login(String phone) {
        String[] user = AppDriver.storeLogin(AppDriver.registeredUser(phone));
        SpUtils.put("user_sex", 2, RuntimeEnvironment.getApplication());
        return user;
    }

    /** A wish made through the backend by another device; returns its id. */
    public static int wish(String token, int giftId, String note) {
        AppDriver.post("/v1/wish/add", "token=" + token + "&gift_id=" + giftId + "&note=" + note);
        String body = AppDriver.post("/v1/wish/my-wish-list", "token=" + token);
        return JSON.parseObject(body).getJSONObject("data").getJSONArray("going").getJSONObject(0).getIntValue("obj_id");
    }

    /** Test-only: the user has paid to join the wish (payments here always answer unpaid). */
    @SuppressWarnings("unchecked")
    public static void paidJoin(int wishId, String uid) throws Exception {
        Object store = field(AppTestRunner.BACKEND, "mStore");
        Object vow = ((Map<Integer, Object>) field(store, "vows")).get(wishId);
        ((Map<String, Long>) field(vow, "joins")).put(uid, System.currentTimeMillis());
    }

    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Waits until the text shows, then returns the list row (RecyclerView child) holding it. */
    public static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    public static View row(View root, String text) {
        TextView[] t = new TextView[1];
        AppDriver.waitFor(() -> (t[0] = AppDriver.find(root, TextView.class, x -> text.equals(x.getText().toString()))) != null, 100);
        View v = t[0];
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps OK on the dialog that shows now. */
    public static void dialogOk() {
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_center_ok));
    }

    public static IntentForResult started(Activity from) {
        IntentForResult[] it = new IntentForResult[1];
        AppDriver.waitFor(() -> (it[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 100);
        return it[0];
    }

    /** Opens a started screen as Android would, an implicit action resolved through the manifest. */
    public static ActivityController<? extends Activity> open(IntentForResult started) {
        return AppDriver.controller(started.intent);
    }

    /** Once the child screen finishes, hands its result to the screen that started it. */
    public static void result(Activity from, Activity child, IntentForResult it) {
        AppDriver.waitFor(child::isFinishing, 100);
        shadowOf(from).callOnActivityResult(it.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The wish wall as the app opens it: own profile page, its banner (server open page_vow_home). */
    public static Activity wall(String uid) {
        Activity profile = AppDriver.userPage(uid);
        AppDriver.waitFor(() -> AppDriver.findAny(profile.getWindow().getDecorView(), PeopleHomeTipsView.class) != null, 100);
        AppDriver.click(AppDriver.findAny(profile.getWindow().getDecorView(), PeopleHomeTipsView.class));
        return open(started(profile)).get();
    }

    public static String post(String path, String token) {
        return AppDriver.post(path, "token=" + token);
    }
}
