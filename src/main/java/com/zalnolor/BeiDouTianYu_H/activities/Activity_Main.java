/*
 * Hosts the main screen: a FragmentTabHost with three tabs, a middle publish button, a badge
 * counter on the first tab, and exit by pressing back twice. init builds the tabs from three
 * arrays that are read with the same index. setTabColor and oldTabIndex together keep one tab
 * title highlighted. Broadcasts registered in setFilterActions raise or clear the badge count. Tab
 * switches send refresh broadcasts chosen by the tab title and TApplication.sLastIndex. The
 * publish button fetches the owner's profile using the user id saved at login, and opens the
 * publish screen only when that profile is verified.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.fragment.Fragment_My;
import com.zalnolor.BeiDouTianYu_H.fragment.Fragment_PublishGoods;
import com.zalnolor.BeiDouTianYu_H.fragment.Fragment_Seek_Cars;
import com.zalnolor.BeiDouTianYu_H.listener.NoDoubleClickListener;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.jauker.widget.BadgeView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class Activity_Main extends BaseFragmentActivity {
    private static final String TAG_EXIT = "exit";
    //再按一次返回键退出的标识
    private volatile boolean isQuit = false;
    private Timer timer = new Timer();
    private Class fragmentArray[];// tab页结构

    private int imageArray[];// tab应用的图片
    private String[] textArray;// tab页面的标题
    private LayoutInflater layoutInflater;
    private RotateAnimationProgressDialog mDialog;
    private LinearLayout main_ll_publish;
    private ImageView main_image_center;
    private TextView main_tv_final;
    /**
     * Last index passed to setTabColor. onTabChanged relies on it still holding the previously
     * selected tab.
     */
    private int oldTabIndex = 0;//当前索引值
    /**
     * Number of notification and message broadcasts shown on mBadgeView. The hide_label broadcast
     * resets it to 0.
     */
    private int count = 0;
    /**
     * Created in getTabView for index 0 only, so onReceive depends on init having built the tabs
     * first.
     */
    private BadgeView mBadgeView;
    private FragmentTabHost mFragmentTabHost;

    /**
     * 发货按钮监听器
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.main_ll_publish:
                    mDialog.show();
                    main_ll_publish.setClickable(false);
                    getOwnerInfo_Request();
                    break;
            }
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        layoutInflater = LayoutInflater.from(this);
        main_image_center = (ImageView) findViewById(R.id.main_image_center);
        main_tv_final = (TextView) findViewById(R.id.main_tv_final);
        main_ll_publish = (LinearLayout) findViewById(R.id.main_ll_publish);
        mFragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected void init() {
        Log.e("", "");
        // fragmentArray, imageArray and textArray are read with the same index i, so they must
        // line up. textArray, loaded from R.array.txt_tab, needs at least as many entries as
        // imageArray.
        fragmentArray = new Class[]{Fragment_PublishGoods.class, Fragment_Seek_Cars.class
                , Fragment_My.class

        };

        // 中间的Tab不使用此处的图片
        imageArray = new int[]{R.drawable.order_tab, 1, R.drawable.my_tab
        };
        textArray = ResourceUtil.getStringArray(this, R.array.txt_tab);
        // setup must run before addTab. The fragments are placed in activity_main_realtabcontent.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.activity_main_realtabcontent);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < imageArray.length; i++) {
            // Each tab's id is its title, which is the value onTabChanged switches on.
            TabHost.TabSpec tabSpec = mFragmentTabHost.newTabSpec(textArray[i]).setIndicator(getTabView(i));
            mFragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        mFragmentTabHost.setCurrentTab(0);

        // getTabView leaves every title grey. This call highlights tab 0 and sets oldTabIndex to
        // 0.
        setTabColor(mFragmentTabHost.getCurrentTab(), R.color.bdty_main_color);
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.action.get_notification_success");
        filter.addAction("com.zalnolor.bdty.action.get_message_success");
        filter.addAction("com.zalnolor.bdty.action.hide_label");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        switch (action) {
            case "com.zalnolor.bdty.action.get_notification_success":
                // Notification and message broadcasts add to the same counter, so two
                // notifications and one message show 3.
                count++;
                mBadgeView.setBadgeCount(count);
                break;
            case "com.zalnolor.bdty.action.get_message_success":
                count++;
                mBadgeView.setBadgeCount(count);
                break;
            case "com.zalnolor.bdty.action.hide_label":
                // Resets the counter so later broadcasts count up from 1 again.
                count = 0;
                mBadgeView.setBadgeCount(count);
                mBadgeView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        main_ll_publish.setOnClickListener(noDoubleClickListener);
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            /**
             * 切换tab
             *
             * @param tabId 目前的Tab标签
             */
            @Override
            public void onTabChanged(String tabId) {
                // The order of these two calls matters. The first greys the tab still named by
                // oldTabIndex, and the second moves oldTabIndex to the current tab. Moving from
                // tab 0 to tab 2 greys 0, highlights 2 and leaves oldTabIndex at 2.
                setTabColor(oldTabIndex, R.color.secondary_text);
                setTabColor(mFragmentTabHost.getCurrentTab(), R.color.bdty_main_color);
                Log.e("mylog", "tabId=" + tabId);

                // tabId is a title from R.array.txt_tab, so these literals must match that
                // resource. A title with no matching case does nothing.
                switch (tabId) {
                    case "运单":
                        // sLastIndex picks which waybill sub-page gets a refresh broadcast. Any
                        // value other than 0, 1 or 2 sends nothing.
                        if (TApplication.sLastIndex == 0) {
                            IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_published_page");
                        } else if (TApplication.sLastIndex == 1) {
                            IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_underway_page");
                        } else if (TApplication.sLastIndex == 2) {
                            IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_complete_page");
                        }
                        break;
                    case "我的":
                        IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_my_page");
                        break;
                    case "找车":
                        break;
                    case "找货":
                        break;
                }
            }
        });
    }

    /**
     * 菜单项动画
     */
    private void menuAnimation() {
        ObjectAnimator animation_Publish = null;
        if (TApplication.sFragment_Order_PublishGoods != null) {
            // Slides the object held in TApplication.sFragment_Order_PublishGoods from
            // translationX 1000 to 0 over 1000 ms. Nothing runs when that reference is null.
            animation_Publish = ObjectAnimator.ofFloat(TApplication.sFragment_Order_PublishGoods, "translationX", 1000, 0);
            animation_Publish.setDuration(1000).start();
        }
    }

    /**
     * 改变Tab的颜色
     *
     * @param index    索引
     * @param txtColor 改变的颜色值
     */
    private void setTabColor(int index, int txtColor) {
        // Finds the title by R.id.tab_tv_tab inside the view built by getTabView. index must be a
        // valid tab position.
        TextView textView = (TextView) mFragmentTabHost.getTabWidget()
                .getChildTabViewAt(index).findViewById(R.id.tab_tv_tab);
        textView.setTextColor(ResourceUtil.getColor(this, txtColor));
        oldTabIndex = index;
    }

    /**
     * Tab按钮
     *
     * @param index 第几个
     * @return Tab视图
     */
    private View getTabView(int index) {
        View view = layoutInflater.inflate(R.layout.view_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.tab_img_tab);
        TextView text = (TextView) view.findViewById(R.id.tab_tv_tab);

        // The middle tab's own image and text stay empty. Its look comes from the separate centre
        // views in the main layout.
        if (index == 1) {
            main_image_center.setBackgroundResource(R.mipmap.bar_add);
            main_tv_final.setText("发货");
        } else {
            image.setBackgroundResource(imageArray[index]);
            text.setText(textArray[index]);
        }
        text.setTextColor(ResourceUtil.getColor(this, R.color.secondary_text));
        // The badge is attached to the first tab's icon, the one onReceive updates.
        if (index == 0) {
            mBadgeView = new BadgeView(this);
            mBadgeView.setTargetView(image);
            mBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        }
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within one second of the first finishes the screen. Otherwise
            // the press only shows the hint and sets the flag.
            if (isQuit) {
                finish();
            } else {
                isQuit = true;
                ToastUtil.showLongToast(this, ResourceUtil.getString(this, R.string.hint_exit_program));
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                // After 1000 ms the task clears isQuit, so any later press counts as a first press
                // again.
                timer.schedule(task, 1000);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Back presses are always consumed here. Other keys go to the default handling.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer drops any pending reset task together with its thread.
        timer.cancel();
    }

    /**
     * 收到退出标识时关闭页面
     *
     * @param intent intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An intent carrying the boolean extra exit=true closes this screen. Other intents are
            // ignored.
            boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
            if (isExit) {
                finish();
            }
        }
    }

    /**
     * 获取货主信息
     */
    private void getOwnerInfo_Request() {
        // Reads the id the login screen saved under userID. If none is stored, the request is sent
        // with an empty string.
        String userID = SpUtil.getSpUtil(this, "user", MODE_PRIVATE).getSPValue("userID", "");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userID);
        HttpUtils.doPostJava(this, MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {
            @Override
            public void onFinish(Bean_UserInfo response) {
                // Code 200 means the profile came back. Any other code shows the server's msg.
                if (response.getCode() == 200) {
                    Bean_UserInfo.ResponseBean.ContBean mBean_AppOwnerUserInfoModel = response.getResponse().getCont();
                    //1 认证通过
                    if (mBean_AppOwnerUserInfoModel.getIsValidate() != null && mBean_AppOwnerUserInfoModel.getIsValidate().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order", "");
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        main_ll_publish.setClickable(true);
                        IntentUtil.startActivity(Activity_Main.this, Activity_PublishGoods_New.class, bundle);

                    } else {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        main_ll_publish.setClickable(true);
                        ToastUtil.showToast(Activity_Main.this, "您的信息还未通过认证,请认证您的信息");
                    }
                } else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    main_ll_publish.setClickable(true);
                    ToastUtil.showToast(Activity_Main.this, response.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                // On network failure the button and dialog are also restored, so the user can try
                // again.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                main_ll_publish.setClickable(true);
                ToastUtil.showToast(Activity_Main.this, "网络连接异常");
            }
        }, params, Bean_UserInfo.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so Umeng's share SDK sees the activity results delivered
        // to this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
