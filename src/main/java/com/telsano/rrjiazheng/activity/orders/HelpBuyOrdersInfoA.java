/*
 * Shows a buy order's details, passed in through Intent extras, and lets the user accept it.
 * onCreate wires the views and shows a loading dialog while dismissTask runs on its own thread,
 * then copies extras into fields and onto the views. Tapping accept reads the stored runner
 * status: T and Y start acceptTask on a new thread, S first starts ReloginTask, and any other
 * value, null included, shows a toast.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

public class HelpBuyOrdersInfoA extends BaseActivity implements OnClickListener {
	private TextView finishTimeText;
	private TextView paymentTypeText;
	private TextView shippingCostText;
	private TextView shipperText;
	private TextView deliveryPlaceText;
	private TextView consigneeText;
	private TextView receivingLandText;
	private TextView textExplainText;
	private TextView itemNameText;
	private TextView itemTypeText;
	private TextView itemValueText;
	private TextView itemWeightText;
	private TextView vehicleText;

	private ImageView backImage;
	private TextView acceptText;
	private Dialog dialog;

	/**
	 * These are package-private, so same-package helpers built with this activity, such as the
	 * task and handler objects below, can reach these values.
	 */
	String orderId;
	String finishTime;
	String shippingCost;
	String shipper;
	String deliveryPlace;
	String consignee;
	String receivingLand;
	String textExplain;
	String itemName;
	String itemType;
	String itemValue;
	String itemWeight;
	String vehicle;
	String jingWei;

	String currentUserId;
	String userId;
	String paymentType;

	UserInfo userInfo;
	ProgressDialog loadingDialog;
	/**
	 * Field initializers run before onCreate, so these objects exist as soon as the activity is
	 * constructed, and each one receives this activity.
	 */
	Runnable dismissTask = new DismissDialogTask(this);
	Runnable acceptTask = new AcceptBuyOrderTask(this);
	Handler handler = new AcceptResultHandler(this);
	HttpResult response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_helpbuyorderinfo);
		// initViews must run first, because bindData writes into the views it looks up.
		initViews();
		readIntentExtras();
		bindData();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.iv_back);
		finishTimeText = (TextView) findViewById(R.id.tv_finishTime);
		paymentTypeText = (TextView) findViewById(R.id.tv_paymentType);
		shippingCostText = (TextView) findViewById(R.id.tv_shippingCost);
		shipperText = (TextView) findViewById(R.id.tv_shipper);
		deliveryPlaceText = (TextView) findViewById(R.id.tv_deliveryPlace);
		consigneeText = (TextView) findViewById(R.id.tv_consignee);
		receivingLandText = (TextView) findViewById(R.id.tv_receivingLand);
		textExplainText = (TextView) findViewById(R.id.tv_textExplain);
		itemNameText = (TextView) findViewById(R.id.tv_itemName);
		itemTypeText = (TextView) findViewById(R.id.tv_itemType);
		itemValueText = (TextView) findViewById(R.id.tv_itemValue);
		itemWeightText = (TextView) findViewById(R.id.tv_itemWeight);
		vehicleText = (TextView) findViewById(R.id.tv_vehicle);
		acceptText = (TextView) findViewById(R.id.tv_jieDan);

		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);
		loadingDialog.show();
		// The dialog is shown first and dismissTask is then started on a separate thread, so the
		// dialog is already visible whatever that task does.
		new Thread(dismissTask).start();

		backImage.setOnClickListener(this);
		acceptText.setOnClickListener(this);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// Absent extras read as null, and those fields then reach setText unchanged.
		orderId = intent.getStringExtra("id");
		finishTime = intent.getStringExtra("finishTime");
		shippingCost = intent.getStringExtra("shippingCost");
		deliveryPlace = intent.getStringExtra("deliveryPlace");
		receivingLand = intent.getStringExtra("receivingLand");
		textExplain = intent.getStringExtra("textExplain");
		itemName = intent.getStringExtra("itemName");
		jingWei = intent.getStringExtra("jingWei");
		userId = intent.getStringExtra("UserId");
		// currentUserId is set from the stored user id, not from a separate token preference.
		currentUserId = UserPrefs.getUserId(getApplicationContext());
	}

	private void bindData() {
		// Only six values reach the screen; the other text views keep whatever the layout gives
		// them.
		finishTimeText.setText(finishTime);
		shippingCostText.setText(shippingCost);
		deliveryPlaceText.setText(deliveryPlace);
		receivingLandText.setText(receivingLand);
		textExplainText.setText(textExplain);
		itemNameText.setText(itemName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_jieDan:

			// The constants are compared first, so a null status matches no branch and falls
			// through to the final toast.
			String status = UserPrefs.getStatus(this);
			if ("T".equals(status)) {
				new Thread(acceptTask).start();
			} else if ("S".equals(status)) {
				// re-login to refresh the runner status before accepting
				userInfo = new UserInfo();
				// userInfo is filled from the stored id, password, address and coordinates before
				// ReloginTask is started, so it is complete when that thread begins.
				userInfo.setUserId(UserPrefs.getUserId(this));
				userInfo.setPassword(UserPrefs.getPassword(this));
				userInfo.setLocalAddress(UserPrefs.getLocalAddress(this));
				userInfo.setLocalLongitudeLatitude(UserPrefs.getLocalLongitudeLatitude(this));
				// The login request runs on a worker thread; AcceptResultHandler (what 2) then
				// accepts or shows the not-a-runner toast.
				new Thread(new ReloginTask(this)).start();
			} else if ("Y".equals(status)) {
				// Y takes the same path as T.
				new Thread(acceptTask).start();
			} else if ("N".equals(status)) {
				// N and any unmatched status show the same message.
				Toast.makeText(getApplicationContext(), "由于您目前还不是自由跑腿人，所以暂时不能接单！",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "由于您目前还不是自由跑腿人，所以暂时不能接单！",
						Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}

}
