/*
 * Runs on the handler's thread and turns the page loaders' message codes into list updates. Code 1
 * builds the adapter for a first page, 11 refreshes after an appended page, 21 marks the end of
 * the data, and 100 shows a tab that has no orders at all; msg.obj carries the tab title.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.util.ToastUtil;

import java.util.ArrayList;

class OrdersHandler extends Handler {
	
	final OrdersA activity;

	OrdersHandler(OrdersA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 加第一页内容
			activity.initAdapter((String) msg.obj);
			if (activity.isRefreshing) {
				activity.orderAdapter.notifyDataSetChanged();
				activity.refreshListView.onRefreshComplete();
			}
			break;
		case 11: // 加后来页面内容
			activity.orderAdapter.notifyDataSetChanged();
			activity.refreshListView.onLoadMoreComplete();
			break;
		case 21: // 在返回的data为空的情况下出现
			ToastUtil.show(activity, "已加载全部");
			activity.refreshListView.onAllLoaded();
			activity.refreshListView.onLoadMoreComplete();
			break;
		// Code 100 can close either a pull-to-refresh or a load-more, so it completes whichever of
		// the two is in progress.
		case 100: // 所有页都没有data的情况下
			if (activity.orderData == null) {
				activity.orderData = new ArrayList<>();
			}
			activity.initAdapter((String) msg.obj);
			if (activity.isRefreshing) {
				activity.orderAdapter.notifyDataSetChanged();
				activity.refreshListView.onRefreshComplete();
			}
			if (activity.isLoadingMore) {
				activity.orderAdapter.notifyDataSetChanged();
				activity.refreshListView.onLoadMoreComplete();
			}
			break;
		default:
			break;
		}
		// This runs for every code, the default included, so the progress dialog closes and both
		// busy flags reset even for an unknown message.
		activity.progressDialog.dismiss();
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
	}

}
