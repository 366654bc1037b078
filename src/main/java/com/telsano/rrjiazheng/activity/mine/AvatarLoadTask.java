/*
 * Downloads the avatar image on a worker thread into the activity's avatarBitmap, then posts arg1
 * 2 so the handler draws it on the UI thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

//头像加载任务
class AvatarLoadTask implements Runnable {

    //该Activity
    final MineA activity;

    //锁定指定的Activity
    AvatarLoadTask(MineA mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void run() {
        try {
            //将指定路径的图片,生成指定的图片对象
            //保存头像图片
            activity.avatarBitmap = RequestApi.downloadBitmap(activity.avatarUrl);
        } catch (Exception e) {
            // A failed download still falls through to the message and leaves avatarBitmap as it
            // was; the handler's fallback image covers that case.
            e.printStackTrace();
        }
        //发送指定的消息编号--->2
        Message msg = new Message();
        msg.arg1 = 2;
        activity.handler.sendMessage(msg);
    }
}
