/*
 * Runnable that dismisses the loadingDialog held by the fee object of the owning
 * AlipayPaymentTask.
 */
package com.telsano.rrjiazheng.activity.homepage;

class DismissTask implements Runnable {
    final AlipayPaymentTask owner;
    DismissTask(AlipayPaymentTask paramAlipayPaymentTask) {
        super();
        owner = paramAlipayPaymentTask;
    }

    @Override
    public void run() {
        this.owner.fee.loadingDialog.dismiss();
        return;
    }
}
