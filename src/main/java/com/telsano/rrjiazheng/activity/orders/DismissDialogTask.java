/*
 * Sleeps the calling thread for 1000 ms, then dismisses the buy screen's loadingDialog. If
 * interrupted, it prints the trace and leaves the dialog showing.
 */
package com.telsano.rrjiazheng.activity.orders;

class DismissDialogTask implements Runnable {
    final HelpBuyOrdersInfoA activity;

    DismissDialogTask(HelpBuyOrdersInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.loadingDialog.dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
