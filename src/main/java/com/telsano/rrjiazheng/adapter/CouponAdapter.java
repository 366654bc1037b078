/*
 * Shows the user's coupons, one row per coupon with its validity, area, amount and id. Rows are
 * reused through a holder kept in the view tag, so layout lookups happen only when a row is first
 * inflated. Every bind rewrites all four fields, so nothing from a reused row's earlier coupon
 * remains.
 */
package com.telsano.rrjiazheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.UserCoupon;

import java.util.List;

/**
 * 优惠券界面适配器
 *
 */
public class CouponAdapter extends BaseAdapter {

	/**
	 * Read on each call, so it must stay non-null and match what the list shows.
	 */
	private List<UserCoupon> coupons;
	private LayoutInflater inflater;
	
	public CouponAdapter(Context context,List<UserCoupon> coupons){
		this.coupons = coupons;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not coupon ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		// Without a recycled row, the item layout is inflated and its four text views are looked
		// up once.
		if(convertView==null){
			holder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.item_youhuiquan, null);
			holder.validityText = (TextView) convertView.findViewById(R.id.tv_youxiaoqi);
			holder.areaText = (TextView) convertView.findViewById(R.id.tv_area);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.idText = (TextView) convertView.findViewById(R.id.tv_id);
			convertView.setTag(holder);
		}else{
			holder = (CouponViewHolder) convertView.getTag();
		}
		holder.validityText.setText(coupons.get(position).getValidity());
		holder.areaText.setText(coupons.get(position).getArea());
		// The amount is shown as double text, so 5 appears as "5.0".
		holder.moneyText.setText(String.valueOf(coupons.get(position).getMoney()));
		// Converted to text because setText with an int would be read as a string resource id.
		holder.idText.setText(String.valueOf(coupons.get(position).getId()));
		return convertView;
	}
	
	class CouponViewHolder{
		public TextView validityText;
		public TextView areaText;
		public TextView moneyText;
		public TextView idText;
	}

}
