/*
 * Home screen for the order-taking side. It shows the city saved under "listItemValue" in the
 * "loading" preferences, refreshed on every resume, and it opens city switching, the order lists
 * (type "send", or "task" with the shown city) and the message screen. A city picked in
 * SwitchCityA is saved and shown. Transitions are applied through getParent(), so this activity
 * must run inside a parent activity. Pressing back twice within WAIT_TIME stops LongRunningService
 * and ends the process.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.mine.MineMessageA;
import com.telsano.rrjiazheng.activity.orders.OrdersA;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.adapter.BannerPagerAdapter;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.updatalocation.LongRunningService;

import java.util.ArrayList;

public class ReceivingOrder extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private LinearLayout orderLayout;
	private int currentPage;
	private TextView buyButton;
	/**
	 * Handed to the pager adapter empty; nothing in this class adds pages.
	 */
	private ArrayList<View> pages;
	private ViewPager viewPager;
	private BannerPagerAdapter pagerAdapter;// 适配器

	private LinearLayout citySwitchLayout;
	private TextView sendButton;
	private TextView cityText;
	private String city;
	/**
	 * The "loading" preferences file, where the key "listItemValue" holds the chosen city.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_receiving_page);
		initViews();
		initPager();
		setupPager();
	}

	private void initViews() {
		citySwitchLayout = (LinearLayout) findViewById(R.id.ll_citySwhitch);
		sendButton = (TextView) findViewById(R.id.ll_send);
		buyButton = (TextView) findViewById(R.id.ll_buy);
		cityText = (TextView) findViewById(R.id.tv_city);

		prefs = getSharedPreferences("loading", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		citySwitchLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	private void initPager() {
		pages = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.vp_homepage);
		pagerAdapter = new BannerPagerAdapter(pages, this);
	}

	private void setupPager() {
		new LinearLayout.LayoutParams(-1, -1);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * A missing or empty stored value leaves the current city text as it is.
	 */
	private void restoreCity() {
		if (prefs != null) {
			String listItemValue = prefs.getString("listItemValue", "");
			if (!"".equals(listItemValue)) {
				cityText.setText(listItemValue);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 1 is the one onActivityResult checks for the city result.
		case R.id.ll_citySwhitch:
			startActivityForResult(new Intent(this, SwitchCityA.class), 1);
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		case R.id.ll_send:
			Intent intent = new Intent(ReceivingOrder.this, OrdersA.class);
			intent.putExtra("type", "send");
			startActivity(intent);
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		case R.id.ll_buy:
			// The city is taken from the text shown on screen; when that is empty, no "city" extra
			// is sent.
			city = cityText.getText().toString();
			intent = new Intent(ReceivingOrder.this, OrdersA.class);
			intent.putExtra("type", "task");
			if (!"".equals(city)) {
				intent.putExtra("city", city);
			}
			startActivity(intent);
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a city-switch result with resultCode 1 is read. commit writes synchronously, and
		// onResume (which runs after this callback) reads the new value back.
		if (requestCode == 1 && resultCode == 1) {
			city = data.getStringExtra("listItemValue");
			cityText.setText(city);
			prefsEditor.putString("listItemValue", city);
			prefsEditor.commit();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static final String TAG = "LifeCycleActivity";

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume called.");
		restoreCity();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	/**
	 * Consumes the back key so that exitApp decides between warning and exiting.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			exitApp();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}	

	/**
	 * For example, a first press at time t shows the toast and records t. A second press at t+1500
	 * is within the 2000 ms window and exits, while one at t+2500 shows the toast again and
	 * restarts the window. Because lastBackTime starts at 0, the first press always shows the
	 * toast.
	 */
	private void exitApp() {
		if (System.currentTimeMillis() - lastBackTime > WAIT_TIME) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			lastBackTime = System.currentTimeMillis();
		} else {
			// The service is stopped before System.exit ends the process.
			stopService(new Intent(this, LongRunningService.class));
			finish();
			System.exit(0);
		}
	}

	private long lastBackTime = 0;
	private static final int WAIT_TIME = 2000;
	
	// 查看消息
	public void chaKanXiaoXi(View v) {
		startActivity(new Intent(ReceivingOrder.this, MineMessageA.class));
		getParent().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}
}
