/*
 * Login screen. It checks the phone number and password, sends them through Biz_BusUserLogin on
 * RequestExecutor, and on a "100" response stores the returned user ID in TApplication.userId and
 * the "user" preferences, broadcasts a login-success action and opens Activity_Main. The other
 * text views open registration or password recovery, or show a contact toast. widgetListener
 * attaches this activity as click listener to four views found in findViews, so findViews must run
 * first.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_BusUserLogin;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_Login extends BaseActivity implements View.OnClickListener {
    private TextView mActivity_Login_Txt_Login;
    private TextView mActivity_Login_Txt_Register;
    private TextView mActivity_Login_Txt_Misspassword;
    private EditText mActivity_Login_Txt_PhoneNumber;
    private EditText mActivity_Login_Txt_Input_PassWord;
    private TextView mActivity_Login_Txt_Contact;
    private ImageView test_Map;
    private EditText mActivity_Login_Txt_Input_Invite;

    /**
     * 显示dialog
     */
    @Override
    protected void showDialog() {

    }

    /**
     * 获取资源layout布局
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * 查找布局中的控件
     */
    @Override
    protected void findViews() {
        mActivity_Login_Txt_Login = (TextView) findViewById(R.id.activity_Login_Txt_Login);
        mActivity_Login_Txt_Register = (TextView) findViewById(R.id.activity_Login_Txt_Register);
        mActivity_Login_Txt_Misspassword = (TextView) findViewById(R.id.activity_Login_Txt_Misspassword);
        mActivity_Login_Txt_Contact = (TextView) findViewById(R.id.activity_Login_Txt_contact_service);
        mActivity_Login_Txt_PhoneNumber= (EditText)findViewById(R.id.activity_Login_Txt_PhoneNumber);
        mActivity_Login_Txt_Input_PassWord = (EditText) findViewById(R.id.activity_Login_Txt_Input_PassWord);
    }

    /**
     * 业务数据初始
     */
    @Override
    protected void init() {
    }

    /**
     * 初始化传过来的参数（getIntent())
     */
    @Override
    protected void initGetData() {
    }

    /**
     * 监听
     */
    @Override
    protected void widgetListener() {
        mActivity_Login_Txt_Login.setOnClickListener(this);
        mActivity_Login_Txt_Register.setOnClickListener(this);
        mActivity_Login_Txt_Misspassword.setOnClickListener(this);
        mActivity_Login_Txt_Contact.setOnClickListener(this);
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_Login_Txt_Login:
                final String[] pargrams = new String[3];
                pargrams[0] = mActivity_Login_Txt_PhoneNumber.getText().toString();
                pargrams[1] = mActivity_Login_Txt_Input_PassWord.getText().toString();
                // isPhoneNumberOk runs first and shows its own toast for a bad number; an empty
                // password then stops the request without a toast.
                if (isPhoneNumberOk(pargrams[0]) && !TextUtils.isEmpty(pargrams[1])) {
                    Login_Request(pargrams);
                }
                break;
            case R.id.activity_Login_Txt_contact_service:
                ToastUtil.showToast(Activity_Login.this, "联系客服");
                break;
            case R.id.activity_Login_Txt_Register:
                IntentUtil.startActivity(this, Activity_Register.class);
                break;
            case R.id.activity_Login_Txt_Misspassword:
                IntentUtil.startActivity(this, Activity_MissingPassword.class);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     * @param pargrams 手机号与密码
     */
    private void Login_Request(final String[] pargrams) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // The third login argument is always passed as an empty string here.
                ResponseBean responseBean = Biz_BusUserLogin.BusUserLogin(pargrams[0], pargrams[1], "");
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Only code "100" logs in; a success callback with any other code changes nothing
                // on screen.
                if (responseBean.getCode().equals("100")) {
                    TApplication.userId = (String)responseBean.getData();
                    // Saved under the same "user"/"userID" key that Activity_Loading reads, so
                    // later launches with this ID go straight to Activity_Main.
                    SpUtil.getSpUtil(TApplication.context,"user", Activity.MODE_PRIVATE).putSPValue("userID", TApplication.userId);
                    // Sent before this screen finishes, so receivers registered for this action
                    // learn that a login succeeded.
                    IntentUtil.sendBroadcast(Activity_Login.this,"com.zalnolor.bdty.action.get_login_success");
                    IntentUtil.startActivityAndFinish(Activity_Login.this, Activity_Main.class);
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // The server's message is shown as is, and the user stays on this screen.
                ToastUtil.showToast(Activity_Login.this, responseBean.getMessage());
            }
        });
    }

    /**
     * 手机号码验证
     *
     * @param phoneNumber 手机号
     * @return 是否为合法手机号
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        // The result is StringUtil.isMobile's verdict, and a false result also shows the
        // invalid-number toast.
        boolean state;
        if (StringUtil.isMobile(phoneNumber)) {
            state = true;
        } else {
            ToastUtil.showToast(Activity_Login.this, "请输入正确的手机号");
            state = false;
        }
        return state;
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void onStart() {
        super.onStart();
        //调用工具类设置状态栏的颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
    }
}
