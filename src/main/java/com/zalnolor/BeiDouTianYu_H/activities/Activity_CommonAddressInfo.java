/*
 * Collects a common address and returns it to the calling screen as a seven-entry string array in
 * the result Intent. The address is a region chosen on three linked wheels, plus a street, a
 * contact name and a phone number. The "action" extra picks the result code and what goes in the
 * last entry: empty for an add, the AddrId extra for an update. initCitySelecter builds the picker
 * dialog from TApplication's province array and its city and area maps. Turning a wheel refreshes
 * the wheels below it and the current-name fields, which AddressConfirmBiz then joins into the
 * region text shown on the form.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.OnWheelChangedListener;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidgetAdapter.ArrayWheelAdapter;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;

//常用地址-地址信息填写界面
public class Activity_CommonAddressInfo extends BaseActivity implements
        View.OnClickListener, OnWheelChangedListener {
    private TitleBarView mActivity_CommonAddressInfo_TitleBarView;
    private LinearLayout mActivity_CommonAddressInfo_AreaClick;
    private TextView mActivity_CommonAddressInfo_Area;
    private EditText mActivity_CommonAddressInfo_Address;
    private EditText mActivity_CommonAddressInfo_Contracter;
    private EditText mActivity_CommonAddressInfo_ContracterTel;
    private TextView mActivity_CommonAddressInfo_Confirm;

    private AlertDialog mAlertDialog_CitySelecter;
    private View mView_CitySelecter;
    private WheelView mView_Cityselector_Id_Province, mView_Cityselector_Id_City,
            mView_Cityselector_Id_Area;
    private TextView mView_Cityselector_Confirm, mView_Cityselector_Cancel;

    /**
     * The form is told whether it adds or updates; both initGetData and onClick call equals on it,
     * so the starting Intent must carry this extra.
     */
    private String action;
    /**
     * Only read when action is update_CommonAddress, where it becomes entry 6 of the result array.
     */
    private String AddrId;

    private ArrayList<Bean_AppCommonAddrModel> mBean_AppViceDriverModelList = new ArrayList<Bean_AppCommonAddrModel>();

    // 当前省
    private String mCurrentProviceName = "null";
    // 当前市
    private String mCurrentCityName = "null";
    // 当前区
    private String mCurrentAreaName = "null";
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commonaddressinfo;
    }

    @Override
    protected void findViews() {
        mActivity_CommonAddressInfo_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_CommonAddressInfo_TitleBarView);
        mActivity_CommonAddressInfo_AreaClick = (LinearLayout) findViewById(R.id.mActivity_CommonAddressInfo_AreaClick);
        mActivity_CommonAddressInfo_Area = (TextView) findViewById(R.id.mActivity_CommonAddressInfo_Area);
        mActivity_CommonAddressInfo_Address = (EditText) findViewById(R.id.mActivity_CommonAddressInfo_Address);
        mActivity_CommonAddressInfo_Contracter = (EditText) findViewById(R.id.mActivity_CommonAddressInfo_Contracter);
        mActivity_CommonAddressInfo_ContracterTel = (EditText) findViewById(R.id.mActivity_CommonAddressInfo_ContracterTel);
        mActivity_CommonAddressInfo_Confirm = (TextView) findViewById(R.id.mActivity_CommonAddressInfo_Confirm);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        // A missing "action" extra leaves this null, and the equals call below then throws
        // NullPointerException.
        action = intent.getStringExtra("action");
        AddrId = intent.getStringExtra("AddrId");
        if (action.equals("update_CommonAddress")) {

        }
    }

    @Override
    protected void init() {
        mActivity_CommonAddressInfo_TitleBarView.setTvTitle("地址添加");
        mActivity_CommonAddressInfo_TitleBarView.setBackButtonEnable(true);

        // Needs TApplication.sProvinceDatas and the city and area maps already filled. It also
        // creates mAlertDialog_CitySelecter, which the picker's confirm and cancel cases depend
        // on.
        initCitySelecter(); // 初始化省市选择器
    }

    @Override
    protected void widgetListener() {
        mActivity_CommonAddressInfo_Confirm.setOnClickListener(this);
        mActivity_CommonAddressInfo_AreaClick.setOnClickListener(this);
        // The title bar's back button closes the screen without setting a result.
        mActivity_CommonAddressInfo_TitleBarView
                .setTitleBarListener(new TitleBarView.ITitleBarListener() {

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Passes the dialog and picker view prepared in initCitySelecter to CustomDialogUtil
            // to open the picker.
            case R.id.mActivity_CommonAddressInfo_AreaClick:
                //地址选择
                CustomDialogUtil.createDialog(mAlertDialog_CitySelecter, this,
                        mView_CitySelecter);
                break;
            case R.id.mActivity_CommonAddressInfo_Confirm:
                //地址确定
                String[] pargrams = new String[7];
                // The user id comes from the private "user" preferences under key userID. It
                // defaults to the empty string, which checkPargrams rejects.
                pargrams[0] = SpUtil.getSpUtil(this, "user", Context.MODE_PRIVATE).getSPValue("userID", "");
                // Entry 1 is sent as an empty string and is skipped by checkPargrams.
                pargrams[1] = "";
                // This text is only filled once AddressConfirmBiz has run, so an area never
                // confirmed in the picker fails the completeness check.
                pargrams[2] = mActivity_CommonAddressInfo_Area.getText().toString();
                pargrams[3] = mActivity_CommonAddressInfo_Address.getText().toString();
                pargrams[4] = mActivity_CommonAddressInfo_Contracter.getText().toString();
                pargrams[5] = mActivity_CommonAddressInfo_ContracterTel.getText().toString();
                // checkPargrams shows its own toast when an entry is empty, so the branches below
                // only need to report a bad phone number.
                boolean complete = checkPargrams(pargrams);
                if (complete && StringUtil.isMobile(pargrams[5])) {// 参数完整，手机号码正确
                    // An action other than the two known values passes every check but sets no
                    // result and leaves the screen open.
                    if (action.equals("add_CommonAddress")) {
                        pargrams[6] = "";
                        Intent intent = new Intent();
                        intent.putExtra("pargrams", pargrams);
                        // The caller reads the seven strings from the "pargrams" extra. The result
                        // code tells add from update, and entry 6 carries the AddrId for an
                        // update.
                        setResult(IntentCodeConfig.RESULT_ADD_COMMONADDRESS, intent);
                        finish();
                    } else if (action
                            .equals("update_CommonAddress")) {
                        pargrams[6] = AddrId;
                        Intent intent = new Intent();
                        intent.putExtra("pargrams", pargrams);
                        setResult(IntentCodeConfig.RESULT_UPDATE_COMMONADDRESS,
                                intent);
                        finish();
                    }
                } else if (complete) {
                    ToastUtil.showToast(com.zalnolor.BeiDouTianYu_H.activities.Activity_CommonAddressInfo.this, "请输入正确的电话号码");
                }

                break;
            // The picker's buttons live in the inflated picker view but share this onClick, so
            // their ids are handled here too.
            case R.id.view_Cityselector_Confirm: // 确定
                // 地址确认业务 添加mCurrentProviceName ， mCurrentCityName
                // ，mCurrentAreaName 到mActivity_CommonAddressInfo_Area
                AddressConfirmBiz();
                break;
            case R.id.view_Cityselector_Cancel: // 取消
                // Cancel closes the picker without touching the area text, but the current-name
                // fields keep whatever the wheels last showed.
                mAlertDialog_CitySelecter.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化省市
     */
    private void initCitySelecter() {
        // 选择地址
        mView_CitySelecter = getLayoutInflater().inflate(
                R.layout.view_cityselector, null);
        // 控件
        mView_Cityselector_Id_Province = (WheelView) mView_CitySelecter
                .findViewById(R.id.view_Cityselector_Id_Province);
        mView_Cityselector_Id_City = (WheelView) mView_CitySelecter
                .findViewById(R.id.view_Cityselector_Id_City);
        mView_Cityselector_Id_Area = (WheelView) mView_CitySelecter
                .findViewById(R.id.view_Cityselector_Id_Area);
        // 按钮
        mView_Cityselector_Confirm = (TextView) mView_CitySelecter
                .findViewById(R.id.view_Cityselector_Confirm);
        mView_Cityselector_Cancel = (TextView) mView_CitySelecter
                .findViewById(R.id.view_Cityselector_Cancel);
        // 添加监听
        mView_Cityselector_Confirm.setOnClickListener(this);
        mView_Cityselector_Cancel.setOnClickListener(this);

        // 添加省到联动控件
        mView_Cityselector_Id_Province
                .setViewAdapter(new ArrayWheelAdapter<String>(this,
                        TApplication.sProvinceDatas));
        // 添加监听
        mView_Cityselector_Id_Province.addChangingListener(this);
        // All three wheels report to onChanged, which compares the wheel reference to decide what
        // to refresh.
        mView_Cityselector_Id_City.addChangingListener(this);
        mView_Cityselector_Id_Area.addChangingListener(this);
        // 设置可见行数
        mView_Cityselector_Id_Province.setVisibleItems(5);
        mView_Cityselector_Id_City.setVisibleItems(5);
        mView_Cityselector_Id_Area.setVisibleItems(5);
        // 添加市区
        updateCities();
        // 添加区域
        updateAreas();
        // 创建AlertDialog
        mAlertDialog_CitySelecter = new AlertDialog.Builder(this).create();
    }

    /**
     * 根據當前省更新市
     */
    private void updateCities() {
        // Reads the province wheel position and fills the city wheel from sCitisDatasMap. A
        // province with no entry gets a single blank row, and the city name becomes the text
        // "null", which is a string and not a null reference.
        int pCurrent = mView_Cityselector_Id_Province.getCurrentItem();
        mCurrentProviceName = TApplication.sProvinceDatas[pCurrent];
        String[] cities = TApplication.sCitisDatasMap
                .get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
            mCurrentCityName = "null";
        } else {
            mCurrentCityName = cities[0];
        }
        mView_Cityselector_Id_City
                .setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Moving back to item 0 keeps the city index inside the new array before updateAreas reads
        // it.
        mView_Cityselector_Id_City.setCurrentItem(0);
        // Changing the province always rebuilds the area wheel as well, so the three wheels stay
        // consistent.
        updateAreas();
    }

    /**
     * 根據當前市更新地區
     */
    private void updateAreas() {
        // Looks the city up again by the city wheel's index instead of trusting mCurrentCityName.
        // For example, if the current province maps to {"A","B"} and the city wheel is at 1, the
        // city becomes "B" and the areas are loaded from sAreaDatasMap under "B".
        int pCurrent = mView_Cityselector_Id_City.getCurrentItem();
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        mCurrentCityName = cities == null ? "null" : cities[pCurrent];
        String[] areas = TApplication.sAreaDatasMap.get(mCurrentCityName);

        // A city with no area entry shows one blank row, and the area name becomes the text
        // "null", which AddressConfirmBiz treats as no area.
        if (areas == null) {
            areas = new String[]{""};
            mCurrentAreaName = "null";
        } else {
            mCurrentAreaName = areas[0];
        }
        mView_Cityselector_Id_Area
                .setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // Resetting to the first row matches mCurrentAreaName, which was just set to areas[0].
        mView_Cityselector_Id_Area.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change cascades through updateCities into updateAreas. A city change rebuilds
        // only the areas, and an area change only records the chosen name.
        if (wheel == mView_Cityselector_Id_Province) {
            updateCities();
        } else if (wheel == mView_Cityselector_Id_City) {
            updateAreas();
        } else if (wheel == mView_Cityselector_Id_Area) {
            // newValue is the index in the area array that updateAreas gave to the area wheel for
            // the current city.
            mCurrentAreaName = TApplication.sAreaDatasMap.get(
                    mCurrentCityName)[newValue];
        }
    }

    // 地址确定业务
    private void AddressConfirmBiz() {
        String mAddressSting;
        // "不限" at any level cuts the text short. Province P, city C and area "null" give "P-C".
        // Province P, city "不限" gives just "P". All three real names give "P-C-A".
        if (mCurrentProviceName.equals("不限")) {
            mAddressSting = mCurrentProviceName;
        } else if (mCurrentCityName.equals("不限")) {
            mAddressSting = mCurrentProviceName;
        } else if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null")) {
            mAddressSting = mCurrentProviceName
                    + "-"
                    + mCurrentCityName;
        } else {
            mAddressSting = mCurrentProviceName
                    + "-"
                    + mCurrentCityName
                    + "-"
                    + mCurrentAreaName;
        }
        Log.e("mylog", mAddressSting);
        // Writes the joined text into the area field that onClick later reads as entry 2, then
        // closes the picker.
        mActivity_CommonAddressInfo_Area.setText(mAddressSting);
        mAlertDialog_CitySelecter.dismiss();
    }

    /**
     * 方法名：checkPargrams
     *
     * @param pargrams 除第1项和第6项外任意一个为空返回false
     */
    private boolean checkPargrams(String[] pargrams) {
        // Stops at the first empty entry and shows one toast. TextUtils.isEmpty counts null as
        // empty, and entry 6 is still null when this runs, so skipping index 6 is what lets a
        // complete form pass. Example: {"u","","",...} passes index 0, skips index 1, fails at
        // index 2 and returns false.
        boolean flag = true;
        for (int i = 0; i < pargrams.length; i++) {
            // 第1项为空串，第6项为地址ID，不检查
            if (i == 1 || i == 6) {
                continue;
            }
            if (TextUtils.isEmpty(pargrams[i])) {
                ToastUtil.showToast(com.zalnolor.BeiDouTianYu_H.activities.Activity_CommonAddressInfo.this, "参数填写不完整");
                flag = false;
                break;
            }
        }
        return flag;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the colour is set again whenever the screen becomes visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
