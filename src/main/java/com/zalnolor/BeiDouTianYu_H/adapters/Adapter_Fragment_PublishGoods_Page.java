/*
 * Supplies ViewPager pages: position 0 builds a Fragment_Whole, and the page count equals the
 * length of the title array given to the constructor.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.Fragment_Whole;

public class Adapter_Fragment_PublishGoods_Page extends FragmentPagerAdapter {

    private String[] mTabTilte;

    public Adapter_Fragment_PublishGoods_Page(FragmentManager fm, String[] mTabtitle) {
        super(fm);
        this.mTabTilte = mTabtitle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment_Whole fragment = null;
        // Only position 0 has a case; any other position returns null.
        switch (position) {
            case 0:
                fragment = new Fragment_Whole();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabTilte.length;
    }
}
