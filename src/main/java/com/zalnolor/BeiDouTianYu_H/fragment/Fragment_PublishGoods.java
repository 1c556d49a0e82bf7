/*
 * Shows the shipper's order pages as tabs over a ViewPager, with titles from a string array and
 * pages from Adapter_Fragment_Order_Page. Tab selection and page swipes update each other through
 * two listeners. The publish-goods view is stored in a static TApplication field, clicks on it
 * open Activity_PublishGoods_New, and onDestroyView clears the field. A publish-success broadcast
 * either asks the published page to refresh or moves the pager to its first page, depending on
 * TApplication.sLastIndex.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods_New;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_Order_Page;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.IntentUtil;

/**
 * 货主订单
 */
public class Fragment_PublishGoods extends BaseFragment implements View.OnClickListener
{

    private TabLayout mFragment_order_tablayout;
    private ViewPager mFragment_order_vp;
    private String[] mTabtitle;
    private TextView mFragment_Order_PublishGoods;
    private ImageView mFragment_Order_Memu;
    private int mMemuWidth;
    private boolean isShow = false;

    @Override
    protected void showDialog()
    {
    }

    @Override
    protected int getViews()
    {
        return R.layout.fragment_publishgoods;
    }

    @Override
    public void initGetData()
    {

    }

    @Override
    protected void findViews()
    {
        // Stored statically. onDestroyView clears the field only while it still points at this
        // fragment's view, so a view stored by another instance is kept.
        TApplication.sFragment_Order_PublishGoods = (RelativeLayout) view_Parent.findViewById(R.id.sFragment_Order_PublishGoods);
        mFragment_order_tablayout = (TabLayout) view_Parent.findViewById(R.id.fragment_order_tablayout);
        mFragment_order_vp = (ViewPager) view_Parent.findViewById(R.id.fragment_order_vp);
    }

    @Override
    protected void setFilterActions()
    {
        super.setFilterActions();
        // Adds the publish-success action to whatever actions the base class registers.
        filter.addAction("com.zalnolor.bdty.action.shipper_publishsuccess");
    }

    @Override
    protected void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);
        switch (intent.getAction())
        {
        case "com.zalnolor.bdty.action.shipper_publishsuccess":
            // When sLastIndex is 0, a refresh broadcast is sent and the page stays as it is;
            // otherwise the pager moves to page 0.
            if (TApplication.sLastIndex == 0)
                // 发布界面替货主发布界面tab显示和刷新已发布界面数据
                IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.refresh_published_page");
            else
                mFragment_order_vp.setCurrentItem(0);
            break;

        default:
            break;
        }
    }

    @Override
    protected void init()
    {
        // One tab is added per array entry, and the adapter gets the same array, so tab and page
        // counts match.
        mTabtitle = getResources().getStringArray(R.array.txt_publishgoods_tab);
        for (int i = 0; i < mTabtitle.length; i++)
        {
            mFragment_order_tablayout.addTab(mFragment_order_tablayout.newTab().setText(mTabtitle[i]));
        }

        // 设置导航的颜色
        mFragment_order_tablayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        // Unselected tabs use black at alpha 0x80, about half opacity; the selected tab and the
        // indicator are fully black.
        mFragment_order_tablayout.setTabTextColors(Color.parseColor("#80000000"),
            Color.parseColor("#000000"));
        mFragment_order_vp.setAdapter(new Adapter_Fragment_Order_Page(getChildFragmentManager(),mTabtitle));

    }

    /**
     * 菜单滑动动画
     */
    private void menuAnimation()
    {
        // Slides the publish view from 1000 px right of its place back to 0 over one second.
        ObjectAnimator.ofFloat(TApplication.sFragment_Order_PublishGoods, "translationX", new float[] { 1000, 0 })
            .setDuration(1000).start();

    }

    /**
     * 获取发布货源TextView的宽度
     */
    private void getWidth()
    {
        // The width is read in a posted runnable because a view reports zero width until layout
        // has run.
        mFragment_Order_PublishGoods.post(new Runnable()
        {
            @Override
            public void run()
            {
                mMemuWidth = mFragment_Order_PublishGoods.getWidth();
            }
        });
    }

    @Override
    protected void widgetListener()
    {
        // The pager updates the tab strip on swipes, and the tab listener below moves the pager on
        // taps.
        mFragment_order_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mFragment_order_tablayout));

        mFragment_order_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                mFragment_order_vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
        TApplication.sFragment_Order_PublishGoods.setOnClickListener(this);

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drop the static reference so the view tree and activity can be released.
        if (view_Parent != null
            && TApplication.sFragment_Order_PublishGoods == view_Parent.findViewById(R.id.sFragment_Order_PublishGoods))
            TApplication.sFragment_Order_PublishGoods = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.sFragment_Order_PublishGoods:
            IntentUtil.startActivity(getActivity(), Activity_PublishGoods_New.class);
            break;

        default:
            break;
        }
    }

}
