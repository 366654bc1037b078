/*
 * Loads the next page of orders for the third tab and reports the result to the activity's handler
 * as a message code. It shares the buy page counter, the last raw result and the accumulated
 * loadedOrders list with the activity.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

/** 
* @Description:获取下一页订单数据（第三个标签页）
*/
class BuyPageLoader implements Runnable {
	
	final OrdersA activity;

	BuyPageLoader(OrdersA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The counter is incremented before the fetch, so buyPage is 1 on the first run.
		activity.pageResult = OrderApi.fetchReceiptsB(activity,
				activity.listItemValue, ++activity.buyPage);
		Message msg = new Message();
		ArrayList<ReceiptInfo> data = OrderApi.parseReceiptList(activity.pageResult);
		// loadedOrders keeps the rows of every page fetched so far, so the empty-page branch below
		// can tell whether anything was ever loaded.
		if (activity.loadedOrders == null)
			activity.loadedOrders = new ArrayList<ReceiptInfo>();
		activity.loadedOrders.addAll(data);
		// Example: buyPage goes from 0 to 1 and five rows arrive, so what is 1; the next run
		// fetches page 2, gets none, and what is 21 because five rows are kept.
		if (data.size() != 0) {
			if (activity.buyPage == 1) {
				activity.buildOrderList(true, activity.loadedOrders);
				msg.what = 1;
			} else {
				activity.buildOrderList(false, data);
				msg.what = 11;
			}
		} else {
			msg.what = 21;
			if (activity.loadedOrders.size() == 0)
				msg.what = 100;
		}
		msg.obj = activity.tabTitles[2];
		activity.handler.sendMessage(msg);
	}

}
