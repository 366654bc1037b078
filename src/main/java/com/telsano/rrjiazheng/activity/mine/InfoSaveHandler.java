/*
 * Handles the message posted once the profile save request has run: it closes the loading dialog,
 * then reads the status left in the activity's httpHelper to report the result.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 修改资料的结果：成功后返回个人信息页面
 */
class InfoSaveHandler extends Handler {
    final MineInforUpdateA activity;

    InfoSaveHandler(MineInforUpdateA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        // Only status "S" counts as success; on success the activity also closes.
        if (activity.httpHelper.getStatus().equals("S")) {
            Toast.makeText(activity.getApplicationContext(), "修改成功！", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "修改失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
