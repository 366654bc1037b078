/*
 * Lists recently missed orders under three tabs. Each tab click shows the loading dialog, marks
 * its tab active, sets type, typeCode and mode, calls resetState and starts a loader Runnable on a
 * new thread. sendTask and buyTask are both PrimaryOrdersLoader instances, wantTask is a
 * SecondaryOrdersLoader, and results come back through ListLoadHandler. Loading more reruns the
 * loader that matches mode, pull-to-refresh posts a delayed message to the handler, and returning
 * from another activity reloads the tab that typeCode names.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.adapter.OrderListAdapter;
import com.telsano.rrjiazheng.adapter.ServiceOrderSimpleAdapter;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.RefreshListView;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 近期错过的订单列表
 *
 * */
public class JinQiCuoGuoDeDanA extends Activity implements View.OnClickListener,RefreshListView.OnRefreshListener {

	/**
	 * The mode values decide which Runnable onLoadMore restarts: MODE_SEND runs sendTask, MODE_BUY
	 * runs buyTask and MODE_HELPME runs wantTask.
	 */
	private final static int MODE_SEND = 1;//发单
	private final static int MODE_HELPME = 2;
	private final static int MODE_BUY = 3;
	RefreshListView listView;
	private OrderListAdapter buyAdapter;
	ServiceOrderSimpleAdapter sendAdapter;
	ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
	private ImageView backButton;// 返回
	private TextView sendTab;// 发单
	private TextView buyTab;// 代买
	private TextView myTab;// 我的
	/**
	 * The tabs map as follows: the send tab to send/S, the help-buy tab to buy/H and the mine tab
	 * to buy/B. typeCode picks the reload in onActivityResult, while type is read only by
	 * loadFirstPage.
	 */
	private String type = "send";
	private String typeCode = "S";
	private ImageView emptyView;
	ProgressDialog loadingDialog;
	ArrayList<HelpOrder> helpOrders;
	private ArrayList<HelpItem> helpItems;
	HttpResult sendLoadState;
	HttpResult buyLoadState;
	boolean loadingMore;
	int pageSend = 0;
	int pageBuy = 0;
	int pageHelp = 0;
	boolean refreshing;
	/**
	 * mode starts at 1, which is MODE_SEND, matching the send tab that initViews activates.
	 */
	private int mode = 1;
	String city;
	String[] serviceTypes = { "保洁", "保姆", "清洗" };

	/**
	 * 重置加载状态
	 *
	 */
	private void resetState() {
		// All three page counters are zeroed, not just the current tab's, so the next load of any
		// tab starts from page 0.
		pageBuy = 0;
		pageHelp = 0;
		pageSend = 0;
		helpOrders = null;
		sendAdapter = null;
		listView.showFooterLoading();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_cuoguodan);

		initViews();
		// This runs after initViews because resetState, called from loadFirstPage, uses listView.
		loadFirstPage();

	}

	private void initViews() {

		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim); // 等待动画
		loadingDialog.show();

		backButton = (ImageView) findViewById(R.id.iv_back);
		emptyView = (ImageView) findViewById(R.id.iv_wu);
		listView = (RefreshListView) findViewById(R.id.lv_cuoguodan);
		listView.setOnRefreshListener(this);
		listView.hideHeader();
		sendTab = (TextView) findViewById(R.id.tv_helpSend);
		buyTab = (TextView) findViewById(R.id.tv_helpBuy);
		myTab = (TextView) findViewById(R.id.tv_helpWo);

		backButton.setOnClickListener(this);
		sendTab.setOnClickListener(this);
		buyTab.setOnClickListener(this);
		myTab.setOnClickListener(this);

		// 设置第一个导航为激活状态，即选择
		sendTab.setActivated(true);
		buyTab.setActivated(false);
		myTab.setActivated(false);

	}

	/**
	 * 加载第一页
	 *
	 */
	private void loadFirstPage() {
		city = UserPrefs.getListItemValue(this);
		resetState();
		// On first start type is send, so this takes the MODE_SEND branch with sendTask.
		if (type.equals("send")) {
			mode = MODE_SEND;
			new Thread(sendTask).start();
		} else {
			mode = MODE_HELPME;
			new Thread(buyTask).start();
		}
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

			loadingDialog.show();

			// 设置第一个导航为激活状态，即选择
			sendTab.setActivated(true);
			buyTab.setActivated(false);
			myTab.setActivated(false);

			type = "send";
			typeCode = "S";
			mode = MODE_SEND;
			resetState();
			new Thread(sendTask).start();
			break;
		case R.id.tv_helpWo:

			loadingDialog.show();

			sendTab.setActivated(false);
			buyTab.setActivated(false);
			myTab.setActivated(true);

			type = "buy";
			typeCode = "B";
			mode = MODE_HELPME;
			resetState();
			new Thread(wantTask).start();
			break;
		case R.id.tv_helpBuy:

			loadingDialog.show();

			sendTab.setActivated(false);
			myTab.setActivated(false);
			buyTab.setActivated(true);

			type = "buy";
			typeCode = "H";
			mode = MODE_BUY;
			resetState();
			new Thread(buyTask).start();
			break;

		default:
			break;
		}
	}

	/**
	 * 创建列表适配器，并根据数据是否为空切换空白提示
	 *
	 * @param typeCode
	 *            订单类型
	 */
	final void createAdapter(String typeCode) {
		sendAdapter = new ServiceOrderSimpleAdapter(
				JinQiCuoGuoDeDanA.this, R.layout.helpmesend_cuoguo_adapter, helpOrders,
				typeCode);
		// helpOrders must be non-null here; resetState leaves it null until a loader assigns it.
		// An empty list shows emptyView instead.
		if (helpOrders.size() != 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 发单
	 *
	 */
	Runnable sendTask = new PrimaryOrdersLoader(this);

	/**
	 * 帮TA接单
	 *
	 */
	Runnable buyTask = new PrimaryOrdersLoader(this);

	Runnable wantTask = new SecondaryOrdersLoader(this);

	Handler handler = new ListLoadHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The request and result codes are ignored; any return resets paging and reloads the tab
		// named by typeCode.
		resetState();
		System.out.println("刷新列表");

		if (typeCode.equals("B")) {//我的
			new Thread(wantTask).start();

		} else if (typeCode.equals("H")) {//帮TA接单
			new Thread(buyTask).start();

		} else if (typeCode.equals("S")) {//发单
			new Thread(sendTask).start();

		}

	}

	@Override
	public void onRefresh() {

		refreshing = true;
		// 更新Header状态
		listView.resetHeader();
		// refreshing is set before the message is queued. The 500 ms delay leaves the reset header
		// on screen for that time before ListLoadHandler receives the empty message.
		handler.sendMessageDelayed(new Message(), 500);

	}

	@Override
	public void onLoadMore() {
		loadingMore = true;

		// A mode outside the three constants starts no load.
		switch (mode) {
		case MODE_SEND:
			new Thread(sendTask).start();
			break;
		case MODE_BUY:
			new Thread(buyTask).start();
			break;
		case MODE_HELPME:
			new Thread(wantTask).start();
			break;
		}

	}

}
