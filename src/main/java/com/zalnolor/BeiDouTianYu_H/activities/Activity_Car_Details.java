/*
 * Shows the driver and vehicle details of an order. initGetData reads a serialized Bean_OrderInfo
 * from the "orderInfo" extra. When that order exists, init sets up the title bar and fills the
 * driver's photo and name straight from it. If the order also carries a non-empty trucker id,
 * getCarInfo_Request fetches the vehicle record for that id. Its callback fills the plate, colour
 * and length text and up to three vehicle photos. Each setter formats one value into one view, and
 * images are loaded through the Universal Image Loader singleton.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CarInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.DipPixelsTools;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:车辆详情
 */

public class Activity_Car_Details extends BaseActivity {


    private TitleBarView activity_car_details_titlebar;
    private ImageView activity_car_details_icon_main;
    private TextView activity_car_details_name_main;
    private TextView activity_car_details_score_main;
    private TextView activity_car_details_status_main;
    private TextView activity_car_details_level_main;
    private TextView activity_car_details_car_info;
    private ImageView activity_car_details_pic1;
    private ImageView activity_car_details_pic2;
    private ImageView activity_car_details_pic3;
    private ImageView activity_car_details_icon_second;
    private TextView activity_car_details_name_second;
    private TextView activity_car_details_phone_second;
    private TextView activity_car_details_status_second;


    /**
     * Filled in initGetData; while it is null, init sets up only the title bar.
     */
    private Bean_OrderInfo orderInfo;
    /**
     * Vehicle record from the last car-info response with code 200; it stays null until then, or
     * when that response holds no record.
     */
    private Bean_CarInfo.ResponseBean.ContBean carInfo;
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        // getCarInfo_Request calls show() on this instance, so it must be built before that
        // request starts.
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_details;
    }

    @Override
    protected void findViews() {
        activity_car_details_titlebar = (TitleBarView) findViewById(R.id.activity_car_details_titlebar);
        activity_car_details_icon_main = (ImageView) findViewById(R.id.activity_car_details_icon_main);
        activity_car_details_name_main = (TextView) findViewById(R.id.activity_car_details_name_main);
        activity_car_details_score_main = (TextView) findViewById(R.id.activity_car_details_score_main);
        activity_car_details_status_main = (TextView) findViewById(R.id.activity_car_details_status_main);
        activity_car_details_level_main = (TextView) findViewById(R.id.activity_car_details_level_main);
        activity_car_details_car_info = (TextView) findViewById(R.id.activity_car_details_car_info);
        activity_car_details_pic1 = (ImageView) findViewById(R.id.activity_car_details_pic1);
        activity_car_details_pic2 = (ImageView) findViewById(R.id.activity_car_details_pic2);
        activity_car_details_pic3 = (ImageView) findViewById(R.id.activity_car_details_pic3);
        activity_car_details_icon_second = (ImageView) findViewById(R.id.activity_car_details_icon_second);
        activity_car_details_name_second = (TextView) findViewById(R.id.activity_car_details_name_second);
        activity_car_details_phone_second = (TextView) findViewById(R.id.activity_car_details_phone_second);
        activity_car_details_status_second = (TextView) findViewById(R.id.activity_car_details_status_second);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the order serialized under the "orderInfo" key; the cast requires the sender
            // to have stored a Bean_OrderInfo there.
            orderInfo = (Bean_OrderInfo) intent.getExtras().getSerializable("orderInfo");
        }
    }

    private void setUi() {
        // The photo is loaded only for a non-empty URL, so an order without one leaves the main
        // icon as the layout set it.
        if (orderInfo.getPersonalPhoto() != null && !TextUtils.isEmpty(orderInfo.getPersonalPhoto())) {
            setIconMain(orderInfo.getPersonalPhoto());
        }
        // The name is set even when it is null; string concatenation in setTvNameMain then shows
        // "null" before the suffix.
        setTvNameMain(orderInfo.getDriverName());
    }

    @Override
    protected void init() {
        activity_car_details_titlebar.setTvTitle("车辆详情");
        activity_car_details_titlebar.setBackButtonEnable(true);
        activity_car_details_titlebar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
        // Car info is requested only when an order exists and names a non-empty trucker id;
        // otherwise the car text and pictures stay as laid out.
        if (null != orderInfo) {
            setUi();
            if (orderInfo.getTruckerId() != null && !TextUtils.isEmpty(orderInfo.getTruckerId())) {
                getCarInfo_Request(orderInfo.getTruckerId());
            }
        }
    }

    @Override
    protected void widgetListener() {

    }

    /**
     * Posts userId set to the given id to the car-info method. On code 200 it fills the car text
     * and photos from the returned record; any other code shows the server message as a toast.
     */
    private void getCarInfo_Request(String userID) {
        mDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Get_CarInfo, new HttpCallbackModelListener<Bean_CarInfo>() {
            @Override
            public void onFinish(Bean_CarInfo response) {
                if (response.getCode() == 200) {
                    carInfo = response.getResponse().getCont();
                    if (carInfo != null) {
                        // The text is set before the photos. Each of the three photos is loaded
                        // only if its URL is non-empty, so a missing picture leaves its image view
                        // unchanged.
                        setTvCarInfo(carInfo.getCarMask(), carInfo.getCarMaskColor(), carInfo.getTruckLengthTypeName());
                        if (carInfo.getVehicleFrontPic() != null && !TextUtils.isEmpty(carInfo.getVehicleFrontPic())) {
                            setCarPic1(carInfo.getVehicleFrontPic());
                        }
                        if (carInfo.getVehicleBackPic() != null && !TextUtils.isEmpty(carInfo.getVehicleBackPic())) {
                            setCarPic2(carInfo.getVehicleBackPic());
                        }
                        if (carInfo.getVehicle45Pic() != null && !TextUtils.isEmpty(carInfo.getVehicle45Pic())) {
                            setCarPic3(carInfo.getVehicle45Pic());
                        }
                    }
                } else {
                    ToastUtil.showToast(Activity_Car_Details.this, response.getMsg());
                }
                // Dismissed on every onFinish outcome; onError also dismisses it before showing a
                // fixed failure text.
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Car_Details.this, ResponseConfigs.CARINFO_RESPONSE_FIAL);
            }
        }, map, Bean_CarInfo.class);
    }


    //设置主驾姓名
    public void setTvNameMain(String nameMain) {
        // Appends a four-character driver tag. Example: "AB" becomes "AB(主驾)" of length 6, so the
        // span runs from index 2 to 6 and covers exactly the tag.
        String tvNameMain = nameMain + "(主驾)";
        ColorStateList oldColors;
        oldColors = ColorStateList.valueOf(Color.GRAY);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tvNameMain);
        int text_size = DipPixelsTools.sp2px(this, 13);
        // Despite its name, this span is gray and normal weight, at 13sp converted to pixels; the
        // null family keeps the view's own font.
        TextAppearanceSpan redSpan = new TextAppearanceSpan(null, Typeface.NORMAL, text_size, oldColors, null);
        // EXCLUSIVE_INCLUSIVE means text inserted at the end of the tag would take on the same
        // gray styling.
        spanBuilder.setSpan(redSpan, tvNameMain.length() - 4, tvNameMain.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        activity_car_details_name_main.setText(spanBuilder);
    }

    //设置主驾积分
    public void setTvScoreMain(String scoreMain) {
        // Prefixes a label and a space-colon-space separator to the value; a null score shows as
        // "null".
        activity_car_details_score_main.setText("积分 : " + scoreMain);
    }

    //设置主驾星级等级
    public void setTvLevelMain(String levelMain) {
        activity_car_details_level_main.setText("评分等级 : " + levelMain);
    }

    //设置主驾头像
    public void setIconMain(String mainUrl) {
        // Uses the circular display options from TApplication, unlike the vehicle photos.
        ImageLoader.getInstance().displayImage(mainUrl, activity_car_details_icon_main, TApplication.optionsCircle);
    }

    //车辆信息
    public void setTvCarInfo(String carNumber, String carColor, String carLength) {
        // Builds three labelled lines joined by newlines: plate number, plate colour and truck
        // length.
        String temp = "车牌号 : " + carNumber + "\n" + "车牌颜色 : " + carColor + "\n" + "车长 : " + carLength;
        activity_car_details_car_info.setText(temp);
    }

    //主驾司机的状态
    public void setStatusMain(String statusMain) {
        activity_car_details_status_main.setText(statusMain);
    }

    //汽车照片
    public void setCarPic1(String pic1) {
        // The three photo setters share TApplication.options and differ only in their target view.
        ImageLoader.getInstance().displayImage(pic1, activity_car_details_pic1, TApplication.options);
    }

    public void setCarPic2(String pic2) {
        ImageLoader.getInstance().displayImage(pic2, activity_car_details_pic2, TApplication.options);
    }

    public void setCarPic3(String pic3) {
        ImageLoader.getInstance().displayImage(pic3, activity_car_details_pic3, TApplication.options);
    }

    //设置副驾头像
    public void setIconSecond(String secondUrl) {
        // No display options are passed here, so the loader's configured default options apply.
        ImageLoader.getInstance().displayImage(secondUrl, activity_car_details_icon_second);
    }

    //设置副驾姓名
    public void setTvNameSecond(String nameSecond) {
        activity_car_details_name_second.setText(nameSecond);
    }

    //副驾司机电话
    public void setTvPhoneSecond(String phoneSecond) {
        activity_car_details_phone_second.setText(phoneSecond);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置沉浸式状态改变系统样式
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

}
