/*
 * A screen for one in-progress cargo order: it fetches the order by the UUID passed in its launch
 * extras, fills an ItemGoodListView summary and a three-step FlowTabView, and shows one of three
 * fragments in a ViewPager. The tab strip and the pager are kept in step: tapping a tab pages the
 * pager, and each page change selects its tab. Progress arrives in two ways. One is broadcast
 * actions handled in onReceive. The other is a Timer whose MyTask posts message 1 to mHadler,
 * which calls queryOrder to poll the order status. The static flowTag and the flags isLoad and
 * isSignSee are shared state that setUi, onReceive, queryOrder and the page and location callbacks
 * read and write.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_UnderDetails;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Arrived;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Load;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Sign;
import com.zalnolor.BeiDouTianYu_H.utils.AddressUtil;
import com.zalnolor.BeiDouTianYu_H.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.view.FlowTabView;
import com.zalnolor.BeiDouTianYu_H.view.ItemGoodListView;
import com.zalnolor.BeiDouTianYu_H.view.MyViewPager;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomScrollView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the order-detail UI and serves as the click listener for the pay and agreement views and
 * for the summary item's callbacks (phone, cancel, location, car details).
 */
public class Activity_UnderWay_Details extends BaseActivity implements View.OnClickListener, ItemGoodListView.OnItemListClickListener {
    /**
     * Public and static, so one value is shared by every instance and readable from other classes.
     * It holds the current step label, and onAction3 compares it against fixed strings to choose
     * the map mode.
     */
    public static String flowTag = "已安排承运车辆";
    private TitleBarView activity_underway_details_titleBar;
    private CustomScrollView activity_underway_details_scrollView;
    private ItemGoodListView activity_underway_details_info;
    private MyViewPager activity_underway_details_vp;
    private RelativeLayout activity_underway_details_ll1;
    private LinearLayout activity_underway_details_ll2;
    private LinearLayout activity_underway_details_ll3;
    private LinearLayout activity_underway_details_tab;
    private LinearLayout activity_underway_details_pay;
    private LinearLayout fragment_sign_agree_ll;
    private ImageView fragment_sign_agree;
    private FlowTabView activity_underway_details_flow;
    private TextView fragment_sign_pay;
    /**
     * Assigned only in showDialog. init calls show() on it without a null check, so showDialog
     * must have run before init.
     */
    private RotateAnimationProgressDialog mDialog;

    /**
     * True until the first setUi call has applied the order's status. After that, refetches only
     * update the step timestamps and never re-run the status switch.
     */
    private boolean isLoad = true;
    /**
     * Tracks the agreement checkbox. The pay button only proceeds while this is true.
     */
    private boolean isAgree = false;
    /**
     * Controls whether the pay bar is shown on page 0. It is cleared once the order has moved past
     * signing, so the pay bar stays hidden even when the user pages back.
     */
    private boolean isSignSee = true;


    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_underway_details;
    }

    @Override
    protected void findViews() {
        activity_underway_details_titleBar = (TitleBarView) findViewById(R.id.activity_underway_details_titleBar);
        activity_underway_details_scrollView = (CustomScrollView) findViewById(R.id.activity_underway_details_scrollView);
        activity_underway_details_info = (ItemGoodListView) findViewById(R.id.activity_underway_details_info);
        activity_underway_details_vp = (MyViewPager) findViewById(R.id.activity_underway_details_vp);
        activity_underway_details_ll1 = (RelativeLayout) findViewById(R.id.activity_underway_details_ll1);
        activity_underway_details_ll2 = (LinearLayout) findViewById(R.id.activity_underway_details_ll2);
        activity_underway_details_ll3 = (LinearLayout) findViewById(R.id.activity_underway_details_ll3);
        activity_underway_details_tab = (LinearLayout) findViewById(R.id.activity_underway_details_tab);
        activity_underway_details_pay = (LinearLayout) findViewById(R.id.activity_underway_details_pay);
        fragment_sign_agree_ll = (LinearLayout) findViewById(R.id.fragment_sign_agree_ll);
        fragment_sign_agree = (ImageView) findViewById(R.id.fragment_sign_agree);
        activity_underway_details_flow = (FlowTabView) findViewById(R.id.activity_underway_details_flow);
        fragment_sign_pay = (TextView) findViewById(R.id.fragment_sign_pay);
    }

    /**
     * Stays "" when the activity was started without an intent. Every request below sends this
     * value as cargoUuid.
     */
    private String orderId = "";

    /**
     * Reads the order UUID from the extras under the key "orderId".
     */
    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getExtras().getString("orderId");
        }
    }

    /**
     * Shows the progress dialog before the first fetch. getGoodDetails dismisses it when the
     * response or error arrives. isLoad is set true so the coming setUi call applies the full
     * status-driven setup.
     */
    @Override
    protected void init() {
        mDialog.show();
        activity_underway_details_titleBar.setTvTitle("货源详情");
        activity_underway_details_titleBar.setBackButtonEnable(true);
        activity_underway_details_info.setItem_good_list_car_action(true);
        activity_underway_details_info.setItem_good_list_action3("定位", R.color.bdty_txt_orange);
        // The pager must be built before the fetch, because setUi calls setCurrentItem on it.
        initViewPager();
        isLoad = true;
        getGoodDetails(orderId);
    }

    /**
     * Builds the three step pages in a fixed order: index 0 is signing, 1 is loading, 2 is
     * arrival. The FlowTabView actions and every setCurrentItem call in this class rely on that
     * order.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new Fragment_Sign());
        fragments.add(new Fragment_Load());
        fragments.add(new Fragment_Arrived());

        Adapter_Fragment_UnderDetails adapter = new Adapter_Fragment_UnderDetails(getSupportFragmentManager(), fragments);
        // With only three pages, a limit of 3 keeps every fragment alive, so paging between steps
        // never recreates them.
        activity_underway_details_vp.setOffscreenPageLimit(3);
        activity_underway_details_vp.setAdapter(adapter);
        // Keeps the FlowTabView selection in step with the visible page. The pay bar can appear
        // only on page 0, and only while isSignSee is true.
        activity_underway_details_vp
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        switch (position) {
                            case 0:
                                if (isSignSee) {
                                    activity_underway_details_pay.setVisibility(View.VISIBLE);
                                } else {
                                    activity_underway_details_pay.setVisibility(View.GONE);
                                }
                                activity_underway_details_flow.setClickAction1();
                                break;
                            case 1:
                                activity_underway_details_pay.setVisibility(View.GONE);
                                activity_underway_details_flow.setClickAction2();
                                break;
                            case 2:
                                activity_underway_details_pay.setVisibility(View.GONE);
                                activity_underway_details_flow.setClickAction3();
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });

    }

    /**
     * Wires the click handlers. The FlowTabView and the pager drive each other: a tab action sets
     * the page, and the page listener then selects the matching tab.
     */
    @Override
    protected void widgetListener() {
        fragment_sign_pay.setOnClickListener(this);
        fragment_sign_agree_ll.setOnClickListener(this);
        activity_underway_details_info.setOnItemListClickListener(this);

        // Maps action1, action2 and action3 to pager indices 0, 1 and 2, matching the fragment
        // order in initViewPager.
        activity_underway_details_flow
                .setOnActionClickListener(new FlowTabView.OnActiovClickListener() {

                    @Override
                    public void onAction3Click() {
                        activity_underway_details_vp.setCurrentItem(2);
                    }

                    @Override
                    public void onAction2Click() {
                        activity_underway_details_vp.setCurrentItem(1);
                    }

                    @Override
                    public void onAction1Click() {
                        activity_underway_details_vp.setCurrentItem(0);
                    }
                });

        activity_underway_details_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {

            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRight() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }
        });

        // One tab view moves between two containers, ll1 inside the scroll content and ll2 outside
        // it. The parent checks make the remove/add run only when the view actually has to move;
        // adding a view that already has a parent throws an IllegalStateException in Android.
        activity_underway_details_scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // Pin the tab bar to the top container once scrolled past the header
                if (scrollY > searchLayoutTop) {

                    // Example: with searchLayoutTop at 400, scrolling to 401 moves the tab into
                    // ll2. Scrolling back to 400 or less returns it to ll1.
                    if (activity_underway_details_tab.getParent() != activity_underway_details_ll2) {
                        activity_underway_details_ll1.removeView(activity_underway_details_tab);
                        activity_underway_details_ll2.addView(activity_underway_details_tab);
                    }

                } else {

                    if (activity_underway_details_tab.getParent() != activity_underway_details_ll1) {
                        activity_underway_details_ll2.removeView(activity_underway_details_tab);
                        activity_underway_details_ll1.addView(activity_underway_details_tab);
                    }
                }
            }


        });
    }

    /**
     * Bottom edge of ll3 in pixels, used as the scroll threshold for pinning the tab. It stays 0
     * until the window first gains focus, so until then any positive scroll pins the tab.
     */
    private int searchLayoutTop;

    /**
     * Layout is complete by the time the window gains focus, so getBottom() returns a real
     * position here. The value is read again each time focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchLayoutTop = activity_underway_details_ll3.getBottom();

        }
    }

    /**
     * Handles two views: the agreement row, which toggles isAgree and its check image, and the pay
     * button, which is gated on that flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_sign_agree_ll:
                if (isAgree) {
                    fragment_sign_agree.setImageResource(R.mipmap.btn_check);
                    isAgree = false;
                } else {
                    fragment_sign_agree.setImageResource(R.mipmap.btn_check_selected);
                    isAgree = true;
                }
                break;
            case R.id.fragment_sign_pay:
                // Passes the most recently fetched order to the payment screen under the key
                // "goodInfo". Without agreement, only a toast is shown.
                if (isAgree) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodInfo", publishGoods);
                    IntentUtil.startActivity(Activity_UnderWay_Details.this, Activity_PayOrInsurance.class, bundle);
                } else {
                    ToastUtil.showToast(Activity_UnderWay_Details.this, "请阅读并同意协议");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The last order returned by getGoodDetails. It is used for payment, the phone call and car
     * details, and it stays null until a successful fetch.
     */
    private Bean_OrderInfo publishGoods;

    /**
     * Fetches the order by its cargo UUID. On code 200, a non-null body is passed to setUi; the
     * progress dialog is dismissed on every response and on error.
     */
    public void getGoodDetails(String orderId) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("cargoUuid", orderId);
        HttpUtils.doPostJava(Activity_UnderWay_Details.this, MethodConfigs.Method_Order_Details,
                new HttpCallbackModelListener<Bean_OrderDetail>() {

                    @Override
                    public void onFinish(Bean_OrderDetail response) {
                        // A non-200 code leaves the UI and publishGoods as they were. The dialog
                        // is still dismissed below.
                        if (response.getCode() == 200) {
                            publishGoods = response.getResponse().getCont();
                            if (publishGoods != null) {
                                setUi(publishGoods);
                            }
                        }
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                }, param, Bean_OrderDetail.class);
    }

    /**
     * Registers the four actions that onReceive handles. setUi also sends three of them (sign
     * success, load success and arrived success) to itself, so the status switch in setUi can lead
     * back into onReceive.
     */
    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.action.trucker_cancleorder");
        filter.addAction("com.zalnolor.bdty.action.shipper_signsuccess");
        filter.addAction("com.zalnolor.bdty.action.shipper_loadsuccess");
        filter.addAction("com.zalnolor.bdty.action.shipper_arrivedsuccess");
    }

    /**
     * Each success action refetches the order, marks the completed step icons and advances the
     * pager. Sign success and load success also restart the polling timer. Cancel simply closes
     * the screen.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.trucker_cancleorder":
                finish();
                break;
            case "com.zalnolor.bdty.action.shipper_signsuccess":
                // The summary item's car action is turned off after signing, and flowTag moves on,
                // so later location requests use the step after signing.
                activity_underway_details_info.setItem_good_list_car_action(false);
                getGoodDetails(orderId);
                flowTag = "货主已签约";
                isSignSee = false;
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_vp.setCurrentItem(1);
                // The old timer is cancelled before a new one is made, so only one polling timer
                // runs at a time. The new timer fires immediately and then every 5000 ms.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                task = new MyTask();
                mTimer.schedule(task, 0, 5000);

                break;
            case "com.zalnolor.bdty.action.shipper_loadsuccess":
                getGoodDetails(orderId);
                flowTag = "货主已确认装货";
                isSignSee = false;
                activity_underway_details_info.setItem_good_list_car_action(false);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon2(R.mipmap.btn_radio_selected_2);
                activity_underway_details_vp.setCurrentItem(2);
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                task = new MyTask();
                //任务，时间（多长时间后执行），间隔（每隔多长时间执行一次）
                mTimer.schedule(task, 0, 5000);
                break;
            // Arrival only refetches and marks the third step icon. It does not change flowTag or
            // start polling.
            case "com.zalnolor.bdty.action.shipper_arrivedsuccess":
                getGoodDetails(orderId);
                activity_underway_details_flow.setActionIcon3(R.mipmap.btn_radio_selected_2);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the summary item once, the first time it is called. On every call it refreshes the
     * three step timestamps, so the repeated fetches from onReceive update times without repeating
     * the status handling.
     */
    public void setUi(Bean_OrderInfo goodDetails) {
        // Clearing isLoad at the end stops a broadcast-triggered refetch from re-entering the
        // status switch. Without that guard, a status of 20 would send sign success, refetch, and
        // send it again without end.
        if (isLoad) {
            // Null address parts are replaced with "" before they are combined, so AddressConfirm
            // always gets three strings.
            String sendPlace = AddressUtil.AddressConfirm(goodDetails.getShipAddressProvince() != null ? goodDetails.getShipAddressProvince() : "", goodDetails.getShipAddressCity() != null ? goodDetails.getShipAddressCity() : "", goodDetails.getShipAddressArea() != null ? goodDetails
                    .getShipAddressArea() : "");
            activity_underway_details_info.setItem_good_list_send_place(sendPlace);
            String receivePlace = AddressUtil.AddressConfirm(goodDetails.getVendeeAddressProvince() != null ? goodDetails.getVendeeAddressProvince() : "", goodDetails.getVendeeAddressCity() != null ? goodDetails.getVendeeAddressCity() : "", goodDetails.getVendeeAddressArea() != null ? goodDetails
                    .getVendeeAddressArea() : "");
            activity_underway_details_info.setItem_good_list_receive_place(receivePlace);

            String goodInfo = "";
            // getCargoList holds a JSON array string. Gson turns it into Bean_CargoInfo items, and
            // only the first item is shown.
            if (goodDetails.getCargoList() != null && !TextUtils.isEmpty(goodDetails.getCargoList())) {
                List<Bean_CargoInfo> cargoInfoList;
                Gson gson = new Gson();
                cargoInfoList = gson.fromJson(goodDetails.getCargoList(),
                        new TypeToken<List<Bean_CargoInfo>>() {
                        }.getType());
                // Example: a first item of type "Coal" with quantity 30 gives "Coal / 30吨". If the
                // list is empty or missing, goodInfo stays "".
                if (cargoInfoList != null && !cargoInfoList.isEmpty()) {
                    Bean_CargoInfo cargoInfo = cargoInfoList.get(0);
                    goodInfo = cargoInfo.getCargoType() + " / " + cargoInfo.getCargoQuantity() + "吨";
                }
            }

            String lengthInfo = goodDetails.getTruckLength();
            String typeInfo = goodDetails.getTruckType();
            // Example: goodInfo "Coal / 30吨", length "9.6" and type "Flatbed" join into "Coal /
            // 30吨 / 9.6 / Flatbed". With an empty goodInfo the text starts with " / ".
            String info = goodInfo + " / " + lengthInfo + " / " + typeInfo;

            activity_underway_details_info.setItem_good_list_good_info(info);
            activity_underway_details_info.setItem_good_list_goods_price(NumberUtil.formatTwo(goodDetails.getTotalPrice()));
            activity_underway_details_info.setItem_good_list_time(DateUtil.getDateToString(goodDetails.getModifyDt()));
            activity_underway_details_info.setItem_good_list_driver_name(goodDetails.getDriverName());
            activity_underway_details_info.setItem_good_list_car_name(goodDetails.getCarMask());
            activity_underway_details_info.setItem_good_list_car_type(goodDetails.getTruckLengthTypeName() + "/" + goodDetails.getCarType());
            if (goodDetails.getPersonalPhoto() != null && !TextUtils.isEmpty(goodDetails.getPersonalPhoto())) {
                activity_underway_details_info.setItem_good_list_car_icon(goodDetails.getPersonalPhoto());
            }
            // Status "10" resets the screen to the signing step and shows the pay bar. The other
            // codes either set the step directly or send the matching success broadcast, which
            // onReceive then handles. A code not listed here changes nothing, but isLoad is still
            // cleared below.
            if (goodDetails.getShipperStatus().equals("10")) {
                flowTag = "已安排承运车辆";
                isSignSee = true;
                activity_underway_details_vp.setCurrentItem(0);
            } else if (goodDetails.getShipperStatus().equals("20") || goodDetails.getShipperStatus().equals("30")) {
                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.shipper_signsuccess");
            } else if (goodDetails.getShipperStatus().equals("40")) {
                flowTag = "司机已装货";
                isSignSee = false;
                activity_underway_details_info.setItem_good_list_car_action(false);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_vp.setCurrentItem(1);
                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.trucker_loadsuccess");
            } else if (goodDetails.getShipperStatus().equals("50")) {
                // Status "50" relies on onReceive's load-success case to move to page 2 and
                // restart polling.
                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.shipper_loadsuccess");
            } else if (goodDetails.getShipperStatus().equals("60")) {
                flowTag = "司机已到达";
                isSignSee = false;
                activity_underway_details_info.setItem_good_list_car_action(false);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon2(R.mipmap.btn_radio_selected_2);
                activity_underway_details_vp.setCurrentItem(2);
                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.trucker_arrivedsuccess");
            } else if (goodDetails.getShipperStatus().equals("70")) {
                flowTag = "已完成";
                isSignSee = false;
                activity_underway_details_info.setItem_good_list_car_action(false);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon2(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon3(R.mipmap.btn_radio_selected_2);
                activity_underway_details_vp.setCurrentItem(2);
                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.shipper_arrivedsuccess");
            }

            // This line is reached for any status value, so the block above runs only on the first
            // call.
            isLoad = false;
        }

        // A timestamp of 0 or less means the step has not happened, so its label is left
        // unchanged.
        if (goodDetails.getShipperSignDt() > 0) {
            activity_underway_details_flow.setActivity_underway_details_signTime(DateUtil.getDateToString(goodDetails.getShipperSignDt()));
        }
        if (goodDetails.getShipperLoadingDt() > 0) {
            activity_underway_details_flow.setActivity_underway_details_loadTime(DateUtil.getDateToString(goodDetails.getShipperLoadingDt()));
        }
        if (goodDetails.getShipperUnloadDt() > 0) {
            activity_underway_details_flow.setActivity_underway_details_arrivedTime(DateUtil.getDateToString(goodDetails.getShipperUnloadDt()));
        }
    }

    /**
     * Posts a cancel request for orderId. Only code 200 shows a success toast, asks the
     * in-progress list to refresh by broadcast, and closes this screen. Other codes and request
     * errors leave the screen as it is.
     */
    public void cancleOrder() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("cargoUuid", orderId);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Cancel_Order,
                new HttpCallbackStringListener() {

                    @Override
                    public void onFinish(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if "code" is missing, and that case ends in the catch
                            // below.
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showToast(Activity_UnderWay_Details.this, "取消成功");
                                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.refresh_underway_page");
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }, param);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onLoacation() {

    }

    /**
     * Calls the number from the last fetched order. Nothing happens until an order has loaded.
     */
    @Override
    public void onPhone() {
        if (publishGoods != null) {
            CallPhoneUtil.SystemCallPhone(publishGoods.getMobile());
        }
    }

    /**
     * Wired to the summary item's action that calls cancleOrder.
     */
    @Override
    public void onAction() {
        cancleOrder();
    }

    @Override
    public void onAction1() {

    }

    @Override
    public void onAction2() {

    }

    /**
     * Opens the location screen in a mode picked from flowTag. The loading labels give "curRoad",
     * the arrived and finished labels give "finalRoad", and any other label, including the initial
     * one, gives "point". For example, after a load-success broadcast flowTag is the
     * owner-confirmed-loading label, so the mode is "curRoad".
     */
    @Override
    public void onAction3() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        if (flowTag.equals("司机已装货") || flowTag.equals("货主已确认装货")) {
            bundle.putString("type", "curRoad");
        } else if (flowTag.equals("司机已到达") || flowTag.equals("已完成")) {
            bundle.putString("type", "finalRoad");
        } else {
            bundle.putString("type", "point");
        }
        IntentUtil.startActivity(Activity_UnderWay_Details.this, Activity_Location.class, bundle);
    }

    @Override
    public void onEnSure() {

    }

    @Override
    public void onGoToCarDetails() {
        if (publishGoods != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", publishGoods);
            IntentUtil.startActivity(Activity_UnderWay_Details.this, Activity_Car_Details.class, bundle);
        } else {
            ToastUtil.showToast(Activity_UnderWay_Details.this, "暂无车主信息");
        }
    }

    /**
     * Polling timer. It is created in onReceive and cleared in queryOrder and onDestroy.
     */
    private Timer mTimer;
    private MyTask task;

    /**
     * Created on the thread that builds the activity, so queryOrder runs on that thread's looper
     * instead of on the Timer's background thread.
     */
    private Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                queryOrder();
            }
        }
    };

    /**
     * Polls the order status. It only acts while "status" is "20": a carrierStatus of "40"
     * (loaded) or "60" (arrived) updates flowTag, sends the matching trucker broadcast and stops
     * polling. Any other combination leaves the timer running for the next 5000 ms tick.
     */
    public void queryOrder() {

        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("cargoUuid", orderId);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Status, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 for a missing code, so a response without one is ignored.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject contJson = jsonObject.optJSONObject("response").optJSONObject("cont");

                        // optString returns "" for missing keys, so absent fields fall through
                        // without matching.
                        if (contJson.optString("status").equals("20")) {
                            if (contJson.optString("carrierStatus").equals("40")) {
                                flowTag = "司机已装货";
                                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.trucker_loadsuccess");

                                // Cancelling and nulling the timer ends polling. A later
                                // sign-success or load-success broadcast creates a new one.
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer.purge();
                                    mTimer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                }
                            } else if (contJson.optString("carrierStatus").equals("60")) {
                                flowTag = "司机已到达";
                                IntentUtil.sendBroadcast(Activity_UnderWay_Details.this, "com.zalnolor.bdty.action.trucker_arrivedsuccess");
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer.purge();
                                    mTimer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }, param);

    }

    /**
     * Stops the polling timer so its task no longer posts to mHadler after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Runs on the Timer thread and only posts message 1. The network query itself is done on the
     * handler's thread.
     */
    private class MyTask extends TimerTask {

        public MyTask() {
        }

        @Override
        public void run() { //执行具体的任务的方法， 花费时间点
            // The what value must match the check in mHadler.handleMessage.
            mHadler.sendEmptyMessage(1);
        }
    }
}
