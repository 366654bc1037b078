/*
 * Animates the courier count on BaseSendCourier. Each message-8 pass displays peopleCount and,
 * until it equals availableCount, posts another message 8 after 40 ms and adds one.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

class CourierCountHandler extends Handler {
    final BaseSendCourier courier;

    CourierCountHandler(BaseSendCourier base) {
        courier = base;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                // Only the first message carries the fetched count in obj; -1 marks it unset. For
                // example, a count of 3 with peopleCount 0 shows 0, 1, 2, 3 and then stops.
                if (courier.availableCount == -1) {
                    courier.availableCount = (Integer) msg.obj;
                }
                courier.loadingDialog.dismiss();
                System.out.println("人数：" + courier.availableCount);
                courier.peopleNumText.setText(courier.peopleCount + "");
                if (courier.peopleCount != courier.availableCount) {
                    courier.handler.sendEmptyMessageDelayed(8, 40);
                    courier.peopleCount++;
                }
                break;
        }
    }
}
