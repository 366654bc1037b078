/*
 * Displays a pushed message passed as the "message" extra in the form
 * "type|content|userId|orderId". Type "1" keeps userId and orderId for opening the order detail;
 * any other type shows bt_click and hides bt_startInfo. The content field is split at the
 * pickup-time marker: the text before it goes to tv_info and the text after it to tv_info2.
 * startMainActivity opens WelcomeA and startInfo opens the order detail, each finishing this
 * screen.
 */
package com.telsano.rrjiazheng.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.main.WelcomeA;

public class OrderInfoActivity extends BaseActivity {

	private TextView tv_info,tv_info2;
	Button bt_startInfo;
	Button bt_click;
	private String userId;
	private String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderinfo_layout);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		bt_startInfo = (Button) findViewById(R.id.bt_startInfo);
		bt_click = (Button) findViewById(R.id.bt_click);
		showOrderInfo();
	}
	private void showOrderInfo() {
		//message 以"|"分隔: 类型|内容|userId|订单Id
		String message= getIntent().getStringExtra("message");

		System.out.println("messagePUT--》"+message);
		// Every type needs at least two fields, and type "1" needs four; fewer throws
		// ArrayIndexOutOfBoundsException.
		String messageType= message.split("\\|")[0];
		if (messageType.equals("1")) {
			userId= message.split("\\|")[2];
			orderId= message.split("\\|")[3];
		}else{
			bt_click.setVisibility(View.VISIBLE);
			bt_startInfo.setVisibility(View.GONE);
		}
		String infoString = message.split("\\|")[1];
		String[] infoParts = infoString.split("接取时间为:");
		tv_info.setText(infoParts[0]);
		// If the marker is absent, only tv_info is set and tv_info2 keeps its layout text.
		if (infoParts.length > 1) {
			tv_info2.setText(infoParts[1]);
		}
	}
	public void startMainActivity(View v){
		Intent intent = new Intent();
		intent.setClass(OrderInfoActivity.this, WelcomeA.class);
		startActivity(intent);
		finish();
	}
	public void startInfo(View v){
		Intent intent = new Intent(OrderInfoActivity.this, MineHelpMeBuyInfo.class);
		Log.e("", "---->"+orderId+"---"+userId);
		// orderId is set only for type "1" messages, the case that leaves bt_startInfo shown;
		// Integer.valueOf throws if the field is not numeric.
		intent.putExtra("Id", Integer.valueOf(orderId));
		intent.putExtra("userId", userId);
		intent.putExtra("what_from", "MineFaDanA");
		startActivity(intent);
		finish();

	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
}
