/*
 * Dismisses progressDialog and checks requestHelper's status, which must be set before the message
 * arrives. Only "S" counts as success, and it returns RESULT_OK to the caller before closing with
 * the back animation. Any other status, null included, shows the failure toast.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.util.ToastUtil;

/**
 * Shows the answer to the problem report: on success the page closes and the order page reloads.
 */
class ExceptionHandler extends Handler {
    final OrdersException activity;

    ExceptionHandler(OrdersException activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        if ("S".equals(activity.requestHelper.getStatus())) {
            ToastUtil.show(activity, "提交成功，请耐心等待客服处理！");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
        } else {
            ToastUtil.show(activity, "提交失败，请填写异常原因");
        }
    }
}
