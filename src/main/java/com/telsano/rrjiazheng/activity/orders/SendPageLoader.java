/*
 * Loads the next page of orders for the first tab and posts a message code to the activity's
 * handler. It advances the shared send page counter and appends each batch to the activity's
 * loadedOrders list, which all loaders share.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

/** 
* @Description:获取下一页订单数据（第一个标签页）
*/
class SendPageLoader implements Runnable {
	
	final OrdersA activity;

	SendPageLoader(OrdersA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageResult = OrderApi.fetchReceiptsR(activity,
				activity.listItemValue, ++activity.sendPage);
		Message msg = new Message();
		ArrayList<ReceiptInfo> data = OrderApi.parseReceiptList(activity.pageResult);
		if (activity.loadedOrders == null)
			activity.loadedOrders = new ArrayList<ReceiptInfo>();
		activity.loadedOrders.addAll(data);
		// The first page passes the whole accumulated list with the first-page flag; later pages
		// pass only the new batch so that rows are added to the list.
		if (data.size() != 0) {
			if (activity.sendPage == 1) {
				activity.buildOrderList(true, activity.loadedOrders);
				msg.what = 1;
			} else {
				activity.buildOrderList(false, data);
				msg.what = 11;
			}
		} else {
			// An empty page gives 21 when earlier pages had rows and 100 when nothing was ever
			// loaded.
			msg.what = 21;
			if (activity.loadedOrders.size() == 0)
				msg.what = 100;
		}
		msg.obj = activity.tabTitles[0];
		activity.handler.sendMessage(msg);
	}

}
