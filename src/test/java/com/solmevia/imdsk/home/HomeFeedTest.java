package com.solmevia.imdsk.home;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 12: the home feed of people: first page, refresh by tapping Home again, next page, open a card. */
@RunWith(AppTestRunner.class)
public class HomeFeedTest {

    @Test
    public void feedRefreshesPagesAndOpensCards() {
        for (int i = 1; i <= 21; i++) HomeDriver.user("139160001" + (10 + i), "页" + i, "sex=2");
        MainUI main = HomeDriver.start(HomeDriver.user("13916000100", "看客"));
        HomeDriver.waitShown(main, "页21");

        // someone new signs up; tapping Home again pulls the feed afresh
        HomeDriver.user("13916000140", "新来的", "sex=1");
        main.findViewById(R.id.rb_main_tab_home).performClick();
        HomeDriver.waitShown(main, "新来的");

        // the first page holds 20: the two oldest come with the next page, asked for at the list's end
        RecyclerView list = main.findViewById(R.id.rv_home_show);
        int firstPage = list.getAdapter().getItemCount();
        AppDriver.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() > firstPage;
        }, 100);
        list.scrollToPosition(22);        // after the header, 新来的 and 页21..页2
        HomeDriver.waitShown(main, "页1");

        HomeDriver.tap(main, "页1");
        UserInfoDetailUI page = AppDriver.next(main);
        HomeDriver.waitShown(page, "她的资料");
        assertTrue(AppDriver.visibleTexts(page).contains("页1"));
    }
}
