/*
 * Binds HelpItem orders into list rows for orders still in progress, with the same start address,
 * 元 price, time, km distance and remark-or-audio layout as the finished-order list. The status
 * badge differs by stage: statuses 1 to 4 use red text on mmp580, statuses 5 to 8 use white text
 * on mmp581, and status 2 depends on the user role. Rows are inflated once, and their views are
 * cached in a PendingOrderHolder tag and rebound on every reuse. The mediaPlayer field is shared
 * with each PendingAudioClickListener, so tapping a new audio icon releases the previous player.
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

public class PendingOrderAdapter extends ArrayAdapter<HelpItem> {

	private int layoutResId;
	private String userRole;
	/**
	 * The player of the last audio icon tapped, released when another one is tapped.
	 */
	MediaPlayer mediaPlayer;

	public PendingOrderAdapter(Context context, int layoutResId,
			List<HelpItem> objects) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;
	}

	/**
	 * Only case 2 of the status switch reads this, so it should be set before rows are bound. Rows
	 * bound earlier keep the badge they had until they are rebound.
	 */
	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpItem orderItem = getItem(position);
		View view = null;
		PendingOrderHolder holder = null;

		// Only a null convertView leads to inflation; otherwise the cached holder is read back
		// from the recycled row's tag.
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new PendingOrderHolder();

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
			holder = (PendingOrderHolder) view.getTag();
		}
		

		holder.startAddress.setText(orderItem.getStartAddress());
		
		// The end-address view shows the price plus 元, so a price of 45 reads "45元".
		holder.endAddress.setText(orderItem.getPrice() + "元");
		
		holder.timeView.setText(orderItem.getTime());
		

		// distance from the current location to the order's location, shown in km
		String currentLocation = ((JiaZhengApplication)getContext().getApplicationContext()).currentLocation;
		String itemLocation= orderItem.getLocation();
		System.out.println("全部位置："+currentLocation+itemLocation);
		// The order's location is cut down by extractSecondCoordinate and joined to the current
		// location with "|", the one-string form computeDistance takes.
		String destination = OrderApi.extractSecondCoordinate(itemLocation);
    	Double distance = OrderApi.computeDistance(currentLocation+"|"+destination);
    	
    	// The distance is divided by 1000 with scale 2 before " km" is appended.
    	holder.distanceView.setText(PriceCalculator.divide(distance, 1000, 2)+" km");
		
		
		// The status must parse as an integer or NumberFormatException is thrown. A value outside
		// 1 to 8 leaves the badge as the recycled row last had it.
		switch (Integer.valueOf(orderItem.getStatus())) {
		case 1:
			holder.statusView.setBackgroundResource(R.drawable.mmp580);
			holder.statusView.setTextColor(Color.parseColor("#ff0000"));
			holder.statusView.setText("未支付");
			break;
		case 2:
			// With role "Z" the badge becomes 接单 on jiedan_button_selector without setting a text
			// colour, so a recycled row keeps the colour its last item gave it.
			if ("Z".equals(userRole)) {
				holder.statusView.setBackgroundResource(R.drawable.jiedan_button_selector);
				holder.statusView.setText("接单");
			} else {
				holder.statusView.setBackgroundResource(R.drawable.mmp580);
				holder.statusView.setTextColor(Color.parseColor("#ff0000"));
				holder.statusView.setText("等待接单");
			}
			break;
		case 3:
			holder.statusView.setBackgroundResource(R.drawable.mmp580);
			holder.statusView.setTextColor(Color.parseColor("#ff0000"));
			holder.statusView.setText("已接单");
			break;
		case 4:
			holder.statusView.setBackgroundResource(R.drawable.mmp580);
			holder.statusView.setTextColor(Color.parseColor("#ff0000"));
			holder.statusView.setText("已完成 ");
			break;
		case 5:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已完成");
			break;
		case 6:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已取消");
			break;
		case 7:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("订单已结束");
			break;
		case 8:
			holder.statusView.setBackgroundResource(R.drawable.mmp581);
			holder.statusView.setTextColor(Color.rgb(255, 255, 255));
			holder.statusView.setText("系统自动取消");
			break;
		}
		
		// A reused row may keep the red text and the 要办事项: label of an earlier item, so both
		// start from the row layout's values (the label's own colour is the layout's text colour).
		holder.remarkText.setTextColor(holder.itemLabel.getTextColors());
		holder.itemLabel.setText("注意事项:");
		// getRemark must be non-null, and "null" or "" means no remark. A remark shows
		// getItemLabel, and if that label is "null" the remark itself is shown in red under 要办事项:.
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
			// A new listener is bound on every bind, so a recycled row's icon plays the current
			// item's recording.
			holder.remarkIcon.setVisibility(View.VISIBLE);
			holder.remarkText.setVisibility(View.GONE);
			holder.remarkIcon
					.setOnClickListener(new PendingAudioClickListener(this,
							orderItem));
		}

		return view;
	}



	class PendingOrderHolder {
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
