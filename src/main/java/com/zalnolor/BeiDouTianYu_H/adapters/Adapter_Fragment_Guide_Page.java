/*
 * Pages through a fixed list of ready-made views. A page's view is added to the container when the
 * pager asks for it and removed when the pager drops it.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页: 每页是一个现成的 View
 */
public class Adapter_Fragment_Guide_Page extends PagerAdapter {

    private ArrayList<View> mViews;

    public Adapter_Fragment_Guide_Page(ArrayList<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity check matches a page to its
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
