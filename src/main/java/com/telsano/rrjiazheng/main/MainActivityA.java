package com.telsano.rrjiazheng.main;

import android.app.TabActivity;
import android.os.Bundle;

import com.telsano.rrjiazheng.R;

/**
 * 主页：首页、接单、我的三个标签页
 */
public class MainActivityA extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
