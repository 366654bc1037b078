package com.telsano.rrjiazheng.activity.mine;

class DismissDialogTask implements Runnable {
    final AlipayPayTask task;

    DismissDialogTask(AlipayPayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.progressDialog.dismiss();
    }
}
