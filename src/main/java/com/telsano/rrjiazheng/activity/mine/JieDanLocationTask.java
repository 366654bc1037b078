/*
 * Background task that fetches the user's location string, parses it as comma-separated longitude
 * and latitude into the activity, and posts message 3 to the handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class JieDanLocationTask implements Runnable {
    final MineJieDanA activity;

    JieDanLocationTask(MineJieDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();

        String[] points = OrderApi.fetchLocation(activity.loginUserId).getData().split("\\,");

        // A malformed or short reply leaves the previous coordinates in place, and message 3 is
        // still sent.
        try {
            activity.locationLng = Double.valueOf(points[0]);
            activity.locationLat = Double.valueOf(points[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        msg.what = 3;
        activity.handler.sendMessage(msg);
    }
}
