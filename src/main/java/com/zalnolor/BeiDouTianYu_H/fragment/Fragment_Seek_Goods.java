/*
 * Drives a goods-search list screen. Its filters live in the shared eight-slot array
 * TApplication.goods_pargrams, in this order: user id, start address, end address, length key,
 * type key, start date, end date and page index. A location broadcast, a province/city/area wheel
 * dialog, a vehicle type/length wheel dialog and a multi-date picker fill those slots, then hand
 * the array to refreshList_Request, which runs on RequestExecutor and appends each page to the
 * list behind the adapter. Filter changes reset to page 0 and clear the list, pull-up moves to the
 * next page, and a failed request rolls the page back. Tapping a row checks the current user's
 * validation before opening the detail screen.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.aigestudio.datepicker.views.MonthView;

import com.baidu.location.BDLocation;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Seek_Goods_Detail;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_SeekGoodsList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusOrderPublishModel;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppUserInfoModel;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderPublishList;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetParameterList;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetUserInfoByUserId;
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
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: Fragment_Seek_Goods 找货源页面
 * @Description: 1.百度地图快捷获取位置，用于填充起始地点
 * 2.筛选按钮的点击的产生的事件
 * 3.PullToRefreshListView滑动加载
 */
public class Fragment_Seek_Goods extends BaseFragment implements View.OnClickListener, OnWheelChangedListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Runs in BOTH mode, set in findViews: pulling down reloads page 0 and pulling up appends the
     * next page.
     */
    private PullToRefreshListView mFragment_Seek_Goods_Listview;

    private View mFragment_Seek_Goods_View_StartAddress;
    private View mFragment_Seek_Goods_View_EndAddress;
    private View mFragment_Seek_Goods_View_VehicleSize;
    private TextView mFragment_Seek_Goods_Appointment;
    private TextView mFragment_Seek_Goods_Txt_StartAddress;
    private TextView mFragment_Seek_Goods_Txt_EndAddress;
    private TextView mFragment_Seek_Goods_Txt_VehicleSize;
    private RelativeLayout mFragment_Seek_Goods_SeekMe;

    /**
     * The adapter is built around this exact list instance, so it is only ever cleared and
     * appended in place. Reassigning the field would leave the adapter showing a list that no
     * request updates.
     */
    private ArrayList<Bean_AppBusOrderPublishModel> mBean_AppBusOrderPublishModelList = new ArrayList<>();

    private Adapter_Fragment_SeekGoodsList mAdapter_Fragment_Seek_Goods_Lists;

    private AlertDialog mAlertDialog_CitySelecter;
    private AlertDialog mAlertDialog_VehicleSizeSelecter;

    private View mView_VehicleSizeSelecter;
    private WheelView mView_Sizeselector_Id_VehicleType;
    private WheelView mView_Sizeselector_Id_VehicleLength;
    private TextView view_Sizeselector_Confirm;
    private TextView mView_Sizeselector_Cancel;

    private View mView_CitySelecter;
    private WheelView mView_Cityselector_Id_Province;
    private WheelView mView_Cityselector_Id_City;
    private WheelView mView_Cityselector_Id_Area;
    private TextView mView_Cityselector_Confirm;
    private TextView mView_Cityselector_Cancel;

    private RotateAnimationProgressDialog mDialog;
    /**
     * Kept in step with goods_pargrams[7] as a string. Every path that changes it writes slot 7
     * before calling refreshList_Request.
     */
    private int mPageIndex;

    /**
     * Text of the selected vehicle-type wheel entry. It stays null until the type parameter
     * request succeeds and selects entry 0.
     */
    private String mCurrentVehicleType;
    /**
     * Text of the selected vehicle-length wheel entry. It stays null until the length parameter
     * request succeeds.
     */
    private String mCurrentVehicleLength;
    /**
     * The literal string "null" marks a missing city or area. updateCities, updateAreas and
     * AddressConfirmBiz compare against this text rather than against a null reference.
     */
    private String mCurrentProviceName = "null";
    private String mCurrentCityName = "null";
    private String mCurrentAreaName = "null";

    /**
     * Chooses where the shared city dialog's confirm writes: true targets the start text and slot
     * 1, false targets the end text and slot 2.
     */
    private boolean mIsStartAddressClick;

    /**
     * Created once in init and reused each time an unvalidated user taps a row.
     */
    private AlertDialog mUnregistered_Prompt_Dialog;
    private View mView_Unregistered_Prompt;
    private RelativeLayout mView_Unregistered_Prompt_Cancel;
    private RelativeLayout mView_Unregistered_Prompt_Confirm;
    private Bean_AppUserInfoModel mBean_AppUserInfoModel;

    /**
     * Display strings for the two vehicle wheels, built in list order. Wheel index i therefore
     * matches entry i of the matching key/value list.
     */
    private String[] mTypeArray;
    private String[] mLengrhArray;

    /**
     * Type and length key/value pairs from the parameter requests. getTypeKey and getTypeLengthKey
     * scan these lists to turn displayed text back into the keys sent to the server. Both lists
     * are empty until their request succeeds.
     */
    private ArrayList<Bean_KeyValue> mBean_TypeKeyValueList = new ArrayList<>();
    private ArrayList<Bean_KeyValue> mBean_TypeLengthKeyValueList = new ArrayList<>();


    @Override
    protected void showDialog() {
        // Created lazily. Several entry points below repeat this check because any of them may be
        // the first to need the progress dialog.
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(getActivity());
        }
        mDialog.show();
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_seek_goods;
    }

    @Override
    protected void findViews() {
        // view_Parent is the inflated layout supplied by BaseFragment from getViews.
        mFragment_Seek_Goods_Listview = (PullToRefreshListView) view_Parent.findViewById(R.id.fragment_Seek_Goods_Listview);

        //设置PullToRefreshListview支持上拉下拉刷新
        mFragment_Seek_Goods_Listview.setMode((PullToRefreshBase.Mode.BOTH));

        mFragment_Seek_Goods_View_StartAddress = view_Parent.findViewById(R.id.fragment_Seek_Goods_View_StartAddress);
        mFragment_Seek_Goods_View_EndAddress = view_Parent.findViewById(R.id.fragment_Seek_Goods_View_EndAddress);
        mFragment_Seek_Goods_View_VehicleSize = view_Parent.findViewById(R.id.fragment_Seek_Goods_View_VehicleSize);
        mFragment_Seek_Goods_Appointment = (TextView) view_Parent.findViewById(R.id.fragment_Seek_Goods_Appointment);

        mFragment_Seek_Goods_Txt_StartAddress = (TextView) view_Parent.findViewById(R.id.fragment_Seek_Goods_Txt_StartAddress);
        mFragment_Seek_Goods_Txt_EndAddress = (TextView) view_Parent.findViewById(R.id.fragment_Seek_Goods_Txt_EndAddress);
        mFragment_Seek_Goods_Txt_VehicleSize = (TextView) view_Parent.findViewById(R.id.fragment_Seek_Goods_Txt_VehicleSize);
        mFragment_Seek_Goods_SeekMe = (RelativeLayout) view_Parent.findViewById(R.id.fragment_Seek_Goods_SeekMe);

        //没有注册的提示弹出框
        mView_Unregistered_Prompt = View.inflate(getActivity(), R.layout.view_unregistered_prompt, null);
        mView_Unregistered_Prompt_Cancel = (RelativeLayout) mView_Unregistered_Prompt.findViewById(R.id.view_Unregistered_Prompt_Cancel);
        mView_Unregistered_Prompt_Confirm = (RelativeLayout) mView_Unregistered_Prompt.findViewById(R.id.view_Unregistered_Prompt_Confirm);

    }

    @Override
    public void initGetData() {

    }

    @Override
    protected void init() {
        // The city selector is filled synchronously from TApplication's province, city and area
        // tables. The vehicle selector only starts two network requests, and its wheels get filled
        // later in their callbacks.
        initCitySelecter();
        initVehicleSizeSelecter();
        mUnregistered_Prompt_Dialog = new AlertDialog.Builder(getActivity()).create();

        // Shares mBean_AppBusOrderPublishModelList, so notifyDataSetChanged after each append is
        // all the list needs to redraw.
        mAdapter_Fragment_Seek_Goods_Lists = new Adapter_Fragment_SeekGoodsList(mBean_AppBusOrderPublishModelList);

        mFragment_Seek_Goods_Listview.setAdapter(mAdapter_Fragment_Seek_Goods_Lists);

        //设置找货源页面Init标识
        TApplication.isFragment_Seek_Goods_Created = true;
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.action.locationget_success");
        filter.addAction("com.zalnolor.bdty.action.refresh_seekgoods_page");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        switch (action) {
            //获取当前位置成功，填充数据至主页面的百度地图按钮上，起始地点
            case "com.zalnolor.bdty.action.locationget_success":
                // A location fix shows the progress dialog unless it is already visible, then
                // rebuilds every query slot from scratch.
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Province and city must be non-null here, because getgoods_pargramstring
                    // calls endsWith on them.
                    BDLocation bdLocation = (BDLocation) bundle.get("BDLocation");
                    String province = getgoods_pargramstring(bdLocation.getProvince());
                    String city = getgoods_pargramstring(bdLocation.getCity());
                    bdLocation.getDistrict();
                    // The query gets "province-city" with the suffixes trimmed, while the screen
                    // shows only the city. For example, province "广东省" and city "深圳市" give the
                    // slot "广东-深圳" and the label "深圳".
                    String startAddressPargram = province + "-" + city;
                    mFragment_Seek_Goods_Txt_StartAddress.setText(city);
                    mPageIndex = 0;
                    mBean_AppBusOrderPublishModelList.clear();
                    //以定位后的起始地点设置查询参数
                    TApplication.goods_pargrams[0] = TApplication.userId;
                    TApplication.goods_pargrams[1] = startAddressPargram;
                    TApplication.goods_pargrams[2] = mFragment_Seek_Goods_Txt_EndAddress.getText().toString().equals("不限") ? "" : mFragment_Seek_Goods_Txt_EndAddress.getText().toString();
                    TApplication.goods_pargrams[3] = getTypeLengthKey("不限");
                    TApplication.goods_pargrams[4] = getTypeKey("不限");
                    TApplication.goods_pargrams[5] = DateUtil.getNowDate();
                    TApplication.goods_pargrams[6] = DateUtil.getNowDate();
                    TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);

                    refreshList_Request(TApplication.goods_pargrams);

                }
                break;
            case "com.zalnolor.bdty.action.refresh_seekgoods_page":
                // Unlike the location case, this reload keeps every filter slot as it is and only
                // resets the page, the list and slot 7.
                mPageIndex = 0;
                mBean_AppBusOrderPublishModelList.clear();
                TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                mDialog.show();
                refreshList_Request(TApplication.goods_pargrams);
                break;

            default:
                break;
        }
    }

    @Override
    protected void widgetListener() {
        mFragment_Seek_Goods_View_StartAddress.setOnClickListener(this);
        mFragment_Seek_Goods_View_EndAddress.setOnClickListener(this);
        mFragment_Seek_Goods_View_VehicleSize.setOnClickListener(this);
        mFragment_Seek_Goods_Appointment.setOnClickListener(this);
        mFragment_Seek_Goods_SeekMe.setOnClickListener(this);
        mView_Unregistered_Prompt_Cancel.setOnClickListener(this);
        mView_Unregistered_Prompt_Confirm.setOnClickListener(this);

        mFragment_Seek_Goods_Listview.setOnItemClickListener(this);
        mFragment_Seek_Goods_Listview.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(getActivity());
        }
        // Pull-down restarts at page 0 and clears the rows first, so the response replaces the
        // list instead of adding to it.
        mPageIndex = 0;
        mBean_AppBusOrderPublishModelList.clear();
        TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);
        mDialog.show();
        refreshList_Request(TApplication.goods_pargrams);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up advances the page and keeps existing rows. If the request fails,
        // refreshList_Request's onFail steps the index back, so the same page is asked for again
        // next time.
        mPageIndex++;
        TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(getActivity());
        }
        mDialog.show();
        refreshList_Request(TApplication.goods_pargrams);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is carried through and later used as an index into
        // mBean_AppBusOrderPublishModelList to pick the order to open.
        userInfo_Request(id);

    }

    /**
     * Calls mDialog.show directly, so it relies on an earlier path having created mDialog.
     */
    private void userInfo_Request(final long id) {
        mDialog.show();
        RequestExecutor.addTask(new BaseTask() {


            @Override
            public ResponseBean sendRequest() {
                // Looks up the signed-in user from TApplication.userId, not the tapped row. The
                // row id is only used after success, to choose which order to open.
                ResponseBean responseBean = Biz_GetUserInfoByUserId.GetUserInfoByUserId(TApplication.userId);

                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mBean_AppUserInfoModel = (Bean_AppUserInfoModel) responseBean.getData();
                // A validation flag of 0 shows the unregistered prompt. Any other value passes the
                // tapped order's Id as the "Id" extra to the detail activity.
                if (mBean_AppUserInfoModel.getIsValidated() == 0) {
                    CustomDialogUtil.createDialog(mUnregistered_Prompt_Dialog, getActivity(), mView_Unregistered_Prompt, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", mBean_AppBusOrderPublishModelList.get((int) id).getId());
                    IntentUtil.startActivity(getActivity(), Activity_Seek_Goods_Detail.class, bundle);
                }


            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(getActivity(), responseBean.getMessage());

            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves the page's filter views and the buttons inside the city, size and
        // unregistered dialogs, since each was given this fragment as its click listener.
        switch (v.getId()) {
            //选择起始地，弹出填充城市数据的弹窗
            case R.id.fragment_Seek_Goods_View_StartAddress:
                // Both address views open the same city dialog. Only this flag tells
                // AddressConfirmBiz which field and slot to update.
                mIsStartAddressClick = true;
                CustomDialogUtil.createDialog(mAlertDialog_CitySelecter, getActivity(), mView_CitySelecter);
                break;
            case R.id.fragment_Seek_Goods_View_EndAddress:
                mIsStartAddressClick = false;
                CustomDialogUtil.createDialog(mAlertDialog_CitySelecter, getActivity(), mView_CitySelecter);
                break;
            case R.id.fragment_Seek_Goods_View_VehicleSize:
                CustomDialogUtil.createDialog(mAlertDialog_VehicleSizeSelecter, getActivity(), mView_VehicleSizeSelecter);
                break;
            //选择日期
            case R.id.fragment_Seek_Goods_Appointment:
                showDatePicker();
                break;
            case R.id.view_Cityselector_Cancel:
                mAlertDialog_CitySelecter.dismiss();
                break;
            case R.id.view_Cityselector_Confirm:
                AddressConfirmBiz();
                break;
            case R.id.view_Sizeselector_Cancel:
                mAlertDialog_VehicleSizeSelecter.dismiss();
                break;
            case R.id.view_Sizeselector_Confirm:
                SizeConfirmBiz();
                break;
            // Both prompt buttons only close the prompt and start nothing else.
            case R.id.view_Unregistered_Prompt_Cancel:
                mUnregistered_Prompt_Dialog.dismiss();
                break;
            case R.id.view_Unregistered_Prompt_Confirm:
                mUnregistered_Prompt_Dialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * @Title: initCitySelecter
     * @Description: 用全国城市数据初始化城市选择器
     */
    private void initCitySelecter() {
        // Inflated once. The same view is handed to CustomDialogUtil every time either address
        // view is clicked.
        mView_CitySelecter = getActivity().getLayoutInflater().inflate(R.layout.view_cityselector, null);
        mView_Cityselector_Id_Province = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_Province);
        mView_Cityselector_Id_City = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_City);
        mView_Cityselector_Id_Area = (WheelView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Id_Area);
        mView_Cityselector_Confirm = (TextView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Confirm);
        mView_Cityselector_Cancel = (TextView) mView_CitySelecter.findViewById(R.id.view_Cityselector_Cancel);
        mView_Cityselector_Confirm.setOnClickListener(this);
        mView_Cityselector_Cancel.setOnClickListener(this);
        // Only the province wheel gets its adapter here. The city and area wheels are filled by
        // updateCities and updateAreas from whatever province and city are current.
        mView_Cityselector_Id_Province.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), TApplication.sProvinceDatas));
        mView_Cityselector_Id_Province.addChangingListener(this);
        mView_Cityselector_Id_City.addChangingListener(this);
        mView_Cityselector_Id_Area.addChangingListener(this);
        mView_Cityselector_Id_Province.setVisibleItems(5);
        mView_Cityselector_Id_City.setVisibleItems(5);
        mView_Cityselector_Id_Area.setVisibleItems(5);

        // Seeds mCurrentProviceName, mCurrentCityName and mCurrentAreaName from the first entry of
        // each wheel, so confirming without scrolling still has names to work with.
        updateCities();
        updateAreas();

        mAlertDialog_CitySelecter = new AlertDialog.Builder(getActivity()).create();
    }

    /**
     * @Title: initVehicleSizeSelecter
     * @Description: 初始化车辆类型和车长选择器
     */
    private void initVehicleSizeSelecter() {
        // The type and length wheels get adapters only in the request callbacks. If the dialog
        // opens before those succeed, the wheels are empty.
        mView_VehicleSizeSelecter = getActivity().getLayoutInflater().inflate(R.layout.view_sizeselector, null);
        mView_Sizeselector_Id_VehicleType = (WheelView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Id_VehicleType);
        mView_Sizeselector_Id_VehicleLength = (WheelView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Id_VehicleLength);
        view_Sizeselector_Confirm = (TextView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Confirm);
        mView_Sizeselector_Cancel = (TextView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Cancel);
        view_Sizeselector_Confirm.setOnClickListener(this);
        mView_Sizeselector_Cancel.setOnClickListener(this);

        vehicleType_Request();
        vehicleLength_Request();

        mAlertDialog_VehicleSizeSelecter = new AlertDialog.Builder(getActivity()).create();

    }


    /**
     * @param goods_pargrams
     * @return void
     * @Title: refreshList_Request
     * @Description: 刷新加载数据
     */
    private void refreshList_Request(final String[] goods_pargrams) {
        // Captures the shared array itself rather than a copy. Its slots are read inside
        // sendRequest, so the values sent are those present when the task runs.
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetBusOrderPublishList.GetBusOrderPublishList
                        (goods_pargrams[0], goods_pargrams[1], goods_pargrams[2],
                                goods_pargrams[3], goods_pargrams[4], goods_pargrams[5], goods_pargrams[6], goods_pargrams[7]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Rows are appended, never replaced. Callers clear the list beforehand when they
                // want page 0 to replace the contents.
                ListBean list = (ListBean) responseBean.getData();
                ArrayList<Bean_AppBusOrderPublishModel> tempList = (ArrayList<Bean_AppBusOrderPublishModel>) list.getModelList();
                // An empty page only shows a toast. The list is still refreshed and the pull
                // indicator still released below.
                if (tempList.size() == 0) {
                    ToastUtil.showToast(getActivity(), "没有更多的数据");
                }
                mBean_AppBusOrderPublishModelList.addAll(tempList);
                mAdapter_Fragment_Seek_Goods_Lists.notifyDataSetChanged();

                // Ends the pull-to-refresh animation. Without this call the header or footer would
                // stay in its loading state after a pull.
                mFragment_Seek_Goods_Listview.onRefreshComplete();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mFragment_Seek_Goods_Listview.onRefreshComplete();
                // 请求失败时页码退回, 下次上拉重新请求该页
                if (mPageIndex > 0) {
                    mPageIndex--;
                    TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);
                }
                ToastUtil.showToast(getActivity(), ResponseConfigs.SEEKGOODLIST_RESPONSE_FIAL);

            }
        });
    }

    /**
     * @return void
     * @Title: vehicleType_Request
     * @Description: 获取车辆类型
     */
    private void vehicleType_Request() {
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                // The parameter category sent is entry 0 of R.array.txt_type_desc. The length
                // request uses entry 6 of the same array.
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList
                        (TApplication.userId, getResources().getStringArray(R.array.txt_type_desc)[0]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                // Replaces the key/value list that getTypeKey searches, then builds the display
                // array from the same list so indexes line up.
                mBean_TypeKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mTypeArray = listToVehicleTypeStirngArray(mBean_TypeKeyValueList);
                mView_Sizeselector_Id_VehicleType.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), mTypeArray));
                // Selects entry 0 so mCurrentVehicleType has a value before any scrolling. The
                // changing listener is added only after the adapter and array exist.
                mView_Sizeselector_Id_VehicleType.setCurrentItem(0);
                mCurrentVehicleType = mTypeArray[mView_Sizeselector_Id_VehicleType.getCurrentItem()];
                mView_Sizeselector_Id_VehicleType.addChangingListener(Fragment_Seek_Goods.this);
                mView_Sizeselector_Id_VehicleType.setVisibleItems(5);


            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // On failure the type wheel stays empty and mCurrentVehicleType stays null, so
                // SizeConfirmBiz then sends "" for the type slot.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(getActivity(), ResponseConfigs.VEHICLETYPE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * @return void
     * @Title: vehicleLength_Request
     * @Description: 获取车辆长度
     */
    private void vehicleLength_Request() {
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList
                        (TApplication.userId, getResources().getStringArray(R.array.txt_type_desc)[6]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                // Same flow as the type request, feeding mBean_TypeLengthKeyValueList,
                // mLengrhArray and the length wheel.
                mBean_TypeLengthKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mLengrhArray = listToVehicleLengthStirngArray(mBean_TypeLengthKeyValueList);
                mView_Sizeselector_Id_VehicleLength.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), mLengrhArray));
                mView_Sizeselector_Id_VehicleLength.setCurrentItem(0);
                mCurrentVehicleLength = mLengrhArray[mView_Sizeselector_Id_VehicleLength.getCurrentItem()];
                mView_Sizeselector_Id_VehicleLength.addChangingListener(Fragment_Seek_Goods.this);
                mView_Sizeselector_Id_VehicleLength.setVisibleItems(5);


            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // On failure mCurrentVehicleLength stays null, so SizeConfirmBiz sends "" for the
                // length slot.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(getActivity(), ResponseConfigs.VEHICLELENGTH_RESPONSE_FIAL);
            }
        });
    }

    /**
     * @return void
     * @Title: AddressConfirmBiz
     * @Description: 确认获取地点按钮的点击事件
     */
    private void AddressConfirmBiz() {
        // selectResult is the label text and pargramAddress is the query text. For province P,
        // city C and area A: P "不限" gives "不限" for both. C "不限" gives P for both. A real area
        // gives label A and query "P-C-A". Otherwise, with area "不限" or the "null" marker, the
        // label is C and the query is "P-C".
        String selectResult;
        String pargramAddress;
        if (mCurrentProviceName.equals("不限")) {
            selectResult = mCurrentProviceName;
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentCityName.equals("不限")) {
            selectResult = mCurrentProviceName;
            pargramAddress = mCurrentProviceName;
        } else if ((!mCurrentAreaName.equals("不限") && (!mCurrentAreaName.equals("null")))) {
            selectResult = mCurrentAreaName;
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentAreaName;
        } else {
            selectResult = mCurrentCityName;
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName;
        }
        Log.e("mylog", pargramAddress);

        // Any address change starts a fresh query, so the page and rows are reset before the
        // request.
        mPageIndex = 0;
        mBean_AppBusOrderPublishModelList.clear();
        if (mIsStartAddressClick) {
            Log.e("mylog", "起始地" + selectResult);
            // "不限" is sent as an empty slot, meaning no start filter. Any other choice is sent as
            // the dash-joined text built above.
            TApplication.goods_pargrams[1] = pargramAddress.equals("不限") ? "" : pargramAddress;
            TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);

            // The label is cut to its first four characters. For example, a five-character area
            // shows only four, while the full text stays in the query slot.
            mFragment_Seek_Goods_Txt_StartAddress.setText(selectResult.length() > 4 ? selectResult.substring(0, 4) : selectResult);
        } else if (!mIsStartAddressClick) {
            Log.e("mylog", "终止地" + selectResult);
            // Same rule for the end address, writing slot 2 and the end label.
            TApplication.goods_pargrams[2] = pargramAddress.equals("不限") ? "" : pargramAddress;
            TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);

            mFragment_Seek_Goods_Txt_EndAddress.setText(selectResult.length() > 4 ? selectResult.substring(0, 4) : selectResult);
        }
        mAlertDialog_CitySelecter.dismiss();
        mDialog.show();
        refreshList_Request(TApplication.goods_pargrams);
    }

    /**
     * @Title: SizeConfirmBiz
     * @Description: 确认获取车辆参数的按钮，配合高级筛选事件的点击
     */
    private void SizeConfirmBiz() {

        Log.e("mylog", "车辆类型" + mCurrentVehicleType + "当前车长" + mCurrentVehicleLength);

        Toast.makeText(getActivity(), "车辆类型 :" + mCurrentVehicleType + "当前车长" + mCurrentVehicleLength, Toast.LENGTH_SHORT).show();

        // "不限" for length or type sends "" rather than a key. Both current values are set only
        // after the matching parameter request succeeds; until then that filter also sends "".
        mPageIndex = 0;
        mBean_AppBusOrderPublishModelList.clear();
        // For example, length "不限" or null sends "". Any other text is looked up in the length key
        // list, and if no value matches, the slot gets null.
        TApplication.goods_pargrams[3] = mCurrentVehicleLength == null || mCurrentVehicleLength.equals("不限") ? "" : getTypeLengthKey(mCurrentVehicleLength);
        TApplication.goods_pargrams[4] = mCurrentVehicleType == null || mCurrentVehicleType.equals("不限") ? "" : getTypeKey(mCurrentVehicleType);
        TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);
        mAlertDialog_VehicleSizeSelecter.dismiss();
        mDialog.show();
        refreshList_Request(TApplication.goods_pargrams);
    }

    /**
     * @return void
     * @Title: showDatePicker
     * @Description: 显示时间选择器
     */
    private void showDatePicker() {

        // The dialog is shown first and given the picker through its window afterwards, with full
        // width and centred.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();

        dialog.show();

        final DatePicker picker = new DatePicker(getActivity());
        // The ensure button reads "取消" with nothing selected. The listener below switches it to
        // "确定" once at least one day is picked and back when the count drops to zero.
        picker.setTvEnsureText("取消");
        picker.setDate(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth());
        // Multiple-selection mode lets the user tap several days. onDateSelected then decides what
        // to do from how many came back.
        picker.setMode(DPMode.MULTIPLE);
        picker.getMonthView().setFirstAddDate(new MonthView.FirstAddDate() {
            @Override
            public void dateCountListener(int size) {
                if (size >= 1) {
                    picker.setTvEnsureText("确定");
                } else {
                    picker.setTvEnsureText("取消");
                }
            }
        });
        picker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(List<String> date) {
                List<String> targetDate = new ArrayList<>();
                int length = date.size();
                for (int i = 0; i < length; i++)
                    targetDate.add(dateFormat(date.get(i)));
                // One day fills both start and end with that day. Two days become start and end in
                // the order the picker returned them; each clears the list and queries page 0 again.
                // Any other count leaves the date filters, the list and the page unchanged.
                if (length == 1) {
                    mPageIndex = 0;
                    mBean_AppBusOrderPublishModelList.clear();
                    TApplication.goods_pargrams[5] = targetDate.get(0);
                    TApplication.goods_pargrams[6] = targetDate.get(0);
                    TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);
                    Log.e("mylog", "选择日期 : " + targetDate.get(0));
                    mDialog.show();
                    refreshList_Request(TApplication.goods_pargrams);

                } else if (length == 2) {
                    mPageIndex = 0;
                    mBean_AppBusOrderPublishModelList.clear();
                    TApplication.goods_pargrams[5] = targetDate.get(0);
                    TApplication.goods_pargrams[6] = targetDate.get(1);
                    TApplication.goods_pargrams[7] = String.valueOf(mPageIndex);

                    Log.e("mylog", "起始日期 : " + targetDate.get(0) + "\n终止日期 : " + targetDate.get(1));
                    mDialog.show();
                    refreshList_Request(TApplication.goods_pargrams);

                }
                // The dialog closes whatever the count, including counts that change no filter.
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * @param date
     * @return String
     * @Title: dateFormat
     * @Description: 时间补0问题处理
     */
    private String dateFormat(String date) {
        // Splits on "-", pads any part below 10 with a leading "0", and puts "-" back only after
        // the first two parts. A month part "3" becomes "03" and a day part "12" stays as it is.
        // Every part must be numeric, or parseInt throws NumberFormatException.
        StringBuffer relust = new StringBuffer();
        String[] temp = date.split("-");
        for (int i = 0; i < temp.length; i++) {
            if (Integer.parseInt(temp[i]) < 10)
                temp[i] = "0" + temp[i];
            relust.append(temp[i]);
            if (i < 2)
                relust.append("-");
        }
        return relust.toString();
    }


    /**
     * @return void
     * @Title: updateCities
     * @Description: 更新城市信息
     */
    private void updateCities() {
        // Turns the province wheel index into a name and looks up its cities. A province with no
        // entry gets a single blank item and the "null" city marker.
        int pCurrent = mView_Cityselector_Id_Province.getCurrentItem();
        mCurrentProviceName = TApplication.sProvinceDatas[pCurrent];
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
            mCurrentCityName = "null";
        } else {
            mCurrentCityName = cities[0];
        }
        mView_Cityselector_Id_City.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
        // Resets the city wheel to its first item before updateAreas reads it, so the area list
        // always follows the city now shown.
        mView_Cityselector_Id_City.setCurrentItem(0);
        updateAreas();
    }

    /**
     * @return void
     * @Title: updateAreas
     * @Description: 更新地区信息
     */
    private void updateAreas() {
        int pCurrent = mView_Cityselector_Id_City.getCurrentItem();
        String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
        // Recomputes the city name from the city wheel's index, taking "null" when the province
        // has no city table.
        mCurrentCityName = cities == null ? "null" : cities[pCurrent];
        // A city with no area table gets one blank item and the "null" marker. AddressConfirmBiz
        // then falls back to the "P-C" form.
        String[] areas = TApplication.sAreaDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
            mCurrentAreaName = "null";
        } else {
            mCurrentAreaName = areas[0];
        }
        mView_Cityselector_Id_Area.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), areas));
        mView_Cityselector_Id_Area.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Identifies the wheel by reference. Province changes cascade to cities and areas, and
        // city changes cascade to areas.
        if (wheel == mView_Cityselector_Id_Province) {
            updateCities();
        } else if (wheel == mView_Cityselector_Id_City) {
            updateAreas();
        } else if (wheel == mView_Cityselector_Id_Area) {
            // Reads the area by the new index from the current city's table. It depends on
            // updateAreas having kept mCurrentCityName in step with the wheel.
            mCurrentAreaName = TApplication.sAreaDatasMap.get(mCurrentCityName)[newValue];
        } else if (wheel == mView_Sizeselector_Id_VehicleType) {
            // Both vehicle wheels re-read their current index, which matches their arrays because
            // each array was built in list order.
            mCurrentVehicleType = mTypeArray[mView_Sizeselector_Id_VehicleType.getCurrentItem()];
        } else if (wheel == mView_Sizeselector_Id_VehicleLength) {
            mCurrentVehicleLength = mLengrhArray[mView_Sizeselector_Id_VehicleLength.getCurrentItem()];
        }
    }

    /**
     * @param city
     * @return String
     * @Title: getgoods_pargramstring
     * @Description: 去掉地名末尾的行政区划后缀
     */
    private String getgoods_pargramstring(String city) {

        int endIndex = -1;

        if (city.endsWith("市"))
            endIndex = city.indexOf("市");
        else if (city.endsWith("省"))
            endIndex = city.indexOf("省");
        else if (city.endsWith("自治区"))
            endIndex = city.indexOf("自治区");
        else if (city.endsWith("行政区"))
            endIndex = city.indexOf("行政区");
        // 没有可去掉的后缀时原样返回
        if (endIndex == -1)
            return city;
        return city.substring(0, endIndex);
    }

    private String[] listToVehicleTypeStirngArray(ArrayList<Bean_KeyValue> bean_KeyValueList) {
        // Copies each value in list order, so an index into the returned array equals an index
        // into the key/value list.
        String[] array = new String[bean_KeyValueList.size()];
        for (int i = 0; i < bean_KeyValueList.size(); i++) {
            array[i] = bean_KeyValueList.get(i).getValue();
        }
        return array;
    }

    private String[] listToVehicleLengthStirngArray(ArrayList<Bean_KeyValue> bean_KeyValueList) {
        // The result has one slot per list entry, in list order, so it matches the length wheel's
        // positions.
        String[] array = new String[bean_KeyValueList.size()];
        for (int i = 0; i < bean_KeyValueList.size(); i++) {
            if (i > 0) {
                array[i] = bean_KeyValueList.get(i).getValue() + "米";
            }
            array[i] = bean_KeyValueList.get(i).getValue();
        }
        return array;
    }


    /**
     * Linear search returning the key of the first entry whose value matches exactly. It returns
     * null when nothing matches or the type list has not loaded yet.
     */
    private String getTypeKey(String value) {
        for (int i = 0; i < mBean_TypeKeyValueList.size(); i++) {
            if (mBean_TypeKeyValueList.get(i).getValue().equals(value)) {
                return mBean_TypeKeyValueList.get(i).getKey();
            }
        }
        return null;
    }

    /**
     * Same search over the length list. onReceive uses it to find the key stored for "不限", and
     * SizeConfirmBiz uses it for the chosen length.
     */
    private String getTypeLengthKey(String value) {
        for (int i = 0; i < mBean_TypeLengthKeyValueList.size(); i++) {
            if (mBean_TypeLengthKeyValueList.get(i).getValue().equals(value)) {
                return mBean_TypeLengthKeyValueList.get(i).getKey();
            }
        }
        return null;
    }

}
