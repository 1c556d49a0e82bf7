/*
 * Shows a goods-publishing screen with a title bar, a tab strip and a paged set of fragments, and
 * keeps the tabs and pages in step. init builds one tab per entry of the txt_publish_tab string
 * array and passes the same array to the page adapter. widgetListener links the two controls both
 * ways: swiping the ViewPager moves the selected tab through TabLayoutOnPageChangeListener, and
 * tapping a tab moves the pager through onTabSelected. initGetData stores the orderId extra from
 * the launching intent in a field.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_PublishGoods_Page;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.StatusBarUtils;

/**
 * 新版的发布货源，使用的tabLayout
 *
 */
public class Activity_PublishGoods_New extends BaseFragmentActivity implements View.OnClickListener,TabLayout.OnTabSelectedListener{

    /**
     * Stays "" only when getIntent() returns null; when extras exist without an orderId key,
     * Bundle.getString returns null instead.
     */
    private String orderId = "";

    private TitleBarView mActivity_PublishGoods_TitleBarView;
    private TabLayout mActivity_PublishGoods_TabLayout;
    private ViewPager mActivity_PublishGoods_ViewPager;

    /**
     * Holds the tab titles loaded in init. The same array is handed to the page adapter, so the
     * tab strip and the adapter both draw from one source.
     */
    private String []mTabtitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_publishgoods_new;
    }

    @Override
    protected void findViews() {
        // init and widgetListener both use these three fields, so this lookup must have run before
        // either of them.
        mActivity_PublishGoods_TitleBarView = (TitleBarView)findViewById(R.id.mActivity_PublishGoods_New_TitleBarView);
        mActivity_PublishGoods_TabLayout = (TabLayout)findViewById(R.id.mActivity_PublishGoods_New_TabLayout);
        mActivity_PublishGoods_ViewPager = (ViewPager)findViewById(R.id.mActivity_PublishGoods_New_ViewPager);
    }

    @Override
    protected void initGetData() {
        //获取传过来的orderId
        Intent intent = this.getIntent();
        if (intent != null) {
            orderId = intent.getExtras().getString("orderId");
        }
    }

    @Override
    protected void init() {

        // The title text and the back button are set here; the back press itself is handled by the
        // listener set in widgetListener.
        mActivity_PublishGoods_TitleBarView.setTvTitle("发布货源");
        mActivity_PublishGoods_TitleBarView.setBackButtonEnable(true);
        //获取到tab的标题
        mTabtitle = getResources().getStringArray(R.array.txt_publish_tab);
        //添加tab选项卡
        for(int i = 0; i < mTabtitle.length; i++){
            // Tabs are added in array order, so tab position i is title index i. onTabSelected
            // uses that same position as the pager index.
            mActivity_PublishGoods_TabLayout.addTab(mActivity_PublishGoods_TabLayout.newTab().setText(mTabtitle[i]));
        }
        //设置tab模式
        mActivity_PublishGoods_TabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //选中标记下划线颜色
        mActivity_PublishGoods_TabLayout.setSelectedTabIndicatorColor(Color.parseColor("#F8B62A"));
        //设置tab的正常颜色和被选中的颜色
        mActivity_PublishGoods_TabLayout.setTabTextColors(getResources().getColor(R.color.gray),Color.parseColor("#000000"));
        //给viewpager配置adapter
        mActivity_PublishGoods_ViewPager.setAdapter(new Adapter_Fragment_PublishGoods_Page(getSupportFragmentManager(),mTabtitle));

    }

    /**
     * Sets up sync in both directions so that tab position and page index stay equal. Without the
     * page-change listener, a swipe would leave the old tab highlighted. Without the tab listener,
     * a tap would leave the old page showing.
     */
    @Override
    protected void widgetListener() {
        //tabLayout绑定viewpager监听器
        mActivity_PublishGoods_ViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mActivity_PublishGoods_TabLayout));
        //设置选项卡被选中事件
        mActivity_PublishGoods_TabLayout.setOnTabSelectedListener(this);
        // Of the four title-bar callbacks, only the back press does anything: it closes this
        // screen.
        mActivity_PublishGoods_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                Activity_PublishGoods_New.this.finish();
            }

            @Override
            public void onTitleRight() {

            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    /**
     * 回调，当tab被选中时
     * @param tab 选项卡
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //加载被选中那一项的界面
        mActivity_PublishGoods_ViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * 回调，当tab不被选中时
     * @param tab 选项卡
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * 回调，当tab再次被选中时
     * @param tab 选项卡
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * onStart runs each time the activity becomes visible, so the status bar colour is set again
     * after returning from another screen, not only on first launch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
