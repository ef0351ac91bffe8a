/*
 * Switches a FragmentActivity's container between a list of fragments, adding them all once and
 * then hiding and showing them instead of recreating them. Each public method first hides every
 * listed fragment, so at most the chosen or new one is left visible.
 */
package com.solmevia.imdsk.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * fragment控制
 */
public class FragmentControl {
    private static final String TAG = "FragmentControl";
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragmentList;
    //装在fragment
    private int mContainerId;

    public FragmentControl(int containerId, FragmentActivity activity, ArrayList<Fragment> fragmentList) {
        mContainerId = containerId;

        mFragmentList = fragmentList;
        mFragmentManager = activity.getSupportFragmentManager();
        // All fragments are added at construction, so later show and hide calls find them already
        // in the container.
        initFragment();
    }

    //将全部fragment先add到activity中
    private void initFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentList) {
            fragmentTransaction.add(mContainerId, fragment);
        }
        fragmentTransaction.commit();
    }

    public void showFragment(int position) {
        // Hiding and showing are committed as two separate transactions, with the hide committed
        // first.
        hideFragment();
        Fragment fragment = mFragmentList.get(position);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    public void replaceFragment(int position, Fragment fragment) {
        hideFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(mFragmentList.get(position));
        ft.add(mContainerId, fragment);
        ft.commit();
        // The list slot is updated so later calls hide and show the new fragment; the new one
        // stays visible because a freshly added fragment starts shown.
        mFragmentList.set(position, fragment);
    }

    //fragment隐藏
    public void hideFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentList) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }
}
