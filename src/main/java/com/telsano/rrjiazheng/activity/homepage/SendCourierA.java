/*
 * Collects a courier request (item name, goods value, vehicle type, and send and receive
 * addresses) and starts ReleaseA with it once none of them is empty. On creation, initViews binds
 * views and listeners, and loadSavedState then refills fields from UserApi settings, falling back
 * to the local address and the UserPrefs city. The address rows and labels open SwitchCityA for a
 * result under request code 1 for sending or 2 for receiving; the vehicle row opens TrafficTag
 * under code 5. onActivityResult copies the returned address, coordinates, district and city into
 * fields and views, then saves both cities.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.test.webview.shuoming;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.UserPrefs;

public class SendCourierA extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "LifeCycleActivity";
	private ImageView backView;
	private LinearLayout unusedLayout;
	private LinearLayout trafficLayout, postNoteLayout;
	private EditText pickUpEdit;
	private TextView trafficView, calculateView, sendAddressView,
			getAddressView;
	private String vehicle, goodsValue;

	private LinearLayout sendAddressRow, getAddressRow;
	private String sendMode; // 发件方式
	private View timeView = null;
	Spinner daySpinner = null;// 日期
	Spinner hourSpinner = null;// 小时
	Spinner minuteSpinner = null;// 分钟
	ArrayAdapter<String> dayAdapter = null;
	ArrayAdapter<String> hourAdapter = null;
	ArrayAdapter<String> minuteAdapter = null;
	/**
	 * Request code whose result branch in onActivityResult replaces selectedCity with the returned
	 * listItemValue.
	 */
	static int REQUEST_CITY = 3;
	private String[] arrays = null;
	private AlertDialog dialog;
	private String currentCity, receiveCity, district, receiveAddress,
			sendAddress;
	/**
	 * Coordinate strings for the send and receive points, set from a picker's jingwei extra, from
	 * the local fallback, or from saved settings when the form is submitted.
	 */
	private String sendJingWei, getJingWei;
	private TextView unusedTextView, spareTextView;
	TextView extraTextView;
	private EditText unusedEdit;
	EditText goodsValueEdit;
	private String unusedString;
	private String itemType;
	String goodsName, sendHour;
	private String pendingText;
	String sendDay;
	/**
	 * City handed to the picker: null stops the picker from opening, and an empty string opens it
	 * without a city extra.
	 */
	private String selectedCity;
	private String tempStr, tempStr2;
	private String itemName;
	int sendDayIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 無TITLE
		setContentView(R.layout.activity_homepage_sendcourier);
		// These rows open the same pickers as the address labels, with flag 1 for sending and 2
		// for receiving.
		sendAddressRow = (LinearLayout) findViewById(R.id.buya_imagebutton);
		getAddressRow = (LinearLayout) findViewById(R.id.buya_imagebutton2);

		sendAddressRow.setOnClickListener(this);
		getAddressRow.setOnClickListener(this);

		// initViews runs before loadSavedState because the latter writes saved text into the views
		// bound there.
		initViews();
		loadSavedState();
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_back);
		trafficLayout = (LinearLayout) findViewById(R.id.ll_traffic);
		postNoteLayout = (LinearLayout) findViewById(R.id.ll_fabushixiang);
		trafficView = (TextView) findViewById(R.id.tv_traffic);
		calculateView = (TextView) findViewById(R.id.tv_calculate);
		sendAddressView = (TextView) findViewById(R.id.tv_sendAddress);
		// While not focusable in touch mode, the first tap goes straight to the click listener and
		// opens the picker instead of just taking focus; onActivityResult turns this back on.
		sendAddressView.setFocusableInTouchMode(false);
		getAddressView = (TextView) findViewById(R.id.tv_getAddress);
		getAddressView.setFocusableInTouchMode(false);
		pickUpEdit = (EditText) findViewById(R.id.et_pickUp);
		goodsValueEdit = (EditText) findViewById(R.id.et_goodsValue);
		JiaZhengApplication appLocation = (JiaZhengApplication) this
				.getApplicationContext();
		String city = appLocation.city;
		// A null application city leaves selectedCity null, which makes openCityPicker show a
		// toast instead of opening.
		if (city != null)
			selectedCity = city;
		backView.setOnClickListener(this);
		trafficLayout.setOnClickListener(this);
		sendAddressView.setOnClickListener(this);
		getAddressView.setOnClickListener(this);
		calculateView.setOnClickListener(this);
		postNoteLayout.setOnClickListener(this);
		// The focus listener is given this activity, so it can reach the goods value field and the
		// activity's state.
		goodsValueEdit.setOnFocusChangeListener(new GoodsValueFocusListener(
				SendCourierA.this));
		pickUpEdit.setOnClickListener(this);
	}

	private void loadSavedState() {
		// The send mode is reset to "1" on every load and is never restored from settings.
		sendMode = "1";
		if (UserApi.getSetting(SendCourierA.this, "et_pickUp") != null) {
			pickUpEdit.setText(UserApi.getSetting(SendCourierA.this,
					"et_pickUp"));
			// Moves the cursor to the end of the restored text.
			pickUpEdit.setSelection(pickUpEdit.getText().toString().length());
		}
		if (UserApi.getSetting(SendCourierA.this, "et_goodsValue") != null) {
			goodsValueEdit.setText(UserApi.getSetting(
					SendCourierA.this, "et_goodsValue"));
		}
		if (UserApi.getSetting(SendCourierA.this, "tv_traffic") != null) {
			trafficView.setText(UserApi.getSetting(
					SendCourierA.this, "tv_traffic"));
		}
		if (UserApi.getSetting(SendCourierA.this, "tv_sendAddress") != null) {
			sendAddressView.setText(UserApi.getSetting(
					SendCourierA.this, "tv_sendAddress"));
		} else {
			// Only this fallback fills the sendAddress and sendJingWei fields at load time; when
			// saved text exists, only the view is filled, and onClick reads the view at submit
			// time.
			sendAddress = UserPrefs.getLocalAddress(SendCourierA.this);
			sendJingWei = UserPrefs.getLocalLongitudeLatitude(SendCourierA.this);
			sendAddressView.setText(UserPrefs
					.getLocalAddress(SendCourierA.this));
		}

		if (UserApi.getSetting(SendCourierA.this, "tv_getAddress") != null) {
			getAddressView.setText(UserApi.getSetting(
					SendCourierA.this, "tv_getAddress"));
		}
		if (UserApi.getSetting(SendCourierA.this, "currentCity") != null) {
			currentCity = UserApi.getSetting(SendCourierA.this,
					"currentCity"); // 初始化currentCity

		} else {
			// Without a saved city, the current city falls back to the list value stored in
			// UserPrefs.
			currentCity = UserPrefs.getListItemValue(SendCourierA.this);
		}
		if (UserApi.getSetting(SendCourierA.this, "receiveCity") != null) {
			receiveCity = UserApi.getSetting(SendCourierA.this,
					"receiveCity");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			overridePendingTransition(0, R.anim.activity_close);
			break;
		case R.id.buya_imagebutton:// 发货地址-跳转处
			openCityPicker(1);
			break;

		case R.id.tv_calculate: // 提交信息，进入下一页面
			// 是否需要联网：否
			// 是否需要验证：无
			itemName = pickUpEdit.getText().toString();
			// Every value is read back from the views at submit time, so manual edits and restored
			// text both count.
			goodsValue = goodsValueEdit.getText().toString();
			vehicle = trafficView.getText().toString();
			sendAddress = sendAddressView.getText().toString();
			receiveAddress = getAddressView.getText().toString();
			// The saved coordinates are used only if no picker result or local fallback has
			// already set the field, so a fresh pick always wins.
			if (UserApi.getSetting(this, "t_sendJingWei") != null
					&& sendJingWei == null) {
				sendJingWei = UserApi.getSetting(this,
						"t_sendJingWei");
			}
			if (UserApi.getSetting(this, "t_getJingWei") != null
					&& getJingWei == null) {
				getJingWei = UserApi.getSetting(this,
						"t_getJingWei");
			}
			// Fields are checked in a fixed order (vehicle, value, name, send address, receive
			// address), and only the first empty one raises a toast; nothing is sent until all
			// five are non-empty.
			if ("".equals(vehicle)) {
				Toast.makeText(getApplicationContext(), "请选择车辆类型！",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(goodsValue)) {
				Toast.makeText(getApplicationContext(), "请填写货物价值！",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(itemName)) {
				Toast.makeText(getApplicationContext(), "请填写货物名称！",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(sendAddress)) {
				Toast.makeText(getApplicationContext(), "请选择发货地！",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(receiveAddress)) {
				Toast.makeText(getApplicationContext(), "请选择收货地！",
						Toast.LENGTH_SHORT).show();
			} else {
				// 进入下一页面
				Intent intent = new Intent(SendCourierA.this, ReleaseA.class);
				// district and receiveCity stay null when no picker result has set them, so
				// ReleaseA may receive null for those extras.
				intent.putExtra("itemType", itemType);
				intent.putExtra("itemName", itemName);
				intent.putExtra("itemValue", goodsValue);
				intent.putExtra("vehicle", vehicle);
				intent.putExtra("currentCity", currentCity);
				intent.putExtra("receiveCity", receiveCity);
				intent.putExtra("area", district);
				intent.putExtra("deliveryPlace", sendAddress);
				intent.putExtra("receivingLand", receiveAddress);
				intent.putExtra("sendJingWei", sendJingWei);
				intent.putExtra("getJingWei", getJingWei);
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			}
			break;
		case R.id.et_pickUp:
			// Tapping the item name field clears whatever text it held.
			pickUpEdit.setText("");
			break;

		case R.id.ll_traffic:
			// 进入车辆类型选择页面
			Intent trafficIntent = new Intent(SendCourierA.this, TrafficTag.class);
			// The current vehicle text goes to TrafficTag so it can show the previous choice; its
			// result comes back under request code 5.
			trafficIntent.putExtra("result", trafficView.getText()); // 传以前选择的车辆类型过去
			startActivityForResult(trafficIntent, 5);
			break;
		case R.id.tv_sendAddress:// 发货地址-跳转处
			openCityPicker(1);
			break;
		case R.id.tv_getAddress:// 收货地址-跳转处
			openCityPicker(2);
			break;
		case R.id.buya_imagebutton2:// 收货地址-跳转处
			openCityPicker(2);
			break;
		case R.id.ll_fabushixiang:
			// 跳转到帮助说明页面
			Intent intent_shuoming = new Intent(this, shuoming.class);
			startActivity(intent_shuoming);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
		default:
			break;
		}
	}

	/**
	 * requestCode，flag标记，判断回调来自哪一个界面
	 */
	public void openCityPicker(int flag) {
		Intent cityPickerActivity = new Intent();
		// The flag is sent both as the returnResul extra and as the request code, which lets
		// onActivityResult tell the send picker (1) from the receive picker (2).
		cityPickerActivity.putExtra("searchMap", true);
		cityPickerActivity.putExtra("returnResul", flag);
		cityPickerActivity.setClass(SendCourierA.this,
				SwitchCityA.class);
		if (selectedCity == null) {
			Toast.makeText(getApplicationContext(), "请输入所在城市！",
					Toast.LENGTH_SHORT).show();
		} else {
			if (!selectedCity.equals("")) {
				cityPickerActivity.putExtra("city", selectedCity);
			}
			startActivityForResult(cityPickerActivity, flag);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

		}
	}

	/**
	 * 对应上面startActivityForResult的第二个参数，是判断回调结果来自哪个activity
	 * data.getStringExtra 得到回调值，传值时的名字
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 carries the address under currentLocation and code 2 under addressName. A
		// cancelled pick returns result code 0, matches no branch and leaves data untouched.
		if (requestCode == 1 && resultCode == 1) {
			sendAddress = data.getStringExtra("currentLocation");
			sendJingWei = data.getStringExtra("jingwei");
			district = data.getStringExtra("district");
			currentCity = data.getStringExtra("currentCity");
			sendAddressView.setText(sendAddress);
			sendAddressView.setFocusableInTouchMode(true);
		} else if (requestCode == 1 && resultCode == 2) {
			sendAddress = data.getStringExtra("addressName");
			district = data.getStringExtra("district");
			currentCity = data.getStringExtra("currentCity");
			sendAddressView.setText(sendAddress);
			sendAddressView.setFocusableInTouchMode(true);
			sendJingWei = data.getStringExtra("jingwei");
		} else if (requestCode == 2 && resultCode == 1) {
			// 返回currentLocation
			receiveAddress = data.getStringExtra("currentLocation");
			getAddressView.setText(receiveAddress);
			getAddressView.setFocusableInTouchMode(true);
			receiveCity = data.getStringExtra("receiveCity");
			getJingWei = data.getStringExtra("jingwei");
		} else if (requestCode == 2 && resultCode == 2) {
			// 返回addressName
			receiveAddress = data.getStringExtra("addressName");
			receiveCity = data.getStringExtra("receiveCity");
			getAddressView.setText(receiveAddress);
			getAddressView.setFocusableInTouchMode(true);
			getJingWei = data.getStringExtra("jingwei");
		} else if (requestCode == 3 && resultCode == 1) {
			selectedCity = data.getStringExtra("listItemValue");
		} else if (requestCode == 5 && resultCode == 1) {
			// The chosen vehicle type comes back under the key result.
			trafficView.setText(data.getStringExtra("result").toString());
		}

		// The cities are saved after every result, whichever branch ran, as long as they are
		// non-null, so unchanged values are simply written again.
		if (currentCity != null) {
			// 保存到偏好存储
			UserApi.saveSetting(this, "currentCity", currentCity);
		}
		if (receiveCity != null) {
			UserApi.saveSetting(this, "receiveCity", receiveCity);
		}
	}

	/**
	 * 初始化“寄件时间”Spinner控件
	 */
	private void initTimeSpinners() {
		// timeView must already hold an inflated layout before this runs; the field starts as
		// null.
		daySpinner = (Spinner) timeView.findViewById(R.id.sp_hour);
		hourSpinner = (Spinner) timeView.findViewById(R.id.sp_minute);
		minuteSpinner = (Spinner) timeView.findViewById(R.id.sp_second);

		// 将可选内容与ArrayAdapter连接起来
		dayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, AppConstants.DAY_LABELS);
		daySpinner.setAdapter(dayAdapter);
		// Each spinner starts on the first label from its AppConstants array.
		daySpinner.setSelection(0, true);
		hourAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, AppConstants.HOUR_LABELS);
		hourSpinner.setAdapter(hourAdapter);
		hourSpinner.setSelection(0, true);
		minuteAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, AppConstants.MINUTE_LABELS);
		minuteSpinner.setAdapter(minuteAdapter);
		minuteSpinner.setSelection(0, true);
		// 设置下拉框的格式
		dayAdapter
				.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		hourAdapter
				.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		minuteAdapter
				.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		// 设置选择监听
		daySpinner.setOnItemSelectedListener(new DayIndexSelectedListener(this));
		daySpinner.setOnItemSelectedListener(new DaySelectedListener(this));
		hourSpinner.setOnItemSelectedListener(new HourSelectedListener(
				this));
	}

	/**
	 * 显示dialog窗口
	 */
	private void showDialog(View view) {
		// The dialog is kept in a field; both button listeners are given this activity.
		dialog = new AlertDialog.Builder(this).setView(view)
				.setPositiveButton("确定", new DialogConfirmListener(this))
				.setNegativeButton("取消", new DialogCancelListener(this))
				.show();
	}

}
