/*
 * Dismisses OlinePay's progress dialog. PayRunnable posts it with runOnUiThread so the dismissal
 * happens on the main thread.
 */
package com.telsano.rrjiazheng.activity.homepage;

class DismissDialogRunnable implements Runnable {
    final PayRunnable payRunnable;

    DismissDialogRunnable(PayRunnable payRunnable) {
        this.payRunnable = payRunnable;
    }

    @Override
    public void run() {
        payRunnable.olinePay.progressDialog.dismiss();
    }
}
