/*
 * Shows a city's price list in a WebView, using a findCityPrice query built from the "currentCity"
 * and "type" intent extras and passed through HttpUtil.serverUrl. Tapping the title or the down
 * arrow opens SwitchCityA for a result. A returned "listItemValue" replaces city but keeps
 * bigType, then the header text and the page are rebuilt from the same query, so they stay in
 * step.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 家政界面的收费标准
 */
public class Charges extends BaseActivity implements View.OnClickListener{
	
	private WebView webView;
	private TextView chargeText;
	private String city;
	private String bigType;
	private String priceUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_homepage_tongcheng_charges);
		initViews();
		loadPrice();
	}

	private void loadPrice() {
		Intent intent = getIntent();
		city = intent.getStringExtra("currentCity");
		bigType = intent.getStringExtra("type");

		// city and bigType are concatenated as they are, so a missing extra appears as the text
		// "null" in the query.
		priceUrl = "http://203.0.113.10:80/jiaz/findCityPrice.action?city=" + city
				+ "&bigType=" + bigType;
		webView.loadUrl(HttpUtil.serverUrl(priceUrl));
		chargeText.setText("收费标准 "+city);

	}

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		chargeText = (TextView) findViewById(R.id.tv_charges);
		chargeText.setOnClickListener(this);
		findViewById(R.id.iv_down).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// The default branch serves tv_charges and iv_down, the only other views given this
		// listener.
		default:
			Intent intent = new Intent(this, SwitchCityA.class);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Returning without data leaves city and the page unchanged. requestCode and
			// resultCode are not checked, so any non-null data is taken as a new city.
			if (data == null) {
				return;
			}
			city = data.getStringExtra("listItemValue");
			chargeText.setText("收费标准 "+city);
			priceUrl = "http://203.0.113.10:80/jiaz/findCityPrice.action?city=" + city
					+ "&bigType=" + bigType;
			webView.loadUrl(HttpUtil.serverUrl(priceUrl));

	}

}
