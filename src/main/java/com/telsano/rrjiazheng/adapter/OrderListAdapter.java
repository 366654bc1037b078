/*
 * Binds HelpItem orders into list rows, each showing the start address, the price in 元, the time,
 * a km distance from the app's current location, a status badge, and either a written remark or a
 * tappable audio icon. getView inflates a row once, caches its child views in an OrderViewHolder
 * stored as the row's tag, and fetches them back on reuse. Because rows are reused, every field
 * one item may change is set again for each item. The mediaPlayer field is shared with the
 * AudioPlayClickListener each audio icon gets, so the list holds only the last tapped player.
 */
package com.telsano.rrjiazheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.util.PriceCalculator;

import java.util.List;

public class OrderListAdapter extends ArrayAdapter<HelpItem> {
	/**
	 * Kept because getView inflates rows itself instead of using ArrayAdapter's own inflation.
	 */
	private int layoutResId;
	private String userRole;
	/**
	 * The player of the last audio icon tapped, released when another one is tapped.
	 */
	MediaPlayer mediaPlayer;

	public OrderListAdapter(Context context, int layoutResId,
			List<HelpItem> objects) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;
	}

	/**
	 * Read only in the status switch, where it is compared with "Z" in case 2; a null role takes
	 * the other branch.
	 */
	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpItem orderItem = getItem(position);
		View view = null;
		OrderViewHolder holder = null;

		// A null convertView means there is no row to recycle, so only then is the layout inflated
		// and its children looked up once.
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new OrderViewHolder();

			holder.startAddress = (TextView) view
					.findViewById(R.id.tv_beginning);
			holder.endAddress = (TextView) view.findViewById(R.id.tv_endAddress);
			holder.remarkText = (TextView) view
					.findViewById(R.id.tv_wenzishuoming);
			holder.remarkIcon = (ImageView) view
					.findViewById(R.id.iv_yuyingshuoming);
			holder.statusView = (TextView) view.findViewById(R.id.tv_status);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.itemLabel = (TextView) view.findViewById(R.id.tv_zysx);
			
			holder.distanceView = (TextView) view.findViewById(R.id.tv_quhuotime);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (OrderViewHolder) view.getTag();
		}
		

		holder.startAddress.setText(orderItem.getStartAddress());
		
		// The end-address view carries the price with a 元 suffix, so a price of 30 shows "30元".
		holder.endAddress.setText(orderItem.getPrice() + "元");
		
		holder.timeView.setText(orderItem.getTime());
		
		
		// distance from the current location to the order's location, shown in km
		String currentLocation = ((JiaZhengApplication)getContext().getApplicationContext()).currentLocation;
		String itemLocation= orderItem.getLocation();
		System.out.println("全部位置："+currentLocation+itemLocation);
		// The item's location goes through extractSecondCoordinate and is joined to the current
		// location with "|", giving the single string computeDistance takes.
		String destination = OrderApi.extractSecondCoordinate(itemLocation);
    	Double distance = OrderApi.computeDistance(currentLocation+"|"+destination);
    	
    	holder.distanceView.setText(PriceCalculator.divide(distance, 1000, 2)+" km");
		
		
		
		// Integer.valueOf needs a numeric status string and throws NumberFormatException
		// otherwise. Each status from 1 to 7 gets the same finished badge, white text on mmp581.
		// Any other number leaves the badge as the recycled row last showed it.
		switch (Integer.valueOf(orderItem.getStatus())) {
		case 1:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 2:
			if ("Z".equals(userRole)) {
				holder.statusView.setBackgroundResource(R.drawable.mmp581);
				holder.statusView.setTextColor(Color.rgb(255, 255, 255));
				holder.statusView.setText("订单已结束");
			} else {
				holder.statusView.setBackgroundResource(R.drawable.mmp581);
				holder.statusView.setTextColor(Color.rgb(255, 255, 255));
				holder.statusView.setText("订单已结束");
			}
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
		
		// A reused row may keep the red text and the 要办事项: label of an earlier item, so both
		// start from the row layout's values (the label's own colour is the layout's text colour).
		holder.remarkText.setTextColor(holder.itemLabel.getTextColors());
		holder.itemLabel.setText("注意事项:");
		// getRemark must not return null; the text "null" counts as no remark, like "". With a
		// remark, the text shows getItemLabel, unless that is "null". In that case the remark is
		// shown in red under 要办事项:, so remark "带钥匙" with label "null" gives red 带钥匙.
		if (!orderItem.getRemark().equals("null")&&!orderItem.getRemark().equals("")){
			holder.remarkText.setVisibility(View.VISIBLE);
			holder.remarkIcon.setVisibility(View.GONE);
			holder.remarkText.setText(orderItem.getItemLabel());
			if (orderItem.getItemLabel().equals("null")){
				holder.remarkText.setText(orderItem.getRemark());
				holder.remarkText.setTextColor(Color.parseColor("#ff0000"));
				holder.itemLabel.setText("要办事项:");
			}
		} else {
			// A fresh listener bound to this item replaces the one a recycled row held, so a tap
			// plays this item's recording.
			holder.remarkIcon.setVisibility(View.VISIBLE);
			holder.remarkText.setVisibility(View.GONE);
			holder.remarkIcon
					.setOnClickListener(new AudioPlayClickListener(this,
							orderItem));
		}

		return view;
	}

	/**
	 * Stored as the row's tag so findViewById runs once per inflated row.
	 */
	class OrderViewHolder {
		TextView titleView;
		TextView startAddress;
		TextView endAddress;
		TextView priceView;
		TextView phoneView;
		TextView remarkText;
		TextView timeView;
		TextView noteView;
		TextView statusView;
		TextView distanceView;
		TextView itemLabel;
		ImageView remarkIcon;
	}

}
