/*
 * Lets the user finish and send a delivery order: the order details arrive as a 26-entry string
 * array plus a shipping cost in the launching intent, and the shipper name, shipper phone and
 * payment type are entered on this screen. Tapping submit reads and checks the two shipper fields,
 * shows the loading dialog and runs a SubmitRunnable on a new thread; the SubmitHandler it may use
 * is created in onCreate. Picking a phone contact (request code 4) fills the shipper fields, and
 * the Optional screen (request code 5) can replace the item and consignee details before
 * submitting.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.ViewUtil;

/**
 * 发单界面
 */
public class Submit extends BaseActivity implements View.OnClickListener {

	private TextView tvTitle; // 标题
	private TextView tvReceiveTime; // 接单时间
	TextView tvPaymentType; // 付款方式
	private EditText etShipper; // 发单人姓名
	private EditText etShipperPhone; // 发单人手机号码
	private ImageView ivBack; // 回退
	private ImageView ivDeleteName; // 清除发单人姓名
	private ImageView ivShipperContact; // 选择发单人姓名手机联系人
	private ImageView ivDeletePhone; // 清除发单人手机号码
	private ImageView ivShipperPhoneContact; // 选择发单人手机号码手机联系人
	private ImageView ivPaymentType; // 选择付款方式
	private Button submitButton; // 提交订单
	/**
	 * Holds the most recently shown payment dialog; each tap on the payment row builds a new one.
	 */
	private Dialog paymentDialog; // 付款方式选择弹出框对象
	Handler handler; // 消息对象
	HttpResult receiptResult; // 发单请求结果
	ProgressDialog loadingDialog; // 对话框
	ReceiptInfo orderInfo; // 订单信息对象
	/**
	 * The order fields below are filled from positions 0 to 25 of the "strs" array in
	 * readIntentExtras; validateInput and the two picker results overwrite some of them later.
	 */
	String currentCity;
	private String deliveryCoords;
	private String pickupCoords;
	String vehicle;
	String deliveryPlace;
	String receivingLand;
	String itemName;
	String itemValue;
	String paymentTypeText;
	String receiveTimeText; // 接单时间字符串
	String receiveTime;
	String shipperName; // 发单人姓名
	String consignee; // 收货人姓名
	String consigneePhone; // 收货人手机号码
	private String extra13;
	String itemType;
	String shipperPhone; // 发单人手机号码
	String textExplain;
	String voiceExplain;
	String coordinates;
	String premium;
	String serviceCategory;
	String paymentType;
	String itemPhoto;
	String prepaidPay;
	String orderType;
	String distance;
	/**
	 * Comes from the "shippingCost" extra and is 0 when that extra is absent.
	 */
	int shippingCost; // 运费

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_homepage_submit);
		// Views must be bound before readIntentExtras runs, because it writes into tvTitle,
		// tvReceiveTime and etShipperPhone.
		bindViews();
		readIntentExtras();
		// The handler is created last, so it exists before any submit tap can start the worker
		// thread.
		initHandler();
	}

	/**
	 * 读取传入的参数
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// The array must have at least 26 entries; a shorter array throws
		// ArrayIndexOutOfBoundsException, and a missing extra throws NullPointerException at the
		// first index.
		String[] receiveStrs = intent.getStringArrayExtra("strs");
		currentCity = receiveStrs[0];
		deliveryCoords = receiveStrs[1];
		pickupCoords = receiveStrs[2];
		vehicle = receiveStrs[3];
		deliveryPlace = receiveStrs[4];
		receivingLand = receiveStrs[5];
		itemName = receiveStrs[6];
		itemValue = receiveStrs[7];
		receiveTimeText = receiveStrs[8];
		receiveTime = receiveStrs[9];
		shipperName = receiveStrs[10];
		consignee = receiveStrs[11];
		consigneePhone = receiveStrs[12];
		extra13 = receiveStrs[13];
		itemType = receiveStrs[14];
		shipperPhone = receiveStrs[15];
		textExplain = receiveStrs[16];
		voiceExplain = receiveStrs[17];
		coordinates = receiveStrs[18];
		premium = receiveStrs[19];
		serviceCategory = receiveStrs[20];
		paymentType = receiveStrs[21];
		itemPhoto = receiveStrs[22];
		prepaidPay = receiveStrs[23];
		orderType = receiveStrs[24];
		distance = receiveStrs[25];
		shippingCost = intent.getIntExtra("shippingCost", 0);

		// 根据服务类型，设置标题文字
		if (serviceCategory.equals("搬家")) {
			tvTitle.setText(serviceCategory);
		}

		tvReceiveTime.setText(receiveTimeText);
		// The phone field starts with the phone saved in the user preferences, and the user can
		// still edit it.
		etShipperPhone.setText(UserPrefs.getUserPhone(Submit.this));
		// 初始化耐心等待对话框
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);
	}

	/**
	 * 初始化GUI对象
	 */
	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title); // 标题
		tvReceiveTime = (TextView) findViewById(R.id.tv_receive_time); // 接单时间
		tvPaymentType = (TextView) findViewById(R.id.tv_payment_type); // 付款方式文字
		etShipper = (EditText) findViewById(R.id.et_shipper); // 发单人姓名
		etShipperPhone = (EditText) findViewById(R.id.et_shipper_phone); // 发单人手机号码
		tvPaymentType.setOnClickListener(this); // 选择付款方式
		findViewById(R.id.iv_back).setOnClickListener(this); // 回退按钮
		findViewById(R.id.iv_delete1).setOnClickListener(this); // 清除发单人姓名
		findViewById(R.id.iv_shipper).setOnClickListener(this); // 发单人姓名手机联系人
		findViewById(R.id.iv_delete2).setOnClickListener(this); // 清除发单人手机号码
		findViewById(R.id.iv_shipper_phone).setOnClickListener(this); // 发单人手机号码手机联系人
		findViewById(R.id.btn_submit).setOnClickListener(this); // 提交订单
		findViewById(R.id.rl5).setOnClickListener(this);
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish(); // 回退
			break;
		case R.id.btn_submit:
			if (validateInput()) {
				// The loading dialog appears only after validation passes, and just before the
				// worker thread starts.
				loadingDialog.show();
				submitOrder(); // 提交订单
			}
			break;
		case R.id.tv_payment_type:
			showPaymentDialog(); // 选择付款方式
			break;
		case R.id.iv_payment_type:
			showPaymentDialog(); // 选择付款方式
			break;
		case R.id.iv_delete1:
			etShipper.setText("");
			break;
		case R.id.iv_shipper:
			ViewUtil.hideSoftInput(Submit.this, etShipper);
			// Both contact icons use request code 4, so the chosen contact fills both the name and
			// the phone whichever icon was tapped.
			startActivityForResult(new Intent("android.intent.action.PICK",
					android.provider.ContactsContract.Contacts.CONTENT_URI), 4);
			break;
		case R.id.iv_delete2:
			etShipperPhone.setText("");
			break;
		case R.id.iv_shipper_phone:
			ViewUtil.hideSoftInput(Submit.this, etShipperPhone);
			startActivityForResult(new Intent("android.intent.action.PICK",
					android.provider.ContactsContract.Contacts.CONTENT_URI), 4);
			break;
		case R.id.rl5:
			// The current item and consignee values go to Optional so it can show them; its answer
			// comes back under request code 5.
			Intent optionalIntent = new Intent(Submit.this, Optional.class);
			optionalIntent.putExtra("itemName", itemName);
			optionalIntent.putExtra("itemValue", itemValue);
			optionalIntent.putExtra("receiveTime", receiveTime);
			optionalIntent.putExtra("consignee", consignee);
			optionalIntent.putExtra("consigneePhone", consigneePhone);
			startActivityForResult(optionalIntent, 5);
			break;
		default:
			break;
		}
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// The name is checked before the phone, so when both are empty only the name toast
		// appears.
		boolean valid = false;
		// The edited text replaces the values that came from the intent, so a submit always uses
		// what is on screen.
		shipperName = etShipper.getText().toString();
		shipperPhone = etShipperPhone.getText().toString();

		if (shipperName != null && !shipperName.equals("")) {
			if (shipperPhone != null && !shipperPhone.equals("")) {
				valid = true;
			} else {
				Toast.makeText(this, "请输入发单人手机号码", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请输入发单人的姓名", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}

	/**
	 * 初始化Handler
	 */
	private void initHandler() {
		final Submit theActivity = this;
		handler = new SubmitHandler(theActivity);
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		final Submit theActivity = Submit.this;
		// The Runnable gets a reference to this activity and runs off the UI thread.
		Runnable runnable = new SubmitRunnable(theActivity);
		new Thread(runnable).start();
	}

	/**
	 * 弹出付款方式选择框
	 */
	private void showPaymentDialog() {
		// Index 0, online payment, is preselected, and the choice listener receives the same items
		// array.
		String[] items = new String[] { "在线支付", "现金支付" };
		paymentDialog = new AlertDialog.Builder(this)
				.setTitle("选择付款方式")
				.setSingleChoiceItems(items, 0,
						new AnswerClickListener(Submit.this, items))
				.setNegativeButton("取消",
						new EmptyClickListener(Submit.this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				ContentResolver reContentResolverol = getContentResolver();
				// A RESULT_OK from the contact picker is expected to carry a contact URI; only its
				// first row is read.
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				if (cursor.moveToFirst()) {
					String phone = ViewUtil.getContactPhone(this, cursor);
					String name = cursor.getString(cursor
							.getColumnIndex(Phone.DISPLAY_NAME));
					// Spaces, hyphens, dots and '#' are stripped from both values; for example
					// "123-456 78" becomes "12345678".
					phone = phone.replace(" ", "");
					phone = phone.replace("-", "");
					phone = phone.replace(".", "");
					phone = phone.replace("#", "");
					name = name.replace(" ", "");
					name = name.replace("-", "");
					name = name.replace(".", "");
					name = name.replace("#", "");
					// The fields take the cleaned values even when they are empty, but the text
					// boxes change only for non-empty values; validateInput reads the boxes again
					// on submit anyway.
					shipperPhone = phone;
					shipperName = name;
					if (!StringUtil.isEqual(name, "")) {
						etShipper.setText(name);
						etShipper.setSelection(name.length());
					}
					if (!StringUtil.isEqual(phone, "")) {
						etShipperPhone.setText(phone);
						etShipperPhone.setSelection(phone.length());
						// The keyboard opens on the phone field so the filled-in number can be
						// checked or edited at once.
						ViewUtil.showKeyboard(this, etShipperPhone);
					}
				}
			}
			break;
		case 5:
			// With no data, for example after backing out of Optional, the earlier values stay;
			// any extra missing from the returned intent becomes null.
			if (data != null) {
				itemName = data.getStringExtra("itemName");
				itemValue = data.getStringExtra("itemValue");
				receiveTime = data.getStringExtra("receiveTime");
				consignee = data.getStringExtra("consignee");
				consigneePhone = data.getStringExtra("consigneePhone");
			}
			break;
		default:
			break;
		}
	}

}
