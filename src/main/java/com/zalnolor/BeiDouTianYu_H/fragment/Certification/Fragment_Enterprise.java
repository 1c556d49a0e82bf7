/*
 * Collects an enterprise's certification details (logo, name, contact, address, legal person and
 * that person's ID, and a business licence image) and posts them to the server. When the launching
 * intent's OwnerType is "1", init fetches the saved record and setUi pre-fills the form and the
 * record id. Tapping either image stores the target in type and its upload name in path, then
 * opens a gallery/camera menu. The chosen picture is cropped into FileConfigs.PATH_IMAGE_TEMP and
 * uploaded with OssUtil, and the handler shows the returned URL and keeps it for the request. The
 * register button checks all eight values and the agreement box before posting.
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

public class Fragment_Enterprise extends BaseFragment implements View.OnClickListener
{

	private ImageView mFragment_Enterprise_Logo;
	private EditText mFragment_Enterprise_Name;
	private EditText mFragment_Enterprise_Contracter;
	private EditText mFragment_Enterprise_Location;
	private EditText mFragment_Enterprise_LegalPerson;
	private EditText mFragment_Enterprise_LegalPerson_Id;
	private ImageView mFragment_Enterprise_BusLicImage;
	private CheckBox mFragment_Enterprise_Agreement;
	private RelativeLayout mFragment_Enterprise_Regist;
	private PopupMenu mPopupMenu;
	private View mView_Menu;
	private LinearLayout mView_Photo_Popmenu_Item1;
	private LinearLayout mView_Photo_Popmenu_Item2;
	private LinearLayout mView_Photo_Popmenu_Item3;
	/**
	 * Logo URL, either from an upload or from the fetched record; it is sent as companyLogoPic and
	 * is the one value checkPargrams lets be empty.
	 */
	private String mEnterprise_LogoUrl;
	/**
	 * Business licence URL, set the same two ways as the logo; unlike the logo it is required by
	 * checkPargrams.
	 */
	private String mEnterprise_BusLicImage;

	/**
	 * Values of type that tell showImage which image view and URL field a finished upload belongs
	 * to.
	 */
	private static final int ENTERPRISE_LOGO = 4;
	private static final int ENTERPRISE_BUSLICIMAGE = 5;
	/**
	 * Stays -1 until an image is tapped. The handler reads it only when the upload returns, so it
	 * holds whichever image was tapped last.
	 */
	private int type = -1;
	/**
	 * Object name handed to OssUtil for the upload; it is set together with type in onClick.
	 */
	private String path = "";
	private RotateAnimationProgressDialog mDialog;

	/**
	 * Read from the launching intent in initGetData. "1" triggers pre-filling in init, and "0"
	 * blocks registration in onClick.
	 */
	private String OwnerType;

	@Override
	protected void showDialog()
	{
		// Created here and shown by init or before a request; every callback null-checks it before
		// dismissing.
		mDialog = new RotateAnimationProgressDialog(getActivity());
	}

	@Override
	protected int getViews()
	{
		return R.layout.fragment_enterprise;
	}

	@Override
	protected void findViews()
	{
		mFragment_Enterprise_Logo = (ImageView) view_Parent.findViewById(R.id.mFragment_Enterprise_Logo);
		mFragment_Enterprise_Name = (EditText) view_Parent.findViewById(R.id.mFragment_Enterprise_Name);
		mFragment_Enterprise_Contracter = (EditText) view_Parent.findViewById(R.id.mFragment_Enterprise_Contracter);
		mFragment_Enterprise_Location = (EditText) view_Parent.findViewById(R.id.mFragment_Enterprise_Location);
		mFragment_Enterprise_LegalPerson = (EditText) view_Parent.findViewById(R.id.mFragment_Enterprise_LegalPerson);
		mFragment_Enterprise_LegalPerson_Id = (EditText) view_Parent
				.findViewById(R.id.mFragment_Enterprise_LegalPerson_Id);
		mFragment_Enterprise_BusLicImage = (ImageView) view_Parent
				.findViewById(R.id.mFragment_Enterprise_BusLicImage);
		mFragment_Enterprise_Agreement = (CheckBox) view_Parent.findViewById(R.id.mFragment_Enterprise_Agreement);
		mFragment_Enterprise_Regist = (RelativeLayout) view_Parent.findViewById(R.id.mFragment_Enterprise_Regist);

		// The photo menu is a separately inflated view, not part of view_Parent, so its three
		// items are looked up in mView_Menu.
		mView_Menu = View.inflate(getActivity(), R.layout.view_photo_popmenu, null);
		mView_Photo_Popmenu_Item1 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1);
		mView_Photo_Popmenu_Item2 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2);
		mView_Photo_Popmenu_Item3 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3);
	}

	@Override
	public void initGetData()
	{
		// The launching intent must carry extras holding OwnerType, because init and onClick call
		// equals on it.
		OwnerType = getActivity().getIntent().getExtras().getString("OwnerType");
		
	}

	@Override
	protected void init()
	{
		HideSoftInputHelperTool.hideAllInput(getActivity());
		mPopupMenu = new PopupMenu(getActivity(), mView_Menu, -1, -2);
		mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);
		// Only owner type "1" loads the existing record. The dialog shown here is dismissed by
		// either callback of refresh_EnterpriseRegistInfo.
		if(OwnerType.equals("1")){
			//显示进度条
			mDialog.show();
			//请求注册信息
			refresh_EnterpriseRegistInfo();
		}
		
	}

	@Override
	protected void widgetListener()
	{
		mFragment_Enterprise_Logo.setOnClickListener(this);
		mFragment_Enterprise_BusLicImage.setOnClickListener(this);
		mFragment_Enterprise_Regist.setOnClickListener(this);

		mView_Photo_Popmenu_Item1.setOnClickListener(this);
		mView_Photo_Popmenu_Item2.setOnClickListener(this);
		mView_Photo_Popmenu_Item3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.mFragment_Enterprise_Logo:
			// Both image taps record the target before the menu opens, because the picture arrives
			// later through onActivityResult and the handler.
			type = ENTERPRISE_LOGO;
			path = "userImage.jpeg";
			isPermission(v);
			break;
		case R.id.mFragment_Enterprise_BusLicImage:
			type = ENTERPRISE_BUSLICIMAGE;
			path="BusLicImage.jpeg";
			isPermission(v);
			break;
		case R.id.mFragment_Enterprise_Regist:
			// Owner type "0" refuses enterprise registration before the confirmation dialog
			// appears.
			if (OwnerType.equals("0"))
			{
				ToastUtil.showToast(getActivity(), "该用户已认证过个人信息");
				return;
			}
			CustomDialogUtil.creatHintSweetDialog(getActivity(), "确定企业注册?", new SweetAlertDialogView.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialogView sweetAlertDialogView)
				{
					sweetAlertDialogView.dismiss();
					
					// Slot order must match upLoadEnterpriseRegistInfo, which maps each index to a
					// request key; slot 1 is the optional logo.
					String[] pargrams = new String[8];
					String userID = SpUtil.getSpUtil(getActivity(),"user",Context.MODE_PRIVATE).getSPValue("userID", "");
					pargrams[0] = userID;
					pargrams[1] = mEnterprise_LogoUrl;
					pargrams[2] = mFragment_Enterprise_Name.getText().toString();
					pargrams[3] = mFragment_Enterprise_LegalPerson.getText().toString();
					pargrams[4] = mFragment_Enterprise_Contracter.getText().toString();
					pargrams[5] = mFragment_Enterprise_Location.getText().toString();
					pargrams[6] = mEnterprise_BusLicImage;
					pargrams[7] = mFragment_Enterprise_LegalPerson_Id.getText().toString();
					// checkPargrams runs first. With a missing field only its toast appears, and
					// the agreement check is skipped because && short-circuits.
					if(checkPargrams(pargrams)&&isReadAgreement()){
						//显示进度条
						mDialog.show();
						upLoadEnterpriseRegistInfo(pargrams);
					}
				
				}
			});
			break;
		case R.id.view_Photo_Popmenu_Item1:
			// Each menu choice starts a request and then closes the menu; Item3 only closes it.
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
		}
	}
	/**
	 * 是否勾选用户协议
	 * @return
	 */
	private boolean isReadAgreement(){
		boolean isAgreement = true;
		if(!mFragment_Enterprise_Agreement.isChecked()){
			ToastUtil.showToast(getActivity(), "请确认平台免责协议");
			isAgreement = false;
		}
		return isAgreement;
	}
	/**
	 * 检查请求参数是否填写完整
	 * 
	 * @param pargrams
	 * @return
	 */
	private boolean checkPargrams(String[] pargrams)
	{
		boolean success = true;
		for (int i = 0; i < pargrams.length; i++)
		{
			// Index 1, the logo URL, is skipped. For example, with an empty name in slot 2 the
			// loop toasts once and breaks, so later slots are not examined.
			if(i!=1&&TextUtils.isEmpty(pargrams[i])){
				success = false;
				ToastUtil.showToast(getActivity(), "参数填写不完整");
				break;
			}
		}
		 
		return success;
	}

	/**
	 * Server record id. It stays null until setUi copies it from a fetched record, and it is
	 * posted as "id" either way.
	 */
	private String id;
	/**
	 * 上传企业认证信息
	 */
	private void upLoadEnterpriseRegistInfo(String[] pargrams)
	{
		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		map.put("userId", pargrams[0]);
		map.put("companyLogoPic", pargrams[1]);
		map.put("companyName", pargrams[2]);
		map.put("legalPersonal", pargrams[3]);
		map.put("contracter", pargrams[4]);
		map.put("address", pargrams[5]);
		map.put("busLicLmage", pargrams[6]);
		map.put("legalId", pargrams[7]);

		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Save_Company_Info, new HttpCallbackStringListener()
		{

			@Override
			public void onFinish(String response)
			{
				// 关闭进度条
				if (mDialog != null && mDialog.isShowing())
				{
					mDialog.dismiss();
				}
				try
				{
					// The response must be a JSON object with an integer code; a missing key or
					// bad text lands in the catch and shows the failure toast.
					JSONObject json = new JSONObject(response);
					// Only code 200 closes the screen; any other code, or a malformed response,
					// shows an error. The refresh broadcast is sent before finish, while
					// getActivity is still attached.
					if(json.getInt("code")==200){
						// 刷新我的界面数据
						IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.refresh_my_page");
						getActivity().finish();
						TApplication.sRegistration_Status = 1;
						ToastUtil.showToast(getActivity(), "企业上传信息成功");
					} else {
						ToastUtil.showToast(getActivity(), "企业上传信息失败");
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
					ToastUtil.showToast(getActivity(), "企业上传信息失败");
				}
			}

			@Override
			public void onError(Exception e)
			{
				// 关闭进度条
				if (mDialog != null && mDialog.isShowing())
				{
					mDialog.dismiss();
				}
				ToastUtil.showToast(getActivity(), "企业上传信息失败");
			}
		}, map);

	}

	/**
	 * Filled by refresh_EnterpriseRegistInfo and read only by setUi.
	 */
	private Bean_Identify_UserInfo.ResponseBean.ContBean identityUserInfo;

	private void refresh_EnterpriseRegistInfo()
	{
		String userID = SpUtil.getSpUtil(getActivity(),"user",Context.MODE_PRIVATE).getSPValue("userID", "");
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userID);
		// memberType carries the same OwnerType value that made init call this method.
		map.put("memberType", OwnerType);
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Identity_User_Info,
				new HttpCallbackModelListener<Bean_Identify_UserInfo>()
				{

					@Override
					public void onFinish(Bean_Identify_UserInfo response)
					{
						// 关闭进度条
						if (mDialog != null && mDialog.isShowing())
						{
							mDialog.dismiss();
						}
						// The form is touched only when a record came back; otherwise the fields
						// keep what the user typed.
						identityUserInfo = response.getResponse().getCont();
						if (identityUserInfo != null)
						{
							setUi();
						}
					}

					@Override
					public void onError(Exception e)
					{
						// 关闭进度条
						if (mDialog != null && mDialog.isShowing())
						{
							mDialog.dismiss();
						}
						ToastUtil.showToast(getActivity(), "企业认证信息回显失败");
					}
				}, map, Bean_Identify_UserInfo.class);
	}

	private void setUi()
	{
		// The id is copied before anything else, so a later submit sends this record's id.
		id = identityUserInfo.getId();
		// 如果服务端有企业logo则直接获取logo
		if (identityUserInfo.getCompanyLogoPic() != null
				&& !TextUtils.isEmpty(identityUserInfo.getCompanyLogoPic()))
		{
			// Storing the server URL means the logo counts as filled for the submit without a new
			// upload; the licence block below does the same.
			mEnterprise_LogoUrl = identityUserInfo.getCompanyLogoPic();
			ImageLoader.getInstance().displayImage(identityUserInfo.getCompanyLogoPic(),
					mFragment_Enterprise_Logo, TApplication.optionsCircle, new AnimateFirstDisplayListener());
		}
		if (identityUserInfo.getBusLicLmage() != null
				&& !TextUtils.isEmpty(identityUserInfo.getBusLicLmage()))
		{
			mEnterprise_BusLicImage = identityUserInfo.getBusLicLmage();
			ImageLoader.getInstance().displayImage(identityUserInfo.getBusLicLmage(),
					mFragment_Enterprise_BusLicImage, TApplication.options,
					new AnimateFirstDisplayListener());
		}
		// The enterprise name field is filled from getRealName. After each setText the cursor is
		// moved to the end of the loaded text.
		mFragment_Enterprise_Name.setText(identityUserInfo.getRealName());
		mFragment_Enterprise_Name.setSelection(mFragment_Enterprise_Name.getText().toString().length());
		mFragment_Enterprise_Contracter.setText(identityUserInfo.getContracter());
		mFragment_Enterprise_Contracter.setSelection(mFragment_Enterprise_Contracter.getText().toString().length());
		mFragment_Enterprise_Location.setText(identityUserInfo.getAddress());
		mFragment_Enterprise_Location.setSelection(mFragment_Enterprise_Location.getText().toString().length());
		mFragment_Enterprise_LegalPerson.setText(identityUserInfo.getLegalPersonal());
		mFragment_Enterprise_LegalPerson.setSelection(mFragment_Enterprise_LegalPerson.getText().toString().length());
		mFragment_Enterprise_LegalPerson_Id.setText(identityUserInfo.getLegalId());
		mFragment_Enterprise_LegalPerson_Id.setSelection(mFragment_Enterprise_LegalPerson_Id.getText().toString().length());
	}

	/**
	 * 弹出选择框
	 */
	private void showPopmenu(View view)
	{
		// Tapping again while the menu is showing closes it instead of reopening it.
		if (mPopupMenu.isShowing())
		{
			mPopupMenu.dismiss();
		} else
		{
			mPopupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}

	}

	/**
	 * 打开相册
	 */
	private void Gallery()
	{
		/* 开启Pictures画面Type设定为image */
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 11; onActivityResult passes the returned content URI to crop.
		startActivityForResult(intent, 11);
	}

	private void TakePhoto()
	{
		// The camera writes to the shared temp file under request code 10, and the crop later
		// writes its output to that same file.
		Uri uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开摄像头的意图
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 10);
	}

	/**
	 * 显示图片
	 * 
	 * @param type
	 *            图片类型（企业logo或营业执照）
	 * @param url
	 *            图片地址
	 */
	private void showImage(int type, String url)
	{
		// Any other type, such as the initial -1, leaves both views and URLs unchanged.
		switch (type)
		{
		case ENTERPRISE_LOGO:
			mEnterprise_LogoUrl = url;
			ImageLoader.getInstance().displayImage(url, mFragment_Enterprise_Logo,
					new AnimateFirstDisplayListener());
			break;
		case ENTERPRISE_BUSLICIMAGE:
			mEnterprise_BusLicImage = url;
			ImageLoader.getInstance().displayImage(url, mFragment_Enterprise_BusLicImage,
					new AnimateFirstDisplayListener());
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("mylog", "图片过来的");
		// Cancelled pickers, camera or crop are ignored.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK)
		{
			// 拍照后剪切
			crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
		} else if (requestCode == 11 && resultCode == Activity.RESULT_OK)
		{
			// 从相册选择后剪切
			if (data != null)
				crop(data.getData());
		} else if (requestCode == 12 && resultCode == Activity.RESULT_OK)
		{
			// 上传至OSS服务器
			if (new File(FileConfigs.PATH_IMAGE_TEMP).exists())
			{
				// 显示进度条
				mDialog.show();
				// Uploads the cropped temp file under the name in path. The result goes through
				// handler so showImage and the dialog run on the thread that created handler. Only
				// success is handled here, and the dialog is dismissed only by the handler.
				OssUtil.AsynUpdateImage("business", path, new OssUtil.OnResult()
				{

					@Override
					public void putSuccess(String result)
					{
						Message msg = Message.obtain();
						msg.obj = result;
						msg.what = 1;
						handler.sendMessage(msg);
					}
				});
			}

		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		// Message 1 is the only one handled. type is read at this moment, not when the upload
		// started.
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// 图片上传成功，显示图片
			case 1:
				Log.e("==msg==", msg.obj.toString());
				showImage(type, msg.obj.toString());
				// 关闭进度条
				if (mDialog != null)
				{
					mDialog.dismiss();
				}
				break;
			}
		};
	};

	/**
	 * 剪切图片
	 * 
	 * @param data
	 */
	private void crop(Uri data)
	{
		// The crop writes a 512 by 512 JPEG to PATH_IMAGE_TEMP instead of returning it in the
		// intent, and request code 12 sends that file to the upload.
		Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片的intent
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 512);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
		startActivityForResult(intent, 12);
	}

	/**
	 * Fades an image in over 2000 ms only the first time its URI finishes loading. displayedImages
	 * is static and synchronized, so it is shared by every listener for the life of the process.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
	{
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			if (loadedImage != null)
			{
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay)
				{
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * 检查相机权限，已授权则弹出选择框
	 */
	private void isPermission(View v)
	{
		// Without camera permission the menu never opens. The toast shows only when the system
		// says no rationale is needed; otherwise nothing happens.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
		{
			if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
					Manifest.permission.CAMERA))
			{
				Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
			}
		} else
		{
			showPopmenu(v);
		}
	}
}
