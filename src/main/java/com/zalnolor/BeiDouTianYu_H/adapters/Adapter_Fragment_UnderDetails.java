/*
 * Feeds a fragment pager from a list given by the caller, so the page order and count are the
 * list's order and size.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 运输中详情的步骤页(签约、装货、到达), 页面按给定顺序显示
 */
public class Adapter_Fragment_UnderDetails extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public Adapter_Fragment_UnderDetails(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance rather than building a new one.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
