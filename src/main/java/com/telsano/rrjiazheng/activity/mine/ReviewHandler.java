/*
 * Handles the message posted after a rating request: it closes the progress dialog and reacts to
 * the status in requestHelper.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.util.ToastUtil;

/**
 * Shows the answer to the rating: on success the page closes and the order page reloads.
 */
class ReviewHandler extends Handler {
    final Pingjia activity;

    ReviewHandler(Pingjia activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        // With "S" as the receiver, a null status counts as failure instead of throwing.
        if ("S".equals(activity.requestHelper.getStatus())) {
            ToastUtil.show(activity, "评价成功");
            // RESULT_OK tells the screen that started this one the rating was saved; the
            // transition override follows finish() so it applies to closing.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
        } else {
            ToastUtil.show(activity, "评价失败，请稍后重试");
        }
    }
}
