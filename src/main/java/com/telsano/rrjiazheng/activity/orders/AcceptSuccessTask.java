/*
 * Posted by AcceptOrderTask after it stores adapter.acceptResult, so this runs on the adapter
 * handler's thread and turns the result code into feedback.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.app.Activity;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;

class AcceptSuccessTask implements Runnable {
    final AcceptOrderTask task;

    AcceptSuccessTask(AcceptOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        System.out.println("" + task.adapter.acceptResult.getCode());
        // On a matching code it shows the success toast, then casts the adapter's context to an
        // Activity and closes it with the back transition. This requires the adapter to have been
        // built with an Activity context.
        if (task.adapter.acceptResult.getCode().equals("")) {
            System.out.println("");
            Toast.makeText(task.adapter.context, "接单成功,请前往我的接单查看订单信息！", Toast.LENGTH_LONG).show();
            Activity activity = (Activity) task.adapter.context;
            activity.finish();
            activity.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
        } else if (task.adapter.acceptResult.getCode().equals("")) {
            Toast.makeText(task.adapter.context, task.adapter.acceptResult.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(task.adapter.context, "", Toast.LENGTH_LONG).show();
        }
    }
}
