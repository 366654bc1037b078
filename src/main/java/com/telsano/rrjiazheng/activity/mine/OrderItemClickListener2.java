package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.HelpOrder;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
    final MineJieDanA activity;

    OrderItemClickListener2(MineJieDanA activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (activity.loadingMore == false && arg2 != 0 && activity.orderList != null && arg2 != activity.orderList.size() + 1) {
            int pos = arg2 - 1;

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
