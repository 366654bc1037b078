/*
 * Receives WeChat payment progress from WxPayManager on behalf of a RechargePayTask. onLoading
 * does nothing. onPrepared closes the activity's progress dialog. onFailed closes it and shows a
 * short toast.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

import com.telsano.rrjiazheng.service.wxpay.WxPayManager;

class PayCallbackListener implements WxPayManager.PayCallback {
    final RechargePayTask task;

    PayCallbackListener(RechargePayTask task) {
        this.task = task;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepared() {
        this.task.activity.progressDialog.dismiss();
    }

    @Override
    public void onFailed() {
        this.task.activity.progressDialog.dismiss();
        Toast.makeText(this.task.activity, "", Toast.LENGTH_SHORT).show();
    }
}
