/*
 * Opens MineHelpMeBuyInfo for the tapped row in MineFaDanA's order list. Taps are ignored while a
 * refresh is running, and also on the header and footer rows. The order's id, user id, type,
 * volume and distance go into the intent as extras, along with the activity's requestType. The
 * screen starts for a result with request code 0, followed by the slide animations.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.HelpOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MineFaDanA activity;

    OrderItemClickListener(MineFaDanA activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!this.activity.isRefreshing) {
            // position 0 is the header, the one after the last order is the footer
            if (position != 0 && this.activity.orderList != null && position != this.activity.orderList.size() + 1) {
                // Subtracting one skips the header. With 3 orders, positions 1 to 3 map to indexes
                // 0 to 2, and position 4 is the footer.
                int index = position - 1;
                HelpOrder order = this.activity.orderList.get(index);
                Intent intent = new Intent(this.activity, MineHelpMeBuyInfo.class);
                intent.putExtra("", order.getOrderId());
                intent.putExtra("userId", order.getUserId());
                intent.putExtra("type", order.getOrderType());
                intent.putExtra("what_from", "");
                intent.putExtra("flag_pingjia", this.activity.requestType);
                intent.putExtra("volume", order.getVolume());
                intent.putExtra("distance", order.getDistance());
                this.activity.startActivityForResult(intent, 0);
                this.activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
            }
        }
    }
}
