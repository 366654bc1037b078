/*
 * Handles a click on one list row's accept button. It records that row's order id on the adapter,
 * and through getOrderIdAt also the row's UserId, then starts the adapter's shared accept job on a
 * new thread.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    private final int position;
    final BuyListAdapter adapter;

    AcceptClickListener(BuyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.orderId = adapter.getOrderIdAt(this.position);
        new Thread(adapter.acceptRunnable).start();
    }
}
