/*
 * Serves ViewPager fragments and their tab titles from two caller-owned lists that are paired by
 * index, so title i belongs to fragment i.
 */
package com.solmevia.imdsk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mDataList;
    private List<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, List<String> dataList, List<Fragment> fragmentList) {
        super(fm);
        mDataList = dataList;
        mFragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // If the lists differ in length, the pager gets no pages at all. Example: 3 titles and 2
        // fragments give a count of 0 rather than an index past the shorter list.
        return mDataList.size() == mFragments.size() ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

}
