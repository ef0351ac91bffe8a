/*
 * Checks searching for a user by id from the home top bar. The test types into the search box and
 * fires the search editor action, then reads the result from the latest PopupWindow the
 * application recorded, polling because the lookup is asynchronous. Tapping the found name opens
 * UserInfoDetailUI. An unknown id fills the popup's none-found text, and an empty box gives a
 * toast instead of a popup.
 */
package com.solmevia.imdsk.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 16: search a user by id from the home top bar and open the result. */
@RunWith(AppTestRunner.class)
public class HomeSearchTest {

    @Test
    public void searchByIdOpensTheUser() {
        String[] wanted = HomeDriver.user("13916000201", "要找的人", "sex=2");
        MainUI main = HomeDriver.start(HomeDriver.user("13916000200", "搜索者"));
        // Waits for a feed card's time label, so the home screen has loaded before the box is
        // used.
        HomeDriver.waitShown(main, "刚刚");
        EditText box = HomeDriver.shown(main, R.id.et_home_search);
        box.setText(wanted[0]);
        // Acts as the keyboard's search key, which starts the lookup.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.waitFor(() -> HomeDriver.shows(popup.getContentView(), "要找的人"), 100);
        HomeDriver.tap(popup.getContentView(), "要找的人");
        UserInfoDetailUI page = AppDriver.next(main);
        HomeDriver.waitShown(page, "要找的人");

        // an id nobody has: the popup says so; an empty box asks for an id
        box.setText("99999999");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PopupWindow none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView tip = none.getContentView().findViewById(R.id.tv_popup_search_result_none);
        // The none-found text is set after the lookup returns, so it is polled rather than read at
        // once.
        AppDriver.waitFor(() -> "没有找到该用户".equals(tip.getText().toString()), 100);
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty-box toast is read without waiting, as it comes with no server round trip.
        assertEquals("请输入用户ID", ShadowToast.getTextOfLatestToast());
    }
}
