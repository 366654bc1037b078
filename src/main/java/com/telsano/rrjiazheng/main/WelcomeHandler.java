/*
 * Handles the main-thread message that the welcome screen's load step sends once login and price
 * results are ready. For message 1, both results must report status "S" for enter() to run.
 * enter() stores the parsed user, location, VIP settings, city and price defaults, sets a JPush
 * alias, then opens the activity's nextIntent and finishes. Any other outcome shows a toast, opens
 * LoginA and finishes. Every value it reads lives on WelcomeA, so those fields must be filled
 * before the message is sent.
 */
package com.telsano.rrjiazheng.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.model.PriceInfo;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.AppConstants;

class WelcomeHandler extends Handler {

    final WelcomeA activity;

    WelcomeHandler(WelcomeA welcomeA) {
        this.activity = welcomeA;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Both results need status "S"; if either one reports any other status, control
                // falls to the toast-and-LoginA path below.
                if (this.activity.loginResult.getStatus().equals("S") && this.activity.priceResult.getStatus().equals("S")) {
                    enter();
                    // Breaking inside the if keeps the success case from also reaching the failure
                    // lines that follow.
                    break;
                }
                Toast.makeText(this.activity.getApplicationContext(), "登录失败，检查网络是否连接！", Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity, LoginA.class));
                this.activity.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    /** Saves the logged-in user and the prices, then opens the next screen (also after LoginA's login). */
    void enter() {
        // The parsed user from the server replaces the request-side UserInfo that was built from
        // saved preferences.
        this.activity.userInfo = UserApi.parseUserInfo(this.activity.loginResult);
        UserApi.cachedLocation = this.activity.userInfo.getLocation();
        UserApi.saveSetting(this.activity, "vip", this.activity.userInfo.getVip());
        UserApi.saveSetting(this.activity, "viptime", this.activity.userInfo.getVipTime());
        // Coordinates are taken from the application object, not from the values sent with the
        // login request.
        this.activity.latitude = ((JiaZhengApplication) this.activity.getApplicationContext()).latitude;
        this.activity.longitude = ((JiaZhengApplication) this.activity.getApplicationContext()).longitude;
        UserApi.saveUserLogin(this.activity, this.activity.userInfo, this.activity.latitude, this.activity.longitude);
        UserApi.saveSetting(this.activity, "Districe", ((JiaZhengApplication) this.activity.getApplicationContext()).district);
        String city = ((JiaZhengApplication) this.activity.getApplicationContext()).city;
        // A null or empty app-level city falls back to the user's own city and leaves currentCity
        // untouched; otherwise the app city is written to both City and currentCity.
        if (city == null || "".equals(city)) {
            UserApi.saveSetting(this.activity, "City", this.activity.userInfo.getCity());
        } else {
            UserApi.saveSetting(this.activity, "City", ((JiaZhengApplication) this.activity.getApplicationContext()).city);
            UserApi.saveSetting(this.activity, "currentCity", ((JiaZhengApplication) this.activity.getApplicationContext()).city);
        }
        PriceInfo pi = UserApi.parsePriceInfo(this.activity.priceResult);

        // These static fields are read elsewhere; for example, the push receiver checks
        // defaultNoFlag before queuing speech.
        AppConstants.selectedCityId = pi.getCityId();
        AppConstants.selectedDistrictId = pi.getDistrictId();
        AppConstants.defaultAmount = pi.getDefaultAmount();
        AppConstants.currentVersion = pi.getVersion();
        AppConstants.maxAmount = pi.getMaxAmount();
        AppConstants.defaultNoFlag = pi.getDefaultNoFlag();
        // The alias is the uid with every hyphen removed, e.g. "ab-12-cd" becomes "ab12cd".
        JPushInterface.setAlias(activity.getApplicationContext(),activity.userInfo.getUid().replace("-",""),null);
        // Finishing removes the welcome screen from the back stack, so Back does not return to it.
        this.activity.startActivity(this.activity.nextIntent);
        this.activity.finish();
    }
}
