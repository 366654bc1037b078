/*
 * Handles the outcome that CancelOrderRunnable posts, reading the result code the runnable stored
 * on CancelOrderA before it sent the message.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.main.MainActivityA;

class CancelOrderHandler extends Handler{
    final CancelOrderA cancelOrder;

    CancelOrderHandler(CancelOrderA cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dispatches on arg1 rather than what, because CancelOrderRunnable marks its message by
        // setting arg1 to 1.
        switch (msg.arg1) {
            case 1:
                // resultCode must be non-null here. "S" gives the success toast and leaves the
                // screen; any other code gives the failure toast and keeps the screen open.
                if (cancelOrder.resultCode.equals("S")){
                    cancelOrder.progressDialog.dismiss();
                    Toast.makeText(cancelOrder.getApplicationContext(), "取消成功！", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(cancelOrder,MainActivityA.class);
                    // CLEAR_TOP drops the activities stacked above an existing MainActivityA in
                    // the task, so back does not return to this cancel flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    cancelOrder.startActivity(intent);
                    cancelOrder.overridePendingTransition(R.anim.tran_previous_in,
                            R.anim.tran_previous_out);
                    cancelOrder.finish();
                }else{
                    Toast.makeText(cancelOrder.getApplicationContext(), "取消失败！", Toast.LENGTH_LONG).show();
                    cancelOrder.progressDialog.dismiss();
                }
                break;

            default:
                break;
        }
    }

}
