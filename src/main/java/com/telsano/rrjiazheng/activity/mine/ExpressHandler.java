/*
 * Closes loadingDialog for every message. What 7 is checked before arg1, so a message with what 7
 * never reaches the submit branch. Success shows a long toast and finishes ApplyCourierA, and any
 * other responseResult, null included, shows the retry toast.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * what 7：快递公司列表已取得；arg1 1：申请已提交，responseResult 为结果状态
 */
class ExpressHandler extends Handler {
    final ApplyCourierA activity;

    ExpressHandler(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        if (msg.what == 7) {
            activity.parseExpressList();
        } else if (msg.arg1 == 1) {
            if ("S".equals(activity.responseResult)) {
                Toast.makeText(activity, "您已经成功申请为自由家政人，1-2工作日审核通过后，就可以接单赚钱了！", Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
