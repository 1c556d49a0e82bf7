/*
 * Supplies the three order tab pages to a ViewPager: positions 0, 1 and 2 create new
 * Fragment_Published, Fragment_Underway and Fragment_Complete instances. The page count is the
 * length of the title array passed in, so the titles and the switch below must stay in step.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods.Fragment_Complete;
import com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods.Fragment_Published;
import com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods.Fragment_Underway;
import com.zalnolor.baseproject.fragment.BaseFragment;

public class Adapter_Fragment_Order_Page extends FragmentPagerAdapter {

    private String[] mTabTilte;

    public Adapter_Fragment_Order_Page(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.mTabTilte = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so each case builds a fresh instance.
        switch (position) {
            case 0:
                fragment = new Fragment_Published();
                break;
            case 1:
                fragment = new Fragment_Underway();
                break;
            case 2:
                fragment = new Fragment_Complete();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabTilte.length;
    }
}
