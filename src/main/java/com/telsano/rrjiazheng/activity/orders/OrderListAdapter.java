/*
 * SimpleAdapter for the OrdersA list. It binds the mapped columns as usual, then overwrites each
 * row's courier-company view with one text fixed at construction. The handler passed in is only
 * stored.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends SimpleAdapter {
    protected static final int DEFAULT_TYPE = 0;
    Context context;
    Handler handler;
    private String kuaidiText = "";
    private ArrayList<HashMap<String, String>> orderData;

    public OrderListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
            int[] to, Handler handler) {
        super(context, data, resource, from, to);
        // The cast requires an ArrayList of HashMap<String, String>. orderData is kept alongside
        // the list that SimpleAdapter itself binds.
        this.orderData = (ArrayList<HashMap<String, String>>) data;
        this.context = context;
        this.handler = handler;
    }

    public OrderListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
            int[] to, Handler handler, String kuaidiText) {
        // The six-argument constructor runs first, and only then is the default text replaced.
        this(context, data, resource, from, to, handler);
        this.kuaidiText = kuaidiText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView binds every from/to pair, including kuaidiCompany into tv_kuaidiCompany,
        // so the setText below runs afterwards and overrides it on every row.
        View v = super.getView(position, convertView, parent);
        TextView kuaidiCompanyText = (TextView) v.findViewById(R.id.tv_kuaidiCompany);
        kuaidiCompanyText.setText(kuaidiText);
        return v;
    }
}
