/*
 * Sets up process-wide services when the application starts: it stores the application context for
 * static access, initializes the speech utility with the app id from resources, and starts
 * continuous location updates. The location client is first created with a default option and the
 * listener, and startLocating then replaces that option with locationOption as set up in
 * configureOption. LocationChangeListener writes each successful fix into the public fields here,
 * so those fields stay null or zero until the first fix arrives.
 */
package com.telsano.rrjiazheng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.iflytek.cloud.SpeechUtility;

// 继承Application时需要在清单文件中注册
public class JiaZhengApplication extends Application {

    /**
     * 以下是地图定位需要的参数定义
     */
    private AMapLocationClient locationClient = null;


    /**
     * This option replaces the one from buildOption when startLocating runs.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    public String currentLocation;
    public double latitude;
    public double longitude;
    public String city;
    public String address;
    public String district;



    /**
     * Set only in onCreate; getAppContext returns null before that point.
     */
    private static Context sContext;


    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sContext = getApplicationContext();

        // The speech utility receives the id as an appid= parameter string.
        String APP_ID = getString(R.string.app_id);


        // 应用程序入口处调用
        SpeechUtility.createUtility(this, "appid=" + APP_ID);

        // 创建定位client
        this.createClient();

        // 开始定位
        this.startLocating();


    }

    private void destroyClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            // Both fields are cleared here, which is why createClient recreates locationOption
            // when it is null.
            locationOption = null;
        }
    }

    /**
     * 停止定位
     */
    private void stopLocating() {
        // Locating is stopped before onDestroy releases the client.
        locationClient.stopLocation();
        this.destroyClient();
    }


    /**
     * 开始定位
     */
    private void startLocating() {
        // 设置定位参数
        this.configureOption();

        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();

    }

    /**
     * 设置定位参数
     */
    private void configureOption() {

        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);

        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);

        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(false);

        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(true);

        //设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(false);

        // 设置是否只定位一次
        locationOption.setOnceLocation(false);

        // The protocol is set on the option class rather than on an instance, so it applies to
        // every option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTPS);

        //设置是否使用传感器
        locationOption.setSensorEnable(false);

        //设置是否开启wifi扫描
        locationOption.setWifiScan(true);


        if (!TextUtils.isEmpty("30000")) {
            try {
                // An interval of 30000 ms requests a new fix every 30 seconds, the same as in
                // buildOption.
                locationOption.setInterval(Long.valueOf("30000"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty("30000")) {
            try {
                locationOption.setHttpTimeOut(Long.valueOf("30000"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 创建定位对象
     */
    private void createClient() {

        locationClient = new AMapLocationClient(getApplicationContext());

        locationClient.setLocationOption(buildOption());

        // The field initializer creates the listener when the application object is constructed,
        // so it is already non-null when onCreate reaches this call.
        locationClient.setLocationListener(locationListener);

        // The option can be null only after destroyClient has run.
        if (null == this.locationOption) {
            locationOption = new AMapLocationClientOption();
        }

        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
    }

    /**
     * 定位位置发生改变时的监听器
     */
    AMapLocationListener locationListener = new LocationChangeListener(this);


    /**
     * 创建默认的定位参数
     */
    private AMapLocationClientOption buildOption() {
        // The default option already matches configureOption for mode, interval, timeout and
        // address, so updates behave the same before and after startLocating.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationMode.Hight_Accuracy);

        option.setGpsFirst(false);

        option.setHttpTimeOut(30000);


        option.setInterval(30000);

        option.setNeedAddress(true);

        option.setOnceLocation(false);

        //设置是否等待设备wifi刷新

        option.setOnceLocationLatest(false);

        AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTPS);

         option.setSensorEnable(false);

        option.setWifiScan(true);

        return option;
    }

}
