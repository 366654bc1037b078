/*
 * Binds service items to rows showing type, unit price per unit, unit and a quantity. Each row's
 * minus and plus buttons change that quantity in place on the ServiceItem and rewrite the shown
 * number directly, without notifying the adapter. Rows are recycled through a view holder kept as
 * the view's tag, so child lookups happen only when a row is first inflated.
 */
package com.telsano.rrjiazheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.ServiceItem;

import java.util.ArrayList;

public class CleanClassAdapter extends BaseAdapter{
	private ArrayList<ServiceItem> items;
	private LayoutInflater inflater;
	
	public CleanClassAdapter(Context context, ArrayList<ServiceItem> items){
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable if the list changes.
		return position;
	}
	
	/**
	 * Child views of one row, found once when the row is inflated.
	 */
	public class CleanClassViewHolder{
		Button decreaseButton;
		Button increaseButton;
		TextView typeText;
		TextView amountText;
		TextView priceText;
		TextView unitText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CleanClassViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder stored in the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.swich_clean_class_item, null);
			holder = new CleanClassViewHolder();
			holder.decreaseButton = (Button) convertView.findViewById(R.id.btnDecrease);
			holder.increaseButton = (Button) convertView.findViewById(R.id.btnIncrease);
			holder.typeText = (TextView) convertView.findViewById(R.id.tvType);
			holder.amountText = (TextView) convertView.findViewById(R.id.tvAmount);
			holder.unitText = (TextView) convertView.findViewById(R.id.tvUnit);
			holder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
			convertView.setTag(holder);
		}else{
			holder = (CleanClassViewHolder) convertView.getTag();
		}
		// Created on every bind, so a reused view's buttons change the item of the row it now
		// shows.
		QuantityClickListener listener = new QuantityClickListener(position,holder.amountText);
		holder.decreaseButton.setOnClickListener(listener);
		holder.increaseButton.setOnClickListener(listener);
		
		ServiceItem item = items.get(position);
		holder.typeText.setText(item.getTypeName());
		holder.priceText.setText(String.valueOf(item.getUnitPrice()) + "/" + item.getUnit());
		// Converted to text because setText with an int would be read as a string resource id.
		holder.amountText.setText(String.valueOf(item.getQuantity()));
		holder.unitText.setText(item.getUnit());
		
		return convertView;
	}
	
	/**
	 * 自定义回调接口
	 */
	public interface ActionListener{
		public void onAction(View view);
	}
	/**
	 * Holds the position and amount view of the row it was bound to; the item is looked up again
	 * at click time.
	 */
	private class QuantityClickListener implements View.OnClickListener{
		private int position;
		private TextView amountText;
		
		public QuantityClickListener(int position, TextView textView){
			this.position = position;
			this.amountText = textView;
		}

		@Override
		public void onClick(View v) {
			ServiceItem item = items.get(position);
			int qnty = item.getQuantity();
			// Any view other than btnDecrease counts as an increase, so only the two quantity
			// buttons should share this listener.
			if(v.getId() == R.id.btnDecrease){
				// The quantity never drops below zero: 2 becomes 1, while 0 stays 0.
				if(qnty > 0){
					qnty--;
				}else{
					qnty = 0;
				}
			}else{
				// There is no upper bound on increases.
				qnty++;
			}
			item.setQuantity(qnty);
			amountText.setText(String.valueOf(qnty));
		}
		
	}

}
