/*
 * Builds each order row of a list: start address, price, time, distance from the device, a status
 * badge, and either a text note or a tappable voice icon. Rows are recycled via a ViewHolder in
 * the view tag, so each bind must reset anything an earlier order may have changed. Distance comes
 * from the location kept in the application object and the order's destination, passed together to
 * OrderApi. The badge depends on the order status and, for waiting orders, on the user type; voice
 * playback goes through AudioClickListener, which shares this adapter's mediaPlayer field.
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

public class OrderAdapter extends ArrayAdapter<HelpItem>{
	private int layoutResId;
	private String userType;//用来区别用户 接单按钮 
	/**
	 * The player of the last voice description tapped, released when another one is tapped.
	 */
	MediaPlayer mediaPlayer;

	public OrderAdapter(Context context, int layoutResId, List<HelpItem> objects) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;
	}
	
	/**
	 * Must be set before rows bind; only "Z" turns a status-2 badge into the 接单 button, and any
	 * other value or null shows 等待接单.
	 */
	public void setUserType(String userType){
		this.userType = userType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpItem order = getItem(position);
		ViewHolder holder = null;
		if(convertView == null){
			
			convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new ViewHolder();
			holder.startAddressText = (TextView) convertView.findViewById(R.id.tv_beginning);
			holder.endAddressText = (TextView) convertView.findViewById(R.id.tv_endAddress);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_wenzishuoming);
			holder.audioIcon = (ImageView) convertView.findViewById(R.id.iv_yuyingshuoming);
			holder.statusText = (TextView)convertView.findViewById(R.id.tv_status);
			holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
			holder.itemLabel = (TextView)convertView.findViewById(R.id.tv_zysx);
			holder.distanceText = (TextView)convertView.findViewById(R.id.tv_quhuotime);
			convertView.setTag(holder);
			
		}else{
			
			holder = (ViewHolder) convertView.getTag();
			
		}
		holder.startAddressText.setText(order.getStartAddress());
		// This view shows the order price followed by 元, not an end address.
		holder.endAddressText.setText(order.getPrice() + "元");
		holder.timeText.setText(order.getTime());
		//获取当前定位：
		
		JiaZhengApplication appStatus = (JiaZhengApplication)getContext().getApplicationContext();//获得全局状态
		String originLocation = appStatus.currentLocation;//获得客户端位置
		String partialDestination = order.getDestination();//部分目的地
		System.out.println("全部位置：" + originLocation + partialDestination);
		// The order holds only part of the destination; the coordinate taken from it is what the
		// distance uses.
		String destination = OrderApi.extractSecondCoordinate(partialDestination);//获得全部目的地
		// Origin comes first, then the destination, joined by a pipe.
		String locations = originLocation + "|" + destination;//顺序原始位置|目的地
		Double distance = OrderApi.computeDistance(locations);//通过二者计算距离
		// Metres are divided by 1000 to two decimal places, so 12340 shows as 12.34 km.
		holder.distanceText.setText( PriceCalculator.divide(distance, 1000, 2) + " km");
		// A non-numeric status throws here. Statuses outside 1 to 7 match no case, so the badge
		// keeps whatever a reused row last showed.
		switch (Integer.valueOf(order.getStatus())) {
		case 1:
			// Statuses 1 to 4 use the mmp580 background with red text; 5 to 7 use mmp581 with
			// white text.
			holder.statusText.setBackgroundResource(R.drawable.mmp580);
			holder.statusText.setTextColor(Color.parseColor("#ff0000"));
			holder.statusText.setText("未支付");
			break;
		case 2:
			//根据用户类型再次核实一次
			if("Z".equals(userType)){
				holder.statusText.setBackgroundResource(R.drawable.jiedan_button_selector);
				holder.statusText.setText("接单");
			}else{
				holder.statusText.setBackgroundResource(R.drawable.mmp580);
				holder.statusText.setTextColor(Color.parseColor("#ff0000"));
				holder.statusText.setText("等待接单");
			}
			break;
		case 3:
			holder.statusText.setBackgroundResource(R.drawable.mmp580);
			holder.statusText.setTextColor(Color.parseColor("#ff0000"));
			holder.statusText.setText("已接单");
			
			break;
		case 4:
			holder.statusText.setBackgroundResource(R.drawable.mmp580);
			holder.statusText.setTextColor(Color.parseColor("#ff0000"));
			holder.statusText.setText("已完成 ");
			break;
		case 5:
			holder.statusText.setBackgroundResource(R.drawable.mmp581);
			holder.statusText.setTextColor(Color.rgb(255, 255, 255));
			holder.statusText.setText("订单已完成");
			break;
		case 6:
			holder.statusText.setBackgroundResource(R.drawable.mmp581);
			holder.statusText.setTextColor(Color.rgb(255, 255, 255));
			holder.statusText.setText("订单已取消");
			break;
		case 7:
			holder.statusText.setBackgroundResource(R.drawable.mmp581);
			holder.statusText.setTextColor(Color.rgb(255, 255, 255));
			holder.statusText.setText("订单已结束");
			break;
		}
		// A reused row may keep the red text and the 要办事项: label of an earlier order, so both
		// start from the row layout's values (the label's own colour is the layout's text colour).
		holder.descriptionText.setTextColor(holder.itemLabel.getTextColors());
		holder.itemLabel.setText("注意事项:");
		//根据订单内容显示语音或者文字说明
		if(order.getTextDescription().equals("null") || order.getTextDescription().equals("")){
			//文字说明为空，则显示 语音说明
			holder.audioIcon.setVisibility(View.VISIBLE);
			holder.descriptionText.setVisibility(View.GONE);
			// A new listener is made on each bind so that it plays the order this row now shows.
			holder.audioIcon.setOnClickListener(new AudioClickListener(this, order));
		}else{
			holder.descriptionText.setVisibility(View.VISIBLE);
			holder.audioIcon.setVisibility(View.GONE);
			holder.descriptionText.setText(order.getDisplayText());
			// When the display text is the literal "null", the raw text description is shown
			// instead, in red.
			if(order.getDisplayText().equals("null")){
				//没有显示文本时改为显示文字说明，并把标签改为“要办事项:”
				holder.descriptionText.setText(order.getTextDescription());
				holder.descriptionText.setTextColor(Color.parseColor("#ff0000"));
				holder.itemLabel.setText("要办事项:");
				
			}
		}
		return convertView;
	}
	
	/**
	 * Child views of one row, found once and kept in the row's tag; getView fills eight of them.
	 */
	class ViewHolder{
		TextView startAddressText;//起始地
		TextView endAddressText;
		TextView nameText;
		TextView countText;
		TextView priceText;
		TextView descriptionText;//文字说明 
		ImageView audioIcon;//语音说明
		TextView remarkText;
		TextView statusText;//状态
		TextView timeText;
		TextView itemLabel;//注意事项/要办事项
		TextView distanceText;//距离
	}

}
