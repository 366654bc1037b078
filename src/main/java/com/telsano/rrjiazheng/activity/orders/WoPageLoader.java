/*
 * Loads the next page of orders for the second tab and sends the outcome to the activity's
 * handler. The code sent tells the handler whether to build the list, append rows, stop at the end
 * of the data or show an empty tab.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

/** 
* @Description:获取下一页订单数据（第二个标签页）
*/
class WoPageLoader implements Runnable {
	
	final OrdersA activity;

	WoPageLoader(OrdersA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The counter is pre-incremented, so woPage is 1 on the first run and advances even if
		// the page comes back empty.
		activity.pageResult = OrderApi.fetchReceiptsJ(activity,
				activity.listItemValue, ++activity.woPage);
		Message msg = new Message();
		// The parsed batch is added to the shared loadedOrders before the branch, so the size
		// check in the empty case counts earlier pages.
		ArrayList<ReceiptInfo> data = OrderApi.parseReceiptList(activity.pageResult);
		if (activity.loadedOrders == null)
			activity.loadedOrders = new ArrayList<ReceiptInfo>();
		activity.loadedOrders.addAll(data);
		// Example: woPage 1 with three rows builds the list from loadedOrders and sends 1; woPage
		// 2 with four rows appends only those four and sends 11.
		if (data.size() != 0) {
			if (activity.woPage == 1) {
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
		// Index 1 of tabTitles tags the message for the second tab, and the handler passes it to
		// initAdapter.
		msg.obj = activity.tabTitles[1];
		activity.handler.sendMessage(msg);
	}

}
