/*
 * Payment callback for the year-fee screen. A failure shows a retry toast, loading shows the
 * owner's loading dialog, and onPrepared dismisses it. Both dialog calls are skipped while
 * loadingDialog is null, so the callback can fire before the dialog exists without failing.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.widget.Toast;

import com.telsano.rrjiazheng.service.wxpay.WxPayManager;

class YearFeePayCallback implements WxPayManager.PayCallback {
    final OlinePayYearFee owner;

    YearFeePayCallback(OlinePayYearFee paramOlinePayYearFee) {
        super();
        owner = paramOlinePayYearFee;
    }

    @Override
    public void onFailed() {
        Toast.makeText(this.owner, "支付出现问题！尝试重新支付", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
        if (this.owner.loadingDialog != null) {
            this.owner.loadingDialog.showLoading();
        }
    }

    @Override
    public void onPrepared() {
        if (this.owner.loadingDialog != null) {
            this.owner.loadingDialog.dismiss();
        }
    }
}
