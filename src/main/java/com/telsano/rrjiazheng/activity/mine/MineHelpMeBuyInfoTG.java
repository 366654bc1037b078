/*
 * Shows the detail page of one buy-for-me order from the user's list and lets the user act on it.
 * onCreate reads the order id, shipping cost and source from the Intent, binds every view in
 * initViews, then loadData shows a loading dialog and runs loadRunnable on a new thread. onClick
 * dispatches by view id; the single and double buttons choose their action from their current
 * label text, so whatever code sets those labels decides what a tap does. Payment, evaluation,
 * exception and cancel screens are opened from here, and results with request codes 12 and 13 hide
 * the action views and reload the page.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.ui.UiHelper;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapRouteShow;
import com.telsano.rrjiazheng.activity.homepage.CancelOrderA;
import com.telsano.rrjiazheng.activity.homepage.OlinePay;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.AppData;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 我的-代买列表Tab中点击－－订单详情显示
 */
public class MineHelpMeBuyInfoTG extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this activity rather than held per page.
     */
    static boolean firstLoad = true;
    // 订单id
    int orderId;
    /**
     * Order status as an int; nothing in this class reads or writes it.
     */
    int status;
    // 运费,可为0
    double shippingCost = 0;
    //用来存接单人id
    String takerId;
    /**
     * Set in loadData from the "userId" extra and copied into takerId, so both hold the same
     * value.
     */
    String takerUserId;
    String sourceFrom;
    /**
     * Read in onClick for the exception link; it must be non-null by then, and the literal text
     * "null" means no report has been filed yet.
     */
    String exceptionText;
    String voicePath;
    String payType, evaluationId, sfOrderNumber;
    private String dialogMessage;
    private AlertDialog alertDialog;
    TextView tvSpare1, tvSpare2, tvSpare3;
    TextView tvExplain, tvCourierInfo;
    // 异常情况上报
    TextView tvException;
 	TextView tvFee, tvTotalFee, tvPriceAmount, tvFinishTime,
 			tvDeliveryType, tvTimeRange, tvPaymentType, tvShippingCost,
 			tvItemValue, tvItemWeight, tvAcceptOrder, tvReceiverName,
 			tvReceiverPhone, tvReceiverAddress, tvBuyCourierName, tvBuyCourierPhone,
 			tvSenderName, tvSenderPhone, tvSenderAddress, tvItemType,
 			tvCourierPhone, tvCourierName, tvSenderAndReceiver, tvMasterAcceptOrder,
 			tvItemName, tvOrderStatus, tvOrderTime, tvRemark;
    Button btnSingle, btnDoubleLeft, btnDoubleRight, btnPlay;
    Button btnLeft, btnMiddle, btnRight;
    private LinearLayout llHidden;
    LinearLayout llLookMap, llOlderInfo;
    LinearLayout llCourierPhone, llReceiverPhone, llSenderPhone, llPersonalInfo;
    LinearLayout llSpare1, llSpare2, llBusinessCard;
    
    ImageView ivBack, ivPriceIcon;
    
    /**
     * Boxed values: openRouteMap and llWeizhi unbox originLatitude and originLongitude, so both
     * must be set before a map click.
     */
    Double originLatitude, originLongitude, rewardAmount;
    HelpOrder orderInfo;
    com.telsano.rrjiazheng.util.HttpResult helper;
    protected AppData appData;
    String pendingTag, pendingToken, loginUserId;
    ProgressDialog loadingDialog;
    // 支付需要订单id
    int orderNumber;

    /**
     * Each task is built with this activity at construction time, so they exist before onCreate
     * runs and the same Runnable instance is reused on every new Thread.
     */
    Runnable loadRunnable = new LoadDeliveryInfoTask(this);
    Handler uiHandler = new DetailHandler(this);
    Runnable requestRunnable = new RequestRunnable(this);
    Runnable updateRunnable = new UpdateRunnable(this);
    Runnable takeOrderRunnable = new TakeOrderRunnable(this);

    /**
	 * 初始化数据
	 * 
	 * @param savedInstanceState
	 *            Bundle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature is requested right after this, before setContentView,
		// because Android rejects the request once content has been set.
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载活动界面视图
		setContentView(R.layout.activity_mine_history_helpsend);

		// Called before views are bound and before any data is loaded.
		UiHelper.init(this);

		// 订单id
		orderId = getIntent().getIntExtra("Id", 0);
		// Falls back to 0 when the caller passes no shipping cost; sourceFrom below is null when
		// "what_from" is missing.
		shippingCost = getIntent().getDoubleExtra("shippingCost", 0);
		sourceFrom = getIntent().getStringExtra("what_from");

		// 初始化视图
		initViews();
		// 载入页面信息
		loadData();

	}

	/**
	 * 初始化视图
	 */
	public void initViews() {
		// Only finds views and attaches listeners; it fills no data, so calling it again in
		// onActivityResult just re-binds the same views.
		btnSingle = (Button) findViewById(R.id.bt_single);
		btnDoubleLeft = (Button) findViewById(R.id.bt_double_left);
		btnDoubleRight = (Button) findViewById(R.id.bt_double_right);
		btnPlay = (Button) findViewById(R.id.bt_bofang);

		// 异常
		tvException = (TextView) findViewById(R.id.tv_exception);
		// 接单人信息,头部接单人电话和姓名
		tvCourierName = (TextView) findViewById(R.id.tv_jdr_name);
		tvCourierPhone = (TextView) findViewById(R.id.tv_jdr_phone);
		tvCourierInfo = (TextView) findViewById(R.id.tv_danren_xinxi);
		tvBuyCourierName = (TextView) findViewById(R.id.buya_kuaidiren);
		tvBuyCourierPhone = (TextView) findViewById(R.id.buya_kuaidiphone);

		// 地图显示,拨打发货人,收货人,接单人
		llLookMap = (LinearLayout) findViewById(R.id.ll_lookMap);
		llSenderPhone = (LinearLayout) findViewById(R.id.ll_fa_phone);
		llCourierPhone = (LinearLayout) findViewById(R.id.ll_danran_phone);
		llReceiverPhone = (LinearLayout) findViewById(R.id.ll_shou_phone);

		llPersonalInfo = (LinearLayout) findViewById(R.id.ll_personalInformation);
		llBusinessCard = (LinearLayout) findViewById(R.id.ll_mingpian);
		llOlderInfo = (LinearLayout) findViewById(R.id.ll_oldersInformation);

		// 左上角返回
		ivBack = (ImageView) findViewById(R.id.iv_back);

		// 收货人信息
		tvReceiverName = (TextView) findViewById(R.id.tv_shouhuoren);
		tvReceiverPhone = (TextView) findViewById(R.id.tv_shouhuoren_dianhua);
		tvReceiverAddress = (TextView) findViewById(R.id.tv_shouhuodi);

		// 送货时间,付款方式
		tvFinishTime = (TextView) findViewById(R.id.tv_finishTime);

		tvPaymentType = (TextView) findViewById(R.id.tv_paymentType);
		// 运费
		tvShippingCost = (TextView) findViewById(R.id.tv_shippingCost);
		// 发件人信息
		tvSenderName = (TextView) findViewById(R.id.tv_order_sendpeople);
		tvSenderPhone = (TextView) findViewById(R.id.tv_order_phoneNumber);
		tvSenderAddress = (TextView) findViewById(R.id.tv_order_fahuodi);

		// 补充说明
		tvExplain = (TextView) findViewById(R.id.tv_textExplain);
		tvSenderAndReceiver = (TextView) findViewById(R.id.tv_fa_shou);
		tvItemName = (TextView) findViewById(R.id.tv_order_itemname);
		ivPriceIcon = (ImageView) findViewById(R.id.iv_jiajia);

		// 用户ID
		loginUserId = UserPrefs.getUserId(getApplicationContext());

		tvItemValue = (TextView) findViewById(R.id.tv_order_jiazhi);
		tvItemWeight = (TextView) findViewById(R.id.tv_order_itemzhongliang);
		tvDeliveryType = (TextView) findViewById(R.id.tv_order_itempeisong);
		tvItemType = (TextView) findViewById(R.id.tv_itemType);
		// 区间时间
		tvTimeRange = (TextView) findViewById(R.id.tv_qujianshijian);
		tvFee = (TextView) findViewById(R.id.tv_feiyong);
		// 小费
		tvPriceAmount = (TextView) findViewById(R.id.tv_jiajia);
		// 总费用
		tvTotalFee = (TextView) findViewById(R.id.tv_zongfeiyong);

		// 接单
		tvAcceptOrder = (TextView) findViewById(R.id.tv_jieDan);
		/** 点击事件 */

		btnSingle.setOnClickListener(this);
		btnDoubleLeft.setOnClickListener(this);
		btnDoubleRight.setOnClickListener(this);

		llLookMap.setOnClickListener(this);
		llSenderPhone.setOnClickListener(this);
		llReceiverPhone.setOnClickListener(this);
		llCourierPhone.setOnClickListener(this);
		tvException.setOnClickListener(this);

		tvSenderAndReceiver.setOnClickListener(this);

		// The business-card row and the play button get their own listener classes, each given
		// this activity, instead of going through onClick.
		llBusinessCard.setOnClickListener(new BusinessCardClickListener(this));

		// 播放语音点击事件
		btnPlay.setOnClickListener(new PlayClickListener(this));

	}

	/**
	 * 打开路线地图
	 * 
	 */
	private void openRouteMap() {
		// 判断发货地址,是否为空
		String a[] = orderInfo.getLatLng().split("\\|");
		// getLatLng is split on "|" into a sender pair and a receiver pair, each split on ",";
		// e.g. "30.1,120.2|30.3,120.4" gives send = {"30.1","120.2"} and get = {"30.3","120.4"}.
		String send[] = a[0].split("\\,");
		String get[] = a[1].split("\\,");
		// A coordinate that came through as the text "null" stops the map with a toast instead of
		// reaching Double.valueOf, which would throw on it.
		if (StringUtil.isEqual(send[0], "null")
				|| StringUtil.isEqual(send[1], "null")) {
			ToastUtil.show(this, "发货地经纬度有误");
		} else {
			// 判断收货地址是否为空
			if (StringUtil.isEqual(get[0], "null")
					|| StringUtil.isEqual(get[1], "null")) {
				ToastUtil.show(this, "收货地经纬度有误");
			} else {
				// 起点经纬度
				double startLat = originLatitude;
				// Unboxing originLatitude and originLongitude here throws if either was never set.
				double startLng = originLongitude;
				// 字符串切割经度纬度,丢入目的地jwd
				Double senderLat = Double.valueOf(send[0]);
				Double senderLng = Double.valueOf(send[1]);
				Double receiverLat = Double.valueOf(get[0]);
				Double receiverLng = Double.valueOf(get[1]);
				// The array order is fixed: start, sender, receiver. With the example above it is
				// {originLat, originLng, 30.1, 120.2, 30.3, 120.4}.
				double jwd[] = new double[] { startLat, startLng, senderLat,
						senderLng, receiverLat, receiverLng };
				// 打开路线地图activity
				Intent toMap = new Intent(MineHelpMeBuyInfoTG.this,AMapRouteShow.class);
				// AMapRouteShow receives the whole six-value array under the single key "lat".
				toMap.putExtra("lat", jwd);
				startActivity(toMap);
			}
		}
	}

	public void loadData() {
		// Reads the taker id from the launching Intent on every call, including the reloads in
		// onActivityResult.
		takerUserId = getIntent().getStringExtra("userId");
		System.out.println("接单人id:" + takerUserId);
		takerId = takerUserId;

		// A new LoadingDialog is created on each call and stored in the ProgressDialog field that
		// reloadData shows again later.
		loadingDialog = new LoadingDialog(MineHelpMeBuyInfoTG.this,
				"正在载入...", R.anim.frame_anim);
		loadingDialog.show();
		// Loading runs off the UI thread; the dialog stays up until the loading work dismisses it.
		new Thread(loadRunnable).start();
	}

	// 拨打电话
	public void callPhone(String phoneNo) {
		// ACTION_CALL dials at once without a confirmation screen, which needs the CALL_PHONE
		// permission.
		Intent callPhone = new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + phoneNo));
		startActivity(callPhone);
		overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	/*
	 * 点击我的，返回
	 */
	public void back(View view) {
		// Finishing and then overriding the transition plays the "previous" slide animation on the
		// way back.
		this.finish();
		overridePendingTransition(R.anim.tran_previous_in,
				R.anim.tran_previous_out);
	}
	
	public void call(View view) {
		// Dials whatever text the buyer-courier phone view shows right now, so it must be filled
		// before this is tapped.
		String phone = tvBuyCourierPhone.getText().toString();
		Intent callPhone = new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + phone));
		startActivity(callPhone);
	}

	/**
	 * Repeats openRouteMap's parsing, checks and launch step by step, so a change to one should be
	 * made to both.
	 */
	public void llWeizhi(View view) {
		// 判断发货地址,是否为空
		String a[] = orderInfo.getLatLng().split("\\|");
		String send[] = a[0].split("\\,");
		String get[] = a[1].split("\\,");
		if (StringUtil.isEqual(send[0], "null")
				|| StringUtil.isEqual(send[1], "null")) {
			ToastUtil.show(this, "发货地经纬度有误");
		} else {
			// 判断收货地址是否为空
			if (StringUtil.isEqual(get[0], "null")
					|| StringUtil.isEqual(get[1], "null")) {
				ToastUtil.show(this, "收货地经纬度有误");
			} else {
				// 起点经纬度
				double startLat = originLatitude;
				double startLng = originLongitude;
				// 字符串切割经度纬度,丢入目的地jwd
				Double senderLat = Double.valueOf(send[0]);
				Double senderLng = Double.valueOf(send[1]);
				Double receiverLat = Double.valueOf(get[0]);
				Double receiverLng = Double.valueOf(get[1]);
				double jwd[] = new double[] { startLat, startLng, senderLat,
						senderLng, receiverLat, receiverLng };
				// 打开路线地图activity
				Intent toMap = new Intent(MineHelpMeBuyInfoTG.this,
						AMapRouteShow.class);
				toMap.putExtra("lat", jwd);
				startActivity(toMap);
			}
		}

	}

	@Override
	public void onClick(View v) {

		// Routes every click registered with this in initViews; views with their own listeners
		// never reach here.
		switch (v.getId()) {
		case R.id.ll_lookMap:// 地图显示
			openRouteMap();
			break;
		case R.id.ll_fa_phone:// 发货人电话拨打
			callPhone(tvSenderPhone.getText().toString());
			break;
		case R.id.ll_shou_phone:
			callPhone(tvReceiverPhone.getText().toString());
			break;
		case R.id.ll_danran_phone:// 接单人电话拨打
			callPhone(tvCourierPhone.getText().toString());
			break;
		// The action depends on the button's label: the pay text opens OlinePay, the take-order
		// text starts takeOrderRunnable on a new thread, the confirm text shows a dialog, and
		// either evaluate text opens Pingjia.
		case R.id.bt_single:
			if (btnSingle.getText().toString().equals("去付款")) {
				Intent toPay = new Intent(MineHelpMeBuyInfoTG.this, OlinePay.class);
				toPay.putExtra("biaoji", "R");
				// Payment, evaluation and exception pages are passed orderNumber, while cancelling
				// uses orderId.
				toPay.putExtra("id", orderNumber);
				toPay.putExtra("reward", rewardAmount);
				toPay.putExtra("time", orderInfo.getCreateTime());
				startActivity(toPay);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else if (btnSingle.getText().toString().equals("接单")) {
				// 接单;跳请求接单
				new Thread(takeOrderRunnable).start();
			} else if (btnSingle.getText().toString().equals("确认完成")) {
				showConfirmDialog();
			} else if (btnSingle.getText().toString().equals("确认付款且评价")
					|| btnSingle.getText().toString().equals("评价发单人")) {
				// 接单人评价,应该对发单人评论
				Intent pingjia = new Intent(MineHelpMeBuyInfoTG.this,Pingjia.class);
				// From the single button the evaluation page gets the tag "RJ"; the left button
				// below sends "R" for the same labels.
				pingjia.putExtra("biaoji", "RJ");
				pingjia.putExtra("id", orderNumber);
				// Request code 12 is the one onActivityResult checks to refresh after an
				// evaluation.
				startActivityForResult(pingjia, 12);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			}
			break;
		case R.id.bt_double_left:
			if (btnDoubleLeft.getText().toString().equals("确认付款且评价")
					|| btnDoubleLeft.getText().toString().equals("评价发单人")) {
				// 接单人评价,应该对发单人评论
				Intent pingjia = new Intent(MineHelpMeBuyInfoTG.this,Pingjia.class);
				pingjia.putExtra("biaoji", "R");
				pingjia.putExtra("id", orderNumber);
				startActivityForResult(pingjia, 12);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			}
			break;

		case R.id.bt_double_right:
			// 取消订单或查看路线地图
			if (btnDoubleRight.getText().toString().equals("取消订单")) {
				// 显示取消订单，进入输入取消原因Activity
				// 取消订单也要传id
				Intent toCancelOrderA = new Intent(MineHelpMeBuyInfoTG.this,CancelOrderA.class);
				// Cancelling passes orderId, not orderNumber, and marks the source so CancelOrderA
				// can tell which page opened it.
				toCancelOrderA.putExtra("id", orderId);
				toCancelOrderA.putExtra("what_from", "MineHelpMeBuyInfo");
				startActivity(toCancelOrderA);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				// Any label other than the cancel text, for example an empty one, falls through to
				// the route map.
				openRouteMap();
			}
			break;
		// Only opens the report page when no report text exists; otherwise a toast says the
		// message is already waiting for staff.
		case R.id.tv_exception:
			// 异常上报,没有留言时跳提交,已有留言时提示等待处理
			if (exceptionText.equals("null")) {
				openExceptionPage();
			} else {
				Toast.makeText(MineHelpMeBuyInfoTG.this, "您的留言已提交，请耐心等待客服处理！", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	/**
	 * 显示确认完成对话框
	 */
	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MineHelpMeBuyInfoTG.this);
		builder.setTitle("提示!");
		builder.setMessage("请您确认是否已经完成!");
		// The dialog cannot be dismissed with the back key, so the user must pick one of the two
		// buttons.
		builder.setCancelable(false);
		// Both button listeners receive this activity so they can act on the page.
		builder.setPositiveButton("确定", new ConfirmDialogPositiveListener(this));
		builder.setNegativeButton("取消", new ConfirmDialogNegativeListener(this));
		builder.show();
	}

	// 显示载入框并启动后台线程
	final void reloadData() {
		// Depends on loadingDialog already existing, which loadData guarantees because onCreate
		// calls it first.
		loadingDialog.show();
		
		// Unlike loadData, this path uses a dedicated thread class instead of one of the shared
		// Runnables.
		new SendReceiptThread(this).start();
	}
	
	// 异常上报
	private void openExceptionPage() {
		// 打开异常上报page
		Intent toExceptionPage = new Intent(MineHelpMeBuyInfoTG.this,
				OrdersException.class);
        // 标机R,J判断点击不同界面,用同一个请求接口
        toExceptionPage.putExtra("biaoji", "R");
        // 去订单异常页面,需要传订单id参数
        toExceptionPage.putExtra("id", orderNumber);
        // Request code 13 marks a return from the exception page so onActivityResult reloads.
        startActivityForResult(toExceptionPage, 13);
        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return with code 12 or 13 reloads; cancelled returns leave the page as
		// it is.
		super.onActivityResult(requestCode, resultCode, data);
		// 接单人评论返回时刷新当前界面
		if (requestCode == 12 && resultCode == RESULT_OK) {
			System.out.println("评论返回时刷新数据");
			// Re-binds views first, then hides every action button, the exception link and the
			// personal-info block, so loading starts from a blank state.
			initViews();
			btnDoubleLeft.setVisibility(View.GONE);
			btnDoubleRight.setVisibility(View.GONE);
			tvException.setVisibility(View.GONE);
			btnSingle.setVisibility(View.GONE);

			llPersonalInfo.setVisibility(View.GONE);
			// Runs the full load again, with a new loading dialog and background thread.
			loadData();
		}
		// Same reset and reload as code 12, used after an exception report is sent.
		if (requestCode == 13 && resultCode == RESULT_OK) {
			System.out.println("留言返回时刷新数据");
			initViews();
			btnDoubleLeft.setVisibility(View.GONE);
			btnDoubleRight.setVisibility(View.GONE);
			tvException.setVisibility(View.GONE);
			btnSingle.setVisibility(View.GONE);

			llPersonalInfo.setVisibility(View.GONE);
			loadData();
		}
	}
    
}
