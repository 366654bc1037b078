package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

/**
 * Only what 2 is handled; other messages are ignored.
 */
class QingXiHandler extends Handler {
    final QingXi owner;

    QingXiHandler(QingXi paramQingXi) {
        super();
        owner = paramQingXi;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 2) {
            owner.loadPrices();
        }
    }
}
