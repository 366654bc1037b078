/*
 * Downloads the bitmap at defaultFaceUrl into avatarBitmap, then sends message 1 with whatever
 * downloadBitmap returned.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * 加载默认头像
 */
class DefaultFaceLoader implements Runnable {
    final MineInfomationA activity;

    DefaultFaceLoader(MineInfomationA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.avatarBitmap = RequestApi.downloadBitmap(activity.defaultFaceUrl);
        activity.handler.sendEmptyMessage(1);
    }
}
