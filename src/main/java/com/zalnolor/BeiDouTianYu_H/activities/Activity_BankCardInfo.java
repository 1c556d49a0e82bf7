/*
 * Lets the user enter or edit a bank card (account name, bank picked from a server list, card
 * number and default flag), confirmed with an SMS verification code. The entries are handed back
 * to the caller as an activity result and are not sent to a server here. initGetData reads the
 * "mobile", "action" and "BankCardId" extras; when the action is "updateBankCard" it loads that
 * card and fills the form. Each network call is a BaseTask queued on RequestExecutor: sendRequest
 * runs the Biz call, and onSuccess or onFail updates the screen. For the card and bank-list
 * requests, the progress dialog shown before queuing is dismissed in both callbacks.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBankCardById;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetParameterList;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.DisplayUtil;
import com.zalnolor.baseproject.util.RegexUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;

/**
 * 银行卡信息维护
 */
public class Activity_BankCardInfo extends BaseActivity implements View.OnClickListener {

    private TitleBarView mActivity_Add_BankCardInfo_TitleBarView;
    private EditText mActivity_Add_BankCardInfo_AcountName;
    private RelativeLayout mActivity_Add_BankCardInfo_BankNameClick;
    private TextView mActivity_Add_BankCardInfo_BankName;
    private EditText mActivity_Add_BankCardInfo_BankCardNumber;
    private EditText mActivity_Add_BankCardInfo_Phone;
    private EditText mActivity_Add_BankCardInfo_InputVerificationCode;
    /**
     * Created empty in init; CustomDialogUtil fills it with the selector view once the bank list
     * has loaded.
     */
    private AlertDialog mView_BankName_Selector_Dialog;
    private ListView mView_BankName_Selector_Listview;
    private TextView mActivity_Add_BankCardInfo_GetVerificationCode;
    private RelativeLayout mActivity_Add_BankCardInfo_IsDefaultFlagClick;
    private CheckBox mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag;
    private TextView mActivity_Save_BankCardInfo_Confirm;

    private RotateAnimationProgressDialog mDialog;
    /**
     * Inflated once in findViews and reused each time the bank list is shown.
     */
    private View mView_BankName_Selector;
    /**
     * Starts as the "mobile" extra and is overwritten with the phone field's text whenever a code
     * is requested.
     */
    private String mMobile;

    private String[] mBankArray;
    /**
     * Replaced by each bank-list response. The adapter is built from this same list in the same
     * order, so a clicked position indexes the matching entry.
     */
    private ArrayList<Bean_KeyValue> mBean_BrandKeyValueList = new ArrayList<Bean_KeyValue>();
    /**
     * Holds the value of the last bank picked from the list.
     */
    private String mBankName;
    /**
     * Tracks the inverse of the default checkbox: true means the next tap on the default row
     * checks the box. setUi sets it from the loaded card.
     */
    private boolean isClick = true;
    private String action;
    private Bean_BusUserBankCard mBean_BusUserBankCard;
    /**
     * Sent as the card id in the saved parameters only when action is "updateBankCard".
     */
    private String BankCardId;
    /**
     * The code returned by the server. It stays empty until a code request succeeds, and while it
     * is empty isVerificationCodeOk rejects every entry.
     */
    private String smsVerificationCode = "";

    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bankcardinfo;
    }

    @Override
    protected void findViews() {
        mActivity_Add_BankCardInfo_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_Add_BankCardInfo_TitleBarView);
        mActivity_Add_BankCardInfo_AcountName = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_AcountName);
        mActivity_Add_BankCardInfo_BankNameClick = (RelativeLayout) findViewById(R.id.mActivity_Add_BankCardInfo_BankNameClick);
        mActivity_Add_BankCardInfo_BankName = (TextView) findViewById(R.id.mActivity_Add_BankCardInfo_BankName);
        mActivity_Add_BankCardInfo_BankCardNumber = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_BankCardNumber);
        mActivity_Add_BankCardInfo_Phone = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_Phone);
        mActivity_Add_BankCardInfo_InputVerificationCode = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_InputVerificationCode);
        mActivity_Add_BankCardInfo_AcountName = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_AcountName);
        mActivity_Add_BankCardInfo_GetVerificationCode = (TextView) findViewById(R.id.mActivity_Add_BankCardInfo_GetVerificationCode);
        mActivity_Add_BankCardInfo_IsDefaultFlagClick = (RelativeLayout) findViewById(R.id.mActivity_Add_BankCardInfo_IsDefaultFlagClick);
        mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag = (CheckBox) findViewById(R.id.mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag);
        mActivity_Save_BankCardInfo_Confirm = (TextView) findViewById(R.id.mActivity_Save_BankCardInfo_Confirm);
        mView_BankName_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_BankName_Selector_Listview = (ListView) mView_BankName_Selector.findViewById(R.id.view_Simple_Selector_Listview);
    }

    @Override
    protected void initGetData() {
        // Created before getBankCardById_Request below, which shows it at once.
        mDialog = new RotateAnimationProgressDialog(this);
        Intent intent = getIntent();
        // The launching intent must carry extras, because bundle is read without a null check.
        Bundle bundle = intent.getExtras();
        mMobile = bundle.getString("mobile");
        action = bundle.getString("action");
        BankCardId = bundle.getString("BankCardId");
        // The null check comes first so that a missing action never calls equals.
        if (action != null && action.equals("updateBankCard")) {
            getBankCardById_Request(BankCardId);
        }
    }

    /**
     * Loads the card with the given id for the current user and fills the form through setUi on
     * success.
     */
    private void getBankCardById_Request(final String BankCardId) {
        mDialog.show();
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                // The user id comes from the "user" shared preferences, with "" when none is
                // stored.
                String userID = SpUtil.getSpUtil(Activity_BankCardInfo.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                ResponseBean GetBankCardById = Biz_GetBankCardById.GetBankCardById(userID, BankCardId);
                return GetBankCardById;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // The response data is expected to be a Bean_BusUserBankCard.
                mBean_BusUserBankCard = (Bean_BusUserBankCard) responseBean.getData();
                setUi();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_BankCardInfo.this, ResponseConfigs.BANKCARD_RESPONSE_FIAL);
            }
        });
    }

    /**
     * Fills the account name, bank name, card number and default flag from the loaded card. The
     * phone and code fields stay empty, so a code must still be requested before saving.
     */
    private void setUi() {
        mActivity_Add_BankCardInfo_AcountName.setText(mBean_BusUserBankCard.getAccountNo());
        // Puts the cursor after the loaded account text.
        mActivity_Add_BankCardInfo_AcountName.setSelection(mActivity_Add_BankCardInfo_AcountName.getText().length());
        mActivity_Add_BankCardInfo_BankName.setText(mBean_BusUserBankCard.getBankName());
        mActivity_Add_BankCardInfo_BankCardNumber.setText(mBean_BusUserBankCard.getBankCardNo());
        mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.setChecked(mBean_BusUserBankCard.isDefaultFlag());
        // Keeps the toggle state consistent with the checkbox: a card loaded as default sets
        // isClick to false, so the next tap unchecks it.
        isClick = !mBean_BusUserBankCard.isDefaultFlag();

    }

    @Override
    protected void init() {
        mView_BankName_Selector_Dialog = new AlertDialog.Builder(this).create();
        mActivity_Add_BankCardInfo_TitleBarView.setTvTitle("绑定银行卡");
        mActivity_Add_BankCardInfo_TitleBarView.setBackButtonEnable(true);
    }

    @Override
    protected void widgetListener() {
        mActivity_Add_BankCardInfo_BankNameClick.setOnClickListener(this);
        mActivity_Add_BankCardInfo_GetVerificationCode.setOnClickListener(this);
        mActivity_Add_BankCardInfo_IsDefaultFlagClick.setOnClickListener(this);
        mActivity_Save_BankCardInfo_Confirm.setOnClickListener(this);

        mActivity_Add_BankCardInfo_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }

            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRight() {

            }
        });

        // Shows the picked bank's value in the bank name text, which is what the save step reads,
        // and closes the selector.
        mView_BankName_Selector_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBankName = mBean_BrandKeyValueList.get(position).getValue();
                mActivity_Add_BankCardInfo_BankName.setText(mBean_BrandKeyValueList.get(position).getValue());
                mView_BankName_Selector_Dialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_Add_BankCardInfo_BankNameClick:
                bankName_Request();
                break;

            // The phone field must hold a valid mobile number. The clickable guard blocks repeat
            // requests during the countdown: the timer starts and the button is disabled before
            // the request is queued, and only the timer's onFinish enables it again.
            case R.id.mActivity_Add_BankCardInfo_GetVerificationCode:
                mMobile = mActivity_Add_BankCardInfo_Phone.getText().toString();
                if (StringUtil.isMobile(mMobile)) {
                    if (mActivity_Add_BankCardInfo_GetVerificationCode.isClickable()) {
                        mCountDownTimer.start();
                        mActivity_Add_BankCardInfo_GetVerificationCode.setClickable(false);
                        get_VerificationCode_Request(mMobile);
                    }
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                }
                break;

            case R.id.mActivity_Add_BankCardInfo_IsDefaultFlagClick:
                // Flips the checkbox and isClick together so they stay opposite.
                if (isClick) {
                    isClick = false;
                    mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.setChecked(true);
                } else {
                    isClick = true;
                    mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.setChecked(false);
                }
                break;

            case R.id.mActivity_Save_BankCardInfo_Confirm:
                // Parameter layout: 0 user id, 1 card id or "" for a new card, 2 card number, 3
                // account name, 4 bank name text, 5 "1" or "0" for the default flag, 6 entered
                // code.
                String[] pargrams = new String[7];
                String userID = SpUtil.getSpUtil(this, "user", MODE_PRIVATE).getSPValue("userID", "");
                pargrams[0] = userID;
                if (action != null && action.equals("updateBankCard")) {
                    pargrams[1] = BankCardId;
                } else {
                    pargrams[1] = "";
                }
                pargrams[2] = mActivity_Add_BankCardInfo_BankCardNumber.getText().toString();
                pargrams[3] = mActivity_Add_BankCardInfo_AcountName.getText().toString();
                pargrams[4] = mActivity_Add_BankCardInfo_BankName.getText().toString();
                pargrams[5] = mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.isChecked() ? String.valueOf(1) : String.valueOf(0);
                pargrams[6] = mActivity_Add_BankCardInfo_InputVerificationCode.getText().toString();

                // The checks short-circuit in this order, so only one toast appears. For example,
                // an empty card number fails the completeness check with the "incomplete
                // information" toast and never reaches the format check.
                if (isPargramsAll(pargrams) && isBankCardNumber(pargrams[2]) && isVerificationCodeOk(pargrams[6])) {
                    // The parameters go back to the caller with RESULT_SAVE_BANKCARD, and this
                    // activity closes.
                    Intent intent = new Intent(this, Activity_BankCardList.class);
                    intent.putExtra("bank_pargrams", pargrams);
                    setResult(IntentCodeConfig.RESULT_SAVE_BANKCARD, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the bank list from the server and opens the selector dialog with it.
     */
    private void bankName_Request() {
        mDialog.show();
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                String userID = SpUtil.getSpUtil(Activity_BankCardInfo.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                // The parameter type sent is the entry at index 7 of the R.array.txt_type_desc
                // resource.
                ResponseBean GetParameterList = Biz_GetParameterList.GetParameterList(userID, getResources().getStringArray(R.array.txt_type_desc)[7]);
                return GetParameterList;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ListBean listBean = (ListBean) responseBean.getData();
                // The model list is expected to hold Bean_KeyValue items; it replaces the field
                // used by the item click handler.
                mBean_BrandKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mBankArray = listToString(mBean_BrandKeyValueList);
                // Each row uses the view_txt layout and shows its text in the view with id
                // view_txt.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_BankCardInfo.this, R.layout.view_txt, R.id.view_txt);
                adapter.addAll(mBankArray);
                mView_BankName_Selector_Listview.setAdapter(adapter);
                // Passes a width of 200dp converted to pixels and a WRAP_CONTENT height.
                CustomDialogUtil.createDialog(mView_BankName_Selector_Dialog, Activity_BankCardInfo.this, mView_BankName_Selector, DisplayUtil.dip2px(Activity_BankCardInfo.this, 200.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_BankCardInfo.this, ResponseConfigs.BANKNAME_RESPONSE_FIAL);
            }
        });
    }

    /**
     * The resend countdown lasts 60 seconds and ticks once per second.
     */
    private static int TOTAL_REGULARLY_TIME = 60000; // 一分钟
    private static int DELAY = 1000; // 一秒

    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining seconds are rounded down; for example, 59500 ms left gives 59500/1000
            // = 59, shown as "重新获取（59）".
            mActivity_Add_BankCardInfo_GetVerificationCode.setText("重新获取（" + (int) (millisUntilFinished / 1000) + "）");
        }

        @Override
        public void onFinish() {
            // Restores the label and enables the button again, which allows a new code request.
            mActivity_Add_BankCardInfo_GetVerificationCode.setText("获取验证码");
            mActivity_Add_BankCardInfo_GetVerificationCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };

    /**
     * No progress dialog is shown here, so the countdown is the only feedback while the request
     * runs.
     */
    private void get_VerificationCode_Request(final String phoneNumber) {
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                ResponseBean GenerateVerifyCode = Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
                return GenerateVerifyCode;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The response data is stored as a String and later compared with the user's
                // entry.
                smsVerificationCode = (String) responseBean.getData();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_BankCardInfo.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * Returns the value of each entry in list order, so array index i matches list index i.
     */
    private String[] listToString(ArrayList<Bean_KeyValue> mBean_BrandKeyValueList) {
        String[] mBrandKeyValueArray = new String[mBean_BrandKeyValueList.size()];
        for (int i = 0; i < mBean_BrandKeyValueList.size(); i++) {
            mBrandKeyValueArray[i] = mBean_BrandKeyValueList.get(i).getValue();
        }
        return mBrandKeyValueArray;
    }

    /**
     * Checks the number with RegexUtils.checkBankCard and shows a toast when it fails.
     */
    private boolean isBankCardNumber(String BankCardNumber) {
        boolean isCheckBankCard = true;
        isCheckBankCard = RegexUtils.checkBankCard(BankCardNumber);
        if (!isCheckBankCard) {
            ToastUtil.showToast(this, "银行卡号格式不正确");
        }
        return isCheckBankCard;
    }

    /**
     * Index 1 is skipped because it is "" for a new card. Any other null or empty entry shows one
     * toast and returns false.
     */
    private boolean isPargramsAll(String[] pargrams) {
        for (int i = 0; i < pargrams.length; i++) {
            if (i != 1 && TextUtils.isEmpty(pargrams[i])) {
                ToastUtil.showToast(this, "信息填写不完全");
                return false;
            }
        }
        return true;
    }

    /**
     * The entry must be non-empty, exactly 4 characters long and equal to the stored server code.
     * For example, "1234" passes only when smsVerificationCode is "1234", and "12345" always fails
     * on length.
     */
    private boolean isVerificationCodeOk(String verificationCode) {
        boolean isVerificationCodeOk = true;
        if (TextUtils.isEmpty(verificationCode) || TextUtils.isEmpty(smsVerificationCode) || verificationCode.length() != 4 || !verificationCode.equals(smsVerificationCode)) {
            isVerificationCodeOk = false;
            ToastUtil.showToast(this, "请输入正确的验证码");
        }
        return isVerificationCodeOk;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the status bar color each time the activity starts.
        StatusBarUtils.setWindowStatusBarColor(Activity_BankCardInfo.this, R.color.bdty_main_color);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the activity is torn down, so the timer stops updating the
        // code button.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
