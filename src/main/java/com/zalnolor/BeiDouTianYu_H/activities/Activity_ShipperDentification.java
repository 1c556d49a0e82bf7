/*
 * Builds the shipper identity-certification screen: a title bar, a tab strip whose labels come
 * from a string-array resource, and a ViewPager whose pages come from an adapter given the owner
 * type read from the launching Intent. init relies on the views found in findViews and on
 * OwnerType from initGetData, so both must already have run. The starting page follows OwnerType:
 * "1" opens page 1, and "0" or any other value opens page 0. A page-change listener moves the tab
 * indicator when the user swipes, and onTabSelected moves the pager when a tab is tapped, so the
 * two stay in step both ways.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_Certification_Page;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.StatusBarUtils;

/**
 * 货主身份认证
 */
public class Activity_ShipperDentification extends BaseFragmentActivity implements View.OnClickListener,TabLayout.OnTabSelectedListener {

	/**
	 * Raw owner-type string from the Intent; it is passed to the page adapter and picks the first
	 * page.
	 */
	private String OwnerType;
	private TitleBarView mActivity_ShipperDentification_TitleBarView;
	private TabLayout mActivity_ShipperDentification_TabLayout;
	private ViewPager mActivity_ShipperDentification_ViewPager;
	private String[] mTabtitle;


	@Override
	protected int getContentViewId() {

		return R.layout.activity_shipperdentification;
	}

	@Override
	protected void findViews() {
		mActivity_ShipperDentification_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_ShipperDentification_TitleBarView);
		mActivity_ShipperDentification_TabLayout = (TabLayout) findViewById(R.id.mActivity_ShipperDentification_TabLayout);
		mActivity_ShipperDentification_ViewPager = (ViewPager) findViewById(R.id.mActivity_ShipperDentification_ViewPager);
	}

	@Override
	protected void initGetData() {

		// Requires the Intent to carry extras with an OwnerType entry, because init switches on
		// this String and a switch on a null String throws NullPointerException.
		OwnerType = getIntent().getExtras().getString("OwnerType");
	}

	@Override
	protected void init() {

		mActivity_ShipperDentification_TitleBarView.setTvTitle("身份认证");
		mActivity_ShipperDentification_TitleBarView.setBackButtonEnable(true);
		// The same array supplies the tab labels here and is handed to the page adapter below, so
		// tabs and pages are built from one source.
		mTabtitle = getResources().getStringArray(R.array.txt_certification_tab);
		for (int i = 0; i < mTabtitle.length; i++) {
			mActivity_ShipperDentification_TabLayout.addTab(mActivity_ShipperDentification_TabLayout.newTab().setText(mTabtitle[i]));
		}

		// With GRAVITY_FILL the tabs share the strip's width instead of keeping their natural
		// widths.
		mActivity_ShipperDentification_TabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		//设置指示器颜色及未选、选中文字颜色
		mActivity_ShipperDentification_TabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
		// The first colour is for unselected tabs (gray) and the second for the selected tab
		// (black).
		mActivity_ShipperDentification_TabLayout.setTabTextColors(getResources().getColor(R.color.gray), Color.parseColor("#000000"));

		mActivity_ShipperDentification_ViewPager.setAdapter(new Adapter_Fragment_Certification_Page(OwnerType,getSupportFragmentManager(),mTabtitle));

		switch (OwnerType){
			case "0":
				mActivity_ShipperDentification_ViewPager.setCurrentItem(0);break;
			case "1":
				mActivity_ShipperDentification_ViewPager.setCurrentItem(1);break;
			default:
				mActivity_ShipperDentification_ViewPager.setCurrentItem(0);break;
		}
	}

	@Override
	protected void widgetListener() {

		//将tab和ViewPager关联起来,有了TabLayoutOnPageChangeListener这一行，就
		//可以实现滑动的时候，Tab跟随滑动了
		mActivity_ShipperDentification_ViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mActivity_ShipperDentification_TabLayout));
		// Tapping a tab calls onTabSelected, which turns the pager to that position.
		mActivity_ShipperDentification_TabLayout.setOnTabSelectedListener(this);
		mActivity_ShipperDentification_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {

			@Override
			public void onTitleRightButtonPressed() {

			}

			@Override
			public void onTitlePressed() {

			}

			@Override
			public void onTitleBackPressed() {

				finish();
			}

			@Override
			public void onTitleRight() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){


		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The tab position is used directly as the page index.
		mActivity_ShipperDentification_ViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	protected void onStart() {

		super.onStart();
		// Set in onStart so the status-bar colour is applied again each time the screen becomes
		// visible.
		StatusBarUtils.setWindowStatusBarColor(Activity_ShipperDentification.this, R.color.bdty_main_color);
	}
}
