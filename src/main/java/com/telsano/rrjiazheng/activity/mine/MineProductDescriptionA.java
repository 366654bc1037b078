/*
 * Shows the product description layout; the back button is the only control wired up, and its
 * click closes the screen.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**
 * 产品说明
 */
public class MineProductDescriptionA extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_productdescription);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	/**
	 * Only iv_back registers this listener, so every click here means back.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
