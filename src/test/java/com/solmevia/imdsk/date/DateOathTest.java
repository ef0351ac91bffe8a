/*
 * Logs in a user who has not signed the oath, so the date tab shows the oath fragment instead of
 * the dates. The test picks purpose row 1, which brings up the subject choice. It tries to confirm
 * with no subject and gets a toast, then taps four subjects and checks that the fourth is refused.
 * Confirming then swaps in TabDateFragment with the subjects.
 */
package com.solmevia.imdsk.date;

import static com.solmevia.imdsk.date.DateDriver.row;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.fragment.TabDateFragment;
import com.solmevia.imdsk.view.fragment.date.TabDateSignConventionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Job 38: a user who has not signed the dating oath picks a purpose and up to three subjects. */
@RunWith(AppTestRunner.class)
public class DateOathTest {

    @Test
    public void signOathThenDateTabShowsSubjects() {
        AppDriver.storeLogin(DateDriver.user());
        MainUI main = DateDriver.start();
        tap(main.findViewById(R.id.rb_main_tab_date));
        TabDateSignConventionFragment oath = (TabDateSignConventionFragment) DateDriver.tab(main, TabDateSignConventionFragment.class);
        assertEquals("约会公约", ((TextView) oath.getView().findViewById(R.id.tv_date_convertion_title)).getText().toString());

        RecyclerView rv = oath.getView().findViewById(R.id.rv_date_convertion_choice);
        tap(row(rv, 1).findViewById(R.id.tv_date_convertion_purpose));   // 找对象
        assertTrue(AppDriver.visibleTexts(main).contains("选择你想参加的约会（最多 3 个）"));
        tap(oath.getView().findViewById(R.id.btn_date_convertion_confirm));      // nothing chosen yet
        assertEquals("请选择标签!", ShadowToast.getTextOfLatestToast());
        // Purpose and subject rows share one RecyclerView; row lays it out again on each call, so
        // rows added after the purpose tap can be found.
        for (int i = 0; i < 4; i++) tap(row(rv, i).findViewById(R.id.tv_date_convention_subject));
        assertTrue(row(rv, 2).findViewById(R.id.tv_date_convention_subject).isSelected());
        assertFalse(row(rv, 3).findViewById(R.id.tv_date_convention_subject).isSelected());   // three at most
        assertEquals("最多只能选三个标签", ShadowToast.getTextOfLatestToast());
        // The refused fourth tap must not dismiss the oath screen.
        assertTrue(oath.isVisible());
        tap(oath.getView().findViewById(R.id.btn_date_convertion_confirm));

        DateDriver.tab(main, TabDateFragment.class);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("同城约会"), 100);
        assertTrue(AppDriver.visibleTexts(main).contains("看电影"));
    }
}
