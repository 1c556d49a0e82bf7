/*
 * Runs a password-reset form: the user enters a phone number, requests an SMS code, then enters
 * the code and a new password and submits them. A code request checks the phone number, starts a
 * 60-second countdown that locks the code button and shows the seconds left, and sends a
 * background request whose success stores the returned code in smsVerificationCode. Submitting
 * checks the phone number, requires the typed code to be four characters and equal to the stored
 * code, requires a non-empty password, and then sends the change-password request. A response code
 * of "100" closes the screen. Both requests run as BaseTask objects queued on RequestExecutor,
 * using sendRequest with success and fail callbacks.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_BusUserChangePwd;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.listener.NoDoubleClickListener;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 忘记密码
 */
public class Activity_MissingPassword extends BaseActivity {

	/**
	 * 手机号码
	 */
	private EditText mActivity_MissPassword_Txt_PhoneNumber;
	/**
	 * 输入验证码
	 */
	private EditText mActivity_MissPassword_Txt_Input_VerificationCode;
	/**
	 * 获取验证码
	 */
	private TextView mActivity_MissPassword_Txt_Get_VerificationCode;
	/**
	 * 输入新密码
	 */
	private EditText mActivity_MissPassword_Txt_Input_PassWord;
	/**
	 * 注册
	 */
	private TextView mActivity_MissPassword_Txt_Register;

	/**
	 * 标题栏
	 */
	private TitleBarView mActivity_MissPassword_HeaderView;
	/**
	 * 短信验证码
	 */
	private String smsVerificationCode;

	/**
	 * 点击事件的处理类
	 */
	private NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {
		// Both clickable views share this listener, which dispatches on the view id.
		@Override
		public void onNoDoubleClick(View v) {
			switch (v.getId()) {
			case R.id.activity_MissPassword_Txt_Get_VerificationCode:
				// The button is unclickable while the countdown runs, so requests are ignored
				// until onFinish re-enables it.
				if (mActivity_MissPassword_Txt_Get_VerificationCode
						.isClickable()) {
					String phoneNumber_G = mActivity_MissPassword_Txt_PhoneNumber
							.getText().toString();
					if (isPhoneNumberOk(phoneNumber_G)) {
						// The timer starts and the button locks before the request is sent, and
						// they stay that way even if the request fails.
						mCountDownTimer.start();
						mActivity_MissPassword_Txt_Get_VerificationCode
								.setClickable(false);
						get_VerificationCode_Request(phoneNumber_G);
					}
				}

				break;
			case R.id.activity_MissPassword_Txt_Register:
				// The order is phone, new password, code, which matches the argument order passed
				// to BusUserChangePwd.
				String pargrams[] = {
						mActivity_MissPassword_Txt_PhoneNumber.getText()
								.toString(),
						mActivity_MissPassword_Txt_Input_PassWord.getText()
								.toString(),
						mActivity_MissPassword_Txt_Input_VerificationCode
								.getText().toString() };
				// Each check shows its own toast, and && stops at the first failure, so at most
				// one toast appears.
				if (isPhoneNumberOk(pargrams[0])
						&& isVerificationCodeOk(pargrams[2])
						&& isPassWordOk(pargrams[1], pargrams[1])) {
					missingPassword_Request(pargrams);
				}
				break;
			}
		}
	};

	/**
	 * 倒计时总时长
	 */
	private static int TOTAL_REGULARLY_TIME = 60 * 1000;

	/**
	 * 计时间隔1S
	 */
	private static int DELAY = 1 * 1000;

	/**
	 * 计时器
	 */
	private CountDownTimer mCountDownTimer = new CountDownTimer(
			TOTAL_REGULARLY_TIME, DELAY) {
		/**
		 * 时间用完
		 */
		@Override
		public void onFinish() {
			// Restores the idle look and text and makes the button clickable again for a new
			// request.
			mActivity_MissPassword_Txt_Get_VerificationCode
					.setBackgroundResource(R.drawable.shape_normal);
			mActivity_MissPassword_Txt_Get_VerificationCode.setText("  获取验证码");
			mActivity_MissPassword_Txt_Get_VerificationCode.setClickable(true);
			mCountDownTimer.cancel();
		}

		/**
		 * 计时 s
		 */
		@Override
		public void onTick(long seconds) {
			// seconds is actually the milliseconds remaining; 42500 is cast down to 42 and shown
			// as (42).
			mActivity_MissPassword_Txt_Get_VerificationCode
					.setBackgroundResource(R.drawable.shape_select);
			mActivity_MissPassword_Txt_Get_VerificationCode
					.setText("  重新获取" + "(" + (int) (seconds / 1000) + ")");
		}
	};

	@Override
	protected void showDialog() {

	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_missingpassword;
	}

	@Override
	protected void findViews() {
		mActivity_MissPassword_Txt_PhoneNumber = (EditText) findViewById(R.id.activity_MissPassword_Txt_PhoneNumber);
		mActivity_MissPassword_Txt_Input_VerificationCode = (EditText) findViewById(R.id.activity_MissPassword_Txt_Input_VerificationCode);
		mActivity_MissPassword_Txt_Get_VerificationCode = (TextView) findViewById(R.id.activity_MissPassword_Txt_Get_VerificationCode);
		mActivity_MissPassword_Txt_Input_PassWord = (EditText) findViewById(R.id.activity_MissPassword_Txt_Input_PassWord);
		mActivity_MissPassword_Txt_Register = (TextView) findViewById(R.id.activity_MissPassword_Txt_Register);
		mActivity_MissPassword_HeaderView = (TitleBarView) findViewById(R.id.activity_MissPassword_HeaderView);
	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void init() {
		mActivity_MissPassword_HeaderView.setTvTitle("忘记密码");
	}

	@Override
	protected void widgetListener() {
		mActivity_MissPassword_Txt_Get_VerificationCode
				.setOnClickListener(mNoDoubleClickListener);
		mActivity_MissPassword_Txt_Register
				.setOnClickListener(mNoDoubleClickListener);
		mActivity_MissPassword_HeaderView
				.setTitleBarListener(new TitleBarView.ITitleBarListener() {
					@Override
					public void onTitleRightButtonPressed() {
					}

					@Override
					public void onTitleRight() {
					}

					@Override
					public void onTitlePressed() {
					}

					/**
					 * 返回
					 */
					@Override
					public void onTitleBackPressed() {
						finish();
					}
				});

	}

	/**
	 * 
	 * @param phoneNumber
	 * @return
	 * @ 验证手机号码
	 */
	private boolean isPhoneNumberOk(String phoneNumber) {
		// Shows a toast when the number fails the check, so callers only need to test the result.
		if (StringUtil.isMobile(phoneNumber)) {
			return true;
		} else {
			ToastUtil.showToast(this, "请输入正确的手机号");
			return false;
		}
	}

	/**
	 * 
	 * @param VerificationCode
	 * @return
	 * @ 验证验证码
	 */
	private boolean isVerificationCodeOk(String VerificationCode) {
		// Fails if either code is empty, if the typed code is not 4 characters, or if it differs
		// from the code stored by the last successful request; until a code arrives,
		// smsVerificationCode is null and every submission fails.
		if (TextUtils.isEmpty(VerificationCode)
				|| TextUtils.isEmpty(smsVerificationCode)
				|| VerificationCode.length() != 4
				|| !VerificationCode.equals(smsVerificationCode)) {
			ToastUtil.showToast(this, "请输入正确的验证码");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 
	 * @param InPutPassword
	 * @param ConfirmPassWord
	 * @return
	 * @ 验证密码
	 */
	private boolean isPassWordOk(String InPutPassword, String ConfirmPassWord) {
		// Requires both strings to be non-empty and equal.
		if (TextUtils.isEmpty(InPutPassword)
				|| TextUtils.isEmpty(ConfirmPassWord)
				|| !InPutPassword.equals(ConfirmPassWord)) {
			ToastUtil.showToast(this, "请确认密码");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 
	 * @param phoneNumber
	 * @ 获取短信验证码
	 */
	private void get_VerificationCode_Request(final String phoneNumber) {
		// Runs the request through RequestExecutor, with results delivered to onSuccess or onFail.
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_GenerateVerifyCode
						.GenerateVerifyCode(phoneNumber);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				// The response data is cast to String and stored; each later successful request
				// overwrites it.
				smsVerificationCode = (String) responseBean.getData();
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				ToastUtil.showToast(Activity_MissingPassword.this,
						ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
			}
		});
	}

	/**
	 * 
	 * @param pargrams
	 * @ 修改密码网络请求
	 */
	private void missingPassword_Request(final String[] pargrams) {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_BusUserChangePwd
						.BusUserChangePwd(pargrams[0], pargrams[1], pargrams[2]);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				// Only code "100" counts as success; any other code reaching onSuccess does
				// nothing.
				if (responseBean.getCode().equals("100")) {
					finish();
					ToastUtil.showToast(Activity_MissingPassword.this, "修改成功");
				}
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				ToastUtil.showToast(Activity_MissingPassword.this,
						ResponseConfigs.UPDATEPASSWORD_RESPONSE_FIAL);
			}
		});
	}

	
	@Override
	protected void onDestroy() {
		// Cancelled so that onTick and onFinish do not touch views after the activity is
		// destroyed.
		mCountDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sets the status bar colour each time the screen becomes visible.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}
}
