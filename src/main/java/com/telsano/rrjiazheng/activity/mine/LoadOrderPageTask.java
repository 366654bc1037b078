package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

class LoadOrderPageTask implements Runnable {
	final MineJieDanA activity;

	LoadOrderPageTask(MineJieDanA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.response = OrderApi.fetchSingleOrders(activity.keyword, "",
				++activity.pageIndex);

		ArrayList<HelpOrder> newOrders = OrderApi.parseDeliveryList(activity.response);

		if (activity.orderList == null) {
			activity.orderList = new ArrayList<HelpOrder>();
		}

		activity.orderList.addAll(newOrders);

		Message lmsg = new Message();

		if (newOrders.size() != 0) {
			if (activity.pageIndex == 1) {
				lmsg.what = 1;
			} else {
				lmsg.what = 11;
			}
		}else{
			lmsg.what=21;
			
			if(activity.orderList.size()==0){
				lmsg.what=100;
			}
		}

		lmsg.obj = activity.messageArgs[2];
		activity.handler.sendMessage(lmsg);
	}
}
