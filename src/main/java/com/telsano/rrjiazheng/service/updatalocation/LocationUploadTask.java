package com.telsano.rrjiazheng.service.updatalocation;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.util.TimerTask;

/**
 * Sends the logged-in user's current position ("latitude,longitude" from the application's
 * location) to the server, on LongRunningService's timer thread.
 */
class LocationUploadTask extends TimerTask {

    final LongRunningService service;

    LocationUploadTask(LongRunningService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread. It sends whatever the application fields hold at that
        // moment, e.g. "30.5,114.3".
        JiaZhengApplication app = (JiaZhengApplication) service.getApplicationContext();
        OrderApi.updateLocation(UserPrefs.getUserId(service), app.latitude + "," + app.longitude);
    }
}
