/*
 * Runnable that RechargePayTask posts through runOnUiThread, so the activity's progress dialog is
 * dismissed on the UI thread.
 */
package com.telsano.rrjiazheng.activity.mine;

class DismissDialogTask implements Runnable {
    final RechargePayTask task;

    DismissDialogTask(RechargePayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.progressDialog.dismiss();
    }
}
