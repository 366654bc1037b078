/*
 * Accept job that a BuyListAdapter row starts on a background thread. It checks the runner status,
 * refuses an order owned by the logged-in user, and otherwise sends the accept request. Each
 * outcome is shown by a Runnable posted to the adapter's handler, because toasts have to run on
 * the handler's thread instead of this worker.
 */
package com.telsano.rrjiazheng.activity.orders;

import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.UserPrefs;

class AcceptOrderTask implements Runnable {
    final BuyListAdapter adapter;
    private Object currentUserId;

    AcceptOrderTask(BuyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        HttpResult httpResult = RequestApi.getFreeExpressList(adapter.context);

        // The status code is stored on the adapter, and only a code equal to the fixed literal
        // below lets the accept go ahead.
        adapter.runnerStatus = httpResult.getCode();
        currentUserId = UserPrefs.getUserId(adapter.context);

        if (adapter.runnerStatus.equals("")) {
            // adapter.userId is the row owner that getOrderIdAt wrote; a null owner skips the self
            // check.
            if ((adapter.userId != null) && adapter.userId.equals(currentUserId)) {
                System.out.println(adapter.userId + "<---->" + currentUserId);
                adapter.handler.post(new SelfAcceptToast(this));
            } else {
                // acceptResult is written before the post, so AcceptSuccessTask reads the value
                // this request produced.
                adapter.acceptResult = OrderApi.fetchSingleRelation(adapter.context, adapter.orderId);
                adapter.handler.post(new AcceptSuccessTask(this));
            }
        } else {
            adapter.handler.post(new NotFreeRunnerToast(this));
        }
    }
}
