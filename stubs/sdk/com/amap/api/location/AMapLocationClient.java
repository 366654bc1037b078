/*
 * Stand-in for the AMap location SDK's AMapLocationClient (a device). It reports the position of
 * the system property "jiaz.location" ("lat,lng,city,district,street"; a default in Beijing
 * without it) to its listener on the main looper: once on start, then every interval until
 * stopped, unless the option asks for a single fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String DEFAULT = "39.9087,116.3975,北京市,东城区,东长安街";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(currentFix(option.needAddress));
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    static AMapLocation currentFix(boolean withAddress) {
        String[] p = System.getProperty("jiaz.location", DEFAULT).split(",");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(Double.parseDouble(p[0].trim()));
        fix.setLongitude(Double.parseDouble(p[1].trim()));
        if (withAddress) {
            fix.setCity(p.length > 2 ? p[2] : "");
            fix.setDistrict(p.length > 3 ? p[3] : "");
            fix.setStreet(p.length > 4 ? p[4] : "");
            fix.setAoiName(fix.getDistrict());
            fix.setPoiName(fix.getStreet());
        }
        return fix;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
