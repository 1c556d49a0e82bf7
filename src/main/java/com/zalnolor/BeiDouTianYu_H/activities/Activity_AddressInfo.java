/*
 * Lets the user build a delivery address from a three-wheel region picker plus street, contact and
 * phone fields, or fill those fields from a saved common-address list fetched from the server. On
 * start it loads the saved list for TApplication.userId into the pull-to-refresh list, and tapping
 * an entry copies its four fields into the form after a confirm dialog. The region wheels share
 * the mCurrentProviceName, mCurrentCityName and mCurrentAreaName fields: updateCities, updateAreas
 * and onChanged keep them in step, and AddressConfirmBiz turns them into the area text. The Add
 * button posts the form as a new common address. Confirm validates the form, joins it with "|" and
 * hands it back according to the "action" extra.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_AddressInfoList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_AddCommonAddr;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetCommonAddrList;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.OnWheelChangedListener;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidgetAdapter.ArrayWheelAdapter;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Screen for choosing a region, typing the street address, contact and phone, and either saving
 * them as a common address or sending them back (as the result, and by broadcast).
 */
public class Activity_AddressInfo extends BaseActivity implements View.OnClickListener, OnWheelChangedListener, AdapterView.OnItemClickListener {

    private TitleBarView mActivity_AddressInfo_TitleBarView;
    private LinearLayout mActivity_AddressInfo_Area_Click;
    private TextView mActivity_AddressInfo_Area;    //收\送货地址
    private EditText mActivity_AddressInfo_Address;
    private EditText mActivity_AddressInfo_Contracter;
    private EditText mActivity_AddressInfo_ContracterTel;
    private TextView mActivity_AddressInfo_Add;
    private TextView mActivity_AddressInfo_Comfirm;
    private PullToRefreshListView mActivity_AddressInfo_ListView;


    // 已选择的城市
    private String mCurrentProviceName = "null";
    /**
     * The literal "null" marks a level that has no entries in the region maps, and
     * AddressConfirmBiz drops an area that holds it.
     */
    private String mCurrentCityName = "null";
    private String mCurrentAreaName = "null";

    private AlertDialog mAlertDialog_CitySelecter;//城市选择Dialog
    private View mView_CitySelecter;//城市选择视图
    private WheelView mView_Cityselector_Id_Province;  //地区---》省
    private WheelView mView_Cityselector_Id_City;   //地区---》市
    private WheelView mView_Cityselector_Id_Area;   //地区---》区
    private TextView mView_Cityselector_Confirm;//地区确认按钮
    private TextView mView_Cityselector_Cancel;//地区取消按钮


    /**
     * Value of the "action" extra, read once in initGetData. Confirm only returns a result when it
     * equals "SendPlaceMain" or "ReceivePlaceMain".
     */
    private String mAction;

    private RotateAnimationProgressDialog mDialog;
    private Adapter_Activity_AddressInfoList mAdapter_Activity_AddressInfoList;


    /**
     * Backs the common-address list. Both request callbacks clear and refill this same object
     * rather than reassigning the field, then notify the adapter.
     */
    private ArrayList<Bean_AppCommonAddrModel> mBean_AppCommonAddrModelList = new ArrayList<>();

    @Override
    protected void showDialog() {
        // The progress dialog is created here, and init shows it and hands it to the adapter, so
        // it has to exist before init runs.
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addressinfo;
    }

    @Override
    protected void findViews() {
        mActivity_AddressInfo_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_AddressInfo_TitleBarView);
        mActivity_AddressInfo_Area_Click = (LinearLayout) findViewById(R.id.mActivity_AddressInfo_Area_Click);
        mActivity_AddressInfo_Area = (TextView) findViewById(R.id.mActivity_AddressInfo_Area);
        mActivity_AddressInfo_Address = (EditText) findViewById(R.id.mActivity_AddressInfo_Address);
        mActivity_AddressInfo_Contracter = (EditText) findViewById(R.id.mActivity_AddressInfo_Contracter);
        mActivity_AddressInfo_ContracterTel = (EditText) findViewById(R.id.mActivity_AddressInfo_ContracterTel);
        mActivity_AddressInfo_Add = (TextView) findViewById(R.id.mActivity_AddressInfo_Add);
        mActivity_AddressInfo_Comfirm = (TextView) findViewById(R.id.mActivity_AddressInfo_Comfirm);
        mActivity_AddressInfo_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_AddressInfo_ListView);
    }

    @Override
    protected void initGetData() {
        mAction = getIntent().getStringExtra("action");
    }

    @Override
    protected void init() {
        /** 初始化 标题栏 */
        mActivity_AddressInfo_TitleBarView.setTvTitle("地址添加");
        mActivity_AddressInfo_TitleBarView.setBackButtonEnable(true);

        /** 初始化地区选择 */
        initCitySelecter();

        /** 常用收货地址数据 */
        mAdapter_Activity_AddressInfoList = new Adapter_Activity_AddressInfoList(mBean_AppCommonAddrModelList, mDialog);
        mActivity_AddressInfo_ListView.setAdapter(mAdapter_Activity_AddressInfoList);

        // Either callback of the list request below dismisses this dialog.
        mDialog.show();
        refersh_CommonAddressList_Request();

    }

    @Override
    protected void widgetListener() {
        mActivity_AddressInfo_Area_Click.setOnClickListener(this);
        mActivity_AddressInfo_ListView.setOnItemClickListener(this);
        mActivity_AddressInfo_Add.setOnClickListener(this);
        mActivity_AddressInfo_Comfirm.setOnClickListener(this);
        mActivity_AddressInfo_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        CustomDialogUtil.creatHintSweetDialog(this, "是否使用该地址?", new SweetAlertDialogView.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialogView sweetAlertDialogView) {
                sweetAlertDialogView.dismiss();
                // The entry is looked up by the row id, and the four getters fill the matching
                // form fields, overwriting whatever the user had typed.
                mActivity_AddressInfo_Area.setText(mBean_AppCommonAddrModelList.get((int) id).getArea());
                mActivity_AddressInfo_Address.setText(mBean_AppCommonAddrModelList.get((int) id).getAddress());
                mActivity_AddressInfo_Contracter.setText(mBean_AppCommonAddrModelList.get((int) id).getContracter());
                mActivity_AddressInfo_ContracterTel.setText(mBean_AppCommonAddrModelList.get((int) id).getContracterTel());

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mActivity_AddressInfo_Area_Click:
                // Opens the region picker by giving the helper the dialog and picker view that
                // initCitySelecter built.
                CustomDialogUtil.createDialog(mAlertDialog_CitySelecter, Activity_AddressInfo.this, mView_CitySelecter);
                break;
            case R.id.mActivity_AddressInfo_Add:  //添加到常用地址
                // Seven slots in the order the add request takes them: user id, an empty second
                // value, area, street, contact, phone and an empty seventh value. The two empty
                // slots are the ones checkPargrams skips.
                String[] pargrams = new String[]{TApplication.userId, "", mActivity_AddressInfo_Area.getText().toString(), mActivity_AddressInfo_Address.getText().toString(),
                        mActivity_AddressInfo_Contracter.getText().toString(), mActivity_AddressInfo_ContracterTel.getText().toString(), ""};
                if (checkPargrams(pargrams)) {
                    mDialog.show();
                    addToFavorites(pargrams);
                }
                break;
            case R.id.mActivity_AddressInfo_Comfirm:      //地址确认按钮
                String[] tempPargrams = new String[]{mActivity_AddressInfo_Area.getText().toString(), mActivity_AddressInfo_Address.getText().toString(),
                        mActivity_AddressInfo_Contracter.getText().toString(), mActivity_AddressInfo_ContracterTel.getText().toString()};
                // Each check shows its own toast on failure, so nothing more is done here when
                // either returns false.
                if (checkPargrams1(tempPargrams)) {
                    if (isPhoneNumberOk(tempPargrams[3])) {
                        // Example: area "P-C-A", street "S", contact "N" and phone "T" give
                        // "P-C-A|S|N|T".
                        String addressInfo = mActivity_AddressInfo_Area.getText().toString() + "|" + mActivity_AddressInfo_Address.getText().toString() + "|" +
                                mActivity_AddressInfo_Contracter.getText().toString() + "|" + mActivity_AddressInfo_ContracterTel.getText().toString();
                        // The same intent is both broadcast and set as the result, so a caller
                        // waiting for a result and any receiver of the action get the same
                        // "address" extra. Any other action value leaves the screen open.
                        if (mAction.equals("SendPlaceMain")) {
                            Intent intent = new Intent();
                            intent.setAction("com.zalnolor.bdty.action.get_login_sendplace");
                            intent.putExtra("address", addressInfo);
                            sendBroadcast(intent);
                            setResult(IntentCodeConfig.RESULT_GET_SENDPLACEMAIN, intent);
                            finish();
                        } else if (mAction.equals("ReceivePlaceMain")) {
                            Intent intent = new Intent();
                            intent.setAction("com.zalnolor.bdty.action.get_login_receiveplace");
                            intent.putExtra("address", addressInfo);
                            sendBroadcast(intent);
                            setResult(IntentCodeConfig.RESULT_GET_RECEIVEPLACEMAIN, intent);
                            finish();
                        }
                    }
                }
                break;
            case R.id.view_Cityselector_Cancel://城市取消
                mAlertDialog_CitySelecter.dismiss();
                break;
            case R.id.view_Cityselector_Confirm:// 城市确认
                // Writes the chosen region into the area field and closes the picker.
                AddressConfirmBiz();
                break;

            default:
                break;

        }

    }


    /**
     * 常用收货地址数据请求
     */
    private void refersh_CommonAddressList_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Fetches the list for the application-wide user id. The two callbacks below then
                // handle the returned bean.
                ResponseBean responseBean = Biz_GetCommonAddrList.GetCommonAddrList(TApplication.userId);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // The response data is taken as a ListBean, and its model list replaces the
                // current entries.
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_AppCommonAddrModelList.clear();
                mBean_AppCommonAddrModelList.addAll(listBean.getModelList());
                mAdapter_Activity_AddressInfoList.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_AddressInfo.this, "常用地址数据请求失败");
            }
        });
    }


    /**
     * 添加到常用地址
     *
     * @param pargrams
     */
    private void addToFavorites(final String[] pargrams) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_AddCommonAddr.AddCommonAddr(pargrams[0], pargrams[1], pargrams[2], pargrams[3], pargrams[4], pargrams[5], pargrams[6]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // A successful add answers with a full list, so the shown entries are replaced by
                // it rather than having the single new address appended.
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_AppCommonAddrModelList.clear();
                mBean_AppCommonAddrModelList.addAll(listBean.getModelList());
                mAdapter_Activity_AddressInfoList.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_AddressInfo.this, "常用地址数据添加失败");
            }
        });
    }


    /**
     * 城市确认
     */
    private void AddressConfirmBiz() {
        String pargramAddress;
        // The checks run from province down. "不限" at the province or city keeps only the province
        // name. "不限" or "null" at the area gives province-city, and anything else joins all three
        // with "-". Example: province P, city C, area "null" gives "P-C".
        if (mCurrentProviceName.equals("不限")) {
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentCityName.equals("不限")) {
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null")) {
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName;
        } else {
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentAreaName;
        }
        Log.e("mylog", "省市县: : " + pargramAddress);
        mActivity_AddressInfo_Area.setText(pargramAddress);
        mAlertDialog_CitySelecter.dismiss();
    }


    /**
     * AlertDialog  城市选择popwindow
     */
    private void initCitySelecter() {
        // Inflated once with no parent, because the view only becomes dialog content later, when
        // the area row is clicked.
        mView_CitySelecter = getLayoutInflater().inflate(R.layout.view_cityselector, null);
        mView_Cityselector_Id_Province = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_Province);
        mView_Cityselector_Id_City = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_City);
        mView_Cityselector_Id_Area = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_Area);
        mView_Cityselector_Confirm = (TextView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Confirm);
        mView_Cityselector_Cancel = (TextView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Cancel);

        mView_Cityselector_Confirm.setOnClickListener(this);
        mView_Cityselector_Cancel.setOnClickListener(this);

        // Only the province wheel gets its data here. The city and area wheels get their adapters
        // from updateCities and updateAreas.
        mView_Cityselector_Id_Province.setViewAdapter(new ArrayWheelAdapter<String>(this, TApplication.sProvinceDatas));
        // 添加change事件
        mView_Cityselector_Id_Province.addChangingListener(this);
        // 添加change事件
        mView_Cityselector_Id_City.addChangingListener(this);
        // 添加change事件
        mView_Cityselector_Id_Area.addChangingListener(this);

        mView_Cityselector_Id_Province.setVisibleItems(5);
        mView_Cityselector_Id_City.setVisibleItems(5);
        mView_Cityselector_Id_Area.setVisibleItems(5);
        // Fills the city and area wheels for the initial province and sets all three current-name
        // fields before the picker is first shown.
        updateCities();
        updateAreas();
        // Created without content; the picker view is attached when the area row is clicked.
        mAlertDialog_CitySelecter = new AlertDialog.Builder(this).create();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // The province wheel's index selects the province name, which keys the city map. A
        // province without cities gets a single empty wheel entry and the city name "null".
        int pCurrent = mView_Cityselector_Id_Province.getCurrentItem();
        mCurrentProviceName = TApplication.sProvinceDatas[pCurrent];
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
            mCurrentCityName = "null";
        } else {
            mCurrentCityName = cities[0];
        }
        mView_Cityselector_Id_City.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Resetting to the first city before updateAreas makes it read index 0, which matches the
        // cities[0] set above.
        mView_Cityselector_Id_City.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Recomputes the city name from the current province's list at the city wheel's index, so
        // it stays right when only the city wheel moved. The area wheel then restarts at its first
        // entry, or at a single empty entry with area name "null" when the city has no areas.
        int pCurrent = mView_Cityselector_Id_City.getCurrentItem();
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        mCurrentCityName = cities == null ? "null" : cities[pCurrent];
        String[] areas = TApplication.sAreaDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
            mCurrentAreaName = "null";
        } else {
            mCurrentAreaName = areas[0];
        }
        mView_Cityselector_Id_Area.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mView_Cityselector_Id_Area.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Dispatch by wheel. A province change cascades through cities to areas, a city change
        // refreshes only the areas, and an area change just records the new name.
        if (wheel == mView_Cityselector_Id_Province) {
            updateCities();
        } else if (wheel == mView_Cityselector_Id_City) {
            updateAreas();
        } else if (wheel == mView_Cityselector_Id_Area) {
            // newValue indexes the current city's area array, the same array updateAreas loaded
            // into this wheel.
            mCurrentAreaName = TApplication.sAreaDatasMap.get(mCurrentCityName)[newValue];
        }
    }


    /**
     * 非空检测（第2项和第7项可为空）
     *
     * @param pargrams : 1.用户id  2.(可空)  3.城市 4.详细地址 5.联系人 6.联系人电话 7.(可空)
     * @return boolean
     */
    private boolean checkPargrams(String[] pargrams) {
        // Example: with the seven values from the Add button and an empty contact at index 4, the
        // loop stops there, shows one toast and returns false. Indexes 1 and 6 are never checked.
        boolean flag = true;
        for (int i = 0; i < pargrams.length; i++) {
            if (i == 1 || i == 6) {
                continue;
            }
            if (TextUtils.isEmpty(pargrams[i])) {
                flag = false;
                ToastUtil.showToast(this, "参数填写不全");
                break;
            }
        }
        return flag;
    }

    /**
     * 非空检测
     *
     * @param pargrams : 1.城市 2.详细地址 3.联系人 4.联系人电话
     * @return boolean
     */
    private boolean checkPargrams1(String[] pargrams) {
        // Stops at the first empty value, so at most one toast is shown.
        for (int i = 0; i < pargrams.length; i++) {
            if (TextUtils.isEmpty(pargrams[i])) {
                ToastUtil.showToast(this, "参数填写不全");
                return false;
            }
        }
        return true;
    }

    /**
     * 手机格式判断
     *
     * @param phoneNumber
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        // The format rule belongs to StringUtil.isMobile, and a false result also shows a toast.
        if (StringUtil.isMobile(phoneNumber)) {
            return true;
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, so the status bar takes the app colour each time the screen
        // becomes visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
