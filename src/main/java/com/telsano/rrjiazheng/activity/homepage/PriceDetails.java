/*
 * Shows a per-item price breakdown and a total for an order. The caller passes the item list, a
 * total amount under "shippingCost", and a city and a type. loadData keeps only items with a
 * positive quantity, builds four display strings for each, and gives the rows to
 * PriceDetailsAdapter. The total line shows shippingCost as passed, not a sum of the rows, and the
 * charges link opens Charges with the stored city and type.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.adapter.PriceDetailsAdapter;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.ServiceItem;
import com.telsano.rrjiazheng.util.PriceCalculator;

import java.util.ArrayList;

/**
 * 显示费用详情
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class PriceDetails extends BaseActivity implements View.OnClickListener {

	private ArrayList<ServiceItem> goodsItems;
	private ListView listView;
	private String[][] rows;
	private TextView totalView;
	private int shippingCost;
	// Static, so these values are shared by every instance. The city and type passed to Charges
	// are the ones from the most recent loadData.
	private static String currentCity;//城市
	private static String type;//类型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_homepage_tongcheng_price_details);
		
		initViews();
		
		loadData();
		
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		Intent intent = getIntent();
		
		goodsItems = (ArrayList) intent.getExtras().get("list");
		shippingCost = intent.getIntExtra("shippingCost", 0);
		currentCity = intent.getStringExtra("currentCity");//城市
    	type = intent.getStringExtra("type");//类型
		
		// The first pass counts items with a quantity above zero, so the row array has exactly
		// that many entries. The second pass then replaces each entry with a four-string row.
		int count = 0;
		for (int i = 0; i < goodsItems.size(); i++) {
			if (goodsItems.get(i).getQuantity() > 0) {
				count += 1;
			}
		}
		rows = new String[count][2];
		
		int index = 0; 
		for (int i = 0; i < goodsItems.size(); i++) {
			ServiceItem si = goodsItems.get(i);
			if (si.getQuantity() > 0) {
				String[] row = new String[4];
				
				// 单价乘以数量，不超过起步价时按起步价计
				int sum = (int)PriceCalculator.multiply(si.getUnitPrice(), si.getQuantity());
				if (sum <= si.getMinPrice()) {
					sum = si.getMinPrice();
				}
				
				// Non-B items show the raw unit price times quantity on the second line (60 in the
				// example) and the adjusted subtotal on the fourth (80). getType must not return
				// null, since equals is called on it.
				if (!si.getType().equals("B")) {
					row[0] = si.getName() + " " + si.getQuantity() + " " + si.getUnit();
					row[1] = "\u5355\u4ef7\uff1a   " + si.getUnitPrice() + "/" + si.getUnit() + " \u00d7 " + si.getQuantity() + " = " + si.getUnitPrice() * si.getQuantity() + " \u5143";
					row[2] = "\u8d77\u6b65\u4ef7\uff1a   " + si.getMinPrice() + " \u5143";
					row[3] = "\u5c0f\u8ba1\uff1a   " + sum + " \u5143";
				} else {
					row[0] = si.getName() + " ";
					// Type B items choose their wording by quantity: exactly 1 uses the first set
					// of labels, any other positive count the second. Both show the adjusted sum
					// in place of a unit price.
					if (si.getQuantity() == 1) {
						row[0] += "\u534a\u5929";
						row[1] = "\u5355\u4ef7\uff1a   \u8bd5\u7528\u534a\u5929 " + sum + " \u5143";
						row[2] = "\u8d77\u6b65\u4ef7\uff1a   " + si.getMinPrice() + " \u5143";
						row[3] = "\u5c0f\u8ba1\uff1a   " + sum + " \u5143";
					} else {
						row[0] += "\u4e00\u5929";
						row[1] = "\u5355\u4ef7\uff1a   \u8bd5\u7528\u4e00\u5929 " + sum + " \u5143";
						row[2] = "\u8d77\u6b65\u4ef7\uff1a   " + si.getMinPrice() + " \u5143";
						row[3] = "\u5c0f\u8ba1\uff1a   " + sum + " \u5143";
					}
				}
				
				rows[index] = row;
				index += 1;
			}
		}
		
		totalView.setText("\u603b\u8ba1\uff1a   " + shippingCost +"\u5143");
		
		PriceDetailsAdapter adapter  = new PriceDetailsAdapter(this, rows);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_charges).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv);
		totalView = (TextView) findViewById(R.id.tvPrice);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_charges:
			Intent intent = new Intent(PriceDetails.this, Charges.class);
			intent.putExtra("currentCity", currentCity);
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		// Only iv_back and tv_charges have this listener, so the default case covers the back icon
		// and closes the screen.
		default:
			finish();
			break;
		}
	}

}
