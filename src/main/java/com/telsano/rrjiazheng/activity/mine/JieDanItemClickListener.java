/*
 * Opens the detail screen for a tapped order. It passes the order's id, type, user, distance and
 * volume as extras, and records the order id on the activity before starting the screen for
 * request code 1. Both tab branches build the same set of extras and differ only in the order they
 * are put.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.HelpOrder;

class JieDanItemClickListener implements AdapterView.OnItemClickListener {
    final MineJieDanA activity;

    JieDanItemClickListener(MineJieDanA activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a page is loading or when no list exists. Position 0 and position
        // size+1 are treated as rows outside the orders, so with 5 orders, positions 1 to 5 map to
        // indexes 0 to 4.
        if (activity.loadingMore == false && position != 0 && activity.orderList != null && position != activity.orderList.size() + 1) {
            int pos = position - 1;

            if (activity.tabType.equals("send")) {
                HelpOrder order = activity.orderList.get(pos);
                Intent intent = new Intent(activity, MineHelpMeBuyInfo.class);
                intent.putExtra("", order.getId());
                intent.putExtra("type", order.getType());
                intent.putExtra("what_from", "MineJiedan");
                intent.putExtra("type_what", "minaFadan");
                intent.putExtra("userId", order.getUserId());
                intent.putExtra("flag_pingjia", activity.tabType);
                intent.putExtra("distance", order.getDistance());
                activity.selectedOrderId = order.getOrderId();
                intent.putExtra("isGPS", true);
                intent.putExtra("volume", order.getVolume());
                activity.startActivityForResult(intent, 1);
                // Must follow startActivityForResult so that the custom enter and exit animations
                // apply to this launch.
                activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

            } else {
                HelpOrder order = activity.orderList.get(pos);
                Intent intent = new Intent(activity, MineHelpMeBuyInfo.class);
                intent.putExtra("", order.getId());
                intent.putExtra("type", order.getType());
                intent.putExtra("what_from", "MineJiedan");
                intent.putExtra("type_what", "minaFadan");
                intent.putExtra("userId", order.getUserId());
                intent.putExtra("flag_pingjia", activity.tabType);
                intent.putExtra("isGPS", true);
                intent.putExtra("distance", order.getDistance());
                activity.selectedOrderId = order.getOrderId();
                intent.putExtra("volume", order.getVolume());
                activity.startActivityForResult(intent, 1);
                activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

            }
        }
    }

}
