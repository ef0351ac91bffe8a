/*
 * Publishes two dates as one signed user, then logs in a second signed user who browses them on
 * the date tab. The tab must show the subjects and both dates. Tapping subject block 2 opens a
 * list titled with that subject that holds only the movie date, so the type passed to publish
 * decides which list a date lands in.
 */
package com.solmevia.imdsk.date;

import static com.solmevia.imdsk.date.DateDriver.shows;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.date.DateListUI;
import com.solmevia.imdsk.view.fragment.TabDateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Job 39: the date tab shows the subjects and everyone's dates; a subject lists its own dates. */
@RunWith(AppTestRunner.class)
public class DateBrowseTest {

    @Test
    public void dateTabShowsSubjectsAndDatesAndASubjectListsItsDates() {
        String[] host = DateDriver.signed(DateDriver.user());
        DateDriver.publish(host, 2, "周五晚上看场电影", "西湖影院");
        DateDriver.publish(host, 1, "一起吃火锅吧", "");
        // The viewer signs the oath too; an unsigned user gets the oath fragment instead of the
        // dates.
        AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        MainUI main = DateDriver.start();
        tap(main.findViewById(R.id.rb_main_tab_date));
        DateDriver.tab(main, TabDateFragment.class);
        shows(main, "周五晚上看场电影");
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.containsAll(java.util.Arrays.asList("同城约会", "吃饭", "看电影", "动态", "一起吃火锅吧", "西湖影院", "0人感兴趣")));

        tap(main.findViewById(R.id.ll_date_subject_block_2));
        DateListUI list = AppDriver.next(main);
        // the tap reads the subjects again; the title bar keeps its six icons and one spacer
        AppDriver.answered();
        assertEquals(7, ((android.view.ViewGroup) main.findViewById(R.id.ll_scroll_title_icon)).getChildCount());
        shows(list, "周五晚上看场电影");
        assertEquals("看电影", ((android.widget.TextView) list.findViewById(R.id.tv_date_list_top_title)).getText().toString());
        // The type-1 date must not appear in the type-2 list.
        assertFalse(AppDriver.visibleTexts(list).contains("一起吃火锅吧"));
    }
}
