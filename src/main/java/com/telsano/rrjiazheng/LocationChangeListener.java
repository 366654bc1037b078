/*
 * Receives each location update and, when the error code is 0, copies the coordinates, city,
 * district and a composed address into the application's public fields; otherwise it shows a long
 * toast instead.
 */
package com.telsano.rrjiazheng;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationChangeListener implements AMapLocationListener {

    final JiaZhengApplication application;

    LocationChangeListener(JiaZhengApplication application) {
        this.application = application;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                application.currentLocation = location.getLatitude()+""+location.getLongitude();//先获取维度，然后获取到经度
                application.latitude = location.getLatitude();
                application.longitude = location.getLongitude();
                application.city= location.getCity();//获取城市
                // The address joins the AOI name, street and street number with no spaces between
                // them.
                application.address= location.getAoiName()+""+location.getStreet()+location.getStreetNum()+"";
                application.district = location.getDistrict();

            } else {
                //显示错误信息
                Toast.makeText(application.getApplicationContext(), "" + location.getErrorInfo(),Toast.LENGTH_LONG).show();
            }
        } else {
            // A null location shows a toast with empty text and leaves the stored fields
            // unchanged.
            Toast.makeText(application.getApplicationContext(), "",Toast.LENGTH_LONG).show();
        }

    }

}
