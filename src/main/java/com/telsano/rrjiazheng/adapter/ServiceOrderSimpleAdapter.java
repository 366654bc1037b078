/*
 * Binds HelpOrder service orders into compact rows showing the price in 元, start address, end
 * address, creation time, content, pickup time and one company name fixed at construction. Every
 * status from 1 to 7 gets the same finished badge, white text on mmp581, so the badge does not
 * tell those stages apart. Rows are inflated once, cache their views in a ServiceOrderSimpleHolder
 * tag, and are rebound in full on every reuse.
 */
package com.telsano.rrjiazheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.HelpOrder;

import java.util.List;

public class ServiceOrderSimpleAdapter extends ArrayAdapter<HelpOrder> {

	private int layoutResId;
	/**
	 * Set once by the only constructor and shown on every row.
	 */
	private String companyName;
	public ServiceOrderSimpleAdapter(Context context, int layoutResId,
			List<HelpOrder> objects, String companyName) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;
		this.companyName = companyName;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpOrder order = getItem(position);
		View view;
		ServiceOrderSimpleHolder holder = null;

		// Inflation and view lookup happen only when no row is offered for recycling.
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new ServiceOrderSimpleHolder();
			holder.statusView = (TextView) view.findViewById(R.id.tv_status);
			holder.pickupTime = (TextView) view.findViewById(R.id.tv_quhuotime);
			holder.typeView = (TextView) view.findViewById(R.id.tv_type);
			holder.payAmount = (TextView) view.findViewById(R.id.tv_pay);
			holder.startAddress = (TextView) view.findViewById(R.id.tv_beginning);
			holder.companyView = (TextView) view.findViewById(R.id.tv_kuaidiCompany);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);

			holder.payTypeLayout = (LinearLayout) view.findViewById(R.id.layout_paytype);
			holder.timeLayout = (LinearLayout) view.findViewById(R.id.layout_time);

			holder.contentView = (TextView) view.findViewById(R.id.tv_content);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ServiceOrderSimpleHolder) view.getTag();
		}


		// Integer.valueOf throws NumberFormatException on a non-numeric status. A status outside 1
		// to 7 sets nothing, and the recycled badge stays as it was.
		switch (Integer.valueOf(order.getStatus())) {

			case 1:
				holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 2:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 3:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 4:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束 ");
			break;
		case 5:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 6:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 7:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		}
				holder.payAmount.setText(order.getPrice() + "元");
				holder.startAddress.setText(order.getStartAddress());
				// The view found as tv_type is given the order's end address.
				holder.typeView.setText(order.getEndAddress());
		holder.timeView.setText(order.getCreateTime());
		holder.contentView.setText(order.getContent());
		// A pickup time that is null, the text "null" or empty is shown as 面议; otherwise the value
		// itself is shown.
		if (order.getPickupTime() != null&&!order.getPickupTime().equals("null")&&!order.getPickupTime().equals("")){
			holder.pickupTime.setText(order.getPickupTime());
		} else {
			holder.pickupTime.setText("面议");
		}

		// The same constructor-supplied name goes on every row.
		holder.companyView.setText(companyName);
		return view;
	}

	class ServiceOrderSimpleHolder {
		TextView titleView;
		TextView typeView;
		TextView startAddress;
		TextView priceView;
		TextView timeView;
		TextView noteView;
		TextView statusView;
		TextView payAmount;
		TextView pickupTime;
		TextView companyView;
		LinearLayout timeLayout;
		LinearLayout payTypeLayout;
		TextView contentView;
	}

}
