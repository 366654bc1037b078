/*
 * Updates the profile screen from fields that background work stores on the activity. Message 1
 * shows avatarBitmap, 2 shows the user's points and 3 reports the avatar upload status from
 * httpHelper. The sender must set the matching field before posting its code.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 个人信息页面的消息接收器：默认头像、个人资料和头像上传结果
 */
class MineInfoHandler extends Handler {
    final MineInfomationA activity;

    MineInfoHandler(MineInfomationA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.faceView.setImageBitmap(activity.avatarBitmap);
                break;
            case 2:
                // When userInfo is null the points text keeps its previous value; otherwise 120
                // shows as "120分".
                if (activity.userInfo != null) {
                    activity.integralView.setText(activity.userInfo.getIntegral() + "分");
                }
                break;
            case 3:
                if (activity.httpHelper.getStatus().equals("S")) {
                    Toast.makeText(activity.getApplicationContext(), "头像上传成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "头像上传失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
