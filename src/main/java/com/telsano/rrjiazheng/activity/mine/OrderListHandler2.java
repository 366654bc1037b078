package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.util.ToastUtil;

class OrderListHandler2 extends Handler {
    final MineJieDanA activity;

    OrderListHandler2(MineJieDanA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();

        switch (msg.what) {
            case 1:
                activity.showOrders((String) msg.obj);
                activity.listView.setAdapter(activity.orderAdapter);
                activity.orderAdapter.notifyDataSetChanged();
                activity.listView.stopLoading();
                break;
            case 11:
                if (activity.orderAdapter != null) {
                    activity.orderAdapter.notifyDataSetChanged();
                }
                activity.listView.stopLoading();
                break;
            case 21:
                ToastUtil.show(activity, "");
                activity.listView.showNoMoreData();
                activity.listView.stopLoading();
                break;
            case 100:
                activity.showOrders((String) msg.obj);
                activity.listView.setAdapter(activity.orderAdapter);
                activity.orderAdapter.notifyDataSetChanged();
                activity.listView.stopLoading();
                break;
            default:
                break;

        }

        activity.isLoading = false;
        activity.refreshing = false;
    }

}
