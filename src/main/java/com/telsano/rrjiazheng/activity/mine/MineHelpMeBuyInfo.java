/*
 * Shows one order's details and lets the signed-in user act on it. onCreate reads the order id,
 * origin tag and GPS flag from the launching intent. It then binds the views in initViews, and
 * loadOrderData shows a loading dialog and runs loadDataTask on a new thread. onClick branches on
 * the text the buttons currently show, so those labels carry the order's state into the choice
 * between payment, accepting, confirming completion, review, cancellation and route display.
 * Returning with RESULT_OK from request 12 or 13 rebinds the views, hides the action controls and
 * reloads the order.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.f_2;
import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapRouteShow;
import com.telsano.rrjiazheng.activity.homepage.CancelOrderA;
import com.telsano.rrjiazheng.activity.homepage.OlinePay;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.AppData;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

public class MineHelpMeBuyInfo extends BaseActivity implements OnClickListener {


	static boolean firstLoad = true;

	/**
	 * Parallel arrays: the code at index i maps to the name at index i, so both must keep the same
	 * length and order for getCargoNameCn.
	 */
	private static final String[] cargoNamesCn = { "小型面包", "中型面包", "小货车", "中货车",
			"大货车", "工程车" };
	private static final String[] cargoCodes = { "SM", "MM", "SH", "MH", "LH",
			"G" };

	Button btnPlay, btnSingle, btnDoubleLeft, btnDoubleRight, btnSpare1,
			btnSpare2, btnSpare3;
	/**
	 * Boxed value sent as the "reward" extra to OlinePay; it stays null until something assigns
	 * it.
	 */
	Double reward;
	int orderId;
	String exceptionRemark, cargoNamesCnValue, orderTag, senderName, takerName,
			takerEvaluationId, evaluationId, posterUserId, courierStatus, userId,
			courierUserId, orderType, whatFrom, loginUserId;
	/**
	 * orderIdForPay is the id sent to OlinePay and OrdersException, while orderId, read from the
	 * intent, is the one sent to CancelOrderA.
	 */
	int orderIdForPay, intSpare1;
	ProgressDialog loadingDialog;
	HttpResult requestHelper;
	LinearLayout llSenderPhone, llReceiverPhone, llCourierPhone,
			llPersonalInfo, llOlderInfo, llSpare1, llSpare2,
			llBusinessCard, llLookMap;
	private LinearLayout llSpare3;
	TextView tvShippingCost, tvPaymentType, tvTimeRange, tvSenderReceiver,
			tvFee, tvJiajiaFee, tvTotalFee, tvSendPerson, tvSendPhone,
			tvSendAddress, tvFinishTime, tvExplain, tvAcceptOrder, tvItemType,
			tvReceiverName, tvReceiverPhone, tvReceiverAddress, tvOrderNo,
			tvBuyCourierName, tvBuyCourierPhone, tvSpare1, tvSpare2,
			tvSpare3, tvSpare4, tvSpare5, tvSpare6, tvVolume, tvCourierName,
			tvCourierPhone, tvCourierInfo, tvItemName, tvJiazhi, tvItemWeight,
			tvDelivery, tvException, tvItemWeight2, tvItemTypeSub;
	ImageView ivBack, ivJiajia;
	/**
	 * Start point for llWeizhi's route; navigateToPickup starts from the application's current
	 * location instead.
	 */
	Double pickupLng, pickupLat;
	HelpOrder orderModel;
	protected AppData userInfo;
	private boolean isGps = false;


	/**
	 * Each task is built with this activity and is run by starting a new Thread, so a task's work
	 * stays off the UI thread.
	 */
	Runnable loadDataTask = new LoadDeliveryDetailTask(this);

	Handler uiHandler = new MineHelpMeBuyHandler(this);
	Runnable courierInfoTask = new LoadCourierInfoTask(this);
	Runnable acceptOrderTask = new TakeOrderTask(this);
	Runnable confirmReviewTask = new EvaluateCheckTask(this);
	Runnable confirmReviewSingleTask = new ConfirmOrderTask(this);
	Runnable userTypeTask = new LoadUserTypeTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_mine_history_helpsend);

		f_2.a(this);
		// The key is "Id" with a capital I; if the extra is absent, orderId becomes 0.
		orderId = getIntent().getIntExtra("Id", 0);
		whatFrom = getIntent().getStringExtra("what_from");
		isGps = getIntent().getBooleanExtra("isGPS", false);
		// initViews must come first, because loadOrderData writes to tvItemWeight2 and reuses the
		// bound views.
		initViews();
		loadOrderData();
	}

	public void initViews() {
		btnSingle = (Button) findViewById(R.id.bt_single);
		btnDoubleLeft = (Button) findViewById(R.id.bt_double_left);
		btnDoubleRight = (Button) findViewById(R.id.bt_double_right);
		btnPlay = (Button) findViewById(R.id.bt_bofang);
		tvException = (TextView) findViewById(R.id.tv_exception);
		tvCourierName = (TextView) findViewById(R.id.tv_jdr_name);
		tvCourierPhone = (TextView) findViewById(R.id.tv_jdr_phone);
		tvCourierInfo = (TextView) findViewById(R.id.tv_danren_xinxi);
		tvBuyCourierName = (TextView) findViewById(R.id.buya_kuaidiren);
		tvBuyCourierPhone = (TextView) findViewById(R.id.buya_kuaidiphone);

		llLookMap = (LinearLayout) findViewById(R.id.ll_lookMap);
		llSenderPhone = (LinearLayout) findViewById(R.id.ll_fa_phone);
		llCourierPhone = (LinearLayout) findViewById(R.id.ll_danran_phone);
		llReceiverPhone = (LinearLayout) findViewById(R.id.ll_shou_phone);
		llPersonalInfo = (LinearLayout) findViewById(R.id.ll_personalInformation);
		llBusinessCard = (LinearLayout) findViewById(R.id.ll_mingpian);
		llOlderInfo = (LinearLayout) findViewById(R.id.ll_oldersInformation);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvReceiverName = (TextView) findViewById(R.id.tv_shouhuoren);
		tvReceiverPhone = (TextView) findViewById(R.id.tv_shouhuoren_dianhua);
		tvReceiverAddress = (TextView) findViewById(R.id.tv_shouhuodi);
		tvFinishTime = (TextView) findViewById(R.id.tv_finishTime);
		tvPaymentType = (TextView) findViewById(R.id.tv_paymentType);
		tvShippingCost = (TextView) findViewById(R.id.tv_shippingCost);
		tvSendPerson = (TextView) findViewById(R.id.tv_order_sendpeople);
		tvSendPhone = (TextView) findViewById(R.id.tv_order_phoneNumber);
		tvSendAddress = (TextView) findViewById(R.id.tv_order_fahuodi);
		tvExplain = (TextView) findViewById(R.id.tv_textExplain);
		tvSenderReceiver = (TextView) findViewById(R.id.tv_fa_shou);

		tvItemName = (TextView) findViewById(R.id.tv_order_itemname);
		tvItemWeight2 = (TextView) findViewById(R.id.tv_order_itemzhongliang2);
		ivJiajia = (ImageView) findViewById(R.id.iv_jiajia);
		tvItemType = (TextView) findViewById(R.id.tv_itemType);


		// The stored login id is copied into both loginUserId and courierStatus.
		loginUserId = UserPrefs.getUserId(getApplicationContext());
		courierStatus = loginUserId;


		tvJiazhi = (TextView) findViewById(R.id.tv_order_jiazhi);
		tvItemWeight = (TextView) findViewById(R.id.tv_order_itemzhongliang);
		tvDelivery = (TextView) findViewById(R.id.tv_order_itempeisong);
		// This looks up the same view id as tvItemType, so both fields refer to one TextView.
		tvItemTypeSub = (TextView) findViewById(R.id.tv_itemType);
		tvTimeRange = (TextView) findViewById(R.id.tv_qujianshijian);
		tvFee = (TextView) findViewById(R.id.tv_feiyong);
		tvJiajiaFee = (TextView) findViewById(R.id.tv_jiajia);
		tvTotalFee = (TextView) findViewById(R.id.tv_zongfeiyong);
		tvAcceptOrder = (TextView) findViewById(R.id.tv_jieDan);
		tvVolume = (TextView) findViewById(R.id.tv_tiji);
		tvOrderNo = (TextView) findViewById(R.id.tv_dingdan);

		// These views are all routed to onClick below, while the business-card row and the play
		// button get listener objects of their own.
		btnSingle.setOnClickListener(this);
		btnDoubleLeft.setOnClickListener(this);
		btnDoubleRight.setOnClickListener(this);
		llLookMap.setOnClickListener(this);
		llSenderPhone.setOnClickListener(this);
		llReceiverPhone.setOnClickListener(this);
		llCourierPhone.setOnClickListener(this);
		tvException.setOnClickListener(this);

		tvSenderReceiver.setOnClickListener(this);

		// initViews runs again from onActivityResult, so these listeners are replaced with new
		// instances on each reload.
		llBusinessCard.setOnClickListener(new OpenCourierInfoListener(this));
		btnPlay.setOnClickListener(new VoicePlayListener(this));
	}

	private void navigateToPickup() {
		String senderPosition = orderModel.getSenderPosition();
		// Only the part before the first "|" is used, read as "longitude,latitude"; for example
		// "120.1,30.2|x" gives longitude 120.1 and latitude 30.2.
		String[] split_senderPosition = senderPosition.split("\\|");
		String[] sendPosition = split_senderPosition[0].split("\\,");

		// 检查是否有上门地址坐标
		if (StringUtil.isEqual(sendPosition[0], "null")
				|| StringUtil.isEqual(sendPosition[1], "null")) {
			ToastUtil.show(this, "上门地址经纬度有误");
			return;
		}
		// Text other than the literal "null" that is not numeric makes Double.valueOf throw
		// NumberFormatException.
		double senderLongtitude = Double.valueOf(sendPosition[0]);
		double senderLatitude = Double.valueOf(sendPosition[1]);

		// The application's current position uses the same order as the sender position.
		String myPosition = ((JiaZhengApplication) getApplication()).currentLocation;

		// The current location is split the same way, longitude first, to give the route's start
		// point.
		String[] myposition_lat = myPosition.split("\\,");
		double mypositionLon = Double.valueOf(myposition_lat[0]);
		double mypositionLat = Double.valueOf(myposition_lat[1]);
		// Order expected under the "lat" extra: start longitude, start latitude, end longitude,
		// end latitude.
		double[] positions = new double[] { mypositionLon, mypositionLat,
				senderLongtitude, senderLatitude };
		Intent intent = new Intent(this, AMapRouteShow.class);
		intent.putExtra("isGPS", isGps);
		intent.putExtra("lat", positions);
		startActivity(intent);

	}

	/**
	 * 加载订单数据
	 */
	public void loadOrderData() {
		userId = getIntent().getStringExtra("userId");
		// A type of "R" switches the weight unit label to tonnes before any data arrives.
		orderType = getIntent().getStringExtra("type");

		if (StringUtil.isEqual(orderType, "R"))
			tvItemWeight2.setText("吨");

		System.out.println("接单人id:" + userId);
		// The courier id comes from the "userId" extra, not from the stored login id in loginUserId.
		courierUserId = userId;
		// LoadingDialog is stored in the ProgressDialog field, so startLoading can show the same
		// dialog again later.
		loadingDialog = new LoadingDialog(this, "正在载入...",
				R.anim.frame_anim);
		loadingDialog.show();
		// The dialog is shown first and the load then runs on a background thread; this method
		// does not dismiss the dialog.
		new Thread(loadDataTask).start();
	}

	/**
	 * Linear search over cargoCodes: "SH" returns 小货车, while an unknown code such as "XX" comes
	 * back unchanged; a null code throws NullPointerException at equals.
	 */
	final String getCargoNameCn(String code) {
		for (int i = 0; i < cargoCodes.length; i++) {
			if (code.equals(cargoCodes[i])) {
				code = cargoNamesCn[i];
				break;
			}
		}
		return code;
	}

	/**
	 * 呼叫指定的电话号码
	 *
	 * @param phoneNo
	 */
	public void callPhone(String phoneNo) {

		// ACTION_CALL places the call at once, without a dialer screen, and needs the CALL_PHONE
		// permission; the number is whatever text the caller read from a view.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNo));
		startActivity(intent);
		overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	public void back(View v) {
		finish();
		// Uses the reverse transition of the one used when opening pages.
		overridePendingTransition(R.anim.tran_previous_in,
				R.anim.tran_previous_out);
	}

	public void call(View v) {
		// Calls the number shown in the buy-courier phone field, with no transition animation.
		String callNumber = tvBuyCourierPhone.getText().toString();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ callNumber));
		startActivity(intent);
	}

	public void llWeizhi(View v) {

		// Same coordinate parsing and "null" check as navigateToPickup, but the route starts at
		// pickupLng and pickupLat; if either is still null, unboxing it throws
		// NullPointerException.
		String senderPosition = orderModel.getSenderPosition();
		String[] split_senderPosition = senderPosition.split("\\|");
		String[] sendPosition = split_senderPosition[0].split("\\,");

		// 检查是否有上门地址坐标
		if (StringUtil.isEqual(sendPosition[0], "null")
				|| StringUtil.isEqual(sendPosition[1], "null")) {
			ToastUtil.show(this, "上门地址经纬度有误");
			return;
		}

		double senderLongtitude = Double.valueOf(sendPosition[0]);
		double senderLatitude = Double.valueOf(sendPosition[1]);
		double[] positions = new double[] { pickupLng, pickupLat,
				senderLongtitude, senderLatitude };
		Intent intent = new Intent(this, AMapRouteShow.class);
		intent.putExtra("isGPS", isGps);
		intent.putExtra("lat", positions);
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		// The phone rows dial whatever their TextView currently shows, so they depend on the
		// loaded data.
		switch (v.getId()) {
		case R.id.ll_lookMap:
			navigateToPickup();
			break;
		case R.id.ll_fa_phone:
			callPhone(tvSendPhone.getText().toString());
			break;
		case R.id.ll_shou_phone:
			callPhone(tvReceiverPhone.getText().toString());
			break;
		case R.id.ll_danran_phone:
			callPhone(tvCourierPhone.getText().toString());
			break;
		case R.id.bt_single:
			// The label "去付款" opens online payment with the order type, the payment id, the
			// reward amount and the order's time.
			if (btnSingle.getText().toString().equals("去付款")) {
				Intent intent = new Intent(this, OlinePay.class);
				intent.putExtra("biaoji", orderType);
				intent.putExtra("id", orderIdForPay);
				intent.putExtra("reward", reward);
				intent.putExtra("time", orderModel.getCreateTime());
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				break;
			} else if (btnSingle.getText().toString().equals("接单")) {
				showAcceptDialog();
				break;
			} else if (btnSingle.getText().toString().equals("确认完成")) {
				// 代表确认完成。
				showCompleteDialog();
				break;
			}else if (btnSingle.getText().toString().equals("确认付款且评价")
					||btnSingle.getText().toString().equals("评价发单人")) {
				// 点击评价时。
				new Thread(confirmReviewSingleTask).start();
				break;
			}
			break;
		case R.id.bt_double_left:
			if (btnDoubleLeft.getText().toString().equals("确认付款且评价")
					|| btnDoubleLeft.getText().toString().equals("评价发单人")) {
				// 点击评价时。
				new Thread(confirmReviewTask).start();
				break;
			}
			break;

		case R.id.bt_double_right:
			String tag = btnDoubleRight.getText().toString();
			// Any label other than 取消订单 on the right button falls through to showing the pickup
			// route.
			if (tag.equals("取消订单")) {
				Intent intent = new Intent(this, CancelOrderA.class);
				intent.putExtra("id", orderId);
				intent.putExtra("what_from","MineHelpMeBuyInfo");
				startActivity(intent);

				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

				break;
			} else {
				navigateToPickup();
				break;
			}

		case R.id.tv_exception:
			// The literal string "null" means no exception remark exists yet, so the exception
			// page opens; otherwise a toast says the message was already submitted and is awaiting
			// customer service.
			if (exceptionRemark.equals("null")) {
				openExceptionPage();
			} else {
				Toast.makeText(this, "您的留言已提交，请耐心等待客服处理！", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	private void showCompleteDialog() {
		Builder builder = new Builder(this);
		builder.setTitle("提示!");
		builder.setMessage("请您确认是否已经完成!");
		// The dialog cannot be dismissed with Back, so the user has to choose 确定 or 取消.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new ConfirmClickListener(this));

		builder.setNegativeButton("取消", new CompleteDialogCancelListener(this));
		builder.show();
	}

	final void startLoading() {
		// Reuses the dialog created in loadOrderData, so it relies on loadOrderData having run
		// before.
		loadingDialog.show();
		new SubmitReplyThread(this).start();
	}

	private void showAcceptDialog() {
		Builder builder = new Builder(this);
		builder.setTitle("接单提示!");
		builder.setMessage("确认接单？");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new StartThreadListener(this));
		builder.setNegativeButton("取消", new AcceptDialogCancelListener(this));
		builder.show();
	}


	private void openExceptionPage() {
		Intent intent = new Intent(this, OrdersException.class);
		// 传输采购订单标记
		intent.putExtra("biaoji", "R");
		intent.putExtra("id", orderIdForPay);
		// Request code 13 matches the second branch of onActivityResult.
		startActivityForResult(intent, 13);
		overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 跳转到评论页面的返回值
		if (requestCode == 12 && resultCode == RESULT_OK) {
			System.out.println("评论返回时刷新数据");
			initViews();
			// Hiding the action buttons, the exception link and the personal info keeps the
			// previous state's actions hidden while the order reloads.
			btnDoubleLeft.setVisibility(View.GONE);
			btnDoubleRight.setVisibility(View.GONE);
			tvException.setVisibility(View.GONE);
			btnSingle.setVisibility(View.GONE);
			llPersonalInfo.setVisibility(View.GONE);
			loadOrderData();
		}
		// Identical to the request-12 branch; a cancelled result or any other request code leaves
		// the page as it is.
		if (requestCode == 13 && resultCode == RESULT_OK) {
			System.out.println("留言返回时刷新数据");
			initViews();
			btnDoubleLeft.setVisibility(View.GONE);
			btnDoubleRight.setVisibility(View.GONE);
			tvException.setVisibility(View.GONE);
			btnSingle.setVisibility(View.GONE);
			llPersonalInfo.setVisibility(View.GONE);
			loadOrderData();
		}
	}

}
