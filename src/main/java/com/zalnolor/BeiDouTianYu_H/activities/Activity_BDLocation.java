/*
 * Shows either a single marker or a driving route on a Baidu map, chosen by the action of the
 * launching intent. init reads the serialized bean stored under an extra with the same name as the
 * action ("Point" or "Path"). For a path it hands the shared RoutePlanSearch and listener to
 * BaiduApiUtil.showPath with a distance-first or fee-first driving policy. The route result
 * arrives later in the listener, which draws the first route line through MyDrivingRouteOverlay.
 * onDestroy releases the map view and the search, and sets the flag that the overlay's zoom
 * receives.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.BaiduMap.Bean_MapPath;
import com.zalnolor.BeiDouTianYu_H.bean.BaiduMap.Bean_MapPoint;
import com.zalnolor.BeiDouTianYu_H.utils.BaiduApiUtil;
import com.zalnolor.BeiDouTianYu_H.utils.overlayutil.DrivingRouteOverlay;
import com.zalnolor.baseproject.activity.BaseActivity;

public class Activity_BDLocation extends BaseActivity {
    // 主要代表地图
    private MapView mActivity_location_mapview;
    /**
     * Obtained from the map view in findViews; both init and the route listener draw on it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Created when the field is initialized, so it exists before init passes it to showPath; it is
     * destroyed in onDestroy.
     */
    private RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
    /**
     * Only driving results are acted on; walking, transit and biking callbacks do nothing.
     */
    private OnGetRoutePlanResultListener mListener = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A null result or any error code shows a "no result found" toast and stops here.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(Activity_BDLocation.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }

            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The overlay is also registered as the map's marker-click listener, so marker
                // taps go to it.
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                // Only the first of the returned route lines is drawn.
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                // Passes the flag that onDestroy sets, so the overlay's zoom knows whether the map
                // view has been destroyed.
                overlay.zoomToSpan(isMapViewDestroy);
            }
        }

        public void onGetBikingRouteResult(BikingRouteResult result) {
        }
    };
    /**
     * Never reassigned in this class, so the start and end markers use icon_st and icon_en; if it
     * were false both getters would return null.
     */
    private boolean useDefaultIcon = true;
    /**
     * 是否销毁了百度地图
     */
    private boolean isMapViewDestroy = false;

    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_location;
    }

    @Override
    protected void findViews() {
        mActivity_location_mapview = (MapView) findViewById(R.id.activity_location_mapview);
        mBaiduMap = mActivity_location_mapview.getMap();
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // The intent must carry an action. Any action other than "Point" or "Path" leaves the map
        // without a marker or route.
        if (intent.getAction().equals("Point")) {
            Bean_MapPoint mapPoint = (Bean_MapPoint) intent.getSerializableExtra("Point");
            LatLng point = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());
            BaiduApiUtil.showOnePoint(mBaiduMap, point, mapPoint.getImgRes());
        } else if (intent.getAction().equals("Path")) {
            Bean_MapPath mapPath = (Bean_MapPath) intent.getSerializableExtra("Path");
            LatLng startPoint = new LatLng(mapPath.getStartLatitude(), mapPath.getStartLongitude());
            LatLng endPoint = new LatLng(mapPath.getEndLatitude(), mapPath.getEndLongitude());

            // A policy that matches neither constant starts no route search.
            if (mapPath.getPolicy() == Bean_MapPath.POLICY_LINEFIRST) {
                BaiduApiUtil.showPath(mBaiduMap, mSearch, mListener, DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST, startPoint, endPoint);
            } else if (mapPath.getPolicy() == Bean_MapPath.POLICY_FEEFIRST) {
                BaiduApiUtil.showPath(mBaiduMap, mSearch, mListener, DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST, startPoint, endPoint);
            }
        }
    }

    @Override
    protected void widgetListener() {

    }

    /**
     * Supplies the start and end marker icons for the driving route that the listener draws.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivity_location_mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first and only then flagged, so the flag is true only once the
        // view is really gone.
        if (mActivity_location_mapview != null) {
            mActivity_location_mapview.onDestroy();
            //在activity执行onDestroy时候销毁地图
            isMapViewDestroy = true;
        }

        if (mSearch != null) {
            mSearch.destroy();
        }
    }
}
