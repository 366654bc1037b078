/*
 * Uploads base64Face through RequestApi, stores the reply in httpHelper and then sends message 3,
 * so httpHelper is already set when that message is posted.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * 上传头像
 */
class FaceUploadTask implements Runnable {
    final MineInfomationA activity;

    FaceUploadTask(MineInfomationA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.httpHelper = RequestApi.updateHeadPhoto(activity, activity.base64Face);
        activity.handler.sendEmptyMessage(3);
    }
}
