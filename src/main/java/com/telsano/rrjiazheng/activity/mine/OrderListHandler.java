/*
 * UI-thread handler for MineFaDanA that receives results from the order-loading and location tasks
 * and updates the list view. Every message, including unknown codes, first dismisses the progress
 * dialog and finally clears isLoadingMore and isRefreshing, so the list accepts new refresh and
 * load-more requests again.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.util.ToastUtil;

class OrderListHandler extends Handler {
    final MineFaDanA activity;

    OrderListHandler(MineFaDanA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.progressDialog.dismiss();
        switch (msg.what) {
            // Code 0 calls the activity's own onActivityResult with request and result code 0 and
            // no data.
            case 0:
                this.activity.onActivityResult(0, 0, null);
                break;
            // Code 1 means a first page arrived. The adapter is rebuilt from the label in msg.obj
            // and re-attached, so the list shows the freshly filled orderList.
            case 1:
                this.activity.showAdapter((String) msg.obj);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onLoadMoreComplete();
                break;
            // Code 11 means rows were appended to the list the adapter already holds, so notifying
            // it is enough.
            case 11:
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onLoadMoreComplete();
                break;
            // Code 21 means an empty page. onAllLoaded tells the list that no further page
            // follows.
            case 21:
                ToastUtil.show(this.activity, "");
                this.activity.listView.onAllLoaded();
                this.activity.listView.onLoadMoreComplete();
                break;
            // Code 100 means no orders exist at all. The adapter is still rebuilt and attached, so
            // the list reflects the empty orderList.
            case 100:
                this.activity.showAdapter((String) msg.obj);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onLoadMoreComplete();
                break;
            // Code 3, which ParseLocationTask sends, lands here and gets only the shared dismissal
            // and flag reset.
            default:
                break;
        }
        this.activity.isLoadingMore = false;
        this.activity.isRefreshing = false;
    }
}
