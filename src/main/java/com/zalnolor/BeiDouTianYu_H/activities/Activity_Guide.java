/*
 * Shows a swipeable guide of full-page images with a row of dot indicators and reveals the enter
 * button only on the last page. init builds one ImageView page and one dot per entry in mImageRes
 * and hands the pages to the pager adapter; the page-change listener highlights the dot at the
 * selected position and resets the others. The enter button writes isGuide=false to the
 * "FileGuide" preferences and replaces this screen with login. Back must be pressed twice within
 * one second to exit the process, with mIsQuit tracking the first press and mTimer clearing it.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_Guide_Page;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.ImageUtil;
import com.zalnolor.BeiDouTianYu_H.utils.ThreadManager;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 引导界面
 *
 */
public class Activity_Guide extends BaseActivity {
	private ViewPager mViewPager;
	private LinearLayout mIndicatorLayout;// 指示器的LinearLayout
	private TextView mButton;// 进入主页的按钮
	private ArrayList<View> mList;
	/**
	 * Same length as mImageRes, so a pager position is also the index of its dot.
	 */
	private ImageView[] mIndicators;// 底下的小圆点

	private Adapter_Fragment_Guide_Page mAdapter_Guide;

	/**
	 * The array length fixes both the page count and the dot count.
	 */
	private int[] mImageRes = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4};

	/**
	 * volatile because the TimerTask clears it on the Timer's thread while onKeyDown reads it on
	 * the UI thread.
	 */
	private volatile boolean mIsQuit = false;// 是否退出
	/**
	 * One Timer serves every back press; onDestroy cancels it, after which it cannot schedule
	 * again.
	 */
	private Timer mTimer = new Timer();// 计时器

	@Override
	protected void showDialog() {
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_guide;
	}

	@Override
	protected void findViews() {
		mViewPager = (ViewPager) findViewById(R.id.activity_guide_vp);
		mButton = (TextView) findViewById(R.id.activity_guide_enter);
		mIndicatorLayout = (LinearLayout) findViewById(R.id.activity_guide_indicator);
	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void init() {

		mList = new ArrayList<View>();
		mIndicators = new ImageView[mImageRes.length];

		for (int i = 0; i < mImageRes.length; i++) {

			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(mImageRes[i]);
			mList.add(imageView);
			/**
			 * 创建ImageView数组，添加进指示器的线性布局中
			 */
			mIndicators[i] = new ImageView(this);
			mIndicators[i].setBackgroundResource(R.mipmap.indicators_default);

			// The pager opens at position 0, so the first dot starts highlighted.
			if (i == 0) {
				mIndicators[i].setBackgroundResource(R.mipmap.indicators_now);
			}
			// Dots are added in the same order as the pages, keeping index and position aligned.
			mIndicatorLayout.addView(mIndicators[i]);
		}

		mAdapter_Guide = new Adapter_Fragment_Guide_Page(mList);

		mViewPager.setAdapter(mAdapter_Guide);
	}

	@Override
	protected void widgetListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				// 只有最后一页显示按钮
				if (position == mIndicators.length - 1) {
					mButton.setVisibility(View.VISIBLE);
				} else {
					mButton.setVisibility(View.GONE);
				}
				for (int i = 0; i < mIndicators.length; i++) {
					// Highlights the current dot on each pass while the loop resets every other
					// dot to the default image.
					mIndicators[position].setBackgroundResource(R.mipmap.indicators_now);
					if (position != i) {
						mIndicators[i].setBackgroundResource(R.mipmap.indicators_default);
					}
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SpUtil.getSpUtil(TApplication.context, "FileGuide", MODE_PRIVATE).putSPValue("isGuide", false);
				// Finishes this activity, so back from login does not return to the guide.
				IntentUtil.startActivityAndFinish(Activity_Guide.this, Activity_Login_New.class);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIsQuit) {
				finish();
				// A second press inside the window ends the whole process, not just this activity.
				System.exit(0);
			} else {
				mIsQuit = true;
				ToastUtil.showLongToast(this, ResourceUtil.getString(this, R.string.hint_exit_program));

				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						mIsQuit = false;

					}
				};

				// Example: a press at 0 s sets the flag, a press at 0.8 s exits, but a press at
				// 1.2 s finds the flag cleared and only shows the hint again.
				mTimer.schedule(task, 1000);
			}
		} else {
			// Keys other than back keep their default handling and result.
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTimer.cancel();
	}
	
	
	//-----------异步加载图片--------------
	public void startCompressImage(ImageView iv,final int res) {

		/**
		 * 开起线程获取并压缩图片
		 */
		Runnable http = new Runnable() {
			@Override
			public void run() {
				// Compression runs on the download pool thread; the bitmap is posted with what =
				// 1.
				Bitmap bitmap = ImageUtil.comp(res);
				Message msg = Message.obtain();
				
				msg.obj = bitmap;
				msg.what = 1;
				// The Handler below is created when the activity is constructed, so with the
				// no-argument constructor it delivers messages to that thread's Looper.
				handler.sendMessage(msg);
			}
		};

		ThreadManager.getDownloadPool().execute(http);
	}

	/**
	 * 图片主线程的Handler
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Only messages with what = 1 carry a bitmap, cast here from msg.obj.
				Bitmap bitmap = (Bitmap) msg.obj;
				break;
			}
		}
	};

}
