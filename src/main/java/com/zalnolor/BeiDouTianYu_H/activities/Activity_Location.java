/*
 * Shows a vehicle's current position or its route in a web view. It reads the "type" and "orderId"
 * extras, posts a request for the order detail, then builds a map URL from the returned car mark
 * and loading and unloading times. initGetData picks the URL prefix from type, and init shows the
 * progress dialog and starts the request. The response callback picks a point view, a route from
 * loading until now, or a route from loading to unloading. The url and type fields set in
 * initGetData are read later by the callback and the view setters, and the dialog is dismissed
 * after each response or error.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.util.Log;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.AppWebView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;

/**
 * 功能：查看车辆位置及轨迹
 */
public class Activity_Location extends BaseActivity {

    private TitleBarView location_titleBar;
    private AppWebView location_webView;
    private RotateAnimationProgressDialog mDialog;
    /**
     * Read once when the activity is constructed.
     */
    private String baseUrl = HttpUtils.getServerUrl();
    /**
     * Stays empty unless extras arrive; otherwise it holds a prefix ending in "carMark=" for a
     * point or in "?" for a track.
     */
    private String url = "";
    /**
     * "point" selects the position view, "curRoad" selects the route up to now, and any other
     * value selects the full loading-to-unloading route.
     */
    private String type = "";        //区分查询点还是线
    private String orderId;
    private Bean_OrderInfo publishGoods;

    /**
     * 加载dialog过程中显示dialog
     */
    @Override
    protected void showDialog() {
        //创建网络加载缓冲dialog
        mDialog = new RotateAnimationProgressDialog(Activity_Location.this);
    }

    /**
     * 获取资源layout布局的id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_location_view_new;
    }

    /**
     * 查找布局文件中的view
     */
    @Override
    protected void findViews() {
        location_titleBar = (TitleBarView) findViewById(R.id.location_new_titleBar);
        location_webView = (AppWebView) findViewById(R.id.location_new_webView);
    }

    /**
     * 获取传入的参数
     */
    @Override
    protected void initGetData() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            type = extra.getString("type");
            orderId = extra.getString("orderId");
            // Callers must put a "type" string in the extras; any value other than "point" chooses
            // the track prefix.
            if (type.equals("point")) {
                url = baseUrl + "map/car/view?carMark=";
            } else {
                url = baseUrl + "map/query/track/view?";
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // mDialog is created in showDialog, which must have run before this call.
        mDialog.show();
        location_titleBar.setTvTitle("车辆轨迹");
        location_titleBar.setBackButtonEnable(true);
        //请求接口获取车辆信息
        getGoodDetails(orderId);
    }

    /**
     * The car mark is appended straight after the "carMark=" prefix, giving base +
     * "map/car/view?carMark=" + carName.
     */
    private void setPointView(String carName) {
        Log.e("===",url + carName);
        location_webView.loadUrl(url + carName);
    }

    /**
     * Builds the query after the "?" prefix, for example
     * "...track/view?carMark=X&transportStartDate=S&transportEndDate=E".
     */
    private void setRoadView(String carName, String startTime, String currentTime) {
        Log.e("===",url + "carMark=" + carName + "&transportStartDate=" + startTime + "&transportEndDate=" + currentTime);
        location_webView.loadUrl(url + "carMark=" + carName + "&transportStartDate=" + startTime + "&transportEndDate=" + currentTime);
    }

    /**
     * 请求货运单详细信息
     *
     * @param orderId 货运单Id
     */
    public void getGoodDetails(String orderId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("cargoUuid", orderId);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {
            @Override
            public void onFinish(Bean_OrderDetail response) {
                // Only code 200 is treated as found; any other code shows the vehicle-not-found
                // toast.
                if (response.getCode() == 200) {
                    publishGoods = response.getResponse().getCont();
                    if (type.equals("point")) {
                        if (publishGoods.getCarMask() != null) {
                            setPointView(publishGoods.getCarMask());
                        } else {
                            ToastUtil.showToast(Activity_Location.this, "查询不到该车辆!");
                        }
                    } else if (type.equals("curRoad")) {
                        if (publishGoods.getCarMask() != null) {
                            // A loading time of 0 or less is treated as missing; otherwise the
                            // route runs from loading time to DateUtil.getNow().
                            if (publishGoods.getCarrierLoadingDt() > 0) {
                                String currentTime = DateUtil.getNow();
                                setRoadView(publishGoods.getCarMask(), DateUtil.getDateToString(publishGoods.getCarrierLoadingDt()), currentTime);
                            } else {
                                ToastUtil.showToast(Activity_Location.this, "查询不到装货时间!");
                            }
                        } else {
                            ToastUtil.showToast(Activity_Location.this, "查询不到该车辆!");
                        }
                    } else {
                        if (publishGoods.getCarMask() != null) {
                            // The full route needs both the loading and unloading times to be
                            // positive; either missing shows the no-track toast.
                            if (publishGoods.getCarrierLoadingDt() > 0 && publishGoods.getCarrierUnloadDt() > 0) {
                                setRoadView(publishGoods.getCarMask(), DateUtil.getDateToString(publishGoods.getCarrierLoadingDt()), DateUtil.getDateToString(publishGoods.getCarrierUnloadDt()));
                            } else {
                                ToastUtil.showToast(Activity_Location.this, "查询不到车辆轨迹!");
                            }
                        } else {
                            ToastUtil.showToast(Activity_Location.this, "查询不到该车辆!");
                        }
                    }
                } else {
                    ToastUtil.showToast(Activity_Location.this, "查询不到该车辆!");
                }
                // Reached after every branch above, so the dialog closes whether or not a view was
                // loaded.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Location.this, "查询不到该车辆!");
            }
        }, param, Bean_OrderDetail.class);
    }

    /**
     * 监听事件
     */
    @Override
    protected void widgetListener() {
        location_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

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

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void onStart() {
        super.onStart();
        //调用工具类设置状态栏的颜色
        StatusBarUtils.setWindowStatusBarColor(Activity_Location.this, R.color.bdty_main_color);
    }
}
