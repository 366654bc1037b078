/*
 * Copies the last known latitude and longitude from the application object, sets the main screen
 * as the next destination, and then calls load. LoginA overrides load to change what is shown and
 * whether login starts on its own. The fields hold the state that the worker runnable writes and
 * the handler reads.
 */
package com.telsano.rrjiazheng.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.util.HttpResult;

/**
 * 启动页：用保存的账号自动登录并获取价格配置，成功进入主页，否则进入登录页。
 */
public class WelcomeA extends BaseActivity {

	/**
	 * Computed once per process from the OS release and shared statically with LoginA and
	 * RegisterA.
	 */
	static String clientInfo = "android " + Build.VERSION.RELEASE;

	SharedPreferences preferences;
	String userId;
	UserInfo userInfo;
	double latitude;
	double longitude;
	HttpResult loginResult;
	HttpResult priceResult;
	Handler handler = new WelcomeHandler(this);
	Intent nextIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		latitude = ((JiaZhengApplication) getApplicationContext()).latitude;
		longitude = ((JiaZhengApplication) getApplicationContext()).longitude;
		nextIntent = new Intent(this, MainActivityA.class);
		load();
	}

	/** 显示启动页，用保存的账号自动登录（登录页改为等用户输入） */
	void load() {
		setContentView(R.layout.activity_welcome);
		// Network work runs off the main thread, and its results return to the UI through handler.
		new Thread(new WelcomeLoadRunnable(this)).start();
	}
}
