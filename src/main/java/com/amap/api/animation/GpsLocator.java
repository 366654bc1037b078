package com.amap.api.animation;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.IGpsCallback;

/**
 * Wraps one AMapLocationClient in device-sensor mode and forwards every fix to the registered
 * IGpsCallback; the listener is wired once, in the constructor.
 */
public class GpsLocator implements AMapLocationListener {
    private static GpsLocator b = null;
    //声明IGpsCallback对象
    private IGpsCallback c;
    public AMapLocationClient a = null;

    private GpsLocator(Context context){
        //初始化AMapLocationClient
        a = new AMapLocationClient(context);
        a.setLocationListener(this);
    }

    /**
     * The Context passed on the first call is kept for the life of the instance; later contexts
     * are ignored until destroy() clears the singleton.
     */
    public static GpsLocator getInstance(Context context){
        if(b == null){
            b = new GpsLocator(context);
        }
        return b;
    }

    /**
     * Null is allowed and silences both the start notice and fix forwarding.
     */
    public void setGpsCallback(IGpsCallback gpsCallback){
        this.c = gpsCallback;
    }

    public void startLocation(){
        if(a != null){
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            // Device_Sensors limits fixes to satellite positioning, and address lookup is off
            // since only coordinates are forwarded.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            mLocationOption.setNeedAddress(false);
            mLocationOption.setInterval(1000);
            a.setLocationOption(mLocationOption);
            a.startLocation();
            // onGpsStarted fires right after startLocation is requested, before any fix arrives.
            if(c != null){
                c.onGpsStarted();
            }
        }
    }

    public void startLocationWithInterval(long interval){
        if(a != null){
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            mLocationOption.setNeedAddress(false);
            mLocationOption.setInterval(interval);
            a.setLocationOption(mLocationOption);
            a.startLocation();
            if(c != null){
                c.onGpsStarted();
            }
        }
    }

    public void stopLocation(){
        if(a != null){
            a.stopLocation();
        }
    }

    /**
     * Destroys the client and drops the singleton, so the next getInstance(Context) builds a fresh client.
     */
    public void destroy(){
        if(a != null){
            a.onDestroy();
        }
        b = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(c != null){
            // Fixes from this class are always tagged with source type 2.
            c.onLocationChanged(2, amapLocation);
        }
    }
}
