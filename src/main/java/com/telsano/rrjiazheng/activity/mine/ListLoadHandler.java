/*
 * Main-thread handler for the order list screen that dispatches on msg.what. Every message first
 * closes the loading dialog. After the switch it clears the refreshing and loadingMore flags, so
 * any code, known or not, ends the current load and lets the next one start.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.telsano.rrjiazheng.util.ToastUtil;

//负责列表的数据加载工作
class ListLoadHandler extends Handler {

    //该Activity
    final JinQiCuoGuoDeDanA activity;

    //锁定指定的Activity
    ListLoadHandler(JinQiCuoGuoDeDanA orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        //关闭加载对话框
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                // Code 0 hands control back to the activity's own onActivityResult with zero codes
                // and no data.
                activity.onActivityResult(0, 0, null);
                break;
            //根据对应的任务,触发对应的消息
            case 1:
                // Code 1 rebuilds the adapter from the string carried in msg.obj; code 100 does
                // the same from the third serviceTypes entry.
                activity.createAdapter((String) msg.obj);
                activity.listView.setAdapter(activity.sendAdapter);
                activity.sendAdapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                break;
            case 100:
                activity.createAdapter(activity.serviceTypes[2]);
                activity.listView.setAdapter(activity.sendAdapter);
                activity.sendAdapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                break;
            case 11:
                // Code 11 keeps the current adapter and only asks it to redraw.
                activity.sendAdapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                break;
            case 21:
                //已加载全部
                ToastUtil.show(activity, "已加载全部");
                activity.listView.onAllLoaded();
                activity.listView.onLoadMoreComplete();
                break;
        }
        activity.refreshing = false;
        activity.loadingMore = false;
    }
}
