/*
 * Passes WxPayManager's payment stages to the OlinePay activity. Loading shows its loadingDialog
 * and prepared dismisses it, each only if the dialog exists; failure shows a short retry toast.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.widget.Toast;

import com.telsano.rrjiazheng.service.wxpay.WxPayManager;

/**
 * Callback for WxPayManager that updates loading state on the OlinePay activity.
 */
class PayProgressCallback implements WxPayManager.PayCallback {

    final OlinePay pay;

    PayProgressCallback(OlinePay activity) {
        pay = activity;
    }

    @Override
    public void onLoading() {
        if (pay.loadingDialog != null) {
            pay.loadingDialog.showLoading();
        }
    }

    @Override
    public void onPrepared() {
        if (pay.loadingDialog != null) {
            pay.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailed() {
        Toast.makeText(pay, "支付出现问题！尝试重新支付", Toast.LENGTH_SHORT).show();
    }
}
