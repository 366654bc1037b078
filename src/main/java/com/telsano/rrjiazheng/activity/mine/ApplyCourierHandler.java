/*
 * A null obj, as sent when the reply could not be parsed, leaves peopleNumText unchanged;
 * loadingDialog closes either way.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

/**
 * 显示 ApplyCourierLoadTask 查到的人数，关闭加载框
 */
class ApplyCourierHandler extends Handler {
    final ApplyCourierA1 activity;

    ApplyCourierHandler(ApplyCourierA1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            activity.peopleNumText.setText(msg.obj.toString());
        }
        activity.loadingDialog.dismiss();
    }
}
