/*
 * Runs the personal identity form: the user enters a name and an ID card number, attaches a
 * portrait and photos of both sides of the ID card, and submits them to the server. Tapping an
 * image slot records which slot it is (type) and the upload file name (path), then opens a
 * gallery/camera menu. The chosen image is cropped into a temp file and uploaded through OssUtil.
 * The returned URL reaches the handler, which shows the image and stores the URL in that slot's
 * field. When OwnerType is "0", existing data is loaded first, and its record id is sent back with
 * the save request.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.Certification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_Identify_UserInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.utils.IdCardUtil;
import com.zalnolor.BeiDouTianYu_H.utils.OssUtil;
import com.zalnolor.BeiDouTianYu_H.view.PopupMenu;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.HideSoftInputHelperTool;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.zalnolor.baseproject.view.SweetAlertDialogView.OnSweetClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * init reads mDialog, OwnerType and mView_Menu, so showDialog, initGetData and findViews must have
 * run before it.
 */
@SuppressLint("HandlerLeak")
public class Fragment_Personal extends BaseFragment implements OnClickListener {

	private ImageView mFragment_Personal_Logo, mFragment_Personal_IDImageFront, mFragment_Personal_IDImageBack;
	private EditText mFragment_Personal_Name, mFragment_Personal_IDnumber;
	private CheckBox mFragment_Personal_Agreement;
	private RelativeLayout mFragment_Personal_Regist;

	private PopupMenu mPopupMenu;
	private LinearLayout mView_Photo_Popmenu_Item1, mView_Photo_Popmenu_Item2, mView_Photo_Popmenu_Item3;
	private RotateAnimationProgressDialog mDialog;

	private View mView_Menu;
	/**
	 * Slot URLs are filled either by setUi from earlier data or by showImage after an upload. At
	 * submit time checkPargrams requires the two ID card URLs but not the portrait URL.
	 */
	private String mPersonal_LogoUrl, mPersonal_IDImageFrontUrl, mPersonal_IDImageBackUrl;

	/**
	 * type and path are read only later, when the picked image comes back and is uploaded, so they
	 * describe the slot tapped most recently.
	 */
	private int type = -1;
	private final static int PERSONAL_LOGO = 1;
	private final static int PERSONAL_IDIMAGEFRONT = 2;
	private final static int PERSONAL_IDIMAGEBACK = 3;

	private String path = "";
	/**
	 * Comes from the launching activity's extras. "0" triggers loading earlier data and "1" blocks
	 * personal registration.
	 */
	private String OwnerType;
	private View view;
	/**
	 * Server record id taken from loaded data. It stays null when nothing was loaded, and is then
	 * sent as null.
	 */
	private String id;
	private Bean_Identify_UserInfo.ResponseBean.ContBean identityUserInfo;

	@Override
	protected void showDialog() {
		mDialog = new RotateAnimationProgressDialog(getActivity());
	}

	@Override
	protected int getViews() {
		return R.layout.fragment_personal;
	}

	@Override
	protected void findViews() {
		mFragment_Personal_Logo = (ImageView) view_Parent.findViewById(R.id.mFragment_Personal_Logo);
		mFragment_Personal_Name = (EditText) view_Parent.findViewById(R.id.mFragment_Personal_Name);
		mFragment_Personal_IDnumber = (EditText) view_Parent.findViewById(R.id.mFragment_Personal_IDnumber);
		mFragment_Personal_IDImageFront = (ImageView) view_Parent.findViewById(R.id.mFragment_Personal_IDImageFront);
		mFragment_Personal_IDImageBack = (ImageView) view_Parent.findViewById(R.id.mFragment_Personal_IDImageBack);
		mFragment_Personal_Agreement = (CheckBox) view_Parent.findViewById(R.id.mFragment_Personal_Agreement);
		mFragment_Personal_Regist = (RelativeLayout) view_Parent.findViewById(R.id.mFragment_Personal_Regist);
		mView_Menu = View.inflate(getActivity(), R.layout.view_photo_popmenu, null);
		mView_Photo_Popmenu_Item1 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1);
		mView_Photo_Popmenu_Item2 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2);
		mView_Photo_Popmenu_Item3 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3);

	}

	@Override
	public void initGetData() {
		// The launching intent must carry extras, because the chained getString call is made on
		// whatever getExtras() returns.
		OwnerType=getActivity().getIntent().getExtras().getString("OwnerType");

	}

	@Override
	protected void init() {
		HideSoftInputHelperTool.hideAllInput(getActivity());
		mPopupMenu = new PopupMenu(getActivity(), mView_Menu, -1, -2);
		// 设置动画效果 (选择动画)
		mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);

		// Only "0" shows the spinner and requests earlier data; both callbacks of that request
		// dismiss the spinner.
		if (OwnerType.equals("0")) {
			mDialog.show();
			refresh_PersonalRegistInfo();//回显个人信息
		}
	}

	@Override
	protected void widgetListener() {
		mFragment_Personal_Logo.setOnClickListener(this);
		mFragment_Personal_IDImageFront.setOnClickListener(this);
		mFragment_Personal_IDImageBack.setOnClickListener(this);
		mFragment_Personal_Regist.setOnClickListener(this);
		mView_Photo_Popmenu_Item1.setOnClickListener(this);
		mView_Photo_Popmenu_Item2.setOnClickListener(this);
		mView_Photo_Popmenu_Item3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mFragment_Personal_Logo:
			// Each slot has its own fixed upload name, so re-picking a slot reuses that name.
			path = "personImage.jpeg";
			type = PERSONAL_LOGO;
			// The photo menu opens only if camera permission is already granted.
			isPermission(v);
			break;
		case R.id.mFragment_Personal_IDImageFront:
			path = "IDCardfrontImage.jpeg";
			type = PERSONAL_IDIMAGEFRONT;
			isPermission(v);
			break;
		case R.id.mFragment_Personal_IDImageBack:
			path = "IDCardbackImage.jpeg";
			type = PERSONAL_IDIMAGEBACK;
			isPermission(v);
			break;
		case R.id.mFragment_Personal_Regist: // 注册
			if (OwnerType.equals("1")) {
				//已经进入过企业认证
				ToastUtil.showToast(getActivity(), "该用户已认证过企业信息");
			} else {

				// Validation runs after the confirmation dialog is dismissed, so a failed check
				// leaves the user on the form with a toast.
				CustomDialogUtil.creatHintSweetDialog(getActivity(), "确定个人注册?", new OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						// 获取参数
						String[] pargrams = new String[6];
						// Falls back to an empty string when no user id is stored, which makes
						// checkPargrams reject the submission.
						String userID = SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE).getSPValue("userID", "");
						pargrams[0] = userID;
						pargrams[1] = mFragment_Personal_Name.getText().toString();
						pargrams[2] = mPersonal_LogoUrl;
						pargrams[3] = mFragment_Personal_IDnumber.getText().toString();
						pargrams[4] = mPersonal_IDImageFrontUrl;
						pargrams[5] = mPersonal_IDImageBackUrl;
						// 判断身份证号是否正确
						if (isIdCardOk(pargrams[3])) {
							if (checkPargrams(pargrams)) {
								if (isReadAgreement()) {
									mDialog.show();
									upLoadPersonalRegistInfo(pargrams);
								}
							}
						}
					}
				});
			}
			break;
		// Item1 opens the gallery and Item2 the camera, while Item3 only closes the menu.
		case R.id.view_Photo_Popmenu_Item1:
			Gallery();
			mPopupMenu.dismiss();
			break;
		case R.id.view_Photo_Popmenu_Item2:
			TakePhoto();
			mPopupMenu.dismiss();
			break;
		case R.id.view_Photo_Popmenu_Item3:
			mPopupMenu.dismiss();
			break;
		default:
			break;
		}
	}

	private boolean isReadAgreement() {
		// 判断平台免责协议
		if (mFragment_Personal_Agreement.isChecked()) {
			return true;
		} else {
			ToastUtil.showToast(getActivity(), "请确认平台免责协议");
		}
		return false;
	}

	/**
	 * Index 2 (portrait) is skipped, so it is optional. TextUtils.isEmpty treats null and ""
	 * alike, so if only the front image was uploaded, index 5 is null and the method returns
	 * false.
	 */
	private boolean checkPargrams(String[] pargrams) {
		for (int i = 0; i < pargrams.length; i++) {
			if (i != 2) {
				if (TextUtils.isEmpty(pargrams[i])) {
					ToastUtil.showToast(getActivity(), "参数填写不完整");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 上传个人注册信息
	 */
	private void upLoadPersonalRegistInfo(String[] pargrams) {
		// A null id goes in when no earlier record was loaded.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("userId", pargrams[0]);
		map.put("realName", pargrams[1]);
		map.put("personalPhoto", pargrams[2]);
		map.put("idNumber", pargrams[3]);
		map.put("idImage1", pargrams[4]);
		map.put("idImage2", pargrams[5]);
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Save_User_Info, new HttpCallbackStringListener() {
			@Override
			public void onFinish(String response) {
				// The spinner shown before the upload is dismissed on both the success and error
				// paths.
				if (mDialog != null) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
				try {
					JSONObject jo = new JSONObject(response);
					// Any code other than 200, or a malformed response, shows the failure message.
					if (jo.getInt("code") == 200) {
						IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.refresh_my_page");
						getActivity().finish();
						TApplication.sRegistration_Status=1;
						ToastUtil.showToast(getActivity(), "个人信息上传成功");
					} else {
						ToastUtil.showToast(getActivity(), "个人信息上传失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(getActivity(), "个人信息上传失败");
				}
			}

			@Override
			public void onError(Exception e) {
				if (mDialog != null) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
				ToastUtil.showToast(getActivity(), "个人信息上传失败");
			}
		}, map);
	}

	/**
	 * 回显注册信息
	 */
	private void refresh_PersonalRegistInfo() {
		// Requests the stored data for this user and member type. The user id falls back to an
		// empty string if none is saved.
		String userID = SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE).getSPValue("userID", "");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userID);
		map.put("memberType", OwnerType);
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Identity_User_Info, new HttpCallbackModelListener<Bean_Identify_UserInfo>() {
			@Override
			public void onFinish(Bean_Identify_UserInfo response) {
				if (mDialog != null) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}

				// If the response has no cont object, the form stays blank.
				identityUserInfo = response.getResponse().getCont();
				if (identityUserInfo != null) {
					setUi();
				}
			}

			@Override
			public void onError(Exception e) {
				if (mDialog != null) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
				ToastUtil.showToast(getActivity(), "个人认证信息回显失败");
			}
		}, map, Bean_Identify_UserInfo.class);
	}

	private void setUi() {
		// Keeps the record id so the later save request carries it.
		id = identityUserInfo.getId();

		// Each image is shown only when its URL is non-empty, and the URL is stored so the user
		// can resubmit without uploading that image again.
		if (identityUserInfo.getPersonalPhoto() != null && !TextUtils.isEmpty(identityUserInfo.getPersonalPhoto())) {
			mPersonal_LogoUrl = identityUserInfo.getPersonalPhoto();
			ImageLoader.getInstance().displayImage(identityUserInfo.getPersonalPhoto(), mFragment_Personal_Logo,
					TApplication.optionsCircle, new AnimateFirstDisplayListener());
		}
		if (identityUserInfo.getIdImage1() != null && !TextUtils.isEmpty(identityUserInfo.getIdImage1())) {
			mPersonal_IDImageFrontUrl = identityUserInfo.getIdImage1();
			ImageLoader.getInstance().displayImage(identityUserInfo.getIdImage1(), mFragment_Personal_IDImageFront,
					TApplication.options, new AnimateFirstDisplayListener());
		}
		if (identityUserInfo.getIdImage2() != null && !TextUtils.isEmpty(identityUserInfo.getIdImage2())) {
			mPersonal_IDImageBackUrl = identityUserInfo.getIdImage2();
			ImageLoader.getInstance().displayImage(identityUserInfo.getIdImage2(), mFragment_Personal_IDImageBack,
					TApplication.options, new AnimateFirstDisplayListener());
		}
		// The name is set only when non-null, whereas the ID number is set directly. Either way
		// the cursor is then moved to the end of the text.
		if(identityUserInfo.getRealName()!=null){
			mFragment_Personal_Name.setText(identityUserInfo.getRealName());
		}
		mFragment_Personal_Name.setSelection(mFragment_Personal_Name.getText().toString().length());
		mFragment_Personal_IDnumber.setText(identityUserInfo.getIdNumber());
		mFragment_Personal_IDnumber.setSelection(mFragment_Personal_IDnumber.getText().toString().length());
	}

	/**
	 * Tapping a slot while the menu is open closes it instead of reopening it.
	 */
	private void showPopmenu(View view) {
		if (mPopupMenu.isShowing()) {
			mPopupMenu.dismiss();
		} else {
			mPopupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 打开系统相册
	 */
	private void Gallery() {
		// 打开图库
		Intent intent = new Intent(Intent.ACTION_PICK);
		// 设置路径以及类型
		intent.setDataAndType(Media.EXTERNAL_CONTENT_URI, "image/*");
		// 跳转
		startActivityForResult(intent, 11);
	}

	/**
	 * 判断是否开启权限
	 * 
	 * @param v
	 */
	private void isPermission(final View v) {
		// Without camera permission the menu is not shown. The toast appears only when
		// shouldShowRequestPermissionRationale returns false.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
				Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
			}
		} else {
			showPopmenu(v);
		}
	}

	/**
	 * 启动应用的设置
	 */
	private void getAppDetailSettingIntent() {
		// Opens this app's system detail page: API 9 and above use the application-details action
		// with a package URI, and older versions use the settings InstalledAppDetails screen.
		Intent localIntent = new Intent();
		if (Build.VERSION.SDK_INT >= 9) {
			localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			localIntent.setAction(Intent.ACTION_VIEW);
			localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
		}
		startActivity(localIntent);
	}

	/**
	 * 打开系统的拍摄照片
	 */
	private void TakePhoto() {
		// The camera writes its photo to FileConfigs.PATH_IMAGE_TEMP, and the result arrives with
		// request code 10.
		Uri uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
		Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 照相机拍照得到的图片后保存到指定的路径
		intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent1, 10);
	}

	/**
	 * 显示图片 *
	 */
	private void showImage(int type, String uri) {
		// Stores the uploaded URL for the slot given by type and shows it in the matching view.
		// The portrait uses the circular display options and the ID card images use the default
		// ones.
		switch (type) {
		case PERSONAL_LOGO:
			// 先清除缓存
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			mPersonal_LogoUrl = uri;
			ImageLoader.getInstance().displayImage(uri, mFragment_Personal_Logo, TApplication.optionsCircle,
					new AnimateFirstDisplayListener());
			break;
		case PERSONAL_IDIMAGEFRONT:
			mPersonal_IDImageFrontUrl = uri;
			ImageLoader.getInstance().displayImage(uri, mFragment_Personal_IDImageFront, TApplication.options,
					new AnimateFirstDisplayListener());
			break;

		case PERSONAL_IDIMAGEBACK:
			mPersonal_IDImageBackUrl = uri;
			ImageLoader.getInstance().displayImage(uri, mFragment_Personal_IDImageBack, TApplication.options,
					new AnimateFirstDisplayListener());
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("mylog", "图片过来的");
		// Request codes form a chain: 10 (camera) crops the temp file, 11 (gallery) crops the
		// picked URI, and 12 (crop done) uploads the temp file. For example, a gallery pick
		// returns code 11, crop() then returns code 12, and the temp file is uploaded under path.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				// 裁剪
				crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
			}
		} else if (requestCode == 11) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					crop(data.getData());
				}
			}
		} else if (requestCode == 12) {
			// 剪切方法执行成功
			if (resultCode == Activity.RESULT_OK) {
				File f = new File(FileConfigs.PATH_IMAGE_TEMP);
				// The upload runs only if the crop produced the temp file. The spinner shown here
				// is dismissed by the handler once a URL arrives.
				if (f.exists()) {
					mDialog.show();
					// The URL is passed through handler so that showImage runs on the looper of
					// the thread that created this fragment.
					OssUtil.AsynUpdateImage("person", path, new OssUtil.OnResult() {
						@Override
						public void putSuccess(String result) {
							Message msg = Message.obtain();
							msg.obj = result;
							msg.what = 1;
							handler.sendMessage(msg);
						}
					});
				}
			}
		}
	}

	/**
	 * Only message code 1 is handled: it carries the uploaded URL in obj.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Uses the current value of type, the slot tapped most recently.
				showImage(type, msg.obj.toString());
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 照相机剪切方法
	 * 
	 * @param data
	 */
	private void crop(Uri data) {
		// 裁剪camera
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 设置裁剪的数据源
		intent.setDataAndType(data, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 512);
		// 将数据存储
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);

		// 存储图片的路径
		intent.putExtra("output", Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));

		// 当前是开启的切换窗口的意图。
		startActivityForResult(intent, 12);
	}

	/**
	 * Shows a toast and returns false when IdCardUtil rejects the number.
	 */
	private boolean isIdCardOk(String idc) {
		if (IdCardUtil.isIdCard(idc)) {
			return true;
		} else {
			ToastUtil.showToast(getActivity(), "请输入正确的身份证号");
			return false;
		}
	}

	/**
	 * Fades an image in over 2000 ms only the first time its URI finishes loading. The static
	 * synchronized list is shared by every instance for the life of the process and gains one
	 * entry per distinct URI.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
