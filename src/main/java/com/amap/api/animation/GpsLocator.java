/*
 * Keeps one lazily created GpsLocator that owns an AMap location client and forwards its fixes to
 * an IGpsCallback, passing the constant 2 with each one. Callers set the callback, then start
 * updates at a one-second or caller-chosen interval, in Device_Sensors mode with no address
 * lookup. stopLocation pauses updates; destroy releases the client and clears the singleton.
 */
package com.amap.api.animation;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.IGpsCallback;

public class GpsLocator implements AMapLocationListener {
    /**
     * Shared by every getInstance call until destroy() sets it back to null.
     */
    private static GpsLocator instance = null;
    //声明IGpsCallback对象
    private IGpsCallback gpsCallback;
    public AMapLocationClient locationClient = null;

    private GpsLocator(Context context){
        //初始化AMapLocationClient
        locationClient = new AMapLocationClient(context);
        // Registers this object, so each update from the client arrives in onLocationChanged
        // below.
        locationClient.setLocationListener(this);
    }

    /**
     * The Context passed on the first call is kept for the life of the instance; later contexts
     * are ignored until destroy() clears the singleton.
     */
    public static GpsLocator getInstance(Context context){
        if(instance == null){
            instance = new GpsLocator(context);
        }
        return instance;
    }

    /**
     * Set this before starting: onGpsStarted fires only if a callback is already present when
     * start is called.
     */
    public void setGpsCallback(IGpsCallback gpsCallback){
        this.gpsCallback = gpsCallback;
    }

    public void startLocation(){
        if(locationClient != null){
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            mLocationOption.setNeedAddress(false);
            // Interval is in milliseconds, so updates are requested once per second.
            mLocationOption.setInterval(1000);
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
            if(gpsCallback != null){
                // Signals only that updates were requested, not that a fix has arrived.
                gpsCallback.onGpsStarted();
            }
        }
    }

    /**
     * Same setup as startLocation but with the interval in milliseconds; startLocation matches
     * passing 1000.
     */
    public void startLocationWithInterval(long interval){
        if(locationClient != null){
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            mLocationOption.setNeedAddress(false);
            mLocationOption.setInterval(interval);
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
            if(gpsCallback != null){
                gpsCallback.onGpsStarted();
            }
        }
    }

    public void stopLocation(){
        if(locationClient != null){
            locationClient.stopLocation();
        }
    }

    /**
     * Destroys the client and drops the singleton, so the next getInstance(Context) builds a fresh client.
     */
    public void destroy(){
        if(locationClient != null){
            locationClient.onDestroy();
        }
        instance = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(gpsCallback != null){
            // The value 2 is passed unchanged as the first argument on every fix.
            gpsCallback.onLocationChanged(2, amapLocation);
        }
    }
}
