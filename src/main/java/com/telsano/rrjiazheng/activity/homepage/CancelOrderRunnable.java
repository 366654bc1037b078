/*
 * Worker-thread body for cancelling an order. With a non-empty reason, it calls the cancel API
 * that whatFrom selects, stores the result and its code on CancelOrderA, and posts arg1 = 1 to the
 * handler. With an empty reason, it only reports the problem.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telsano.rrjiazheng.service.api.RequestApi;

class CancelOrderRunnable implements Runnable{
    final CancelOrderA cancelOrder;

    CancelOrderRunnable(CancelOrderA cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    @Override
    public void run() {
        // Prepares a Looper for this worker thread so that Toast can be created here in the
        // empty-reason branch.
        Looper.prepare();
        if (!"".equals(cancelOrder.reason)){
			/*
			 * 调用接口
			 */
            if (cancelOrder.whatFrom.equals("MineHelpMeBuyInfo")){
                cancelOrder.cancelResult = RequestApi.cancelReceipt(cancelOrder.reason,cancelOrder.orderId + "");
                cancelOrder.resultCode = cancelOrder.cancelResult.getResultCode();
            }else{
                cancelOrder.cancelResult = RequestApi.cancelHelpBuy(cancelOrder.reason,cancelOrder.orderId + "");
                cancelOrder.resultCode = cancelOrder.cancelResult.getResultCode();
            }
            Message msg = new Message();
            msg.arg1 = 1;
            cancelOrder.handler.sendMessage(msg);
        }else{
            Toast.makeText(cancelOrder.getApplicationContext(), "请输入您的撤销原因！", Toast.LENGTH_LONG).show();
            cancelOrder.progressDialog.dismiss();
            // loop() keeps this thread processing its queue so the toast can show, and it runs
            // until the looper is quit.
            Looper.loop();
        }
    }
}
