/*
 * Shows a fixed table of price rows, one list row per inner array. Each inner array supplies a
 * type in cell 0 and three price strings in cells 1 to 3, which are bound through a cached
 * PriceDetailsHolder.
 */
package com.telsano.rrjiazheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;

public class PriceDetailsAdapter extends BaseAdapter {
    /**
     * Every inner array needs at least four entries, or getView throws
     * ArrayIndexOutOfBoundsException. The array length is the row count.
     */
    String[][] data;
    private LayoutInflater inflater;

    public PriceDetailsAdapter(Context context, String[][] data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole row array for that position.
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        PriceDetailsHolder holder = null;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.price_details_item, null);

            holder = new PriceDetailsHolder();
            holder.typeView = (TextView) itemView
                    .findViewById(R.id.tvType);
            holder.priceView = (TextView) itemView
                    .findViewById(R.id.tvPrice);
            holder.price2View = (TextView) itemView
                    .findViewById(R.id.tvPrice2);
            holder.price3View = (TextView) itemView.findViewById(R.id.tvPrice3);

            itemView.setTag(holder);
        } else {
            // The holder comes back from the tag set at inflation, so the four views are found
            // only once per row.
            holder = (PriceDetailsHolder) itemView.getTag();
        }
        holder.typeView.setText(data[position][0]);
        holder.priceView.setText(data[position][1]);
        holder.price2View.setText(data[position][2]);
        holder.price3View.setText(data[position][3]);

        return itemView;
    }

    public class PriceDetailsHolder {
        TextView typeView;
        TextView priceView;
        TextView price2View;
        TextView price3View;
    }

    public interface OnDetailClickListener {
        public void onClick(View v);
    }
}
