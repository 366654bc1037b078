/*
 * Lists the user's orders under three tabs. Each tab is loaded on a worker thread by its own task,
 * and each tab has its own page counter. Tab state is held in three fields that change together:
 * currentTab (1 send, 2 wo, 3 buy), orderType (S, B, H) and requestType (send or buy). The tasks,
 * the handler and the item click listener all receive this activity. Switching tabs or returning
 * from another screen calls resetPaging before reloading, while onLoadMore reruns the current
 * tab's task. Pull-to-refresh only sets a flag and sends a delayed empty message to the handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.adapter.ServiceOrderAdapter;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.RefreshListView;
import com.telsano.rrjiazheng.util.RefreshListView.OnRefreshListener;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发单页面，分三个标签页显示订单列表
 * 
 */

public class MineFaDanA extends BaseActivity implements OnClickListener,
		OnRefreshListener {
	/**
	 * The defaults select the send tab, matching the activated states set in initViews.
	 */
	String userName, orderType = "S", orderId;
	String requestType = "send";
	private String orderInfo;
	String[] serviceTypes = { "保洁", "保姆", "清洗" };
	RefreshListView listView;
	ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	ArrayList<HelpOrder> orderList;
	ServiceOrderAdapter adapter;
	private ServiceOrderAdapter historyAdapter;
	boolean isRefreshing, isLoadingMore;
	/**
	 * One page counter per tab; resetPaging sets all three back to zero.
	 */
	int pageSend = 0, pageBuy = 0, pageWo = 0;
	ProgressDialog progressDialog;
	HttpResult sendHelper, buyHelper;
	private ImageView backButton, emptyImage;
	double locationLng, locationLat, distanceFee, weightFee, insuranceFee,
			discountFee;
	private TextView helpSendText, helpBuyText, helpWoText;
	private int currentTab = 1;
	private ArrayList<HelpItem> historyList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_fadan);
		initViews();
		loadOrders();
	}

	private void loadOrders() {
		userName = UserPrefs.getUserId(this);
		// The "type" extra picks the first tab: "R" opens send (orderType "S"), "H" opens buy, and
		// any other non-empty value opens wo. A missing or empty extra falls back to requestType,
		// which is "send" at creation. The progress dialog is already showing from initViews.
		String flagTab = getIntent().getStringExtra("type");
		if (flagTab != null && !StringUtil.isEqual(flagTab, "")) {
			if (StringUtil.isEqual(flagTab, "R")) {
				progressDialog.show();
				helpSendText.setActivated(true);
				helpBuyText.setActivated(false);
				helpWoText.setActivated(false);
				requestType = "send";
				orderType = "S";
				currentTab = 1;
				new Thread(sendRunnable).start();
			} else if(StringUtil.isEqual(flagTab, "H")){
				progressDialog.show();
				helpSendText.setActivated(false);
				helpWoText.setActivated(false);
				helpBuyText.setActivated(true);
				requestType = "buy";
				orderType = "H";
				currentTab = 3;
				new Thread(buyRunnable).start();
			}else{
				progressDialog.show();
				helpSendText.setActivated(false);
				helpBuyText.setActivated(false);
				helpWoText.setActivated(true);
				requestType = "buy";
				orderType = "B";
				currentTab = 2;
				new Thread(woRunnable).start();
			}
		} else {
			if (requestType.equals("send")) {
				new Thread(sendRunnable).start();
			} else
				// 帮买单
				new Thread(buyRunnable).start();
		}
	}

	/**
	 * Clears all three counters and drops the list and adapter, so the next load builds a new list
	 * from page 0. It is called before every reload that switches or restarts a tab.
	 */
	private void resetPaging() {
		pageBuy = 0;
		pageWo = 0;
		pageSend = 0;
		orderList = null;
		adapter = null;
		listView.showFooterLoading();
	}

	private void initViews() {
		progressDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);
		// Shown during setup so it covers the first load, which loadOrders starts right after this
		// method.
		progressDialog.show();
		backButton = (ImageView) findViewById(R.id.iv_back);
		listView = (RefreshListView) findViewById(R.id.wv_fadan);
		listView.setOnRefreshListener(this);
		listView.hideHeader();
		helpSendText = (TextView) findViewById(R.id.tv_helpSend);
		helpBuyText = (TextView) findViewById(R.id.tv_helpBuy);
		helpWoText = (TextView) findViewById(R.id.tv_helpWo);
		emptyImage = (ImageView) findViewById(R.id.iv_wu);

		backButton.setOnClickListener(this);
		helpSendText.setOnClickListener(this);
		helpBuyText.setOnClickListener(this);
		helpWoText.setOnClickListener(this);
		helpSendText.setActivated(true);
		helpBuyText.setActivated(false);
		helpWoText.setActivated(false);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			overridePendingTransition(R.anim.tran_previous_in,
					R.anim.tran_previous_out);
			break;
		case R.id.tv_helpSend:
			progressDialog.show();
			helpSendText.setActivated(true);
			helpBuyText.setActivated(false);
			helpWoText.setActivated(false);
			requestType = "send";
			orderType = "S";
			currentTab = 1;
			// The currentTab numbers assigned in these cases (1 send, 2 wo, 3 buy) are the values
			// onLoadMore switches on, so changing one means changing the other.
			resetPaging();
			new Thread(sendRunnable).start();
			break;
		case R.id.tv_helpWo:
			progressDialog.show();
			helpSendText.setActivated(false);
			helpBuyText.setActivated(false);
			helpWoText.setActivated(true);
			requestType = "buy";
			orderType = "B";
			currentTab = 2;
			resetPaging();
			new Thread(woRunnable).start();
			break;
		case R.id.tv_helpBuy:
			progressDialog.show();
			helpSendText.setActivated(false);
			helpWoText.setActivated(false);
			helpBuyText.setActivated(true);
			requestType = "buy";
			orderType = "H";
			currentTab = 3;
			resetPaging();
			new Thread(buyRunnable).start();
			break;
		}
	}

	/**
	 * These are field initializers, so they run while the activity is being constructed, before
	 * onCreate, even though they appear after onClick.
	 */
	Runnable sendRunnable = new LoadSendOrdersTask(this);
	Runnable buyRunnable = new LoadBuyOrdersTask(this);
	Runnable woRunnable = new LoadWoOrdersTask(this);

	/**
	 * Builds a new adapter over orderList on every call, so orderList must be non-null here. An
	 * empty list shows emptyImage; a list with one or more entries hides it.
	 */
	final void showAdapter(String type) {
		adapter = new ServiceOrderAdapter(this, R.layout.myfadanhistoryadapter,
				orderList, type);
		if (orderList.size() != 0)
			emptyImage.setVisibility(View.GONE);
		else
			emptyImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Created during construction on the main thread, so the handler is bound to the main looper
	 * and the worker tasks can hand results back through it.
	 */
	Handler handler = new OrderListHandler(this);
	Runnable locationTask = new ParseLocationTask(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("刷新列表");
		resetPaging();
		// Reloads whichever tab orderType names, ignoring requestCode and resultCode, so any
		// returning activity causes a fresh load from page 0.
		if (orderType.equals("B")) {
			new Thread(woRunnable).start();
		} else if (orderType.equals("H")) {
			new Thread(buyRunnable).start();
		} else if (orderType.equals("S")) {
			new Thread(sendRunnable).start();
		}
	}

	@Override
	public void onRefresh() {
		isRefreshing = true;
		listView.resetHeader();
		// isRefreshing is set before the message goes out, so it is already true when the handler
		// receives the empty Message 500 ms later.
		handler.sendMessageDelayed(new Message(), 500);
	}

	@Override
	public void onLoadMore() {
		// The flag is set before the task starts. A currentTab value outside 1 to 3 starts
		// nothing.
		isLoadingMore = true;
		switch (currentTab) {
		case 1:
			new Thread(sendRunnable).start();
			break;
		case 2:
			new Thread(woRunnable).start();
			break;
		case 3:
			new Thread(buyRunnable).start();
			break;
		}
	}

}
