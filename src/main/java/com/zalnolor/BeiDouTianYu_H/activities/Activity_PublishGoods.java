/*
 * Collects a goods listing from form fields and either submits it as a new order or opens the
 * idle-car list with the same data. Address rows start an address picker for a result, and
 * onActivityResult stores the returned '|'-separated parts. Vehicle type and length come from two
 * wheels filled by requests started in init, while goods type and unit are fetched each time their
 * row is tapped and are shown in list dialogs. The chosen keys live in fields that onClick reads
 * when either button is pressed, packing 21 values in a fixed order into one '|'-joined string.
 * Publishing sends that string through Biz_CreateBusOrder, and on code "100" it closes the form
 * and sends a refresh broadcast; seeking passes it to Activity_IdleCarsList, with a few fields
 * also given as separate extras.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_CreateBusOrder;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetParameterList;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.utils.RegularUtil;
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
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.DisplayUtil;
import com.zalnolor.baseproject.util.HideSoftInputHelperTool;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for publishing a goods source. The same fields can also open the idle-car list. In
 * "seekCars" mode the vehicle size cannot be changed, and the idle-car search button is hidden.
 */
public class Activity_PublishGoods extends BaseActivity implements OnClickListener, OnWheelChangedListener {
    private List<String> mPargrams = new ArrayList<>();
    /**
     * Set from the "action" extra in initGetData. The empty default lets the equals checks in init
     * and widgetListener run when the intent carries no extras at all.
     */
    private String mAction = "";

    // 选择的地址信息
    private String[] sendPlaceMainInfo = new String[4];
    /**
     * Both address arrays start as four nulls and are replaced whole by the split reply in
     * onActivityResult. Until an address is picked, slots 1 to 3 are null, so checkPargrams
     * rejects both the seek and the publish button.
     */
    private String[] receivePlaceMainInfo = new String[4];

    // 加载框
    private RotateAnimationProgressDialog mDialog;

    // Layout中控件
    private TitleBarView mActivity_PublishGoods_TitleBarView;
    private EditText mActivity_PublishGoods_GoodsDescription;
    private EditText mActivity_PublishGoods_Price;
    private EditText mActivity_PublishGoods_ReleaseCount;
    private EditText mActivity_PublishGoods_ReleaseFrequency;
    private RelativeLayout mActivity_PublishGoods_SendPlace_Click;
    private TextView mActivity_PublishGoods_SendPlace;
    private RelativeLayout mActivity_PublishGoods_ReceivePlace_Click;
    private TextView mActivity_PublishGoods_ReceivePlace;
    private RelativeLayout mActivity_PublishGoods_Vehicle_Type_Click;
    private TextView mActivity_PublishGoods_Vehicle_Type;
    private RelativeLayout mActivity_PublishGoods_TransportTime_Click;
    private RelativeLayout mActivity_PublishGoods_Goods_Type_Click;
    private RelativeLayout mActivity_PublishGoods_Unit_Click;
    private TextView mActivity_PublishGoods_Goods_Type;
    private TextView mActivity_PublishGoods_Unit;
    private TextView mActivity_PublishGoods_Publish;
    private TextView mActivity_PublishGoods_SeekIdleCars;
    private TextView mActivity_PublishGoods_TransportTime;
    private EditText mActivity_PublishGoods_TransportCount;
    private LinearLayout mActivity_PublishGoods_TransportCount_Range;
    /**
     * The listener set in widgetListener uses this toggle to switch between the single
     * transport-count field and the count range layout.
     */
    private ToggleButton mActivity_PublishGoods_ToggleBtn;

    // 车辆尺寸选择器
    private View mView_VehicleSizeSelecter;
    /**
     * Holds mView_VehicleSizeSelecter. That view is inflated once in initVehicleSizeSelecter and
     * handed to CustomDialogUtil.createDialog each time the vehicle row is tapped.
     */
    private AlertDialog mAlertDialog_VehicleSizeSelecter;
    private WheelView mView_Sizeselector_Id_VehicleType;
    private WheelView mView_Sizeselector_Id_VehicleLength;
    private TextView mView_Sizeselector_Cancel;
    /**
     * Both wheel-dialog buttons use the activity as their click listener, so their handling sits
     * in the view_Sizeselector_Cancel and view_Sizeselector_Confirm cases of onClick.
     */
    private TextView view_Sizeselector_Confirm;

    // 车辆类型Array
    private String[] mTypeArray;
    // 车辆长度Array
    private String[] mLengrhArray;
    // 货物类型Array
    private String[] mGoodsTypeArray;
    // 货物计量单位Array
    private String[] mMeasureUnitArray;
    // 当前车辆类型
    private String mCurrentVehicleType;
    // 当前车辆长度
    private String mCurrentVehicleLength;
    // 当前车辆类型Key
    private String mCurrentVehicleTypeKey;
    // 当前车辆长度Key
    private String mCurrentVehicleLengthKey;
    // 货物类型Key
    private String mGoodsTypeKey;
    // 货物计量单位Key
    private String mMeasureUnitKey;
    // 车辆类型
    private ArrayList<Bean_KeyValue> mBean_TypeKeyValueList = new ArrayList<>();
    // 车辆长度
    private ArrayList<Bean_KeyValue> mBean_TypeLengthKeyValueList = new ArrayList<>();
    // 货物类型集合
    private ArrayList<Bean_KeyValue> mBean_GoodsTypeKeyValueList = new ArrayList<>();
    // 货物计量单位集合
    private ArrayList<Bean_KeyValue> mBean_MeasureUnitKeyValueList = new ArrayList<>();
    // 货物类型选择器Dialog
    private AlertDialog mGoodsTypeDialog;
    // 货物类型选择器
    private View mView_GoodsType_Selector;
    /**
     * The goods-type and unit dialogs use the same layout, view_simple_selecter, but it is
     * inflated twice, so each dialog owns its own ListView and adapter.
     */
    private ListView mView_GoodsType_Listview;
    // 货物计量单位选择器Dialog
    private AlertDialog mMeasureUnitDialog;
    // 货物计量单位选择器
    private View mView_MeasureUnit_Selector;
    private ListView mView_MeasureUnit_Listview;

    @Override
    protected void showDialog() {
        // Creates the loading spinner. The goods-type, unit and publish actions show it before
        // their requests, and those requests' callbacks dismiss it.
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_publishgoods;
    }

    @Override
    protected void findViews() {
        mActivity_PublishGoods_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_PublishGoods_TitleBarView);
        mActivity_PublishGoods_GoodsDescription = (EditText) findViewById(R.id.mActivity_PublishGoods_GoodsDescription);
        mActivity_PublishGoods_Price = (EditText) findViewById(R.id.mActivity_PublishGoods_Price);
        mActivity_PublishGoods_ReleaseCount = (EditText) findViewById(R.id.mActivity_PublishGoods_ReleaseCount);
        mActivity_PublishGoods_ReleaseFrequency = (EditText) findViewById(R.id.mActivity_PublishGoods_ReleaseFrequency);
        mActivity_PublishGoods_SendPlace_Click = (RelativeLayout) findViewById(R.id.mActivity_PublishGoods_SendPlace_Click);
        mActivity_PublishGoods_SendPlace = (TextView) findViewById(R.id.mActivity_PublishGoods_SendPlace);
        mActivity_PublishGoods_ReceivePlace_Click = (RelativeLayout) findViewById(R.id.mActivity_PublishGoods_ReceivePlace_Click);
        mActivity_PublishGoods_ReceivePlace = (TextView) findViewById(R.id.mActivity_PublishGoods_ReceivePlace);
        mActivity_PublishGoods_Vehicle_Type_Click = (RelativeLayout) findViewById(R.id.mActivity_PublishGoods_Vehicle_Type_Click);
        mActivity_PublishGoods_Vehicle_Type = (TextView) findViewById(R.id.mActivity_PublishGoods_Vehicle_Type);
        mActivity_PublishGoods_TransportTime_Click = (RelativeLayout) findViewById(R.id.mActivity_PublishGoods_TransportTime_Click);
        mActivity_PublishGoods_TransportTime = (TextView) findViewById(R.id.mActivity_PublishGoods_TransportTime);
        mActivity_PublishGoods_Goods_Type_Click = (RelativeLayout) findViewById(R.id.mActivity_PublishGoods_Goods_Type_Click);
        mActivity_PublishGoods_Goods_Type = (TextView) findViewById(R.id.mActivity_PublishGoods_Goods_Type);
        mActivity_PublishGoods_Unit_Click = (RelativeLayout) findViewById(R.id.mActivity_PublishGoods_Unit_Click);
        mActivity_PublishGoods_Unit = (TextView) findViewById(R.id.mActivity_PublishGoods_Unit);
        mActivity_PublishGoods_Publish = (TextView) findViewById(R.id.mActivity_PublishGoods_Publish);
        mActivity_PublishGoods_SeekIdleCars = (TextView) findViewById(R.id.mActivity_PublishGoods_SeekIdleCars);
        mActivity_PublishGoods_ToggleBtn = (ToggleButton) findViewById(R.id.mActivity_PublishGoods_ToggleBtn);
        mActivity_PublishGoods_TransportCount = (EditText) findViewById(R.id.mActivity_PublishGoods_TransportCount);
        mActivity_PublishGoods_TransportCount_Range = (LinearLayout) findViewById(R.id.mActivity_PublishGoods_TransportCount_Range);
        // The two list dialogs and their content views are created here only once. The request
        // callbacks later fill the lists and open the dialogs, and the item listeners in
        // widgetListener close them.
        mGoodsTypeDialog = new AlertDialog.Builder(this).create();
        mView_GoodsType_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_GoodsType_Listview = (ListView) mView_GoodsType_Selector.findViewById(R.id.view_Simple_Selector_Listview);
        mMeasureUnitDialog = new AlertDialog.Builder(this).create();
        mView_MeasureUnit_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_MeasureUnit_Listview = (ListView) mView_MeasureUnit_Selector.findViewById(R.id.view_Simple_Selector_Listview);
    }

    @Override
    protected void initGetData() {
        // Only the "action" extra is read. A value of "seekCars" makes init lock the vehicle row
        // and hide the seek button, and makes widgetListener leave the vehicle row without a
        // listener.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAction = bundle.getString("action");
        }
    }

    @Override
    protected void init() {
        mActivity_PublishGoods_TitleBarView.setTvTitle("发布货源");
        HideSoftInputHelperTool.hideAllInput(this);
        // 车辆尺寸选择器
        initVehicleSizeSelecter();
        // 如果是找车
        if (mAction.equals("seekCars")) {
            // Together with widgetListener skipping its listener, this keeps the vehicle keys null
            // in seek mode, so both buttons always send the first vehicle type and length from the
            // loaded lists. The addresses are still picked (publishing needs them).
            mActivity_PublishGoods_Vehicle_Type_Click.setClickable(false);
            mActivity_PublishGoods_SeekIdleCars.setVisibility(View.GONE);
        }
    }

    /**
     * 车辆尺寸选择器
     */
    private void initVehicleSizeSelecter() {
        // Inflates the wheel dialog content once. The two requests below set the wheel adapters,
        // positions and changing listeners only inside their success callbacks.
        mView_VehicleSizeSelecter = getLayoutInflater().inflate(R.layout.view_sizeselector, null);
        mView_Sizeselector_Id_VehicleType = (WheelView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Id_VehicleType);
        mView_Sizeselector_Id_VehicleLength = (WheelView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Id_VehicleLength);
        view_Sizeselector_Confirm = (TextView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Confirm);
        mView_Sizeselector_Cancel = (TextView) mView_VehicleSizeSelecter.findViewById(R.id.view_Sizeselector_Cancel);
        view_Sizeselector_Confirm.setOnClickListener(this);
        mView_Sizeselector_Cancel.setOnClickListener(this);
        // 请求车辆类型
        vehicleType_Request();
        // 请求车辆长度
        vehicleLength_Request();
        // The dialog is created empty here. Its content view is attached by
        // CustomDialogUtil.createDialog each time the vehicle row is tapped.
        mAlertDialog_VehicleSizeSelecter = new AlertDialog.Builder(this).create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply is taken only when both its request code and its result code match one of the
        // two address rows. A result with any other pair of codes leaves the stored address and
        // its label unchanged.
        if ((requestCode == IntentCodeConfig.REQUEST_GET_SENDPLACEMAIN) && (resultCode == IntentCodeConfig.RESULT_GET_SENDPLACEMAIN)) {
            if (data != null) {
                // The "address" extra is split on a literal '|'. The bar is escaped because split
                // takes a regex. onClick later reads slots 0 to 3, so the reply needs at least
                // four parts, and the label shows the first two parts joined together.
                sendPlaceMainInfo = data.getStringExtra("address").split("\\|");
                mActivity_PublishGoods_SendPlace.setText(sendPlaceMainInfo[0] + sendPlaceMainInfo[1]);
            }
        } else if ((requestCode == IntentCodeConfig.REQUEST_GET_RECEIVEPLACEMAIN) && (resultCode == IntentCodeConfig.RESULT_GET_RECEIVEPLACEMAIN)) {
            if (data != null) {
                receivePlaceMainInfo = data.getStringExtra("address").split("\\|");
                mActivity_PublishGoods_ReceivePlace.setText(receivePlaceMainInfo[0] + receivePlaceMainInfo[1]);
            }
        }
    }

    @Override
    protected void widgetListener() {
        mActivity_PublishGoods_SendPlace_Click.setOnClickListener(this);
        mActivity_PublishGoods_ReceivePlace_Click.setOnClickListener(this);
        // In seek mode the vehicle row gets no listener, and init has also made it unclickable.
        if (!mAction.equals("seekCars")) {
            mActivity_PublishGoods_Vehicle_Type_Click.setOnClickListener(this);
        }
        mActivity_PublishGoods_TransportTime_Click.setOnClickListener(this);
        mActivity_PublishGoods_Goods_Type_Click.setOnClickListener(this);
        mActivity_PublishGoods_Unit_Click.setOnClickListener(this);
        mActivity_PublishGoods_Publish.setOnClickListener(this);
        mActivity_PublishGoods_SeekIdleCars.setOnClickListener(this);
        // ArrayAdapter reports each row's position as its id. The cast id therefore indexes the
        // same list that goodsType_Request built the adapter from.
        mView_GoodsType_Listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed first, and then the key used in slot 9 and the visible
                // label are both taken from the tapped entry.
                mGoodsTypeDialog.dismiss();
                mGoodsTypeKey = mBean_GoodsTypeKeyValueList.get((int) id).getKey();
                mActivity_PublishGoods_Goods_Type.setText(mBean_GoodsTypeKeyValueList.get((int) id).getValue());
            }
        });
        // Works like the goods-type list, but it fills mMeasureUnitKey, which becomes slot 11 of
        // both payloads, and sets the unit label.
        mView_MeasureUnit_Listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMeasureUnitDialog.dismiss();
                mMeasureUnitKey = mBean_MeasureUnitKeyValueList.get((int) id).getKey();
                mActivity_PublishGoods_Unit.setText(mBean_MeasureUnitKeyValueList.get((int) id).getValue());
            }
        });
        // Only the back action does something here. It closes the form, and nothing that was
        // entered is kept.
        mActivity_PublishGoods_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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

        // When checked, the single transport-count field is shown and the range layout is hidden;
        // when unchecked, it is the other way round. The starting visibility comes from the
        // layout, because this listener runs only when the state changes.
        mActivity_PublishGoods_ToggleBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mActivity_PublishGoods_TransportCount.setVisibility(View.VISIBLE);
                    mActivity_PublishGoods_TransportCount_Range.setVisibility(View.GONE);
                } else {
                    mActivity_PublishGoods_TransportCount.setVisibility(View.GONE);
                    mActivity_PublishGoods_TransportCount_Range.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 启运地
            case R.id.mActivity_PublishGoods_SendPlace_Click:
                // Both address rows open Activity_AddressInfo for a result. The request code sent
                // here is what onActivityResult uses to route the reply to the send or the receive
                // field.
                Bundle bundle = new Bundle();
                bundle.putString("action", "SendPlaceMain");
                IntentUtil.startActivityForResult(this, Activity_AddressInfo.class, IntentCodeConfig.REQUEST_GET_SENDPLACEMAIN, bundle);
                break;
            // 到达地
            case R.id.mActivity_PublishGoods_ReceivePlace_Click:
                Bundle bundle2 = new Bundle();
                bundle2.putString("action", "ReceivePlaceMain");
                IntentUtil.startActivityForResult(this, Activity_AddressInfo.class, IntentCodeConfig.REQUEST_GET_RECEIVEPLACEMAIN, bundle2);
                break;
            // 车辆尺寸
            case R.id.mActivity_PublishGoods_Vehicle_Type_Click:
                // The same dialog and content view are used on every tap, and nothing here resets
                // the wheels before they are shown again.
                CustomDialogUtil.createDialog(mAlertDialog_VehicleSizeSelecter, this, mView_VehicleSizeSelecter);
                break;
            // 货物类型
            case R.id.mActivity_PublishGoods_Goods_Type_Click:
                // The list is fetched again on every tap. The spinner is shown first, and
                // goodsType_Request's success or failure callback dismisses it.
                mDialog.show();
                goodsType_Request();
                break;
            // 计量单位
            case R.id.mActivity_PublishGoods_Unit_Click:
                mDialog.show();
                measureUnit_Request();
                break;
            // 运输时间
            case R.id.mActivity_PublishGoods_TransportTime_Click:
                // The picked date becomes the text that fills slot 8 of both payloads, and it is
                // also used as the start and end dates for the idle-car search.
                showDatePicker();
                break;
            // 寻找空闲车辆
            case R.id.mActivity_PublishGoods_SeekIdleCars:
                // Builds the same 21 slots as the publish case, except for slots 19 and 20. Here
                // they carry the literal names "DispatchId" and "DispatchTons" instead of empty
                // strings. The slot index is the field's position in the joined string.
                Bundle bundle3 = new Bundle();
                String[] pargrams = new String[21];
                // A place of "不限" is sent as an empty string. Slots 0 and 4 are exempt in
                // checkPargrams, so either way the check passes.
                if (!TextUtils.isEmpty(sendPlaceMainInfo[0])) {
                    pargrams[0] = (sendPlaceMainInfo[0].equals("不限") ? "" : sendPlaceMainInfo[0]);
                }
                pargrams[1] = sendPlaceMainInfo[1];
                pargrams[2] = sendPlaceMainInfo[2];
                pargrams[3] = sendPlaceMainInfo[3];
                if (!TextUtils.isEmpty(receivePlaceMainInfo[0])) {
                    pargrams[4] = (receivePlaceMainInfo[0].equals("不限") ? "" : receivePlaceMainInfo[0]);
                }
                pargrams[5] = receivePlaceMainInfo[1];
                pargrams[6] = receivePlaceMainInfo[2];
                pargrams[7] = receivePlaceMainInfo[3];
                pargrams[8] = mActivity_PublishGoods_TransportTime.getText().toString();
                // Keys 9 and 11 stay null until the goods-type and unit dialogs have been opened
                // and a row has been tapped. Until then, checkPargrams stops with its toast.
                pargrams[9] = mGoodsTypeKey;
                pargrams[10] = mActivity_PublishGoods_GoodsDescription.getText().toString();
                pargrams[11] = mMeasureUnitKey;
                pargrams[12] = mActivity_PublishGoods_TransportCount.getText().toString();
                pargrams[13] = mActivity_PublishGoods_Price.getText().toString();
                pargrams[14] = "";
                // 未选择时取列表第一项
                pargrams[15] = mCurrentVehicleLengthKey == null ? (mBean_TypeLengthKeyValueList.isEmpty() ? "" : mBean_TypeLengthKeyValueList.get(0).getKey()) : mCurrentVehicleLengthKey;
                // The key fields are only set in onChanged. The wheels get their changing listener
                // after setCurrentItem(0), so an untouched wheel leaves the key null and entry 0
                // is used instead. Before the vehicle lists have loaded, or when their request
                // failed, the key is sent empty, which checkPargrams allows at 15 and 16.
                pargrams[16] = mCurrentVehicleTypeKey == null ? (mBean_TypeKeyValueList.isEmpty() ? "" : mBean_TypeKeyValueList.get(0).getKey()) : mCurrentVehicleTypeKey;
                // Slots 17 and 18 hold fixed values that are the same in the seek and publish
                // payloads.
                pargrams[17] = "2";
                pargrams[18] = "15";
                pargrams[19] = "DispatchId";
                pargrams[20] = "DispatchTons";
                // Seeking checks only that the required slots are filled. Unlike publishing, it
                // does not run isNumber on the count or isNoZeroNumber on the price.
                if (checkPargrams(0, pargrams)) {
                    StringBuffer data = new StringBuffer();
                    // The string starts with slot 0 and puts '|' before each later slot. That
                    // gives 21 fields with 20 separators, in the same order as the array.
                    data.append(pargrams[0])
                            .append("|" + pargrams[1])
                            .append("|" + pargrams[2])
                            .append("|" + pargrams[3])
                            .append("|" + pargrams[4])
                            .append("|" + pargrams[5])
                            .append("|" + pargrams[6])
                            .append("|" + pargrams[7])
                            .append("|" + pargrams[8])
                            .append("|" + pargrams[9])
                            .append("|" + pargrams[10])
                            .append("|" + pargrams[11])
                            .append("|" + pargrams[12])
                            .append("|" + pargrams[13])
                            .append("|" + pargrams[14])
                            .append("|" + pargrams[15])
                            .append("|" + pargrams[16])
                            .append("|" + pargrams[17])
                            .append("|" + pargrams[18])
                            .append("|" + pargrams[19])
                            .append("|" + pargrams[20]);
                    // Besides the joined string, the start place, end place, truck length key and
                    // truck type key are passed as separate extras. The start date and end date
                    // both take the one transport date.
                    bundle3.putString("SendPlaceMain", pargrams[0]);
                    bundle3.putString("ReceivePlaceMain", pargrams[4]);
                    bundle3.putString("TruckLength", pargrams[15]);
                    bundle3.putString("TruckType", pargrams[16]);
                    bundle3.putString("StartDate", pargrams[8]);
                    bundle3.putString("EndDate", pargrams[8]);
                    bundle3.putString("data", data.toString());
                    IntentUtil.startActivity(Activity_PublishGoods.this, Activity_IdleCarsList.class, bundle3);
                }
                break;
            // 立即发布
            case R.id.mActivity_PublishGoods_Publish:
                // Fills the same slots as the seek case, except that slots 19 and 20 are left
                // empty.
                String[] pargrams2 = new String[21];
                if (!TextUtils.isEmpty(sendPlaceMainInfo[0])) {
                    pargrams2[0] = (sendPlaceMainInfo[0].equals("不限") ? "" : sendPlaceMainInfo[0]);
                }
                pargrams2[1] = sendPlaceMainInfo[1];
                pargrams2[2] = sendPlaceMainInfo[2];
                pargrams2[3] = sendPlaceMainInfo[3];
                if (!TextUtils.isEmpty(receivePlaceMainInfo[0])) {
                    pargrams2[4] = (receivePlaceMainInfo[0].equals("不限") ? "" : receivePlaceMainInfo[0]);
                }
                pargrams2[5] = receivePlaceMainInfo[1];
                pargrams2[6] = receivePlaceMainInfo[2];
                pargrams2[7] = receivePlaceMainInfo[3];
                pargrams2[8] = mActivity_PublishGoods_TransportTime.getText().toString();
                pargrams2[9] = mGoodsTypeKey;
                pargrams2[10] = mActivity_PublishGoods_GoodsDescription.getText().toString();
                pargrams2[11] = mMeasureUnitKey;
                pargrams2[12] = mActivity_PublishGoods_TransportCount.getText().toString();
                pargrams2[13] = mActivity_PublishGoods_Price.getText().toString();
                pargrams2[14] = "";
                // 未选择时取列表第一项
                pargrams2[15] = mCurrentVehicleLengthKey == null ? (mBean_TypeLengthKeyValueList.isEmpty() ? "" : mBean_TypeLengthKeyValueList.get(0).getKey()) : mCurrentVehicleLengthKey;
                pargrams2[16] = mCurrentVehicleTypeKey == null ? (mBean_TypeKeyValueList.isEmpty() ? "" : mBean_TypeKeyValueList.get(0).getKey()) : mCurrentVehicleTypeKey;
                pargrams2[17] = "2";
                pargrams2[18] = "15";
                pargrams2[19] = "";
                pargrams2[20] = "";
                // The three checks run left to right and stop at the first failure, so at most one
                // toast appears. For example, with every slot filled but a count that
                // RegularUtil.isNumber rejects, only the count toast shows and isNoZeroNumber is
                // never called.
                if (checkPargrams(1, pargrams2) && isNumber(pargrams2[12]) && isNoZeroNumber(pargrams2[13])) {
                    StringBuffer data = new StringBuffer();
                    data.append(pargrams2[0])
                            .append("|" + pargrams2[1])
                            .append("|" + pargrams2[2])
                            .append("|" + pargrams2[3])
                            .append("|" + pargrams2[4])
                            .append("|" + pargrams2[5])
                            .append("|" + pargrams2[6])
                            .append("|" + pargrams2[7])
                            .append("|" + pargrams2[8])
                            .append("|" + pargrams2[9])
                            .append("|" + pargrams2[10])
                            .append("|" + pargrams2[11])
                            .append("|" + pargrams2[12])
                            .append("|" + pargrams2[13])
                            .append("|" + pargrams2[14])
                            .append("|" + pargrams2[15])
                            .append("|" + pargrams2[16])
                            .append("|" + pargrams2[17])
                            .append("|" + pargrams2[18])
                            .append("|" + pargrams2[19])
                            .append("|" + pargrams2[20]);
                    // The spinner shown here is what createBusOrder_Request's success path checks
                    // before it closes the form.
                    mDialog.show();
                    createBusOrder_Request(data.toString());
                }
                break;
            //车辆尺寸选择器 取消按钮
            case R.id.view_Sizeselector_Cancel:
                // Cancel only hides the dialog. The keys and display values that onChanged set
                // while the wheels turned stay as they are.
                mAlertDialog_VehicleSizeSelecter.dismiss();
                break;
            //车辆尺寸选择器 确定按钮
            case R.id.view_Sizeselector_Confirm:
                // Confirm only rewrites the label from the display values. The keys sent in slots
                // 15 and 16 are set by onChanged, not here.
                mAlertDialog_VehicleSizeSelecter.dismiss();
                mActivity_PublishGoods_Vehicle_Type.setText("车长" + mCurrentVehicleLength + "/车型" + mCurrentVehicleType);
                break;
        }
    }

    /**
     * Walks the slots in order and, at the first required slot that is null or empty, shows one
     * toast and returns false. Slots 0, 4, 10, 14, 15, 16, 19 and 20 are exempt, so the required
     * ones are 1 to 3, 5 to 9, 11 to 13, 17 and 18. Example: if no receive address has been
     * picked, slot 5 is null, so the loop stops at i = 5 and never looks at the later slots.
     */
    private boolean checkPargrams(int type, String[] pargrams) {
        for (int i = 0; i < pargrams.length; i++) {
            if (i != 10 && i != 0 && i != 4 && i != 14 && i != 15 && i != 16 && i != 19 && i != 20 && TextUtils.isEmpty(pargrams[i])) {
                ToastUtil.showToast(Activity_PublishGoods.this, "参数填写不完整");
                return false;
            }
        }
        return true;
    }

    /**
     * 创建货源信息
     */
    private void createBusOrder_Request(final String Data) {
        // Runs Biz_CreateBusOrder through RequestExecutor with the user id and the joined string.
        // The outcome arrives in onSuccess or onFail.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_CreateBusOrder.CreateBusOrder(TApplication.userId, Data);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Only a reply code of "100", while the spinner is still showing, closes the
                // spinner and the form and then sends the refresh broadcast.
                if (responseBean.getCode().equals("100")) {
                    if ((mDialog != null) && (mDialog.isShowing())) {
                        mDialog.dismiss();
                        Activity_PublishGoods.this.finish();
                        IntentUtil.sendBroadcast(Activity_PublishGoods.this, "com.zalnolor.bdty.action.refresh_underway_page");

                    }
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // On failure the spinner is dismissed and a toast is shown. The form stays open
                // with its entries, so publishing can be tried again.
                if ((mDialog != null) && (mDialog.isShowing())) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_PublishGoods.this, "发布货源请求失败");
            }
        });
    }

    /**
     * 车辆类型请求
     */
    private void vehicleType_Request() {
        // Fetches the parameter list selected by entry 0 of R.array.txt_type_desc.
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList(TApplication.userId, getResources().getStringArray(R.array.txt_type_desc)[0]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The reply's model list replaces the field, and mTypeArray is built from it in
                // the same order. This keeps wheel index i matched to list entry i in onChanged.
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_TypeKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mTypeArray = listToStirngArray(mBean_TypeKeyValueList);
                mView_Sizeselector_Id_VehicleType.setViewAdapter(new ArrayWheelAdapter<String>(Activity_PublishGoods.this, mTypeArray));
                mView_Sizeselector_Id_VehicleType.setCurrentItem(0);
                // The display value is set from the first entry, so the confirm label has a type
                // even if this wheel is never turned.
                mCurrentVehicleType = mTypeArray[mView_Sizeselector_Id_VehicleType.getCurrentItem()];
                mView_Sizeselector_Id_VehicleType.addChangingListener(Activity_PublishGoods.this);
                mView_Sizeselector_Id_VehicleType.setVisibleItems(5);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_PublishGoods.this, ResponseConfigs.VEHICLETYPE_RESPONSE_FIAL);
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
                // Same flow as vehicleType_Request, but it uses entry 6 of R.array.txt_type_desc
                // and fills the length wheel.
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList(TApplication.userId, getResources().getStringArray(R.array.txt_type_desc)[6]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_TypeLengthKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                // Display strings get the metre suffix, while the keys stay in
                // mBean_TypeLengthKeyValueList at the same indices.
                mLengrhArray = listToVehicleLengthStirngArray(mBean_TypeLengthKeyValueList);
                mView_Sizeselector_Id_VehicleLength.setViewAdapter(new ArrayWheelAdapter<String>(Activity_PublishGoods.this, mLengrhArray));
                mView_Sizeselector_Id_VehicleLength.setCurrentItem(0);
                mCurrentVehicleLength = mLengrhArray[mView_Sizeselector_Id_VehicleLength.getCurrentItem()];
                mView_Sizeselector_Id_VehicleLength.addChangingListener(Activity_PublishGoods.this);
                mView_Sizeselector_Id_VehicleLength.setVisibleItems(5);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_PublishGoods.this, ResponseConfigs.VEHICLELENGTH_RESPONSE_FIAL);
            }
        });
    }

    /**
     * List<Bean_KeyValue> 转化 String[] 数组
     */
    private String[] listToStirngArray(ArrayList<Bean_KeyValue> bean_KeyValueList) {
        // Copies each entry's value into a new array of the same size and order. An empty list
        // gives an empty array.
        String[] array = new String[bean_KeyValueList.size()];
        for (int i = 0; i < bean_KeyValueList.size(); i++) {
            array[i] = bean_KeyValueList.get(i).getValue();
        }
        return array;
    }

    /**
     * List<Bean_KeyValue> 转化 String[] 数组 车辆长度
     */
    private String[] listToVehicleLengthStirngArray(ArrayList<Bean_KeyValue> bean_KeyValueList) {
        // Works like listToStirngArray, but appends "米" to every value after the first. For
        // example, values A, 4.2 and 6.8 become A, 4.2米 and 6.8米.
        String[] array = new String[bean_KeyValueList.size()];
        for (int i = 0; i < bean_KeyValueList.size(); i++) {
            if (i > 0) {
                array[i] = bean_KeyValueList.get(i).getValue() + "米";
            } else {
                array[i] = bean_KeyValueList.get(i).getValue();
            }
        }
        return array;
    }

    /**
     * 货物类型数据获取
     */
    private void goodsType_Request() {
        // Fetches the list for entry 8 of R.array.txt_type_desc. Each reply replaces both the list
        // and the adapter, so a tap always picks from the newest reply.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList(TApplication.userId, getResources().getStringArray(R.array.txt_type_desc)[8]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The spinner is dismissed before the reply is read, so it does not stay on screen
                // behind the list dialog.
                if ((mDialog != null) && (mDialog.isShowing())) {
                    mDialog.dismiss();
                }
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_GoodsTypeKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mGoodsTypeArray = listToStirngArray(mBean_GoodsTypeKeyValueList);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_PublishGoods.this, R.layout.view_txt, R.id.view_txt);
                adapter.addAll(mGoodsTypeArray);
                mView_GoodsType_Listview.setAdapter(adapter);
                // The dialog opens only after the new adapter is set. Its size is 200 by 300 dp,
                // converted to pixels with dip2px.
                CustomDialogUtil.createDialog(mGoodsTypeDialog, Activity_PublishGoods.this, mView_GoodsType_Selector, DisplayUtil.dip2px(Activity_PublishGoods.this, 200.0F), DisplayUtil.dip2px(Activity_PublishGoods.this, 300.0F));
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if ((mDialog != null) && (mDialog.isShowing())) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_PublishGoods.this, "货物类型数据请求失败");
            }
        });
    }

    /**
     * 货物计量单位数据获取
     */
    private void measureUnit_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Same flow as goodsType_Request, but it uses entry 9 of R.array.txt_type_desc,
                // fills the unit list and opens the unit dialog.
                ResponseBean responseBean = Biz_GetParameterList.GetParameterList(TApplication.userId, getResources().getStringArray(R.array.txt_type_desc)[9]);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if ((mDialog != null) && (mDialog.isShowing())) {
                    mDialog.dismiss();
                }
                ListBean listBean = (ListBean) responseBean.getData();
                mBean_MeasureUnitKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mMeasureUnitArray = listToStirngArray(mBean_MeasureUnitKeyValueList);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_PublishGoods.this, R.layout.view_txt, R.id.view_txt);
                adapter.addAll(mMeasureUnitArray);
                mView_MeasureUnit_Listview.setAdapter(adapter);
                CustomDialogUtil.createDialog(mMeasureUnitDialog, Activity_PublishGoods.this, mView_MeasureUnit_Selector, DisplayUtil.dip2px(Activity_PublishGoods.this, 200.0F), DisplayUtil.dip2px(Activity_PublishGoods.this, 300.0F));
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if ((mDialog != null) && (mDialog.isShowing())) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_PublishGoods.this, "货物计量单位类型数据请求失败");
            }
        });
    }

    /**
     * Called by either wheel after it moves. It reads the wheel's current index instead of
     * newValue and uses that index for both the display text and the key from the parallel list.
     * Example: turning the length wheel to index 2 sets mCurrentVehicleLength to mLengrhArray[2],
     * such as "6.8米", and sets the key to entry 2's key.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mView_Sizeselector_Id_VehicleType) {
            mCurrentVehicleType = mTypeArray[mView_Sizeselector_Id_VehicleType.getCurrentItem()];
            mCurrentVehicleTypeKey = mBean_TypeKeyValueList.get(mView_Sizeselector_Id_VehicleType.getCurrentItem()).getKey();
        } else if (wheel == mView_Sizeselector_Id_VehicleLength) {
            mCurrentVehicleLength = mLengrhArray[mView_Sizeselector_Id_VehicleLength.getCurrentItem()];
            mCurrentVehicleLengthKey = mBean_TypeLengthKeyValueList.get(mView_Sizeselector_Id_VehicleLength.getCurrentItem()).getKey();
        }
    }

    private void showDatePicker() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        // The picker is set as content after show(), because an AlertDialog installs its own
        // layout when it is first shown.
        dialog.show();
        DatePicker picker = new DatePicker(this);
        // The picker opens on the current year and month and accepts a single date.
        picker.setDate(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth());
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                Log.e("mylog", dateFormat(date));
                // The label takes the padded form of the picked date, which is the text later read
                // into slot 8.
                mActivity_PublishGoods_TransportTime.setText(dateFormat(date));
                dialog.dismiss();
            }
        });
        // The picker's confirm button is given a listener that does nothing. The label is set and
        // the dialog dismissed only in onDatePicked.
        picker.getTvEnsure().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    // 将日期各段补齐为两位，以"-"连接
    private String dateFormat(String date) {
        // Each segment goes through Integer.parseInt, so every part must be numeric. A dash is
        // added only after the first two segments. Example: month and day parts of 3 and 15 come
        // out as 03 and 15.
        StringBuffer relust = new StringBuffer();
        String[] temp = date.split("-");
        for (int i = 0; i < temp.length; i++) {
            if (Integer.parseInt(temp[i]) < 10) {
                temp[i] = "0" + temp[i];
            }
            relust.append(temp[i]);
            if (i < 2) relust.append("-");
        }
        return relust.toString();
    }

    /**
     * 判断是不是数字
     */
    private boolean isNumber(String num) {
        // Delegates to RegularUtil.isNumber and shows the count toast when it rejects the text.
        // The result decides whether publishing goes on.
        if (RegularUtil.isNumber(num)) {
            return true;
        } else {
            ToastUtil.showToast(this, "请输入正确的数量");
        }
        return false;
    }

    /**
     * 判断是不是不为零的数字
     */
    private boolean isNoZeroNumber(String num) {
        // Delegates to RegularUtil.isNoZeroNumber and shows the price toast when it rejects the
        // text. It is reached only after the count has passed isNumber.
        if (RegularUtil.isNoZeroNumber(num)) {
            return true;
        } else {
            ToastUtil.showToast(this, "请输入正确的价格");
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the status bar colour is set again each time the form comes back
        // to the foreground.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
