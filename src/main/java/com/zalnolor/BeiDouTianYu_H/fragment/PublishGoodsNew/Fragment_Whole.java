/*
 * Builds and submits a cargo order form: shipper and consignee contacts and regions, a list of
 * cargo entries, loading and unloading dates, truck length and type, extra requirement labels, and
 * receipt and invoice choices. Choices made on other screens come back as broadcasts handled in
 * onReceive. Those handlers update the fields that onClick later packs into the request map. When
 * the hosting activity's intent carries an orderId, init loads that order through getOrderDetails
 * and setUi fills the form; publishing then posts an update carrying the order's version instead
 * of a new order. The running total in totalPrice is rebuilt from cargoLists whenever a cargo
 * entry is added or removed. Date pickers keep the loading date from falling before today or after
 * the unloading date.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_CarDemand;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_GoodsAdd;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_OtherDemand;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Good_Add_List;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.utils.AddressUtil;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.view.AddAddressDialog;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomListView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.FlowLayout;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Whole extends BaseFragment implements View.OnClickListener {

    /**
     * Adapter over cargoLists; it must be notified after every change to that list so the list
     * view redraws.
     */
    private Adapter_Good_Add_List adapter_good_add_list;
    private EditText fragment_whole_shipper;
    private EditText fragment_whole_shipper_phone;
    private LinearLayout fragment_whole_ll_shipper;
    private TextView fragment_whole_shipper_address;
    private EditText fragment_whole_shipper_address_details;
    private EditText fragment_whole_consignee;
    private EditText fragment_whole_consignee_phone;
    private LinearLayout fragment_whole_ll_consignee;
    private TextView fragment_whole_consignee_address;
    private EditText fragment_whole_consignee_address_details;
    private LinearLayout fragment_whole_ll_goods_add;
    /**
     * The item_good_add_list_* views are found directly in this layout, not inside adapter rows,
     * and init turns them into column titles for the cargo list.
     */
    private LinearLayout item_good_add_list_ll;
    private TextView item_good_add_list_tvName;
    private TextView item_good_add_list_tvNumber;
    private TextView item_good_add_list_tvPrice;
    private TextView item_good_add_list_tvInsurance;
    private ImageView item_good_add_list_ivDelete;
    private CustomListView fragment_whole_goods_listview;
    private EditText fragment_whole_good_details;
    private LinearLayout fragment_whole_ll_start_time;
    private TextView fragment_whole_start_time;
    private TextView fragment_whole_start_time1;
    private LinearLayout fragment_whole_ll_end_time;
    private TextView fragment_whole_end_time;
    private TextView fragment_whole_end_time1;
    private LinearLayout fragment_whole_ll_car_type;
    private FlowLayout fragment_whole_car_type_flowlayout;
    private TextView fragment_whole_tv_car_type;
    private LinearLayout fragment_whole_ll_goods_other;
    private TextView fragment_whole_tv_receipt_need;
    private TextView fragment_whole_tv_receipt_unneed;
    private TextView fragment_whole_tv_bill_need;
    private TextView fragment_whole_tv_bill_unneed;
    private TextView fragment_whole_tv_total_price;
    private LinearLayout fragment_whole_ll_pay_type;
    private ImageView fragment_whole_pay_type;
    private LinearLayout fragment_whole_ll_trans_expense;
    private EditText fragment_whole_trans_expense;
    private TextView fragment_whole_price;
    private TextView fragment_whole_pulish;
    /**
     * Progress dialog created in showDialog; shown when a publish or update request starts and
     * dismissed on each response and error path of those requests.
     */
    private RotateAnimationProgressDialog mDialog;
    /**
     * Order loaded by getOrderDetails in edit mode; it stays null until a response with code 200
     * arrives, and republishing is refused while it is null.
     */
    private Bean_OrderInfo publishGoods;

    /**
     * Set to "shipper" or "consignee" just before an address dialog opens, so AddressConfirmBiz
     * knows which side the picked region belongs to.
     */
    private String cityTag = "";
    /**
     * Region parts picked for each side, sent as separate request fields; publishing needs a
     * non-empty province on both sides, and a province of 不限 counts as non-empty.
     */
    private String shipProvice = "";
    private String shipCity = "";
    private String shipArea = "";
    private String vendeeProvice = "";
    private String vendeeCity = "";
    private String vendeeArea = "";
    /**
     * Cargo entries shown in the list and serialized with Gson into the cargoList request field;
     * publishing needs at least one.
     */
    private List<Bean_CargoInfo> cargoLists = new ArrayList<>();
    /**
     * Truck type and length text from the car demand screen, sent as truckType and truckLength;
     * both read 不限 until a selection or a loaded order replaces them.
     */
    private String typeString = "不限";
    private String lengthString = "不限";
    /**
     * Label strings from the other-demand screen, empty at first; they are handed back to that
     * screen when it reopens so earlier choices carry over, and they are sent with the order.
     */
    private String overrunList = "";
    private String transportList = "";
    private String labelList = "";
    /**
     * 1 means needed and 0 means not needed; each change is paired with a setAction call that
     * marks the matching button.
     */
    private int isNeedReceipt = 0;
    private int isNeedInvoice = 0;
    /**
     * Sum over cargo entries of the parsed price plus the premium, rebuilt from cargoLists on add
     * or remove; in edit mode setUi sets it from the loaded order instead.
     */
    private double totalPrice = 0.00;
    /**
     * Toggled between 0 and 1 by the pay-type row, with the check image switched to match.
     */
    private int payType = 0;
    /**
     * Non-empty only when the activity was opened for an existing order; that switches init and
     * the publish button to edit mode.
     */
    private String orderId = "";

    @Override
    protected void showDialog() {
        // Creates the progress dialog without showing it; the publish path calls mDialog.show()
        // with no null check, so this must have run before the publish button can be tapped.
        mDialog = new RotateAnimationProgressDialog(getActivity());
    }

    @Override
    protected int getViews() {
        // Keeps the soft keyboard hidden when the form first appears, then returns the layout that
        // findViews searches through view_Parent.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.fragment_whole;
    }

    @Override
    protected void findViews() {
        //发货人信息
        fragment_whole_shipper = (EditText) view_Parent.findViewById(R.id.fragment_whole_shipper);
        // Every lookup goes through view_Parent, so the layout from getViews must already be
        // inflated into it; an id that is not in the layout leaves its field null, and the first
        // use of that field throws.
        fragment_whole_shipper_phone = (EditText) view_Parent.findViewById(R.id.fragment_whole_shipper_phone);
        fragment_whole_ll_shipper = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_shipper);
        fragment_whole_shipper_address = (TextView) view_Parent.findViewById(R.id.fragment_whole_shipper_address);
        fragment_whole_shipper_address_details = (EditText) view_Parent.findViewById(R.id.fragment_whole_shipper_address_details);
        //收货人信息
        fragment_whole_consignee = (EditText) view_Parent.findViewById(R.id.fragment_whole_consignee);
        fragment_whole_consignee_phone = (EditText) view_Parent.findViewById(R.id.fragment_whole_consignee_phone);
        fragment_whole_ll_consignee = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_consignee);
        fragment_whole_consignee_address = (TextView) view_Parent.findViewById(R.id.fragment_whole_consignee_address);
        fragment_whole_consignee_address_details = (EditText) view_Parent.findViewById(R.id.fragment_whole_consignee_address_details);
        //货物部分
        fragment_whole_ll_goods_add = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_goods_add);
        item_good_add_list_ll = (LinearLayout) view_Parent.findViewById(R.id.item_good_add_list_ll);
        item_good_add_list_tvName = (TextView) view_Parent.findViewById(R.id.item_good_add_list_tvName);
        item_good_add_list_tvNumber = (TextView) view_Parent.findViewById(R.id.item_good_add_list_tvNumber);
        item_good_add_list_tvPrice = (TextView) view_Parent.findViewById(R.id.item_good_add_list_tvPrice);
        item_good_add_list_tvInsurance = (TextView) view_Parent.findViewById(R.id.item_good_add_list_tvInsurance);
        item_good_add_list_ivDelete = (ImageView) view_Parent.findViewById(R.id.item_good_add_list_ivDelete);
        fragment_whole_goods_listview = (CustomListView) view_Parent.findViewById(R.id.fragment_whole_goods_listview);
        fragment_whole_good_details = (EditText) view_Parent.findViewById(R.id.fragment_whole_good_details);
        //时间部分
        fragment_whole_ll_start_time = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_start_time);
        fragment_whole_start_time = (TextView) view_Parent.findViewById(R.id.fragment_whole_start_time);
        fragment_whole_start_time1 = (TextView) view_Parent.findViewById(R.id.fragment_whole_start_time1);
        fragment_whole_ll_end_time = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_end_time);
        fragment_whole_end_time = (TextView) view_Parent.findViewById(R.id.fragment_whole_end_time);
        fragment_whole_end_time1 = (TextView) view_Parent.findViewById(R.id.fragment_whole_end_time1);
        //车辆需求部分
        fragment_whole_ll_car_type = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_car_type);
        fragment_whole_car_type_flowlayout = (FlowLayout) view_Parent.findViewById(R.id.fragment_whole_car_type_flowlayout);
        fragment_whole_tv_car_type = (TextView) view_Parent.findViewById(R.id.fragment_whole_tv_car_type);
        //其他部分
        fragment_whole_ll_goods_other = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_goods_other);
        fragment_whole_tv_receipt_need = (TextView) view_Parent.findViewById(R.id.fragment_whole_tv_receipt_need);
        fragment_whole_tv_receipt_unneed = (TextView) view_Parent.findViewById(R.id.fragment_whole_tv_receipt_unneed);
        fragment_whole_tv_bill_need = (TextView) view_Parent.findViewById(R.id.fragment_whole_tv_bill_need);
        fragment_whole_tv_bill_unneed = (TextView) view_Parent.findViewById(R.id.fragment_whole_tv_bill_unneed);
        fragment_whole_tv_total_price = (TextView) view_Parent.findViewById(R.id.fragment_whole_tv_total_price);
        fragment_whole_ll_pay_type = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_pay_type);
        fragment_whole_pay_type = (ImageView) view_Parent.findViewById(R.id.fragment_whole_pay_type);
        //车辆预估运费部分
        fragment_whole_ll_trans_expense = (LinearLayout) view_Parent.findViewById(R.id.fragment_whole_ll_trans_expense);
        fragment_whole_trans_expense = (EditText) view_Parent.findViewById(R.id.fragment_whole_trans_expense);
        fragment_whole_price = (TextView) view_Parent.findViewById(R.id.fragment_whole_price);
        fragment_whole_pulish = (TextView) view_Parent.findViewById(R.id.fragment_whole_pulish);
    }

    @Override
    public void initGetData() {
        // getString returns null when the key is absent, and init treats null like an empty id,
        // which opens a blank form for a new order.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            orderId = intent.getExtras().getString("orderId");
        }
    }

    @Override
    protected void init() {
        //修改货物条目文字颜色
        item_good_add_list_tvName.setText("货物类型");
        // Relabels the header copy of the row views as column titles in black text, matching the
        // four values each cargo row shows.
        item_good_add_list_tvName.setTextColor(getResources().getColor(R.color.black));
        item_good_add_list_tvNumber.setText("重量/体积");
        item_good_add_list_tvNumber.setTextColor(getResources().getColor(R.color.black));
        item_good_add_list_tvPrice.setText("运费");
        item_good_add_list_tvPrice.setTextColor(getResources().getColor(R.color.black));
        item_good_add_list_tvInsurance.setText("保额/保费");
        item_good_add_list_tvInsurance.setTextColor(getResources().getColor(R.color.black));
        //隐藏删除按钮
        item_good_add_list_ivDelete.setVisibility(View.GONE);
        // The adapter is built over cargoLists; every later add, remove or addAll on that list is
        // followed by notifyDataSetChanged so the view catches up.
        adapter_good_add_list = new Adapter_Good_Add_List(cargoLists);
        fragment_whole_goods_listview.setAdapter(adapter_good_add_list);
        // Edit mode: the publish button is relabelled and the order is fetched; setUi fills the
        // fields only after that request returns.
        if (!TextUtils.isEmpty(orderId)) {
            fragment_whole_pulish.setText("重新发布");
            getOrderDetails(orderId);
        }
    }

    @Override
    protected void widgetListener() {
        // Every listener below is this fragment, so onClick tells the sources apart by view id.
        fragment_whole_ll_shipper.setOnClickListener(this);
        fragment_whole_ll_consignee.setOnClickListener(this);
        fragment_whole_ll_goods_add.setOnClickListener(this);
        fragment_whole_ll_start_time.setOnClickListener(this);
        fragment_whole_ll_end_time.setOnClickListener(this);
        fragment_whole_ll_car_type.setOnClickListener(this);
        fragment_whole_pulish.setOnClickListener(this);
        fragment_whole_ll_pay_type.setOnClickListener(this);
        fragment_whole_tv_receipt_need.setOnClickListener(this);
        fragment_whole_tv_receipt_unneed.setOnClickListener(this);
        fragment_whole_tv_bill_need.setOnClickListener(this);
        fragment_whole_tv_bill_unneed.setOnClickListener(this);
        fragment_whole_ll_goods_other.setOnClickListener(this);
        fragment_whole_goods_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row removes the entry at the index given by its row id, then the total
                // is rebuilt from what remains; with two entries priced "100" and "50" with
                // premiums 2 and 1, removing the first leaves 50 + 1 = 51.
                Fragment_Whole.this.cargoLists.remove((int) id);
                adapter_good_add_list.notifyDataSetChanged();
                totalPrice = 0.00;
                // A cargo price that parseDouble cannot read, including null, throws here; an
                // empty list leaves the total at zero.
                for (int i = 0; i < cargoLists.size(); i++) {
                    totalPrice = totalPrice + (Double.parseDouble(cargoLists.get(i).getCargoPrice()) + cargoLists.get(i).getCargoPremium());
                }
                fragment_whole_tv_total_price.setText(NumberUtil.formatTwo(totalPrice) + "元");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_whole_ll_shipper:
                // The tag has to be set before the dialog can report a choice, because
                // AddressConfirmBiz reads it to decide which side's fields to fill.
                cityTag = "shipper";
                final AddAddressDialog shipperDialog = new AddAddressDialog(getActivity());
                shipperDialog.show();
                shipperDialog.setAddresskListener(new AddAddressDialog.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        AddressConfirmBiz(province, city, area);
                    }
                });
                break;
            case R.id.fragment_whole_ll_consignee:
                // Same routing as the shipper case, but results go to the consignee fields.
                cityTag = "consignee";
                final AddAddressDialog consigneeDialog = new AddAddressDialog(getActivity());
                consigneeDialog.show();
                consigneeDialog.setAddresskListener(new AddAddressDialog.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        AddressConfirmBiz(province, city, area);
                    }
                });
                break;
            case R.id.fragment_whole_ll_goods_add:
                // No activity result is read here; onReceive appends cargo entries that arrive as
                // get_seleted_good_type broadcasts.
                IntentUtil.startActivity(getActivity(), Activity_GoodsAdd.class);
                break;
            case R.id.fragment_whole_ll_start_time:
                showDatePicker("start");
                break;
            case R.id.fragment_whole_ll_end_time:
                showDatePicker("end");
                break;
            case R.id.fragment_whole_ll_car_type:
                // Truck choices are taken from get_seleted_type broadcasts in onReceive, not from
                // an activity result.
                IntentUtil.startActivity(getActivity(), Activity_CarDemand.class);
                break;
            case R.id.fragment_whole_ll_goods_other:
                // The current label strings are passed along so the other-demand screen starts
                // from them; replacements arrive through get_seleted_other.
                Bundle bundle = new Bundle();
                bundle.putString("overrunList", overrunList);
                bundle.putString("transportList", transportList);
                bundle.putString("labelList", labelList);
                IntentUtil.startActivity(getActivity(), Activity_OtherDemand.class, bundle);
                break;
            case R.id.fragment_whole_tv_receipt_need:
                // Each receipt or invoice button sets its flag, then setAction marks the tapped
                // button as selected and its partner as unselected.
                isNeedReceipt = 1;
                setAction(fragment_whole_tv_receipt_need, fragment_whole_tv_receipt_unneed);
                break;
            case R.id.fragment_whole_tv_receipt_unneed:
                isNeedReceipt = 0;
                setAction(fragment_whole_tv_receipt_unneed, fragment_whole_tv_receipt_need);
                break;
            case R.id.fragment_whole_tv_bill_need:
                isNeedInvoice = 1;
                setAction(fragment_whole_tv_bill_need, fragment_whole_tv_bill_unneed);
                break;
            case R.id.fragment_whole_tv_bill_unneed:
                isNeedInvoice = 0;
                setAction(fragment_whole_tv_bill_unneed, fragment_whole_tv_bill_need);
                break;
            case R.id.fragment_whole_ll_pay_type:
                // Each tap flips payType: 1 becomes 0 with btn_check, and any other value becomes
                // 1 with btn_check_selected.
                if (payType == 1) {
                    payType = 0;
                    fragment_whole_pay_type.setImageResource(R.mipmap.btn_check);
                } else {
                    payType = 1;
                    fragment_whole_pay_type.setImageResource(R.mipmap.btn_check_selected);
                }
                break;
            case R.id.fragment_whole_pulish:
                // Form values are collected into a positional array: slots 2, 3, 6, 7 and 22 feed
                // the required-field check, and slots 1, 2, 3, 5, 6, 7, 10, 21 and 22 go into the
                // request map.
                String[] params = new String[25];
                //发货人信息
                String shipperAddress = fragment_whole_shipper_address.getText().toString();
                if (!TextUtils.isEmpty(shipperAddress)) {
                    // The 不限 text that AddressConfirmBiz may display is turned into an empty
                    // string before it is stored.
                    if (shipperAddress.equals("不限")) {
                        shipperAddress = "";
                    }
                    params[0] = shipperAddress;
                }
                params[1] = fragment_whole_shipper_address_details.getText().toString();
                params[2] = fragment_whole_shipper.getText().toString();
                params[3] = fragment_whole_shipper_phone.getText().toString();
                //收货人信息
                String consigneeAddress = fragment_whole_consignee_address.getText().toString();
                if (!TextUtils.isEmpty(consigneeAddress)) {
                    if (consigneeAddress.equals("不限")) {
                        consigneeAddress = "";
                    }
                    params[4] = consigneeAddress;
                }
                params[5] = fragment_whole_consignee_address_details.getText().toString();
                params[6] = fragment_whole_consignee.getText().toString();
                params[7] = fragment_whole_consignee_phone.getText().toString();

                params[8] = "";
                params[9] = "";
                params[10] = fragment_whole_good_details.getText().toString();
                params[11] = "";
                params[12] = "";
                params[13] = fragment_whole_trans_expense.getText().toString();
                params[14] = "";
                //租车方式
                params[17] = "2";
                //货损赔偿金
                params[18] = "15";
                //超限标准
                params[19] = "";
                //付款方式
                params[20] = "";

                params[21] = fragment_whole_end_time.getText().toString();
                params[22] = fragment_whole_start_time.getText().toString();
                //发票抬头
                params[23] = "";

                // Required: shipper name and phone, consignee name and phone, both provinces and
                // the loading date; the unloading date, detail addresses and description may be
                // blank. The non-short-circuit & evaluates every check, and none of them has side
                // effects.
                boolean is = true;
                is = is & !TextUtils.isEmpty(params[2]);
                is = is & !TextUtils.isEmpty(params[3]);
                is = is & !TextUtils.isEmpty(shipProvice);
                is = is & !TextUtils.isEmpty(vendeeProvice);
                is = is & !TextUtils.isEmpty(params[6]);
                is = is & !TextUtils.isEmpty(params[7]);
                is = is & !TextUtils.isEmpty(params[22]);
                // One toast covers every missing field, including an empty cargo list; nothing is
                // sent and no dialog is shown.
                if (!(cargoLists.size() > 0) | !is) {
                    ToastUtil.showToast(getActivity(), "参数填写不完整!");
                    return;
                }
                // The && means that when the shipper phone fails, only one toast appears and the
                // consignee phone is not checked; the request starts only when both pass.
                if (isPhoneNumberOk(params[3]) && isPhoneNumberOk(params[7])) {
                    mDialog.show();
                    HashMap<String, Object> param = new HashMap<>();
                    // userId and shipperId both read userID from the private "user" preferences,
                    // with an empty string as the default.
                    param.put("userId", SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE).getSPValue("userID", ""));
                    param.put("shipAddress", params[1]);
                    param.put("shipAddressProvince", shipProvice);
                    param.put("shipAddressCity", shipCity);
                    param.put("shipAddressArea", shipArea);
                    param.put("shipContact", params[2]);
                    param.put("shipContactPhone", params[3]);
                    param.put("vendeeAddress", params[5]);
                    param.put("vendeeAddressProvince", vendeeProvice);
                    param.put("vendeeAddressCity", vendeeCity);
                    param.put("vendeeAddressArea", vendeeArea);
                    param.put("vendeeContact", params[6]);
                    param.put("vendeeContactPhone", params[7]);
                    param.put("loadingDate", params[22]);
                    param.put("landingDate", params[21]);
                    param.put("isNeedInvoice", isNeedInvoice);
                    param.put("isNeedReceipt", isNeedReceipt);
                    param.put("truckLength", lengthString);
                    param.put("truckType", typeString);
                    // totalPrice goes out as formatted text, while cargoList carries every entry
                    // as one Gson JSON array.
                    param.put("totalPrice", NumberUtil.formatTwo(totalPrice));
                    param.put("cargoDesc", params[10]);
                    param.put("cargoList", new Gson().toJson(cargoLists));
                    param.put("shipperId", SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE).getSPValue("userID", ""));
                    param.put("unitPrice", "");
                    param.put("transfiniteLabel", overrunList);
                    param.put("transportRequire", transportList);
                    param.put("loadLandLabel", labelList);

                    // Edit mode posts the same map plus cargoUuid and version to
                    // Method_Update_Order; otherwise it goes to Method_Publish_Order.
                    if (!TextUtils.isEmpty(orderId)) {
                        // The progress dialog was shown above, so it is dismissed before this
                        // early return.
                        if (publishGoods == null) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            ToastUtil.showToast(getActivity(), "重新发布失败!");
                            return;
                        }
                        param.put("cargoUuid", orderId);
                        // The edit request sends the version of the order fetched by
                        // getOrderDetails. Until that fetch has set publishGoods, the tap is
                        // refused above with 重新发布失败!.
                        param.put("version", publishGoods.getVersion());
                        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Update_Order, new HttpCallbackStringListener() {
                            @Override
                            public void onFinish(String response) {
                                // Success needs a JSON body with an integer code of 200; the
                                // refresh_published_page broadcast is then sent and the hosting
                                // activity finishes. Any other code, a body that is not JSON or
                                // has no code, or a transport error shows the failure toast and
                                // leaves the form open for another try.
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.refresh_published_page");
                                        getActivity().finish();
                                        ToastUtil.showToast(getActivity(), "重新发布成功!");
                                    } else {
                                        ToastUtil.showToast(getActivity(), "重新发布失败!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(getActivity(), "重新发布失败!");
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtil.showToast(getActivity(), "重新发布失败!");
                            }
                        }, param);
                    } else {
                        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Publish_Order, new HttpCallbackStringListener() {
                            @Override
                            public void onFinish(String response) {
                                // Same handling as the update branch, with the publish wording in
                                // the toasts.
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.refresh_published_page");
                                        getActivity().finish();
                                        ToastUtil.showToast(getActivity(), "发布成功!");
                                    } else {
                                        ToastUtil.showToast(getActivity(), "发布失败!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(getActivity(), "发布失败!");
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtil.showToast(getActivity(), "发布失败!");
                            }
                        }, param);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the order by cargoUuid; on code 200 with a non-null cont it stores the order in
     * publishGoods and fills the form through setUi, and any other outcome leaves publishGoods
     * null.
     */
    public void getOrderDetails(String orderId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("cargoUuid", orderId);
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {
            @Override
            public void onFinish(Bean_OrderDetail response) {
                if (response.getCode() == 200) {
                    publishGoods = response.getResponse().getCont();
                    if (publishGoods != null) {
                        setUi(publishGoods);
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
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
     * Opens a single-date picker set to the current year and month inside an AlertDialog; the tag,
     * "start" or "end", decides which date text a pick writes, and the dialog is dismissed after
     * each pick is handled.
     */
    private void showDatePicker(final String tag) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        DatePicker picker = new DatePicker(getActivity());
        picker.setDate(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth());
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                Log.e("mylog", dateFormat(date));
                // Start case: when an unloading date is present, a pick after it is replaced by
                // that date; otherwise a pick before today is replaced by today. For example, with
                // the unloading date on day 10 and today on day 5 of the same month, picking day
                // 12 gives day 10, picking day 3 gives day 5, and picking day 7 stays.
                if (tag.equals("start")) {
                    String endTime = fragment_whole_end_time.getText().toString();
                    if (!TextUtils.isEmpty(endTime)) {
                        //如果选择的开始日期在结束日期之前
                        if (isAfterToday(endTime, dateFormat(date))) {
                            //判断发货日期是否在今天之后
                            if (isAfterToday(dateFormat(date), DateUtil.getNowDate())) {
                                // The 今天装 label appears only when the padded pick equals
                                // DateUtil.getNowDate() as text, so both must use the same
                                // year-month-day format.
                                fragment_whole_start_time.setText(dateFormat(date));
                                //发货时间为当前日期
                                if (dateFormat(date).equals(DateUtil.getNowDate())) {
                                    fragment_whole_start_time1.setText("今天装");
                                } else {
                                    fragment_whole_start_time1.setText("");
                                }
                            } else {
                                // A pick before today is replaced by today, so the label is always
                                // 今天装 in this branch.
                                fragment_whole_start_time.setText(DateUtil.getNowDate());
                                fragment_whole_start_time1.setText("今天装");
                                ToastUtil.showToast(getActivity(), "发货日期不能在今天之前");
                            }
                        } else {
                            // The loading date is pulled back to the unloading date, and the label
                            // then depends on whether that date is today.
                            fragment_whole_start_time.setText(endTime);
                            ToastUtil.showToast(getActivity(), "发货日期不能在卸货日期之后");
                            if (endTime.equals(DateUtil.getNowDate())) {
                                fragment_whole_start_time1.setText("今天装");
                            } else {
                                fragment_whole_start_time1.setText("");
                            }
                        }
                    } else {
                        //判断发货日期是否在今天之后
                        if (isAfterToday(dateFormat(date), DateUtil.getNowDate())) {
                            fragment_whole_start_time.setText(dateFormat(date));
                            //发货时间为当前日期
                            if (dateFormat(date).equals(DateUtil.getNowDate())) {
                                fragment_whole_start_time1.setText("今天装");
                            } else {
                                fragment_whole_start_time1.setText("");
                            }
                        } else {
                            fragment_whole_start_time.setText(DateUtil.getNowDate());
                            fragment_whole_start_time1.setText("今天装");
                            ToastUtil.showToast(getActivity(), "发货日期不能在今天之前");
                        }
                    }
                } else if (tag.equals("end")) {
                    // End case: when a loading date is present, a pick before it is raised to the
                    // loading date, with no separate today check; with no loading date, a pick
                    // before today becomes today.
                    String startTime = fragment_whole_start_time.getText().toString();
                    if (startTime != null && !TextUtils.isEmpty(startTime)) {
                        //如果卸货日期大于发货日期
                        if (isAfterToday(dateFormat(date), startTime)) {
                            fragment_whole_end_time.setText(dateFormat(date));
                        } else {
                            fragment_whole_end_time.setText(startTime);
                            ToastUtil.showToast(getActivity(), "卸货时间不能在装货时间之前");
                        }
                    } else {
                        //判断卸货日期是否在今天之后
                        if (isAfterToday(dateFormat(date), DateUtil.getNowDate())) {
                            fragment_whole_end_time.setText(dateFormat(date));
                        } else {
                            fragment_whole_end_time.setText(DateUtil.getNowDate());
                            ToastUtil.showToast(getActivity(), "卸货日期不能在今天之前");
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        picker.getTvEnsure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // show() runs first because AlertDialog builds its own layout while it is being shown;
        // setting the window content afterwards puts the picker in its place, full width and
        // centred.
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Zero-pads each dash-separated part below 10 and rejoins the parts with dashes after the
     * first two only; a year with month 3 and day 5 comes out as year-03-05. A part that is not a
     * number makes parseInt throw.
     */
    private String dateFormat(String date) {
        StringBuffer relust = new StringBuffer();
        String[] temp = date.split("-");
        for (int i = 0; i < temp.length; i++) {
            if (Integer.parseInt(temp[i]) < 10) {
                temp[i] = "0" + temp[i];
            }
            relust.append(temp[i]);
            if (i < 2)
                relust.append("-");
        }
        return relust.toString();
    }

    /**
     * Builds the display text from the picked region: a province or city of 不限 shows the province
     * alone, an area of 不限, "null" or empty shows province-city, and anything else shows
     * province-city-area. The raw parts, including 不限, are stored for the side named by cityTag,
     * and that side's detail field becomes visible; any other tag changes nothing.
     */
    private void AddressConfirmBiz(String mCurrentProviceName, String mCurrentCityName, String mCurrentAreaName) {
        String pargramAddress;
        if (mCurrentProviceName.equals("不限")) {
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentCityName.equals("不限")) {
            pargramAddress = mCurrentProviceName;
        } else if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null") || TextUtils.isEmpty(mCurrentAreaName)) {
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName;
        } else {
            pargramAddress = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentAreaName;
        }
        Log.e("mylog", "省市县: : " + pargramAddress);
        if (cityTag.equals("shipper")) {
            shipProvice = mCurrentProviceName;
            shipCity = mCurrentCityName;
            shipArea = mCurrentAreaName;
            fragment_whole_shipper_address.setText(pargramAddress);
            fragment_whole_shipper_address_details.setVisibility(View.VISIBLE);
        } else if (cityTag.equals("consignee")) {
            vendeeProvice = mCurrentProviceName;
            vendeeCity = mCurrentCityName;
            vendeeArea = mCurrentAreaName;
            fragment_whole_consignee_address.setText(pargramAddress);
            fragment_whole_consignee_address_details.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 封装车长String数组
     */
    private String[] listToVehicleLengthStirngArray(ArrayList<Bean_KeyValue> bean_KeyValueList) {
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
     * 验证手机号码
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        // Shows its own toast when StringUtil.isMobile rejects the number, so callers only need
        // the returned boolean.
        boolean ok = true;
        if (StringUtil.isMobile(phoneNumber)) {
            ok = true;
        } else {
            ok = false;
            ToastUtil.showToast(getActivity(), "请输入正确的手机号");
        }
        return ok;
    }

    /**
     * 判断date1是否不早于date2
     */
    public boolean isAfterToday(String date1, String date2) {
        // Compares year, then month, then day as integers, and returns false only when date1 is
        // strictly earlier, so equal dates give true. For example, month 3 day 1 against month 2
        // day 28 of the same year gives true without looking at the days. Each input needs at
        // least three numeric dash-separated parts, or parseInt or the array index throws.
        boolean result = true;
        String[] temp1 = date1.split("-");
        String[] temp2 = date2.split("-");
        if (Integer.parseInt(temp1[0]) <= Integer.parseInt(temp2[0])) {
            if (Integer.parseInt(temp1[0]) == Integer.parseInt(temp2[0])) {
                if (Integer.parseInt(temp1[1]) <= Integer.parseInt(temp2[1])) {
                    if (Integer.parseInt(temp1[1]) == Integer.parseInt(temp2[1])) {
                        if (Integer.parseInt(temp1[2]) < Integer.parseInt(temp2[2])) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Adds the three actions onReceive handles to the base filter: truck choice, added cargo
        // entry and other requirements.
        filter.addAction("com.zalnolor.bdty.action.get_seleted_type");
        filter.addAction("com.zalnolor.bdty.action.get_seleted_good_type");
        filter.addAction("com.zalnolor.bdty.action.get_seleted_other");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.get_seleted_type":
                if (intent != null) {
                    // The car-type text shows 车长 with the length and 车型 with the type; a missing
                    // extra leaves the field null.
                    typeString = intent.getStringExtra("selectedType");
                    lengthString = intent.getStringExtra("selectedLength");
                    fragment_whole_tv_car_type.setText("车长" + lengthString + "/车型" + typeString);
                }
                break;
            case "com.zalnolor.bdty.action.get_seleted_good_type":
                if (intent != null) {
                    // Each broadcast appends one entry, so the same cargo sent twice is listed
                    // twice; the total is then rebuilt from the whole list, as it is on removal.
                    Bean_CargoInfo beanCargoInfo = (Bean_CargoInfo) intent.getSerializableExtra("selectedGood");
                    cargoLists.add(beanCargoInfo);
                    adapter_good_add_list.notifyDataSetChanged();
                    totalPrice = 0.00;
                    for (int i = 0; i < cargoLists.size(); i++) {
                        totalPrice = totalPrice + (Double.parseDouble(cargoLists.get(i).getCargoPrice()) + cargoLists.get(i).getCargoPremium());
                    }
                    fragment_whole_tv_total_price.setText(NumberUtil.formatTwo(totalPrice) + "元");
                }
                break;
            case "com.zalnolor.bdty.action.get_seleted_other":
                if (intent != null) {
                    // All three label strings are replaced together; a key missing from the extras
                    // sets its field to null.
                    overrunList = intent.getExtras().getString("overRunSelected");
                    transportList = intent.getExtras().getString("transportSelected");
                    labelList = intent.getExtras().getString("labelSelected");
                }
                break;
        }
    }

    /**
     * Fills the form from a loaded order, overwriting contacts, regions, dates, flags and the
     * total while appending cargo entries to the current list.
     */
    private void setUi(Bean_OrderInfo goodInfo) {
        //发货人信息
        fragment_whole_shipper.setText(goodInfo.getShipContact());
        fragment_whole_shipper_phone.setText(goodInfo.getShipContactPhone());

        // Null region parts become empty strings, so the province check at publish and
        // AddressUtil.Address_Confirm get text rather than null.
        shipProvice = goodInfo.getShipAddressProvince() != null ? goodInfo.getShipAddressProvince() : "";
        shipCity = goodInfo.getShipAddressCity() != null ? goodInfo.getShipAddressCity() : "";
        shipArea = goodInfo.getShipAddressArea() != null ? goodInfo.getShipAddressArea() : "";

        String sendPlace = AddressUtil.Address_Confirm(shipProvice, shipCity, shipArea);
        fragment_whole_shipper_address.setText(sendPlace);

        fragment_whole_shipper_address_details.setText(goodInfo.getShipAddress());
        //如果发货地址不为空
        if (!TextUtils.isEmpty(sendPlace)) {
            // The detail field is shown only when the region text is non-empty, which matches how
            // AddressConfirmBiz reveals it after a pick.
            fragment_whole_shipper_address_details.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goodInfo.getShipAddress())) {
                fragment_whole_shipper_address_details.setText(goodInfo.getShipAddress());
            }
        }

        //收货人信息
        fragment_whole_consignee.setText(goodInfo.getVendeeContact());
        fragment_whole_consignee_phone.setText(goodInfo.getVendeeContactPhone());

        vendeeProvice = goodInfo.getVendeeAddressProvince() != null ? goodInfo.getVendeeAddressProvince() : "";
        vendeeCity = goodInfo.getVendeeAddressCity() != null ? goodInfo.getVendeeAddressCity() : "";
        vendeeArea = goodInfo.getVendeeAddressArea() != null ? goodInfo.getVendeeAddressArea() : "";

        String vendeePlace = AddressUtil.Address_Confirm(vendeeProvice, vendeeCity, vendeeArea);
        fragment_whole_consignee_address.setText(vendeePlace);

        //如果到达地址不为空
        if (!TextUtils.isEmpty(vendeePlace)) {
            fragment_whole_consignee_address_details.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goodInfo.getVendeeAddress())) {
                fragment_whole_consignee_address_details.setText(goodInfo.getVendeeAddress());
            }
        }

        //时间选择
        fragment_whole_start_time.setText(goodInfo.getLoadingDate());
        fragment_whole_end_time.setText(goodInfo.getLandingDate());

        //运费
        fragment_whole_trans_expense.setText(NumberUtil.formatTwo(goodInfo.getTotalPrice()));

        //货物部分
        String cargoListString = goodInfo.getCargoList();
        if (cargoListString != null && !TextUtils.isEmpty(cargoListString)) {
            // Parsed entries are appended to cargoLists, so any entries already in the list stay
            // ahead of them.
            List<Bean_CargoInfo> cargoInfoList = new Gson().fromJson(cargoListString, new TypeToken<List<Bean_CargoInfo>>() {
            }.getType());
            cargoLists.addAll(cargoInfoList);
            adapter_good_add_list.notifyDataSetChanged();
        }

        //如果 超限标准标签不为空
        if (goodInfo.getTransfiniteLabel() != null) {
            // Each label keeps its current value, empty at first, when the order's field is null.
            overrunList = goodInfo.getTransfiniteLabel();
        }
        //如果 运输要求标签不为空
        if (goodInfo.getTransportRequire() != null) {
            transportList = goodInfo.getTransportRequire();
        }
        //如果 装卸要求标签不为空
        if (goodInfo.getLoadLandLabel() != null) {
            labelList = goodInfo.getLoadLandLabel();
        }
        // These are copied without a null check, so a missing truck length or type appears as the
        // text null in the car-type line.
        lengthString = goodInfo.getTruckLength();
        typeString = goodInfo.getTruckType();

        if (goodInfo.getIsNeedInvoice() != null) {
            // Any value other than "0" counts as needed, so "1" or any other text selects the need
            // button.
            if (goodInfo.getIsNeedInvoice().equals("0")) {
                isNeedInvoice = 0;
                setAction(fragment_whole_tv_bill_unneed, fragment_whole_tv_bill_need);
            } else {
                isNeedInvoice = 1;
                setAction(fragment_whole_tv_bill_need, fragment_whole_tv_bill_unneed);
            }
        }
        if (goodInfo.getIsNeedReceipt() != null) {
            // Same rule as the invoice flag: only "0" selects the no-receipt button.
            if (goodInfo.getIsNeedReceipt().equals("0")) {
                isNeedReceipt = 0;
                setAction(fragment_whole_tv_receipt_unneed, fragment_whole_tv_receipt_need);
            } else {
                isNeedReceipt = 1;
                setAction(fragment_whole_tv_receipt_need, fragment_whole_tv_receipt_unneed);
            }
        }
        fragment_whole_tv_car_type.setText("车长" + lengthString + "/车型" + typeString);

        // The total is taken from the order rather than summed from its cargo entries; the next
        // add or remove replaces it with the summed value.
        totalPrice = goodInfo.getTotalPrice();
        fragment_whole_tv_total_price.setText(NumberUtil.formatTwo(goodInfo.getTotalPrice()) + "元");
        // The description field keeps its current text when the order has no description.
        if (goodInfo.getCargoDesc() != null && !TextUtils.isEmpty(goodInfo.getCargoDesc())) {
            fragment_whole_good_details.setText(goodInfo.getCargoDesc());
        }
    }

    public void setAction(TextView tv1, TextView tv2) {
        // Marks tv1 with the selected radio image and tv2 with the unselected one, both on the
        // left; bounds are set from each drawable's minimum size because setCompoundDrawables
        // draws with whatever bounds the drawable already has.
        Drawable drawable = getResources().getDrawable(R.mipmap.btn_radio_selected_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),//这两句必须要加上，否则显示不出来图片
                drawable.getMinimumHeight());
        tv1.setCompoundDrawables(drawable, null, null, null);

        drawable = getResources().getDrawable(R.mipmap.btn_radio_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),//这两句必须要加上，否则显示不出来图片
                drawable.getMinimumHeight());
        tv2.setCompoundDrawables(drawable, null, null, null);
    }
}
