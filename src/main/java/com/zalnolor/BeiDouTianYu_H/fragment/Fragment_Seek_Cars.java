/*
 * Shows a paged, pull-to-refresh list of free trucks and lets the user filter it by start place,
 * end place, vehicle type and length, and by one date or a date range. Each filter change writes
 * into the shared static array TApplication.cars_pargrams and then calls refreshList_Request with
 * it. Its nine slots hold user id, an empty slot, start, end, length key, type key, start date,
 * end date and page. The place wheels read static province, city and area tables on TApplication,
 * while the type and length wheels are filled by two parameter-list requests started in init.
 * Broadcasts for a found location or a page refresh also reload; mPageIndex tracks the page and is
 * copied into slot 8 before every request.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.aigestudio.datepicker.views.MonthView;

import com.baidu.location.BDLocation;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_SeekCarsList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppFreeTruckModel;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetFreeTruckList;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetParameterList;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.OnWheelChangedListener;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidgetAdapter.ArrayWheelAdapter;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车界面
 */
public class Fragment_Seek_Cars extends BaseFragment implements View.OnClickListener, OnWheelChangedListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Display strings for the two size wheels; index i matches item i of mBean_TypeKeyValueList or
     * mBean_TypeLengthKeyValueList, and each stays null until its parameter request succeeds.
     */
    private String[] mTypeArray, mLengrhArray;//车型、车长 数组


    private RelativeLayout mmFragment_Seek_Cars_SeekMe;

    /**
     * 出发地
     */
    private RelativeLayout mmFragment_Seek_Cars_View_StartAddress;
    /**
     * 目的地
     */
    private RelativeLayout mmFragment_Seek_Cars_View_EndAddress;
    /**
     * 车辆大小
     */
    private RelativeLayout mmFragment_Seek_Cars_View_VehicleSize;
    /**
     * 用车时间
     */
    private TextView mmFragment_Seek_Cars_Appointment;
    /**
     * 上拉刷新listview控件
     */
    private PullToRefreshListView mFragment_Seek_Cars_Listview;

    /**
     * Backing list handed to the adapter in init; refreshList_Request clears it when page 0 was
     * sent and appends for later pages, then notifies the adapter.
     */
    private ArrayList<Bean_AppFreeTruckModel> mBean_AppFreeTruckModelList = new ArrayList<Bean_AppFreeTruckModel>();
    private Adapter_Fragment_SeekCarsList mAdapter_Fragment_SeekCarsList;

    /**
     * Zero-based page of the last request. Every filter change resets it to 0, pull-up adds one
     * and a failed request takes one back; it is copied into cars_pargrams[8] as a string before
     * each load.
     */
    private int mPageIndex;


    /**
     * 出发地
     */
    private TextView mmFragment_Seek_Cars_Txt_StartAddress;
    /**
     * 目的地
     */
    private TextView mmFragment_Seek_Cars_Txt_EndAddress;
    /**
     * 车辆大小
     */
    private TextView mmFragment_Seek_Cars_Txt_VehicleSize;


    /**
     * Both selector dialogs are created once in init and reused; each tap passes the dialog and
     * its inflated picker view to CustomDialogUtil.createDialog.
     */
    private AlertDialog mAlertDialog_CitySelecter;
    private AlertDialog mAlertDialog_VehicleSizeSelecter;
    /**
     * Picker layouts are inflated once, so the wheels keep their scrolled positions between
     * openings of the dialogs.
     */
    private View mView_CitySelecter, mView_VehicleSizeSelecter;
    private WheelView mView_Cityselector_Id_Province, mView_Cityselector_Id_City, mView_Cityselector_Id_Area;
    private TextView mView_Cityselector_Confirm, mView_Cityselector_Cancel;
    private TextView view_Sizeselector_Confirm, mView_Sizeselector_Cancel;
    private WheelView mView_Sizeselector_Id_VehicleType, mView_Sizeselector_Id_VehicleLength;
    /**
     * 是否选择起始地
     */
    private boolean mIsStartAddressClick;

    //省市区的选择器的选择结果
    private String mCurrentProviceName = "null";
    /**
     * The literal string "null" marks a province with no cities or a city with no areas;
     * updateCities and updateAreas set it, and AddressConfirmBiz treats an area of "null" like 不限.
     */
    private String mCurrentCityName = "null";
    private String mCurrentAreaName = "null";

    /**
     * Current size wheel selections as display strings; null until the matching parameter request
     * succeeds, which SizeConfirmBiz sends as an empty filter.
     */
    private String mCurrentVehicleType;
    private String mCurrentVehicleLength;

    /**
     * Key and display value pairs from the server, replaced whole on each successful parameter
     * request; getTypeKey and getTypeLengthKey search them to turn a shown value back into the key
     * that is sent.
     */
    private ArrayList<Bean_KeyValue> mBean_TypeKeyValueList = new ArrayList<>();
    private ArrayList<Bean_KeyValue> mBean_TypeLengthKeyValueList = new ArrayList<Bean_KeyValue>();

    /**
     * Created lazily by showDialog and by each handler that shows it; only refreshList_Request's
     * callbacks dismiss it.
     */
    private RotateAnimationProgressDialog mDialog;
    @Override
    protected void showDialog() {
        // One progress dialog is reused, so repeated loads show the same dialog instead of
        // stacking new ones.
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(getActivity());
        }
        mDialog.show();
    }

    /**
     * Empty-state view, shown when the first page comes back with no trucks and hidden once any
     * page brings rows.
     */
    private LinearLayout mActivity_Seek_Cars_background;//找车 背景


    @Override
    protected int getViews() {
        return R.layout.fragment_seek_cars;
    }

    @Override
    protected void findViews() {
        /**
         * 寻车列表
         */
        mFragment_Seek_Cars_Listview = (PullToRefreshListView) view_Parent.findViewById(R.id.mFragment_Seek_Cars_Listview);
        // BOTH enables pull-down, which reloads page 0 through onPullDownToRefresh, and pull-up,
        // which loads the next page through onPullUpToRefresh.
        mFragment_Seek_Cars_Listview.setMode(PullToRefreshBase.Mode.BOTH);//设置上拉下拉刷新

        /**
         * 出发地
         */
        mmFragment_Seek_Cars_View_StartAddress = (RelativeLayout) view_Parent
                .findViewById(R.id.mFragment_Seek_Cars_View_StartAddress);
        /**
         * 目的地
         */
        mmFragment_Seek_Cars_View_EndAddress = (RelativeLayout) view_Parent
                .findViewById(R.id.mFragment_Seek_Cars_View_EndAddress);
        /**
         * 车辆大小
         */
        mmFragment_Seek_Cars_View_VehicleSize = (RelativeLayout) view_Parent
                .findViewById(R.id.mFragment_Seek_Cars_View_VehicleSize);
        /**
         * 用车时间
         */
        mmFragment_Seek_Cars_Appointment = (TextView) view_Parent.findViewById(R.id.mFragment_Seek_Cars_Appointment);


        /**
         * 出发地
         */
        mmFragment_Seek_Cars_Txt_StartAddress = (TextView) view_Parent
                .findViewById(R.id.mFragment_Seek_Cars_Txt_StartAddress);
        /**
         * 目的地
         */
        mmFragment_Seek_Cars_Txt_EndAddress = (TextView) view_Parent
                .findViewById(R.id.mFragment_Seek_Cars_Txt_EndAddress);
        /**
         * 车辆大小
         */
        mmFragment_Seek_Cars_Txt_VehicleSize = (TextView) view_Parent
                .findViewById(R.id.mFragment_Seek_Cars_Txt_VehicleSize);

        mmFragment_Seek_Cars_SeekMe = (RelativeLayout) view_Parent.findViewById(R.id.mFragment_Seek_Cars_SeekMe);//找我


        mActivity_Seek_Cars_background = (LinearLayout) view_Parent.findViewById(R.id.activity_Seek_Cars_background);//找车 背景
    }

    @Override
    public void initGetData() {

    }

    @Override
    protected void init() {
        // The city selector is built first so its wheels and first selections exist before any
        // tap; initVehicleSizeSelecter starts two network requests whose results fill the size
        // wheels later.
        initCitySelecter();
        initVehicleSizeSelecter();
        // The adapter holds the same list object that refreshList_Request clears and fills, so
        // notifyDataSetChanged is enough after each load.
        mAdapter_Fragment_SeekCarsList = new Adapter_Fragment_SeekCarsList(mBean_AppFreeTruckModelList);
        mFragment_Seek_Cars_Listview.setAdapter(mAdapter_Fragment_SeekCarsList);


        // Static flag on TApplication marking this fragment as initialised, set after the list
        // adapter is attached.
        TApplication.isFragment_Seek_Cars_Created = true;
    }

    @Override
    protected void setFilterActions() {
        // The base class's actions are kept; the two added here are the ones handled in onReceive.
        super.setFilterActions();
        /**
         * 位置获取成功
         */
        filter.addAction("com.zalnolor.bdty.action.locationget_success");
        /**
         *刷新页面
         */
        filter.addAction("com.zalnolor.bdty.action.refresh_seekcars_page");

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Switch on the action string; any other action the base class registers has no case here
        // and does nothing in this method.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.locationget_success":
                // The isShowing check avoids calling show on a dialog that is already on screen
                // while a load is running.
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    //出发地、目的地、车长、车型、用车时间、页码

                    BDLocation bdLocation = (BDLocation) bundle.get("BDLocation");
                    // The bundle is expected to carry a BDLocation under the key BDLocation;
                    // province and city lose a trailing 市, 省, 自治区 or 行政区 before use.
                    String StartProvince = getcars_pargramstring(bdLocation.getProvince());
                    String StartCity = getcars_pargramstring(bdLocation.getCity());
                    bdLocation.getDistrict();
                    String StartCityAndProvince;
                    // The start filter is sent as province-city, while the start label shows only
                    // the city.
                    StartCityAndProvince = StartProvince + "-" + StartCity;
                    mmFragment_Seek_Cars_Txt_StartAddress.setText(StartCity);

                    mPageIndex = 0;//索引恢复
                    // User id comes from the user shared preferences, an empty string when none is
                    // stored.
                    String userID = SpUtil.getSpUtil(getActivity(), "user", 0).getSPValue("userID", "");
                    TApplication.cars_pargrams[0] = userID;//用户id
                    TApplication.cars_pargrams[1] = "";
                    TApplication.cars_pargrams[2] = StartCityAndProvince;//出发地
                    // The destination label's text is reused as the filter unless it reads 不限 or
                    // the 到达城市 placeholder, both of which send an empty string.
                    TApplication.cars_pargrams[3] = mmFragment_Seek_Cars_Txt_EndAddress.getText().toString().equals("不限") ? "" : mmFragment_Seek_Cars_Txt_EndAddress.getText().toString().equals("到达城市") ? "" : mmFragment_Seek_Cars_Txt_EndAddress.getText().toString();//目的地
                    // A location reset drops any chosen size and dates: length and type get the
                    // key whose value is 不限, or null if that list has not loaded, and both date
                    // slots are emptied.
                    TApplication.cars_pargrams[4] = getTypeLengthKey("不限");//车长不限
                    TApplication.cars_pargrams[5] = getTypeKey("不限");//车辆类型不限
                    TApplication.cars_pargrams[6] = "";//开始日期
                    TApplication.cars_pargrams[7] = "";//结束日期
                    TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
                    // The progress dialog shown above is dismissed by this request's success or
                    // failure callback.
                    refreshList_Request(TApplication.cars_pargrams);
                }
                break;
            case "com.zalnolor.bdty.action.refresh_seekcars_page":
                // Keeps every filter as it is and reloads from page 0 with the current shared
                // parameters.
                mPageIndex = 0;//索引恢复
                TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                mDialog.show();
                refreshList_Request(TApplication.cars_pargrams);
                break;
        }
    }

    @Override
    protected void widgetListener() {
        mmFragment_Seek_Cars_View_StartAddress.setOnClickListener(this);
        mmFragment_Seek_Cars_View_EndAddress.setOnClickListener(this);
        mmFragment_Seek_Cars_View_VehicleSize.setOnClickListener(this);
        mmFragment_Seek_Cars_Appointment.setOnClickListener(this);
        mmFragment_Seek_Cars_SeekMe.setOnClickListener(this);
        mFragment_Seek_Cars_Listview.setOnItemClickListener(this);
        mFragment_Seek_Cars_Listview.setOnRefreshListener(this);
    }


    //上拉下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(getActivity());
        }
        // Pull-down always goes back to the first page, so the success callback replaces the rows
        // instead of appending.
        mPageIndex = 0;
        TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
        mDialog.show();
        refreshList_Request(TApplication.cars_pargrams);
        if (mBean_AppFreeTruckModelList.size() == 0) {
            mActivity_Seek_Cars_background.setVisibility(View.VISIBLE);
        }else{
            mActivity_Seek_Cars_background.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances the page before the request; because slot 8 is then non-zero, onSuccess appends
        // the new rows after the ones shown.
        mPageIndex = mPageIndex + 1;
        TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(getActivity());
        }
        mDialog.show();
        refreshList_Request(TApplication.cars_pargrams);
    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }


    @Override
    public void onClick(View v) {
        // One handler serves the filter rows and the confirm and cancel buttons inside both picker
        // views, so ids from the selector layouts share this switch.
        switch (v.getId()) {
            case R.id.mFragment_Seek_Cars_View_StartAddress:
                // The flag tells AddressConfirmBiz whether the shared city picker's result goes to
                // the start slot or the destination slot.
                mIsStartAddressClick = true;
                CustomDialogUtil.createDialog(mAlertDialog_CitySelecter, getActivity(), mView_CitySelecter);
                break;
            case R.id.mFragment_Seek_Cars_View_EndAddress:
                mIsStartAddressClick = false;
                CustomDialogUtil.createDialog(mAlertDialog_CitySelecter, getActivity(), mView_CitySelecter);
                break;
            case R.id.mFragment_Seek_Cars_View_VehicleSize:
                CustomDialogUtil.createDialog(mAlertDialog_VehicleSizeSelecter, getActivity(), mView_VehicleSizeSelecter);
                break;
            case R.id.mFragment_Seek_Cars_Appointment:
                showDatePicker();
                break;
            case R.id.view_Cityselector_Cancel:
                // Cancel only hides the dialog; the wheel positions and current names keep
                // whatever was scrolled, so the next confirm uses them.
                mAlertDialog_CitySelecter.dismiss();
                break;
            case R.id.view_Cityselector_Confirm:
                //确认结果 更新UI
                AddressConfirmBiz();
                break;
            case R.id.view_Sizeselector_Cancel:
                mAlertDialog_VehicleSizeSelecter.dismiss();
                break;
            case R.id.view_Sizeselector_Confirm:
                //确认结果 更新UI
                SizeConfirmBiz();
                break;

        }
    }

    /**
     * 加载城市列表
     */
    private void initCitySelecter() {

        mView_CitySelecter = getActivity().getLayoutInflater().inflate(R.layout.view_cityselector, null);
        //获取控件引用
        mView_Cityselector_Id_Province = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_Province);
        mView_Cityselector_Id_City = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_City);
        mView_Cityselector_Id_Area = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_Area);
        mView_Cityselector_Confirm = (TextView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Confirm);
        mView_Cityselector_Cancel= (TextView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Cancel);

        mView_Cityselector_Confirm.setOnClickListener(this);
        mView_Cityselector_Cancel.setOnClickListener(this);

        // The province wheel gets its adapter before updateCities, which reads its current item to
        // choose the province.
        mView_Cityselector_Id_Province.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), TApplication.sProvinceDatas));
        // 添加change事件
        mView_Cityselector_Id_Province.addChangingListener(this);
        // 添加change事件
        mView_Cityselector_Id_City.addChangingListener(this);
        // 添加change事件
        mView_Cityselector_Id_Area.addChangingListener(this);

        // 设置可见条目数量
        mView_Cityselector_Id_Province.setVisibleItems(5);
        mView_Cityselector_Id_City.setVisibleItems(5);
        mView_Cityselector_Id_Area.setVisibleItems(5);
        // Fills the city and area wheels for the first province and sets the current names to
        // their first entries before the dialog is ever opened.
        updateCities();
        updateAreas();

        // Created empty; its content comes from the picker view each time the dialog is opened.
        mAlertDialog_CitySelecter = new AlertDialog.Builder(getActivity()).create();

    }

    /**
     * 加载车辆大小列表
     */
    private void initVehicleSizeSelecter() {
        mView_VehicleSizeSelecter = getActivity().getLayoutInflater().inflate(R.layout.view_sizeselector, null);
        //获取控件引用
        mView_Sizeselector_Id_VehicleType = (WheelView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Id_VehicleType);
        mView_Sizeselector_Id_VehicleLength = (WheelView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Id_VehicleLength);

        view_Sizeselector_Confirm = (TextView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Confirm);
        mView_Sizeselector_Cancel = (TextView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Cancel);

        view_Sizeselector_Confirm.setOnClickListener(this);
        mView_Sizeselector_Cancel.setOnClickListener(this);

        // Both requests run asynchronously; until they succeed the size wheels have no adapter and
        // the current type and length stay null.
        vehicleType_Request();
        vehicleLength_Request();

        mAlertDialog_VehicleSizeSelecter = new AlertDialog.Builder(getActivity()).create();
    }

    /**
     * 刷新空车列表请求
     */
    private void refreshList_Request(final String[] cars_pargrams) {
        // The task reads the array passed in, which every caller gives as the shared
        // TApplication.cars_pargrams, so it sends the slot values present when sendRequest runs.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetFreeTruckList.GetFreeTruckList(cars_pargrams[0],
                        cars_pargrams[1],
                        cars_pargrams[2],
                        cars_pargrams[3],
                        cars_pargrams[4],
                        cars_pargrams[5],
                        cars_pargrams[6],
                        cars_pargrams[7],
                        cars_pargrams[8]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The response data is expected to be a ListBean whose model list holds
                // Bean_AppFreeTruckModel items.
                ListBean list = (ListBean) responseBean.getData();
                ArrayList<Bean_AppFreeTruckModel> tempList = (ArrayList<Bean_AppFreeTruckModel>) list.getModelList();
                // An empty page shows a toast; the empty-state view appears only when that empty
                // page is the first one, so an empty later page keeps the rows already shown.
                if (tempList.size() == 0) {
                    ToastUtil.showToast(getActivity(), "没有更多的数据");
                    if (mPageIndex == 0){
                        mActivity_Seek_Cars_background.setVisibility(View.VISIBLE);
                    }
                }else{
                    mActivity_Seek_Cars_background.setVisibility(View.GONE);

                }
                // Replace or append is decided by the page actually sent in slot 8: page 0 clears
                // the list first, while page 2 adds its rows after those of pages 0 and 1.
                if (Integer.parseInt(cars_pargrams[8]) == 0) {
                    mBean_AppFreeTruckModelList.clear();
                }
                mBean_AppFreeTruckModelList.addAll(tempList);

                mAdapter_Fragment_SeekCarsList.notifyDataSetChanged();
                // Ends the pull-to-refresh spinner on success, as onFail also does, so the list
                // can be pulled again.
                mFragment_Seek_Cars_Listview.onRefreshComplete();

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mFragment_Seek_Cars_Listview.onRefreshComplete();
                // 请求失败时页码退回, 下次上拉重新请求该页
                if (mPageIndex > 0) {
                    // Example: after a pull-up to page 3 fails, both the field and slot 8 go back
                    // to 2; at page 0 nothing changes.
                    mPageIndex--;
                    TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);
                }
                ToastUtil.showToast(getActivity(), ResponseConfigs.SEEKGOODLIST_RESPONSE_FIAL);
            }
        });
    }

    /**
     * 车辆类型请求
     */
    private void vehicleType_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                String userID = SpUtil.getSpUtil(getActivity(), "user", 0).getSPValue("userID", "");
                // The parameter category is entry 0 of the txt_type_desc string array; the length
                // request uses entry 6 of the same array.
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList(userID, getResources().getStringArray(R.array.txt_type_desc)[0]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_TypeKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                // Server order is kept, so wheel index i, mTypeArray[i] and list item i all refer
                // to the same entry.
                mTypeArray = listToVehicleTypeStirngArray(mBean_TypeKeyValueList);
                mView_Sizeselector_Id_VehicleType.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), mTypeArray));
                mView_Sizeselector_Id_VehicleType.setCurrentItem(0);
                // The first entry becomes the current type so that confirming without scrolling
                // still uses it; the change listener is added only after mTypeArray exists,
                // because onChanged indexes it by the wheel's current item.
                mCurrentVehicleType = mTypeArray[mView_Sizeselector_Id_VehicleType.getCurrentItem()];
                // 添加change事件
                mView_Sizeselector_Id_VehicleType.addChangingListener(Fragment_Seek_Cars.this);
                // 设置可见条目数量
                mView_Sizeselector_Id_VehicleType.setVisibleItems(5);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(getActivity(), ResponseConfigs.VEHICLETYPE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * 车辆长度请求
     */
    private void vehicleLength_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                String userID = SpUtil.getSpUtil(getActivity(), "user", 0).getSPValue("userID", "");
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList(userID, getResources().getStringArray(R.array.txt_type_desc)[6]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_TypeLengthKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                // Same index alignment as the type wheel: wheel entry i maps back to item i of
                // mBean_TypeLengthKeyValueList.
                mLengrhArray = listToVehicleLengthStirngArray(mBean_TypeLengthKeyValueList);
                mView_Sizeselector_Id_VehicleLength.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), mLengrhArray));
                mView_Sizeselector_Id_VehicleLength.setCurrentItem(0);
                // The first length becomes current, and the listener is attached only once
                // mLengrhArray is set, as for the type wheel.
                mCurrentVehicleLength = mLengrhArray[mView_Sizeselector_Id_VehicleLength.getCurrentItem()];
                // 添加change事件
                mView_Sizeselector_Id_VehicleLength.addChangingListener(Fragment_Seek_Cars.this);
                // 设置可见条目数量
                mView_Sizeselector_Id_VehicleLength.setVisibleItems(5);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(getActivity(), ResponseConfigs.VEHICLELENGTH_RESPONSE_FIAL);
            }
        });
    }


    /**
     * 地址点击确定按钮要处理的事件
     */
    private void AddressConfirmBiz() {
        // selectResult is only logged; pargramAddress becomes both the label text and, unless it
        // is 不限, the value sent as the filter.
        String selectResult;
        String pargramAddress;
        //当省级城市选不限的时候
        if (mCurrentProviceName.equals("不限")) {
            selectResult = mCurrentProviceName;
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentCityName.equals("不限")) {
            selectResult = mCurrentProviceName;
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null")) {
            selectResult = mCurrentCityName;
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName;
        } else {
            selectResult = mCurrentAreaName;
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentAreaName;
        }
        Log.e("mylog", pargramAddress);
        // Any place change reloads from page 0, so the success callback replaces the rows.
        mPageIndex = 0;
        //如果是出发地址则更新之
        if (mIsStartAddressClick) {
            Log.e("mylog", "起始地" + selectResult);
            // A province of 不限 gives an empty start filter while the label still shows 不限.
            TApplication.cars_pargrams[2] = pargramAddress.equals("不限") ? "" : pargramAddress;
            TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
            mmFragment_Seek_Cars_Txt_StartAddress.setText(pargramAddress);
        }
        //如果是目的地址则更新之
        else if(!mIsStartAddressClick) {
            Log.e("mylog", "终止地" + selectResult);
            // Same rule for the destination, written to slot 3 and its own label.
            TApplication.cars_pargrams[3] = pargramAddress.equals("不限") ? "" : pargramAddress;
            TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
            mmFragment_Seek_Cars_Txt_EndAddress.setText(pargramAddress);
        }
        //隐藏控件
        mAlertDialog_CitySelecter.dismiss();
        // The progress dialog stays until the request's callbacks dismiss it.
        showDialog();
        refreshList_Request(TApplication.cars_pargrams);
        if (mBean_AppFreeTruckModelList.size() == 0) {
            mActivity_Seek_Cars_background.setVisibility(View.VISIBLE);
        }else{
            mActivity_Seek_Cars_background.setVisibility(View.GONE);
        }
    }


    /**
     * 车辆大小点击确定按钮要处理的事件
     */
    private void SizeConfirmBiz() {
        Log.e("mylog", "车辆类型" + mCurrentVehicleType + "当前车长" + mCurrentVehicleLength);
        // The label joins type and length with a dash, whether or not either of them is 不限.
        mmFragment_Seek_Cars_Txt_VehicleSize.setText(mCurrentVehicleType + "-" + mCurrentVehicleLength);
        Toast.makeText(getActivity(), "车辆类型 :" + mCurrentVehicleType + "当前车长" + mCurrentVehicleLength, Toast.LENGTH_SHORT).show();
        mPageIndex = 0;
        // Here 不限 is sent as an empty string, as is a value whose list has not loaded, while the
        // location receiver sends the key whose value is 不限. Other display values are mapped
        // back to their key, or to null if none matches.
        TApplication.cars_pargrams[4] = mCurrentVehicleLength == null || mCurrentVehicleLength.equals("不限") ? "" : getTypeLengthKey(mCurrentVehicleLength);
        TApplication.cars_pargrams[5] = mCurrentVehicleType == null || mCurrentVehicleType.equals("不限") ? "" : getTypeKey(mCurrentVehicleType);
        TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
        mAlertDialog_VehicleSizeSelecter.dismiss();
        showDialog();
        refreshList_Request(TApplication.cars_pargrams);
    }


    //选时间
    private void showDatePicker() {

        // The platform AlertDialog is shown first so its window exists before setContentView
        // replaces the content with the picker below.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
        dialog.show();
        final DatePicker picker = new DatePicker(getActivity());
        // The ensure button reads 取消 until at least one date is picked; the count listener
        // switches it to 确定 and back as the count changes.
        picker.setTvEnsureText("取消");
        picker.setDate(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth());
        // MULTIPLE mode lets the user tap several days; only counts of one or two change the
        // filter below.
        picker.setMode(DPMode.MULTIPLE);
        picker.getMonthView().setFirstAddDate(new MonthView.FirstAddDate() {
            @Override
            public void dateCountListener(int i) {
                if (i >= 1) {
                    picker.setTvEnsureText("确定");
                } else {
                    picker.setTvEnsureText("取消");
                }

            }
        });
        picker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(List<String> list) {
                // Each picked date is padded by dateFormat, so single-digit months and days get a
                // leading zero before being sent and shown.
                List<String> targetDate = new ArrayList<String>();
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    targetDate.add(dateFormat(list.get(i)));
                }


                // MULTIPLE mode can return any number of dates. One date sets start and end equal,
                // and two dates set a range; each starts the list again from page 0. Any other
                // count just closes the dialog with the filter and the page unchanged.
                if (length == 1) {
                    mPageIndex = 0;
                    TApplication.cars_pargrams[6] = targetDate.get(0);//开始日期
                    TApplication.cars_pargrams[7] = targetDate.get(0);//结束日期
                    TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
                    Log.e("mylog", "选择日期 : " + targetDate.get(0));
                    mmFragment_Seek_Cars_Appointment.setText(targetDate.get(0));
                    showDialog();
                    refreshList_Request(TApplication.cars_pargrams);

                } else if (length == 2) {
                    mPageIndex = 0;
                    TApplication.cars_pargrams[6] = targetDate.get(0);//开始日期
                    TApplication.cars_pargrams[7] = targetDate.get(1);//结束日期
                    TApplication.cars_pargrams[8] = String.valueOf(mPageIndex);//页码
                    Log.e("mylog", "起始日期 : " + targetDate.get(0) + "\n终止日期 : " + targetDate.get(1));
                    // substring(5) drops the first five characters, a four-digit year and its
                    // dash, so the label reads MM-DD至MM-DD.
                    mmFragment_Seek_Cars_Appointment.setText(targetDate.get(0).substring(5) + "至" + targetDate.get(1).substring(5));
                    showDialog();
                    refreshList_Request(TApplication.cars_pargrams);
                }
                // The dialog closes for any count, including zero.
                dialog.dismiss();
            }
        });


        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The picker fills the dialog's width and wraps its height, and the window is centred.
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);


    }


    /**
     * 把 年-月-日 中的个位数补零
     */
    private String dateFormat(String str) {
        // Each dash-separated part below 10 gets a leading zero, so month 3 and day 5 become 03
        // and 05 while a four-digit year is kept; a dash follows only the first two parts, and a
        // part that is not a number makes parseInt throw.
        StringBuffer relust = new StringBuffer();
        String[] temp = str.split("-");
        for (int i = 0; i < temp.length; i++) {
            if (Integer.parseInt(temp[i]) < 10) {
                temp[i] = "0" + temp[i];
            }
            relust.append(temp[i]);
            if (i < 2) {
                relust.append("-");
            }
        }

        return relust.toString();
    }


    /**
     * 省市区选择器设置市区可选项
     */
    private void updateCities() {
        // Changing the province resets the city wheel to its first city and, through updateAreas,
        // the area wheel to its first area.
        int pCurrent = mView_Cityselector_Id_Province.getCurrentItem();
        mCurrentProviceName = TApplication.sProvinceDatas[pCurrent];
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        // A province with no entry in the city map gets one blank wheel item and the city name
        // "null".
        if (cities == null) {
            cities = new String[]{""};
            mCurrentCityName = "null";
        } else {
            mCurrentCityName = cities[0];
        }
        mView_Cityselector_Id_City.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
        mView_Cityselector_Id_City.setCurrentItem(0);

        updateAreas();
    }

    /**
     * 省市区选择器设置区县可选项
     */
    private void updateAreas() {
        // The city name is read again from the map at the city wheel's current index, so scrolling
        // the city wheel updates mCurrentCityName here.
        int pCurrent = mView_Cityselector_Id_City.getCurrentItem();
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        mCurrentCityName = cities == null ? "null" : cities[pCurrent];
        String[] areas = TApplication.sAreaDatasMap.get(mCurrentCityName);

        // A city without areas shows one blank item and marks the area as "null", which
        // AddressConfirmBiz treats like 不限.
        if (areas == null) {
            areas = new String[]{""};
            mCurrentAreaName = "null";
        } else {
            mCurrentAreaName = areas[0];
        }
        mView_Cityselector_Id_Area.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), areas));
        mView_Cityselector_Id_Area.setCurrentItem(0);
    }


    /**
     * wheel滚动事件
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Identity checks on the wheel decide which selection to update; province and city changes
        // cascade to the wheels below them, while area, type and length only record the new name.
        if (wheel == mView_Cityselector_Id_Province) {
            updateCities();
        } else if (wheel == mView_Cityselector_Id_City) {
            updateAreas();
        } else if (wheel == mView_Cityselector_Id_Area) {
            mCurrentAreaName = TApplication.sAreaDatasMap.get(mCurrentCityName)[newValue];
        } else if (wheel == mView_Sizeselector_Id_VehicleType) {
            mCurrentVehicleType = mTypeArray[mView_Sizeselector_Id_VehicleType.getCurrentItem()];
        } else if (wheel == mView_Sizeselector_Id_VehicleLength) {
            mCurrentVehicleLength = mLengrhArray[mView_Sizeselector_Id_VehicleLength.getCurrentItem()];
        }
    }


    /**
     * 去掉省市名称末尾的 市/省/自治区/行政区
     */
    private String getcars_pargramstring(String string) {
        // Example: X省 becomes X and Y自治区 becomes Y, since the cut is made where the matched suffix
        // starts.
        int cutIndex = -1;
        if (string.endsWith("市")) {
            cutIndex = string.indexOf("市");
        } else if (string.endsWith("省")) {
            cutIndex = string.indexOf("省");
        } else if (string.endsWith("自治区")) {
            cutIndex = string.indexOf("自治区");
        } else if (string.endsWith("行政区")) {
            cutIndex = string.indexOf("行政区");
        }


        // A name with any other ending is returned whole. indexOf cuts at the first occurrence of
        // the suffix, which may come before the end.
        if (cutIndex == -1) {
            return string;
        }
        return string.substring(0, cutIndex);

    }

    /**
     * 车辆类型列表转换成String数组
     *
     * @param renprofessionalValueList
     * @return
     */
    private String[] listToVehicleTypeStirngArray(ArrayList<Bean_KeyValue> renprofessionalValueList) {
        // The array keeps the list's order, so a wheel index reaches the same item whose value
        // getTypeKey later matches.
        String[] array = new String[renprofessionalValueList.size()];
        for (int i = 0; i < renprofessionalValueList.size(); i++) {
            array[i] = renprofessionalValueList.get(i).getValue();
        }
        return array;
    }

    /**
     * 车辆长度列表转换成String数组
     *
     * @param renprofessionalValueList
     * @return
     */
    private String[] listToVehicleLengthStirngArray(ArrayList<Bean_KeyValue> renprofessionalValueList) {
        // Each slot ends up holding the value of the list item at the same index, in
        // mBean_TypeLengthKeyValueList order.
        String[] array = new String[renprofessionalValueList.size()];
        for (int i = 0; i < renprofessionalValueList.size(); i++) {
            if (i > 0) {
                array[i] = renprofessionalValueList.get(i).getValue() + "米";
            }
            array[i] = renprofessionalValueList.get(i).getValue();
        }
        return array;
    }

    /**
     * Linear search that returns the key of the first item whose value equals the given text; it
     * returns null when nothing matches, including before the type list has loaded.
     */
    private String getTypeKey(String Value) {
        for (int i = 0; i < mBean_TypeKeyValueList.size(); i++) {
            if (mBean_TypeKeyValueList.get(i).getValue().equals(Value)) {
                return mBean_TypeKeyValueList.get(i).getKey();
            }
        }
        return null;
    }

    /**
     * Same lookup over the length list; with duplicate values the first key wins, and a missing
     * match or an unloaded list gives null.
     */
    private String getTypeLengthKey(String Value) {
        for (int i = 0; i < mBean_TypeLengthKeyValueList.size(); i++) {
            if (mBean_TypeLengthKeyValueList.get(i).getValue().equals(Value)) {
                return mBean_TypeLengthKeyValueList.get(i).getKey();
            }
        }
        return null;
    }

}
