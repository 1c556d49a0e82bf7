/*
 * Plays back a vehicle route on a Baidu map: the track points are drawn once as a dotted,
 * arrow-textured polyline with start and end markers, and the map is fitted to their bounding box.
 * The seek bar's progress is the index of the current point, and each change moves a single car
 * marker there and centres the map on it at zoom 16. Pressing play starts a worker thread that
 * adds one to progress every 1000 ms, or every 500 ms at double speed, posting each step to the
 * main thread through mHandler. When progress reaches the list size, playback resets: progress
 * goes back to 0, the car marker is removed and the whole route is refitted. The click handlers,
 * the seek bar listener and the worker thread share the isPlay, isStop and isFinish flags.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_CarLocus;
import com.zalnolor.BeiDouTianYu_H.utils.BaiduMapUtil;
import com.zalnolor.BeiDouTianYu_H.view.PlayControlView;
import com.zalnolor.baseproject.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹回放
 */
public class Activity_MapTrack extends BaseActivity{
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private PlayControlView mPlayControlView;
	/**
	 * Track points in playback order; seek bar progress indexes this list, so valid positions run
	 * from 0 to size-1.
	 */
	private List<Bean_CarLocus> list = new ArrayList<>();
	/**
	 * Every drawn point, kept so the end-of-playback handler can refit the map; setLocus appends
	 * to it on each call.
	 */
	private List<LatLng> points = new ArrayList<>();
	/**
	 * One texture per polyline segment, filled by setLocus together with textureIndexs.
	 */
	private List<BitmapDescriptor> textureList = new ArrayList<>();
	private List<Integer> textureIndexs = new ArrayList<>();
	/**
	 * True while playback is idle, so the next press of the play button starts playback.
	 */
	private boolean isPlay = true;//是否暂停/播放
	private boolean isTwoSpeed = false;//是否两倍播放速度
	/**
	 * Read by the replay worker thread while the main thread sets it, so it is volatile.
	 */
	private volatile boolean isStop;//结束播放
	/**
	 * Set when progress passes the last point; it stops onProgressChanged from moving the car and
	 * stops posted steps from advancing progress.
	 */
	private boolean isFinish = false;
	/**
	 * Created with no Looper argument, so it binds to the thread that builds the activity; the
	 * worker posts its UI steps through it.
	 */
	private Handler mHandler = new Handler();
	private Marker mLocusMarker = null;
	/**
	 * Reused for the start, end and car icons; each assignment replaces the previous descriptor.
	 */
	private BitmapDescriptor bdmark = null;
	
	// 路线图纹理图标
	BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
	BitmapDescriptor mBlueTexture = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
	BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
	
	
	@Override
	protected void showDialog() {
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_maptrack;
	}

	@Override
	protected void findViews() {
		mMapView = (MapView) findViewById(R.id.mMapView);
		mBaiduMap = mMapView.getMap();
		mPlayControlView = (PlayControlView) findViewById(R.id.mPlayControlView);
	}

	@Override
	protected void initGetData() {
		// Fills list, which init later needs for drawing the route.
		initData();
	}
	
	/**
	 * 测试数据
	 */
	private void initData() {
		Bean_CarLocus bean1 = new Bean_CarLocus();
		Bean_CarLocus bean2 = new Bean_CarLocus();
		Bean_CarLocus bean3 = new Bean_CarLocus();
		Bean_CarLocus bean4 = new Bean_CarLocus();
		bean1.setLongitude(39.865);
		bean1.setLatitude(116.444);
		bean2.setLongitude(39.825);
		bean2.setLatitude(116.494);
		bean3.setLongitude(39.855);
		bean3.setLatitude(116.534);
		bean4.setLongitude(39.805);
		bean4.setLatitude(116.594);
		list.add(bean1);
		list.add(bean2);
		list.add(bean3);
		list.add(bean4);
	}

	@Override
	protected void init() {
		// Draws from list as already filled; if list is empty, no markers are added and the
		// polyline gets no points.
		clearMap();
		setLocus(list);
	}
	
	/**
	 * 去除mapView上不需要的图标
	 */
	private void clearMap()
	{
		 // Hides each direct ImageView child of the map view; the scale and zoom controls are
		 // hidden again on every pass of the loop.
		 int count=mMapView.getChildCount();   
		    for(int i=0;i<count;i++){   
		        View child = mMapView.getChildAt(i);   
		        if(child instanceof ImageView){   
		            child.setVisibility(View.GONE);   
		        }
		        mMapView.showScaleControl(false);// 隐藏比例尺控件  
				mMapView.showZoomControls(false);// 隐藏缩放控件  
		    }  
	}
	
	@Override
	protected void widgetListener() {
		mPlayControlView.setImageButtonPlayListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the stop and finish flags so the condition of replay's loop holds, then
				// starts a new worker.
				if(isPlay){
					isPlay = false;
					isStop = false;
					isFinish = false;
					mPlayControlView.setImageButtonPlayBackground(R.drawable.bg_pausebutton);
					replay();
				}else{
					// Makes the worker leave its loop at its next check; progress is not reset, so
					// pressing play again continues from the current point.
					isPlay = true;
					isStop = true;
					mPlayControlView.setImageButtonPlayBackground(R.drawable.bg_playbutton);
				}
			}
		});
		mPlayControlView.setImageButtonSpeedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only flips the flag; the worker reads it before each sleep to choose 500 ms or
				// 1000 ms.
				if(isTwoSpeed){
					isTwoSpeed = false;
					mPlayControlView.setImageButtonSpeedBackground(R.drawable.bg_speedbutton);
				}else{
					isTwoSpeed = true;
					mPlayControlView.setImageButtonSpeedBackground(R.drawable.bg_twospeedbutton);
				}
			}
		});
		mPlayControlView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.e("mylog", "onStopTrackingTouch");
				// After a drag, moves the car to the released position if that position is inside
				// the list.
				if(list.size() > 0){
					if(mPlayControlView.seekBar.getProgress() < list.size()){
						setCarPosition(mPlayControlView.seekBar.getProgress());
					}
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.e("mylog", "onStartTrackingTouch");
			}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Log.e("mylog", "onProgressChanged"+progress);
				// Moves the car on each progress change before the end; the bound check keeps the
				// index within list.
				if(!isFinish){
					if(list.size() > 0){
						if(mPlayControlView.seekBar.getProgress() < list.size()){
							setCarPosition(mPlayControlView.seekBar.getProgress());
						}
					}
				}
				// Progress equal to the size is one step past the last point; with 4 points,
				// progress 4 ends playback. isFinish is set before setProgress(0), so the change
				// this triggers does not move the car back to point 0.
				if(progress >= list.size()){
					isFinish = true;
					mPlayControlView.seekBar.setProgress(0);
					isStop = true;
					isPlay = true;
					if(mLocusMarker != null){
						mLocusMarker.remove();
					}
					mPlayControlView.setImageButtonPlayBackground(R.drawable.bg_playbutton);
					// Refits the map to all route points, in the same way setLocus does at
					// startup.
					LatLng minlatLng = BaiduMapUtil.getMinLatLng(points);
			        LatLng maxlatLng = BaiduMapUtil.getMaxLatLng(points);
			        //设置中心点
			        LatLng llCenterlatLng = BaiduMapUtil.getCentreLatLng(minlatLng, maxlatLng);
			        MapStatusUpdate centermMapStatusUpdate = MapStatusUpdateFactory.newLatLng(llCenterlatLng);
			        mBaiduMap.setMapStatus(centermMapStatusUpdate);
			        //设置范围
			        LatLngBounds.Builder newbuilder = new LatLngBounds.Builder();
			        newbuilder.include(minlatLng);
			        newbuilder.include(maxlatLng);
			        LatLngBounds newlatLngBounds = newbuilder.build();
			        MapStatusUpdate sizemMapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(newlatLngBounds);
					mBaiduMap.setMapStatus(sizemMapStatusUpdate);
					// Re-enables the play button that replay disabled when it started.
					mPlayControlView.setImageButtonPlayClickable(true);
				}
			}
		});
	}
	
	/**
	 * 添加路线
	 */
	private void setLocus(List<Bean_CarLocus> list){
		// This local list shadows the field; each point is added to both.
		List<LatLng> points = new ArrayList<LatLng>();
		for (int i = 0; i < list.size(); i++) {
			// getLongitude supplies LatLng's latitude argument and getLatitude its longitude,
			// matching how initData stores them: 39.865 and 116.444 give LatLng(39.865, 116.444).
			// setCarPosition reads them the same way.
			double mLat = list.get(i).getLongitude();
			double mLng = list.get(i).getLatitude();
			LatLng point = new LatLng(mLat,mLng);
			// With a single point, i is both 0 and size-1, and the start icon is used.
			if(i==0 || i==list.size()-1){
				if(i==0){
					bdmark = BitmapDescriptorFactory.fromResource(R.mipmap.poi_s);
				}else{
					bdmark = BitmapDescriptorFactory.fromResource(R.mipmap.poi_e);
				}
				OverlayOptions option = new MarkerOptions().position(point).icon(bdmark).anchor(0.5f, 0.5f);  
				Marker locaMarker = (Marker) mBaiduMap.addOverlay(option);
			}
			points.add(point);
			this.points.add(point);
			// One texture and one index per segment: 4 points give 3 blue textures with indices 0,
			// 1 and 2, so segment k uses texture k.
			if(i>0){
				textureList.add(mBlueTexture);
			}
	        if( i> 0 && i< list.size()){
	            textureIndexs.add(i - 1);
	        }
		}
		OverlayOptions ooPolyline = new PolylineOptions().width(10).points(points).dottedLine(true).customTextureList(textureList).textureIndex(textureIndexs);
		mBaiduMap.addOverlay(ooPolyline);
		//获取经纬度的最大值
        LatLng minlatLng = BaiduMapUtil.getMinLatLng(points);
        LatLng maxlatLng = BaiduMapUtil.getMaxLatLng(points);
        //设置中心点
        LatLng llCenterlatLng = BaiduMapUtil.getCentreLatLng(minlatLng, maxlatLng);
        MapStatusUpdate centermMapStatusUpdate = MapStatusUpdateFactory.newLatLng(llCenterlatLng);
        mBaiduMap.setMapStatus(centermMapStatusUpdate);
        //设置范围
        LatLngBounds.Builder newbuilder = new LatLngBounds.Builder();
        newbuilder.include(minlatLng);
        newbuilder.include(maxlatLng);
        LatLngBounds newlatLngBounds = newbuilder.build();
        MapStatusUpdate sizemMapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(newlatLngBounds);
		mBaiduMap.setMapStatus(sizemMapStatusUpdate);
	}
	
	/**
	 * 重播轨迹
	 */
	private void replay(){
		// Sleeping runs on a separate thread so the UI stays responsive; progress changes are
		// posted to the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mPlayControlView.setImageButtonPlayClickable(false);
					}
				});
				// Exits when paused, finished, or once progress reaches the list size.
				while (!isStop && !isFinish && (mPlayControlView.seekBar.getProgress() < list.size())) {
					int count = mPlayControlView.seekBar.getProgress();
					// Progress 0 produces no progress change for the first point, so the car is
					// placed there directly.
					if(count == 0){
						setCarPosition(mPlayControlView.seekBar.getProgress());
					}
					try {
						if(isTwoSpeed){
							Thread.sleep(500);
						}else{
							Thread.sleep(1000);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The posted step checks isFinish again because the finish handling may run
					// between the post and its execution; setting progress to the size triggers
					// that handling in onProgressChanged.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if(!isFinish){
								mPlayControlView.seekBar.setProgress(mPlayControlView.seekBar.getProgress() + 1);
								if (mPlayControlView.seekBar.getProgress() >= list.size()) {
									isStop = true;
								}
							}
						}
					});
				}
			}
		}).start();
	}
	
	/**
	 * 设置小车位置
	 * @param position
	 */
	private synchronized void setCarPosition(int position){
		LatLng latLng=new LatLng(list.get(position).getLongitude(), list.get(position).getLatitude());
		bdmark = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_blue);
		OverlayOptions option = new MarkerOptions().position(latLng).icon(bdmark).anchor(0.5f, 0.5f);  
		if(mLocusMarker != null){
			mLocusMarker.remove();
		}
		mLocusMarker = (Marker) mBaiduMap.addOverlay(option);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.setMapStatus(msu);
		MapStatusUpdate msu_level = MapStatusUpdateFactory.zoomTo(16.0f);
		mBaiduMap.setMapStatus(msu_level);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets a running replay worker leave its loop after the activity is destroyed.
		isStop = true;
		mMapView.onDestroy();
	}
}
