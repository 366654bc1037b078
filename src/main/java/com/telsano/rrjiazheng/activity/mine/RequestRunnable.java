/*
 * Runs the activity's loadRunnable directly, on whatever thread runs this wrapper.
 */
package com.telsano.rrjiazheng.activity.mine;

class RequestRunnable implements Runnable {

    RequestRunnable(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void run() {
        tgInfo.loadRunnable.run();
    }

    final MineHelpMeBuyInfoTG tgInfo;
}
