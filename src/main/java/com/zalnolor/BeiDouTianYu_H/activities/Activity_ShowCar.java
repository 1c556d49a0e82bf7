/*
 * Shows a single location on a Baidu map: coordinates taken from the Intent extras "lng" and "lat"
 * become the map centre at zoom 11 and the position of one marker. A BroadcastReceiver registered
 * in init listens for the SDK's key-check and network broadcasts and writes the result into the
 * text_Info view; onDestroy unregisters it. The MapView's pause, resume and destroy calls are
 * forwarded from the activity lifecycle. A request helper can fetch a car record on the
 * RequestExecutor and convert its coordinates into lng and lat with div, dismissing the progress
 * dialog whether the request succeeds or fails.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.VersionInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_CarInfoModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusLocation;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * 在地图上显示车辆位置
 */
public class Activity_ShowCar extends BaseActivity {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	// 授权Receiver
	private SDKReceiver mReceiver;
	private Bean_CarInfoModel mBean_CarInfoModel;
	private RotateAnimationProgressDialog mDialog;
	/**
	 * Both stay 0.0 when the Intent has no extras, and Bundle.getDouble also returns 0.0 for a
	 * missing key.
	 */
	double lng, lat;// 经度、维度

	@Override
	protected void showDialog() {

		// Only creates the dialog lazily and never shows it; the request task shows it.
		if (null == mDialog) {
			mDialog = new RotateAnimationProgressDialog(this);
		}
	}

	@Override
	protected int getContentViewId() {

		return R.layout.activity_maptrack;
	}

	@Override
	protected void findViews() {
		/**
		 * 初始化地图
		 */
		SDKInitializer.initialize(getApplicationContext());

		mMapView = (MapView) findViewById(R.id.mMapView);
		// 百度地图
		mBaiduMap = mMapView.getMap();
		// The map view is looked up and given the normal map type here, before init sets its
		// centre and marker.
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
	}

	@Override
	protected void initGetData() {


		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			lng = bundle.getDouble("lng");
			lat = bundle.getDouble("lat");
		}

	}

	@Override
	protected void init() {

		TextView text = (TextView) findViewById(R.id.text_Info);
		text.setTextColor(0xFFFFFF00);
		text.setText("欢迎使用百度地图Android SDK v" + VersionInfo.getApiVersion());
		setTitle(getTitle() + " v" + VersionInfo.getApiVersion());
		/**
		 * 注册 SDK 广播监听者
		 */
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check ok");
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);
		/**
		 * 默认中心点和比例尺
		 */
		float zoom = 11;
		// LatLng takes latitude first, then longitude.
		LatLng center = new LatLng(lat, lng);
		/**
		 * 定义地图状态
		 */
		MapStatus mMapStatus = new MapStatus.Builder()
				.target(center)
				.zoom(zoom)
				.build();
		/**
		 * 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		 */
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);

		/**
		 * 显示大头针圖標
		 */
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_mark);
		//构建MarkerOption ， 用于在地图上添加监控点Marker
		OverlayOptions option = new MarkerOptions().position(center).icon(bitmap);
		//在地图上添加Marker并显示
		mBaiduMap.addOverlay(option);


	}

	@Override
	protected void widgetListener() {

	}

	@Override
	protected void onPause() {

		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		mMapView.onResume();
	}


	@Override
	protected void onDestroy() {

		super.onDestroy();
		mMapView.onDestroy();
		// 取消监听 SDK 广播
		unregisterReceiver(mReceiver);
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			TextView text = (TextView) findViewById(R.id.text_Info);
			// Red is the default for error actions; only the successful key check switches the
			// text back to yellow.
			text.setTextColor(0xffff0000);
			if (s.equals("permission check error")) {
				// getIntExtra falls back to 0 when the broadcast carries no error_code.
				text.setText("key 验证出错! 错误码 :"
						+ intent.getIntExtra("error_code", 0)
						+ " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (s.equals("permission check ok")) {
				text.setText("key 验证成功! 功能可以正常使用");
				text.setTextColor(0xFFFFFF00);
			} else if (s.equals("network error")) {
				text.setText("网络出错");
			}
		}
	}


	private void BusLocation_Request() {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				mDialog.show();

				ResponseBean responseBean = Biz_GetBusLocation.GetBusLocation("13");

				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean response) {
				Gson gson = new Gson();
				// The response data is turned into a String and parsed by Gson as a
				// Bean_CarInfoModel.
				mBean_CarInfoModel = gson.fromJson(response.getData().toString(),
						Bean_CarInfoModel.class);

				// Divides by 3600000 and keeps 7 decimals; for example a longitude of 414000000
				// becomes 115.0 and 1 becomes 0.0000003.
				lng = Activity_ShowCar.div(mBean_CarInfoModel.getLongitude(),3600000,7);
				lat = Activity_ShowCar.div(mBean_CarInfoModel.getLatitude(),3600000,7);
				Log.i("位置信息",lng+":"+lat);

				// Checked before dismissing because the dialog may be null or already closed.
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}

			@Override
			public void onFail(ResponseBean response) {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(TApplication.context, "司机位置信息获取失败");
			}
		});
	}

	/**
	 * 提供除法运算的操作，并且按照特定精度保留小数。其中的精度，调用者可以自行指定。 <br />
	 * 举例，2/3，根据精度可以实现保留2位小数，保留5位小数等功能。<br />
	 *
	 */
	public static double div(double d1, double d2, int scale) {
		double result = 0;
		// A negative scale logs an error and returns 0 without dividing.
		if (scale < 0) {
			Log.e("Activity_ShowCar", "除法精度必须大于0!");
			return result;
		}
		// Going through Double.toString builds each BigDecimal from the shortest decimal text of
		// the double rather than its full binary expansion, so div(0.1, 1, 2) gives 0.1 instead of
		// carrying binary noise.
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		// 四舍五入
		result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		return result;
	}
}
