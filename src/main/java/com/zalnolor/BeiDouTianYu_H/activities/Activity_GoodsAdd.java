/*
 * Collects a cargo's type, weight, volume and price, plus an optional insurance company and
 * insured amount, and hands the result back by broadcast. init shows the progress dialog and
 * requests the goods-type list; on success that callback fills the grid, takes the first type as
 * chosen and requests insurance companies for that type's id. Taps on a type or company, and edits
 * to the insured amount, update shared fields (goodType, insureCompany, rateDouble,
 * insuranceDouble, policyGoodsTotalPrice, policyInsurePrice) that onClick later reads. When both a
 * company and an amount are given, onClick posts a policy and broadcasts only after a 200 reply;
 * when neither is given it broadcasts at once with zero insurance.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_GoodsAdd;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_PayOrInsurance;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_GoodInfoList;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_InsureList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.utils.RegularUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomGridView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomListView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering a cargo's type, weight, volume and price, with optional insurance. The
 * result goes out as the broadcast "com.zalnolor.bdty.action.get_seleted_good_type" with the extra
 * "selectedGood", and then the screen finishes. The TextWatcher part is bound only to the
 * insured-amount field.
 */
public class Activity_GoodsAdd extends com.zalnolor.baseproject.activity.BaseActivity implements View.OnClickListener,
        TextWatcher {

	private CustomGridView activity_goods_add_type;
	private EditText activity_goods_add_weight;
	private EditText activity_goods_add_volume;
	private EditText activity_goods_add_price;
	private EditText activity_goods_add_invoice;
	private TextView activity_goods_add_invoiceFee;
	private CustomListView activity_goods_add_lv;
	private TextView activity_goods_add;
	private TitleBarView activity_goods_add_titleBar;
	private Adapter_Activity_GoodsAdd adapter_activity_goodsAdd;
	private Adapter_Activity_PayOrInsurance adapter_activity_payOrInsurance;
	/**
	 * Filled once from the goods-type reply; the grid's item id is used as the index into this
	 * list.
	 */
	private List<Bean_GoodInfoList.ResponseBean.ListBean> goodTypeList;
	private RotateAnimationProgressDialog mDialog;
	/**
	 * Replaced in place on each non-empty insurance reply; the insurance list's item id indexes
	 * it.
	 */
	private ArrayList<Bean_InsureList.ResponseBean.ListBean> insureInfoList = new ArrayList<>();;
	/**
	 * Rate of the selected company as a fraction, not a percent; 0 while no company is selected.
	 */
	private double rateDouble = 0;
	/**
	 * Last parsed insured amount; 0 for an empty or unparsable field.
	 */
	private double insuranceDouble = 0;
	/**
	 * Row of the last insurance tap, used to tell a repeat tap (toggle) from a tap on a new row.
	 */
	private int oldPosition = 0;
	private String policyTitle = "";
	private String policyInsurePerson = "";
	private String policyPersonCardId = "";
	private String policyInsurePlace = "";
	private String policyInsureGoods = "";
	/**
	 * Copies insuranceDouble; policyInsurePrice below holds rateDouble times that amount.
	 */
	private double policyGoodsTotalPrice = 0;
	private double policyInsurePrice = 0;
	private String orderId = "";
	private String insureCompany = "";
	private int mOldPosition = 0;
	/**
	 * Name of the chosen type; set to the first type when the list loads, so a type counts as
	 * chosen even without a tap.
	 */
	private String goodType = "";
	private String goodWeight = "";
	private String goodVolume = "";
	private String goodPrice = "";

	String userID = "";
	private String[] mMeasureUnitArray;
	private String mMeasureUnitKey;

	private AlertDialog mMeasureUnitDialog;

	private View mView_MeasureUnit_Selector;

	private ListView mView_MeasureUnit_Listview;

	@Override
	protected void showDialog() {
		// init calls mDialog.show() without a null check, so this must have run before init.
		mDialog = new RotateAnimationProgressDialog(this);
	}

	@Override
	protected int getContentViewId() {
		// Keeps the soft keyboard hidden when the screen opens, even though it has text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return R.layout.activity_goods_add;
	}

	@Override
	protected void findViews() {
		activity_goods_add_type = (com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomGridView) findViewById(R.id.activity_goods_add_type);

		activity_goods_add_titleBar = (TitleBarView) findViewById(R.id.activity_goods_add_titleBar);

		activity_goods_add = (TextView) findViewById(R.id.activity_goods_add);

		activity_goods_add_weight = (EditText) findViewById(R.id.activity_goods_add_weight);

		activity_goods_add_volume = (EditText) findViewById(R.id.activity_goods_add_volume);

		activity_goods_add_price = (EditText) findViewById(R.id.activity_goods_add_price);

		activity_goods_add_invoice = (EditText) findViewById(R.id.activity_goods_add_invoice);

		activity_goods_add_invoiceFee = (TextView) findViewById(R.id.activity_goods_add_invoiceFee);

		activity_goods_add_lv = (com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomListView) findViewById(R.id.activity_goods_add_lv);

		mMeasureUnitDialog = new AlertDialog.Builder(this).create();
		mView_MeasureUnit_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
		mView_MeasureUnit_Listview = (ListView) mView_MeasureUnit_Selector.findViewById(R.id.view_Simple_Selector_Listview);
	}

	@Override
	protected void init() {
		mDialog.show();
		activity_goods_add_titleBar.setTvTitle("货物添加");
		activity_goods_add_titleBar.setBackButtonEnable(true);

		// Read from the "user" preferences; the empty string is the default when nothing is
		// stored.
		userID = SpUtil.getSpUtil(this, "user",MODE_PRIVATE).getSPValue("userID","");


		// Created before the request so its callback can addAll into it.
		goodTypeList = new ArrayList<>();

		// 货物信息列表请求
		goodInfoList_Request();
	}

	@Override
	protected void setFilterActions() {
		super.setFilterActions();

	}

	@Override
	protected void onStart() {
		super.onStart();

		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void widgetListener() {

		activity_goods_add.setOnClickListener(this);

		activity_goods_add_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {

			@Override
			public void onTitleRightButtonPressed() {

			}

			@Override
			public void onTitleRight() {

			}

			@Override
			public void onTitlePressed() {

			}

			@Override
			public void onTitleBackPressed() {
				finish();
			}
		});

		// Goods type selection: single choice, reloads the insurance companies for the type
		activity_goods_add_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The request is sent first; when its reply arrives it replaces the company list
				// and resets the rate, company and premium.
				insureType_Request(goodTypeList.get((int) id).getId());

				// Every flag is cleared before the tapped one is set, so one type stays marked;
				// tapping the same type again keeps it selected, unlike the insurance list.
				for (int i = 0; i < activity_goods_add_type.getCount(); i++) {
					adapter_activity_goodsAdd.getmIsSelectedMap().put(i, false);
				}
				adapter_activity_goodsAdd.getmIsSelectedMap().put((int) id, true);
				mOldPosition = (int) id;
				// The flag was just set to true, so this branch takes the tapped type's name.
				if (adapter_activity_goodsAdd.getmIsSelectedMap().get((int) id)) {
					goodType = goodTypeList.get((int) id).getTypeName();
				} else {
					goodType = "";
				}
				adapter_activity_goodsAdd.notifyDataSetChanged();


			}
		});

		// Only the insured-amount field drives afterTextChanged; weight, volume and price are read
		// only on submit.
		activity_goods_add_invoice.addTextChangedListener(this);

		// Insurance company selection: clicking the selected item again deselects it
		activity_goods_add_lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// A repeat tap flips the row's flag; a tap on another row clears all flags and
				// selects it. Example: tap row 1, tap row 1 again, and row 1 ends deselected with
				// rate 0 and company "".
				if ((int) id == oldPosition) {
					adapter_activity_payOrInsurance.getmIsSelectedMap().put((int) id,
							!adapter_activity_payOrInsurance.getmIsSelectedMap().get((int) id));
				} else {
					for (int i = 0; i < adapter_activity_payOrInsurance.getCount(); i++) {
						adapter_activity_payOrInsurance.getmIsSelectedMap().put(i, false);
					}
					adapter_activity_payOrInsurance.getmIsSelectedMap().put((int) id, true);
				}

				oldPosition = (int) id;

				// The flag read after the toggle decides whether a company is now chosen.
				if (adapter_activity_payOrInsurance.getmIsSelectedMap().get((int) id)) {
					insureCompany = insureInfoList.get((int) id).getInsuranceName();
					// rate is given in percent
					rateDouble = (Double.parseDouble(insureInfoList.get((int) id).getInsClassRate())) / 100;
				} else {
					rateDouble = 0;
					insureCompany = "";
				}

				// The amount is re-read here so the premium follows the new rate without waiting
				// for a text change.
				if (!activity_goods_add_invoice.getText().toString().equals("")) {
					try {
						insuranceDouble = Double.parseDouble(activity_goods_add_invoice.getText().toString());
					} catch (NumberFormatException e) {
						insuranceDouble = 0;
					}
				} else {
					insuranceDouble = 0;
				}


				// Example: a rate of "3" becomes 0.03, and with an amount of 5000 the premium is
				// 150.
				double invoiceDouble = rateDouble * insuranceDouble;

				policyGoodsTotalPrice = insuranceDouble;

				policyInsurePrice = invoiceDouble;

				// The label shows the premium after NumberUtil.formatTwo, the same formatting that
				// postInsurance sends.
				activity_goods_add_invoiceFee.setText("(保费" + NumberUtil.formatTwo(policyInsurePrice) + "元)");

				adapter_activity_payOrInsurance.notifyDataSetChanged();

			}
		});

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_goods_add:

			// The fields are read at click time, so the values kept for the broadcast are those on
			// screen at submit.
			goodWeight = activity_goods_add_weight.getText().toString();

			goodVolume = activity_goods_add_volume.getText().toString();

			goodPrice = activity_goods_add_price.getText().toString();
			// All four must be non-empty; weight and volume are checked only for presence, while
			// price gets its own check below.
			boolean isCompleted = !TextUtils.isEmpty(goodType) & !TextUtils.isEmpty(goodWeight)
					& !TextUtils.isEmpty(goodVolume) & !TextUtils.isEmpty(goodPrice);
			if (isCompleted ) {
				// If the price check fails, the helper shows its own toast and nothing else
				// happens.
				if(isNoZeroNumber(goodPrice)){
					// insurance is posted only when both the company and the insured amount are given
					if (TextUtils.isEmpty(insureCompany) || TextUtils.isEmpty(activity_goods_add_invoice.getText().toString())) {

						// Three outcomes: a company without an amount asks for the amount, an
						// amount without a company asks for a company, and neither sends the cargo
						// with zero insured amount and premium.
						if(!TextUtils.isEmpty(insureCompany)){
							ToastUtil.showToast(this,"请填写保额");
						}else{
							if(!TextUtils.isEmpty(activity_goods_add_invoice.getText().toString())){
								ToastUtil.showToast(this,"请选择保险公司");
							}else{
								Bean_CargoInfo beanCargoInfo = new Bean_CargoInfo();
								beanCargoInfo.setCargoType(goodType);
								beanCargoInfo.setCargoQuantity(goodWeight);
								beanCargoInfo.setCargoVolume(goodVolume);
								beanCargoInfo.setCargoPrice(goodPrice);
								beanCargoInfo.setCargoForehead(0);
								beanCargoInfo.setCargoPremium(0);
								Intent intent = new Intent();
								// Receivers match on this action string and read the cargo from
								// the "selectedGood" extra, so both must match the listener.
								intent.setAction("com.zalnolor.bdty.action.get_seleted_good_type");
								intent.putExtra("selectedGood", beanCargoInfo);
								sendBroadcast(intent);
								finish();
							}
						}
					} else {
						// The dialog is dismissed in both the finish and the error callback of
						// postInsurance.
						mDialog.show();
						postInsurance();
					}
				}
			}else{
				ToastUtil.showToast(this,"信息填写不完全！");
			}
			break;

		default:
			break;
		}
	}

	private void postInsurance() {

		// The total price is put as a double, while the premium is put as the formatted string.
		Map<String, Object> map = new HashMap<>();
		map.put("policyTitle",policyTitle);
		map.put("policyInsurePerson",policyInsurePerson);
		map.put("policyPersonCardId",policyPersonCardId);
		map.put("policyInsurePlace",policyInsurePlace);
		// The chosen type name is sent as policyInsureGoods; the policyInsureGoods field is not
		// used here.
		map.put("policyInsureGoods",goodType);
		map.put("policyGoodsTotalPrice",policyGoodsTotalPrice);
		map.put("policyInsurePrice",NumberUtil.formatTwo(policyInsurePrice));
		map.put("orderId",orderId);
		map.put("insureCompany",insureCompany);
		// The endpoint path is given as a literal here, unlike the other requests, which use
		// MethodConfigs.
		HttpUtils.doPostJava(this, "policy/addPolicyInfo", new HttpCallbackStringListener() {
			@Override
			public void onFinish(String s) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				try {
					// The reply must carry "code" and "msg"; if either is missing, a JSONException
					// leads to the submit-failed toast.
					JSONObject jsonObject = new JSONObject(s);
					int jsonCode = jsonObject.getInt("code");
					String jsonMsg = jsonObject.getString("msg");
					if (jsonCode == 200) {


						Bean_CargoInfo beanCargoInfo = new Bean_CargoInfo();
						beanCargoInfo.setCargoType(goodType);
						beanCargoInfo.setCargoQuantity(goodWeight);
						beanCargoInfo.setCargoVolume(goodVolume);
						beanCargoInfo.setCargoPrice(goodPrice);
						beanCargoInfo.setCargoForehead(policyGoodsTotalPrice);
						// The premium is parsed back from its formatted string, so the broadcast
						// value matches what was posted.
						beanCargoInfo.setCargoPremium(Double.parseDouble(NumberUtil.formatTwo(policyInsurePrice)));
						Intent intent = new Intent();
						intent.setAction("com.zalnolor.bdty.action.get_seleted_good_type");
						intent.putExtra("selectedGood", beanCargoInfo);
						sendBroadcast(intent);

						// The screen finishes only on code 200; on any other code the server
						// message is shown and the user can submit again.
						finish();
					}else {
						ToastUtil.showToast(Activity_GoodsAdd.this, jsonMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(Activity_GoodsAdd.this, "保单提交失败!");
				}
			}

			@Override
			public void onError(Exception e) {
				// A network error only closes the dialog; no message is shown and the screen stays
				// open.
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		}, map);

	}

	/**
	 * Shows an error toast when the check fails and returns the result of RegularUtil.isNumber.
	 */
	private boolean isNumber(String num) {
		boolean res;
		if (RegularUtil.isNumber(num)) {
			res = true;
		} else {
			res = false;
			ToastUtil.showToast(this, "请输入正确的数量");
		}
		return res;
	}
	/**
	 * Same pattern as isNumber, but uses RegularUtil.isNoZeroNumber and a price message; onClick
	 * uses it for the price.
	 */
	private boolean isNoZeroNumber(String num) {
		boolean res;
		if (RegularUtil.isNoZeroNumber(num)) {
			res = true;
		} else {
			res = false;
			ToastUtil.showToast(this, "请输入正确的价格");
		}
		return res;
	}

	private void goodInfoList_Request() {

		Map<String, Object> map = new HashMap<>();
		// The request has no parameters; the reply is mapped to Bean_GoodInfoList.
		HttpUtils.doPostJava(this, MethodConfigs.Method_Good_List, new HttpCallbackModelListener<Bean_GoodInfoList>() {

			@Override
			public void onError(Exception e) {

				// On failure the grid stays empty and goodType stays "", so a later submit reports
				// incomplete input.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_GoodsAdd.this, "货物类型请求失败!");
			}

			@Override
			public void onFinish(Bean_GoodInfoList paramT) {
				if (paramT.getCode() == 200) {
					// With an empty list no adapter is set and goodType stays "", so a submit
					// reports incomplete input.
					if (paramT.getResponse().getList().size() > 0) {

						goodTypeList.addAll(paramT.getResponse().getList());
						adapter_activity_goodsAdd = new Adapter_Activity_GoodsAdd(goodTypeList);
						activity_goods_add_type.setAdapter(adapter_activity_goodsAdd);
						// goodType is set here without touching the adapter's selection map, so
						// submitting without a tap uses the first type.
						goodType = goodTypeList.get(0).getTypeName();
						insureType_Request(goodTypeList.get(0).getId());


					}
				} else {
					ToastUtil.showToast(Activity_GoodsAdd.this, paramT.getMsg());
				}
				// The dialog closes after a success or a non-200 reply; the insurance request
				// started above runs without it.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

			}
		}, map, Bean_GoodInfoList.class);

	}

	/**
	 * Callers pass a goods-type id; it is sent under the key "typeId", and this parameter hides
	 * the orderId field.
	 */
	private void insureType_Request(String orderId) {

		Map<String, Object> map = new HashMap<>();
		map.put("typeId", orderId);
		HttpUtils.doPostJava(this, MethodConfigs.Method_Insure_List, new HttpCallbackModelListener<Bean_InsureList>() {

			@Override
			public void onError(Exception e) {
				ToastUtil.showToast(Activity_GoodsAdd.this, "保险公司请求失败!");
			}

			@Override
			public void onFinish(Bean_InsureList paramT) {
				// Selection state is reset only when a non-empty list arrives; an empty list or an
				// error keeps the previous companies and rate.
				if (paramT.getCode() == 200) {
					if (paramT.getResponse().getList().size() > 0) {
						insureInfoList.clear();
						insureCompany = "";
						rateDouble = 0;
						policyInsurePrice = 0;
						activity_goods_add_invoiceFee.setText("(保费" + NumberUtil.formatTwo(policyInsurePrice) + "元)");
						insureInfoList.addAll(paramT.getResponse().getList());
						// A new adapter is created for each reply, so no company row carries over
						// a selection from the previous type.
						adapter_activity_payOrInsurance = new Adapter_Activity_PayOrInsurance(insureInfoList);
						activity_goods_add_lv.setAdapter(adapter_activity_payOrInsurance);

					}
				} else {
					// On a non-200 reply the previous company list and the rate stay in place.
					ToastUtil.showToast(Activity_GoodsAdd.this, paramT.getMsg());
				}



			}
		}, map, Bean_InsureList.class);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Parsing matches the insurance-list click: an empty or unparsable amount such as "abc"
		// counts as 0.
		String invoiceString = s.toString();
		if (!TextUtils.isEmpty(invoiceString)) {
			try {
				insuranceDouble = Double.parseDouble(invoiceString);
			} catch (NumberFormatException e) {
				insuranceDouble = 0;
			}
		} else {
			insuranceDouble = 0;
		}

		// Uses the rate of the selected company; with no company selected the rate is 0, so the
		// premium shows 0 whatever amount is typed.
		double invoiceDouble = rateDouble * insuranceDouble;

		policyGoodsTotalPrice = insuranceDouble;

		policyInsurePrice = invoiceDouble;

		activity_goods_add_invoiceFee.setText("(保费" + NumberUtil.formatTwo(policyInsurePrice) + "元)");
	}


}
