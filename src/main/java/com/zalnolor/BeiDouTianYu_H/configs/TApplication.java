/*
 * Application subclass whose onCreate fills static state the rest of the app reads. That state is
 * the application context, three image display options, the province, city and area tables from
 * assets/address.json, and a running Baidu location client. The context is stored first because
 * initImageLoader reads it. The tables chain by name: sProvinceDatas lists provinces,
 * sCitisDatasMap maps a province to its cities, and sAreaDatasMap maps a city to its areas, each
 * list led by 不限. The other static fields are holders that nothing in this class writes.
 */
package com.zalnolor.BeiDouTianYu_H.configs;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zalnolor.BeiDouTianYu_H.listener.MyBaiduMapLocationListener;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：全局状态、图片加载、百度 SDK 与定位
 */
public class TApplication extends Application {
    /** 选择器中"不限"选项（找车/找货筛选用，省、市、区三级都有） */
    private static final String UNLIMITED = "不限";

    /**
     * This is set at the start of onCreate and is null before then; the request classes and
     * CallPhoneUtil read it from here.
     */
    public static Context context;
    /** 当前用户 id（登录后赋值） */
    public static String userId;
    /** 百度推送的 channelId / userId（注册、登录时上报） */
    public static String BaiDuPush_ChannelId;
    public static String BaiDuPush_UserId;
    /** 订单页最后选中的子页：0 已发布 1 进行中 2 已完成 */
    public static int sLastIndex;
    public static int sRegistration_Status;
    public static RelativeLayout sFragment_Order_PublishGoods;
    public static boolean isFragment_Seek_Goods_Created;
    public static boolean isFragment_Seek_Cars_Created;
    /** 最近一次定位结果 */
    public static BDLocation bdLocation;
    /** 找车条件：用户id、订单id、出发地、目的地、车长、车型、开始日期、结束日期、页码 */
    public static String[] cars_pargrams = new String[9];
    /** 找货条件：用户id、出发地、目的地、车长、车型、开始日期、结束日期、页码 */
    public static String[] goods_pargrams = new String[8];
    /** 省、省->市、市->区（assets/address.json） */
    public static String[] sProvinceDatas;
    /**
     * Maps a province name to its city list, led by 不限; 不限 itself maps to {不限}.
     */
    public static Map<String, String[]> sCitisDatasMap = new HashMap<String, String[]>();
    /**
     * Keyed by city name alone, so two cities with the same name share one entry, and the one read
     * later wins.
     */
    public static Map<String, String[]> sAreaDatasMap = new HashMap<String, String[]>();

    public static DisplayImageOptions options;
    /**
     * Round display with no caching, so the image is loaded again each time it is shown.
     */
    public static DisplayImageOptions optionsCircle;
    public static DisplayImageOptions optionsCacheCircle;

    private LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before initImageLoader, whose createDefault call reads this field.
        context = getApplicationContext();
        initImageLoader();
        initAddressData();
        // Baidu's map SDK has to be initialised with the context before any map view is created.
        SDKInitializer.initialize(context);
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new MyBaiduMapLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // 持续定位：找车/找货页创建后等下一次定位结果
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
        // Starts the client configured above; results keep coming until it is stopped, which
        // nothing here does.
        mLocationClient.start();
    }

    private void initImageLoader() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        optionsCircle = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
        optionsCacheCircle = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * 载入省市区数据：[[省,[[市,[区,...]],...]],...]，每级第一项为"不限"
     */
    private void initAddressData() {
        try {
            InputStream in = getAssets().open("address.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Bytes are decoded only after the whole file is read, so a multi-byte UTF-8 character
            // split across two 8192-byte reads still decodes correctly.
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            // One slot more than the provinces: index 0 holds 不限 and province i goes to i + 1.
            // Example: [["P",[["C",["A1","A2"]]]]] gives sProvinceDatas {不限,P}, P -> {不限,C} and C
            // -> {不限,A1,A2}.
            sProvinceDatas = new String[provinces.length() + 1];
            sProvinceDatas[0] = UNLIMITED;
            sCitisDatasMap.put(UNLIMITED, new String[]{UNLIMITED});
            sAreaDatasMap.put(UNLIMITED, new String[]{UNLIMITED});
            for (int i = 0; i < provinces.length(); i++) {
                // Each province entry is [name, cities] and each city entry is [name, areas]; a
                // differently shaped entry throws and lands in the catch.
                JSONArray province = provinces.getJSONArray(i);
                JSONArray cities = province.getJSONArray(1);
                String[] cityNames = new String[cities.length() + 1];
                cityNames[0] = UNLIMITED;
                for (int j = 0; j < cities.length(); j++) {
                    JSONArray city = cities.getJSONArray(j);
                    JSONArray areas = city.getJSONArray(1);
                    String[] areaNames = new String[areas.length() + 1];
                    areaNames[0] = UNLIMITED;
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames[k + 1] = areas.getString(k);
                    }
                    cityNames[j + 1] = city.getString(0);
                    sAreaDatasMap.put(cityNames[j + 1], areaNames);
                }
                sProvinceDatas[i + 1] = province.getString(0);
                sCitisDatasMap.put(sProvinceDatas[i + 1], cityNames);
            }
        } catch (Exception e) {
            // On any failure only the province list is replaced; map entries put before the
            // failure stay.
            Log.e("TApplication", "address data not loaded", e);
            sProvinceDatas = new String[]{UNLIMITED};
            sCitisDatasMap.put(UNLIMITED, new String[]{UNLIMITED});
        }
    }
}
