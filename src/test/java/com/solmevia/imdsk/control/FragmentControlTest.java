package com.solmevia.imdsk.control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The main screen's tabs: one shown at a time, and a tab's fragment can be swapped (the date oath). */
@RunWith(RobolectricTestRunner.class)
public class FragmentControlTest {

    @Test
    public void showsOneTabAndSwapsAFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        container.setId(0x7f7f0001);
        activity.setContentView(container);
        Fragment home = new Fragment(), date = new Fragment(), oath = new Fragment();
        FragmentControl control = new FragmentControl(container.getId(), activity,
                new ArrayList<>(Arrays.asList(home, date)));

        control.showFragment(1);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.isHidden());
        assertFalse(date.isHidden());

        control.replaceFragment(1, oath);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(date.isAdded());
        assertTrue(oath.isAdded());
        assertSame(oath, activity.getSupportFragmentManager().findFragmentById(container.getId()));
    }
}
