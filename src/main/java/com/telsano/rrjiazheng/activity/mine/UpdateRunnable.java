/*
 * Only posts message 1 to the activity's uiHandler, so the refresh runs on that handler's thread.
 */
package com.telsano.rrjiazheng.activity.mine;

class UpdateRunnable implements Runnable {

    UpdateRunnable(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void run() {
        tgInfo.uiHandler.sendEmptyMessage(1);
    }

    final MineHelpMeBuyInfoTG tgInfo;
}
