/*
 * Binds HelpOrder service orders into list rows showing a status badge, the price in 元, start and
 * end addresses, creation time, a pickup time and the content. Each row also shows one company
 * name fixed at construction. Rows are inflated once with their views cached in a
 * ServiceOrderHolder tag and fully rebound on reuse. Statuses 1 to 4 get red text on mmp580,
 * statuses 5 to 8 get white text on mmp581, and the text names the stage.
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

public class ServiceOrderAdapter extends ArrayAdapter<HelpOrder> {

	private int layoutResId;
	/**
	 * The same name appears on every row. It is null when the three-argument constructor is used.
	 */
	private String companyName;
	public ServiceOrderAdapter(Context context, int layoutResId,
			List<HelpOrder> objects, String companyName) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;
		this.companyName = companyName;
	}

	/**
	 * Leaves companyName null, so the company view is given null text, which a TextView shows as
	 * empty.
	 */
	public ServiceOrderAdapter(Context context, int layoutResId,
							   List<HelpOrder> objects) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpOrder order = getItem(position);
		View view;
		ServiceOrderHolder holder = null;

		// The layout is inflated only when there is no recycled row, and its child views are
		// looked up once into the holder.
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new ServiceOrderHolder();
			holder.statusView = (TextView) view.findViewById(R.id.tv_status);
			holder.pickupTime = (TextView) view.findViewById(R.id.tv_quhuotime);
			holder.payAmount = (TextView) view.findViewById(R.id.tv_pay);
			holder.startAddress = (TextView) view.findViewById(R.id.tv_beginning);
			holder.endAddress = (TextView) view.findViewById(R.id.tv_endAddress);
			holder.companyView = (TextView) view.findViewById(R.id.tv_kuaidiCompany);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);

			holder.payTypeLayout = (LinearLayout) view.findViewById(R.id.layout_paytype);
			holder.timeLayout = (LinearLayout) view.findViewById(R.id.layout_time);

			holder.contentView = (TextView) view.findViewById(R.id.tv_content);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ServiceOrderHolder) view.getTag();
		}

		// The status string must be numeric or Integer.valueOf throws NumberFormatException. A
		// value outside 1 to 8 sets nothing, and the badge keeps what the recycled row last
		// showed.
		switch (Integer.valueOf(order.getStatus())) {
			case 1:
				holder.statusView.setBackgroundResource(R.drawable.mmp580);
				holder.statusView.setTextColor(Color.parseColor("#ff0000"));
				holder.statusView.setText("未支付");
				break;
			case 2:
				holder.statusView.setBackgroundResource(R.drawable.mmp580);
				holder.statusView.setTextColor(Color.parseColor("#ff0000"));
				holder.statusView.setText("等待接单");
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
		// A price of 20 is shown as "20元".
		holder.payAmount.setText(order.getPrice() + "元");
		holder.startAddress.setText(order.getStartAddress());
		holder.endAddress.setText(order.getEndAddress());
		holder.timeView.setText(order.getCreateTime());
		// A null, "null" or empty pickup time shows 面议 in its place; any other value is shown as
		// given.
		if (order.getPickupTime() != null&&!order.getPickupTime().equals("null")&&!order.getPickupTime().equals("")){
			holder.pickupTime.setText(order.getPickupTime());
		} else {
			holder.pickupTime.setText("面议");
		}
		holder.companyView.setText(companyName);
		holder.contentView.setText(order.getContent());
		return view;
	}

	class ServiceOrderHolder {
		TextView titleView;
		TextView startAddress;
		TextView endAddress;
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
