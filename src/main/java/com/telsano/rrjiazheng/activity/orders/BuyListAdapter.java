/*
 * SimpleAdapter for orders that can be accepted; it wires each row's accept button to an
 * AcceptClickListener. The adapter also holds the state of one accept: the listener writes orderId
 * and userId, AcceptOrderTask fills runnerStatus and acceptResult on a background thread, and the
 * Runnables it posts to handler read them back.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.util.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyListAdapter extends SimpleAdapter {
    protected static final int DEFAULT_TYPE = 0;
    String runnerStatus;
    String orderId;
    HttpResult acceptResult;
    String userId;
    /**
     * A single shared job instance. Every click wraps it in a fresh Thread, so all runs read and
     * write these same adapter fields.
     */
    Runnable acceptRunnable = new AcceptOrderTask(this);
    private ArrayList<HashMap<String, String>> orderData;
    Context context;
    Handler handler;

    public BuyListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
            int[] to, Handler handler) {
        super(context, data, resource, from, to);
        // The caller must pass an ArrayList of HashMap<String, String>. The same list backs both
        // SimpleAdapter binding and getOrderIdAt.
        this.orderData = (ArrayList<HashMap<String, String>>) data;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = super.getView(position, convertView, parent);

        TextView acceptButton = (TextView) v.findViewById(R.id.tv_mjiedan);

        // A new listener is made on every bind so that a recycled view captures its current
        // position, not the position of the row it showed before.
        acceptButton.setOnClickListener(new AcceptClickListener(this, position));

        return v;
    }

    /**
     * Returns the row's value under a fixed key. As a side effect it stores the row's UserId in
     * userId, which AcceptOrderTask compares with the logged-in user.
     */
    String getOrderIdAt(int pos) {
        HashMap<String, String> map = this.orderData.get(pos);
        String orderId = map.get("");
        this.userId = map.get("UserId");
        return orderId;
    }
}
