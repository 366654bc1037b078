/*
 * Builds a three-tab home screen in which each tab hosts its own activity through an Intent. Once
 * the tabs exist, it starts two background services.
 */
package com.telsano.rrjiazheng.main;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.mine.MineA;
import com.telsano.rrjiazheng.activity.homepage.HomePageA;
import com.telsano.rrjiazheng.service.monitorOrder.SendRTS;
import com.telsano.rrjiazheng.service.updatalocation.LongRunningService;

/**
 * 主页：首页、接单、我的三个标签页
 */
public class MainActivityA extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		addTab("首页", HomePageA.class);
		addTab("接单", com.telsano.rrjiazheng.activity.homepage.ReceivingOrder.class);
		addTab("我的", MineA.class);
		// This runs on every onCreate. Android delivers a repeated start to a service that is
		// already running rather than creating a second instance.
		startService(new Intent(this, LongRunningService.class));
		startService(new Intent(this, SendRTS.class));
	}

	/** 添加一个标签页，内容为 screen */
	void addTab(String label, Class<? extends Activity> screen) {
		// The label serves as both the tab's tag and its indicator text, so the labels must stay
		// distinct.
		getTabHost().addTab(getTabHost().newTabSpec(label).setIndicator(label).setContent(new Intent(this, screen)));
	}
}
