/*
 * Applies the order-page results posted by the loading tasks on the main thread, then clears the
 * loading flags. Codes: 1 is a first page, 11 a later page, 21 means no more items, 100 means the
 * list is empty, and 0 reloads through onActivityResult.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.util.ToastUtil;

class JieDanListHandler extends Handler {
    final MineJieDanA activity;

    JieDanListHandler(MineJieDanA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed first for every code, including unknown ones.
        activity.loadingDialog.dismiss();

        switch (msg.what) {
            case 0:
                activity.onActivityResult(0, 0, null);
                break;
            case 1:
                // buildAdapter receives the service type string that the posting task put in
                // msg.obj.
                activity.buildAdapter((String) msg.obj);
                activity.listView.setAdapter(activity.sendAdapter);
                activity.sendAdapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                break;
            case 11:
                if (activity.sendAdapter != null) {
                    activity.sendAdapter.notifyDataSetChanged();
                }
                activity.listView.onLoadMoreComplete();
                break;
            case 21:
                ToastUtil.show(activity, "");
                activity.listView.onAllLoaded();
                activity.listView.onLoadMoreComplete();
                break;
            case 100:
                activity.buildAdapter((String) msg.obj);
                activity.listView.setAdapter(activity.sendAdapter);
                activity.sendAdapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                break;
            default:
                break;

        }

        // Reset after every message, so the item click listener, which checks loadingMore,
        // responds to taps again.
        activity.loadingMore = false;
        activity.refreshing = false;
    }

}
