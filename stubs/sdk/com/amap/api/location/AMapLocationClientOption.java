/* Stand-in for the AMap location SDK's client options: holds what the app sets. */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;

    public static void setLocationProtocol(AMapLocationProtocol p) { protocol = p; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { mode = m; return this; }
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
    /**
     * In this stub, setGpsFirst, setLocationCacheEnable, setOnceLocationLatest, setSensorEnable,
     * setWifiScan and setHttpTimeOut ignore their argument; the AMap SDK keeps each value and lets
     * it be read back.
     */
    public AMapLocationClientOption setGpsFirst(boolean b) { return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean b) { return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { return this; }
    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }
    public AMapLocationClientOption setSensorEnable(boolean b) { return this; }
    public AMapLocationClientOption setWifiScan(boolean b) { return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { return this; }
}
