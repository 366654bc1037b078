/*
 * Background job that fetches the user's location as "lng,lat" and stores the two numbers as
 * locationLng and locationLat on MineFaDanA. It then sends what = 3 to the activity's handler,
 * whether or not parsing succeeded.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class ParseLocationTask implements Runnable {
    final MineFaDanA activity;

    ParseLocationTask(MineFaDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        String[] res = OrderApi.fetchLocation(this.activity.userName).getValue().split("\\,");
        // A missing or non-numeric part is only logged, so the earlier coordinates stay in place.
        try {
            this.activity.locationLng = Double.valueOf(res[0]);
            this.activity.locationLat = Double.valueOf(res[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.what = 3;
        this.activity.handler.sendMessage(message);
    }
}
