package com.solmevia.imdsk.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;
import com.solmevia.imdsk.view.activity.me.MyVisitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 54 and 55: who viewed me / whom I viewed (locked behind gold coins), following and fans. */
@RunWith(AppTestRunner.class)
public class MyVisitTest {

    @Test
    public void visitorsAreLockedUntilPaid() {
        String[] me = MeDriver.user("13920000011", "阿明");
        String[] visitor = MeDriver.user("13920000012", "访客乙");
        String[] seen = MeDriver.user("13920000013", "小红");
        MeDriver.as(visitor, "/v2/home/user-page", "userid=" + me[0]);
        MeDriver.as(me, "/v2/home/user-page", "userid=" + seen[0]);
        MainUI main = MeDriver.openMeTab(me);
        MeDriver.tap(main, "访 客");
        MyVisitActivity visits = AppDriver.next(main);
        MeDriver.await(() -> MeDriver.find(visits, "查看访客需要花费大叔币") != null);
        assertEquals(View.VISIBLE, visits.findViewById(R.id.rl_visit_look_me_lock).getVisibility());

        // whom I viewed is open to see
        MeDriver.tap(visits, "我看过的");
        MeDriver.await(() -> MeDriver.find(visits, "小红") != null);
        assertEquals(View.GONE, visits.findViewById(R.id.rl_visit_look_me_lock).getVisibility());

        // opening the visitors costs gold: the balance is 0, so the dialog leads to recharging
        MeDriver.tap(visits, "我的访客");
        MeDriver.tap(visits, "立即开通");
        // Confirming the cost is followed by a second dialog because the new user's balance is 0;
        // its OK opens the pay page for this user's account.
        MeDriver.dialogOk(MeDriver.dialogWith("查看访客需要花费大叔币"));
        Dialog recharge = MeDriver.dialogWith("需要花费大叔币，大叔币余额不足，请先充值");
        MeDriver.dialogOk(recharge);
        PayH5Activity pay = AppDriver.next(visits);
        WebView wv = pay.findViewById(R.id.wv_pay);
        assertEquals(MeDriver.backend() + "/h5/account?uid=" + me[0], shadowOf(wv).getLastLoadedUrl());
        // Going to recharge unlocks nothing, so the visitors lock is still visible.
        assertEquals(View.VISIBLE, visits.findViewById(R.id.rl_visit_look_me_lock).getVisibility());
    }

    @Test
    public void followingAndFans() {
        String[] me = MeDriver.user("13920000021", "阿强");
        String[] star = MeDriver.user("13920000022", "大明星");
        String[] fan = MeDriver.user("13920000023", "小粉丝");
        MeDriver.as(me, "/v1/focus/focus", "to_uid=" + star[0]);
        MeDriver.as(fan, "/v1/focus/focus", "to_uid=" + me[0]);
        MainUI main = MeDriver.openMeTab(me);
        // The row's text carries both counts, one from each follow set up above, so it is found by
        // its full text.
        MeDriver.tap(main, "关注 1 · 粉丝 1");
        MyVisitActivity lists = AppDriver.next(main);
        // fans first
        MeDriver.await(() -> MeDriver.find(lists, "小粉丝") != null);
        assertNull(MeDriver.find(lists, "大明星"));
        MeDriver.tap(lists, "关注");
        MeDriver.await(() -> MeDriver.find(lists, "大明星") != null);
        assertNull(MeDriver.find(lists, "小粉丝"));
    }
}
