/*
 * Runs the screen where a user fills in and submits a goods-delivery order. It restores the
 * last-entered form values from stored settings, and lets the user attach up to four goods photos,
 * pick sender and receiver from contacts, use the voice controls and choose a payment method. It
 * then validates the form and runs the submission on a background thread. Start-up work and server
 * replies go to worker threads and Handler objects held in fields, each built with this activity.
 * Photo capture is a chain of two activity results, camera (request 1) then crop (request 3), and
 * goodsIndex carries the chosen slot between the steps.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.audio.AudioRecorder;
import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.RouteDistanceListener;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps most form state in package-visible fields and passes this activity to each helper
 * listener, thread and handler class it creates.
 */
public class ReleaseA extends BaseActivity implements View.OnClickListener{

	/**
	 * Filled at submit time: the goods and address values come from intent extras through
	 * readIntentExtras, and the rest from the form views through onClick and validateInput.
	 */
	String goodsType,pickUpName,goodsValue,vehicleType,currentCity,receiveCity,area,sendAddress,receiveAddress,goodsVolume,		//设置进来的
	weight,unloadTime,freight,payFlag,sendPeople,sendPhone,getPeople,getPhone,description, deliveryMode;
	String premium="";
	String sendTime,prepaidAmount,unitCode,unitPrice,extraInfo;
	String recordedVoice,voiceExplain;
	String lineType = "专线";
	private TextView calculateButton,voiceExplainView;
	TextView payMethodView;
	private ImageView backButton,goodsImageView1,sendContactButton,getContactButton;
	private Bitmap goodsBitmap1,goodsBitmap2,goodsBitmap3,goodsBitmap4;
	private Dialog paymentDialog;
	ProgressDialog loadingDialog;
	DateTimePicker unloadTimePicker,sendTimePicker;  
	ImageView goodsImageView2,goodsImageView3,goodsImageView4;
	String goodsImageBase64One,goodsImageBase64Two,goodsImageBase64Three,goodsImageBase64Four;
	String goodsPhotos;// 货物照片，以|分割
	/**
	 * Coordinate strings for the two ends. They are first taken from the launching intent in
	 * onCreate and read again by readIntentExtras, joined with '|' for RouteDistanceListener, and
	 * stored with the form by saveInputState.
	 */
	String sendCoords,getCoords;
	HttpResult releaseResult;
	ReceiptInfo releasedOrder;
	private EditText volumeInput,extraInput,weightInput,freightInput,spareInput,reserveInput,sendPeopleInput,prepaidInput;
	EditText descriptionInput,sendPhoneInput,getPeopleInput,getPhoneInput;    
	LinearLayout voicePlayLayout,prepaidLayout;
	ImageView voicePlayButton;
	ProgressBar voicePlayProgress;
	TextView voicePlayTime,unloadTimeView,sendTimeView;
	Button voiceRecordButton;
	RelativeLayout voiceRecordLayout;
    double lastDistance;
	ImageView voiceVolumeView,voiceLight1, voiceLight2, voiceLight3;
	TextView voiceRecordTimeView;
	ProgressBar voiceRecordProgress;
	AudioRecorder voiceRecorder;
	boolean isRecording;
	String voiceFilePath;
	float voiceLevel;

	Animation lightAnim1,lightAnim2,lightAnim3;
	MediaPlayer mediaPlayer;

	/**
	 * What codes for timerHandler; startRecordTimer posts MSG_TIMER_START, MSG_TIMER_TICK and
	 * STATE_PLAYING (value 2) as message codes.
	 */
	private static final int MSG_TIMER_START = 0;
	private static final int MSG_TIMER_TICK = 1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_RECORDING = 1;
	private static final int STATE_PLAYING = 2;
	private static final int STATE_STOPPED = 2;

	private static final int DELAY_ONE_SECOND = 1000;
	private static final int DELAY_TWO_SECONDS = 2000; 

	private static final String RECORD_DIR = "/sdcard/KaiXin/Record/";
	private static final int RECORD_MAX_SECONDS = 60;

	/**
	 * Voice bar width bounds in pixels, converted from dp by initDimensions.
	 */
	int recordSeconds, voiceBarMinWidth, voiceBarMaxWidth;

	private int recordState = 0;
	/**
	 * Starting values only. With a logged-in user, initData replaces maxLoad, pricingMode and
	 * pricingUnit from that user. Without a login it replaces maxLoad and pricingMode from the
	 * selected district and city ids, but only when those ids are not "0".
	 */
	private int maxLoad = 8;
	private int pricingMode = 2;
	private int pricingUnit = 2;
	private int selectedIndex = 0;

	String finishTime,idCard;
	/**
	 * The two coordinate extras are read first because the RouteDistanceListener created next is
	 * given them joined as "send|get". A missing extra shows up there as the text "null", from
	 * string concatenation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_homepage_release);
		sendCoords = getIntent().getStringExtra("sendJingWei");
		getCoords = getIntent().getStringExtra("getJingWei");
		new RouteDistanceListener(this, sendCoords+"|"+getCoords);
		// payFlag "X" marks cash payment by default; bindViews switches it to "O" when the
		// restored payment label is not the cash one.
		unitCode = "R";
		payFlag = "X";

		// initData shows loadingDialog before bindViews runs; onClick later reuses that same
		// dialog when submitting.
		initData();
		
		bindViews();

		// Voice views must be bound before setVoiceListeners, which attaches listeners to the
		// record and play views.
		bindVoiceViews();

		setVoiceListeners();

		initDimensions();

	}
	
	/**
	 * Closes the soft keyboard for the window holding v, so it is out of the way before a date
	 * picker opens.
	 */
	private void hideKeyboard(View v){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	/**
	 * Numeric settings arrive as strings and pass through Double and then int, so "8" and "8.0"
	 * give 8 and "8.9" is cut to 8. A non-numeric value throws NumberFormatException out of
	 * onCreate.
	 */
	private void initData() {
		if(LoginCheck.isLoggedIn()){											//已登录
			maxLoad = Double.valueOf(AppConstants.currentUser.getMaxLoad()).intValue();
			pricingMode = Double.valueOf(AppConstants.currentUser.getPricingMode()).intValue();
			pricingUnit = Double.valueOf(AppConstants.currentUser.getPricingUnit()).intValue();
		}else{
			if(!AppConstants.selectedDistrictId.equals("0")) maxLoad = Double.valueOf(AppConstants.selectedDistrictId).intValue();
			if(!AppConstants.selectedCityId.equals("0")) pricingMode = Double.valueOf(AppConstants.selectedCityId).intValue();
		}

		// The dialog stays up while InitThread runs; nothing in this method dismisses it.
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",R.anim.frame_anim);
		loadingDialog.show();
		new InitThread(this).start();
	}
	
	/**
	 * Runs a blocking GET on the calling thread, so it cannot be called from the main thread. On
	 * status 200 the body goes into expressJson and message 7 goes to expressHandler. Any other
	 * status or a network exception leaves expressJson unchanged and sends nothing.
	 */
	protected void loadExpressTypes() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(HttpUtil.serverUrl("http://203.0.113.10:80/jiaz/findExpress.action?type=K"));
		try {
			HttpResponse response = httpClient.execute(request);
			//判断是否请求成功
			if(response.getStatusLine().getStatusCode()==200){
				expressJson = StringUtil.streamToString(response.getEntity().getContent());
				if (expressJson!=null) expressHandler.sendEmptyMessage(7);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each stored setting, when present, overwrites its view's text. The keys match those
	 * saveInputState writes, so a form left unfinished comes back with its last values.
	 */
	private void bindViews() {
		// 初始化组件
		weightInput = (EditText) findViewById(R.id.text_number);
		unloadTimeView = (TextView)findViewById(R.id.tv_time);
		freightInput = (EditText) findViewById(R.id.tv_zongjia);
		sendPhoneInput = (EditText) findViewById(R.id.et_sendPhone);
		getPhoneInput = (EditText) findViewById(R.id.et_getPhone);
		payMethodView = (TextView) findViewById(R.id.tv_payMethod);
		descriptionInput = (EditText) findViewById(R.id.et_description);
		sendPeopleInput = (EditText) findViewById(R.id.et_sendPeople);
		getPeopleInput = (EditText) findViewById(R.id.et_getPeople);
		volumeInput = (EditText) findViewById(R.id.et_goods_volume);
		sendTimeView = (TextView) findViewById(R.id.tv_send_time);
		prepaidInput = (EditText) findViewById(R.id.et_prepaidpay);
		voiceExplainView = (TextView) findViewById(R.id.tv_voiceExplain);
		calculateButton = (TextView) findViewById(R.id.tv_calculate);
		backButton = (ImageView) findViewById(R.id.iv_back);
		goodsImageView1 = (ImageView) findViewById(R.id.iv_goodsOne);
		goodsImageView2 = (ImageView) findViewById(R.id.iv_goodsTwo);
		goodsImageView3 = (ImageView) findViewById(R.id.iv_goodsThree);
		goodsImageView4 = (ImageView) findViewById(R.id.iv_goodsFour);
		sendContactButton = (ImageView)findViewById(R.id.iv_contactSendPeople);
		getContactButton = (ImageView) findViewById(R.id.iv_contactGetPeople);
		
		prepaidLayout = (LinearLayout)findViewById(R.id.ll_prepaidpay);
		
		// Puts the cursor at the end of the restored weight so typing appends to it.
		if(UserApi.getSetting(this,"itemWeight") != null){
			weightInput.setText(UserApi.getSetting(this,"itemWeight"));
			weightInput.setSelection(weightInput.getText().toString().length());
		}
		if(UserApi.getSetting(this,"et_goods_volume") != null){
			volumeInput.setText(UserApi.getSetting(this,"et_goods_volume"));
		}
		if(UserApi.getSetting(this,"tv_zongjia") != null){
			freightInput.setText(UserApi.getSetting(this,"tv_zongjia"));
		}
		if(UserApi.getSetting(this,"et_prepaidpay") != null){
			prepaidInput.setText(UserApi.getSetting(this,"et_prepaidpay"));
		}
		if(UserApi.getSetting(this,"tv_time") != null){
			unloadTimeView.setText(UserApi.getSetting(this,"tv_time"));
		}
		if(UserApi.getSetting(this,"tv_send_time") != null){
			sendTimeView.setText(UserApi.getSetting(this,"tv_send_time"));
		}
		if(UserApi.getSetting(this,"et_sendPeople") != null){
			sendPeopleInput.setText(UserApi.getSetting(this,"et_sendPeople"));
		}
		if(UserApi.getSetting(this,"et_sendPhone") != null){
			sendPhoneInput.setText(UserApi.getSetting(this,"et_sendPhone"));
		}else{
			sendPhoneInput.setText(UserPrefs.getUserPhone(this));
		}
		if(UserApi.getSetting(this,"et_getPeople") != null){
			getPeopleInput.setText(UserApi.getSetting(this,"et_getPeople"));
		}
		if(UserApi.getSetting(this,"et_getPhone") != null){
			getPhoneInput.setText(UserApi.getSetting(this,"et_getPhone"));
		}
		// The restored payment label decides payFlag: exactly "现金支付" keeps cash "X". Any other
		// stored text selects "O" and shows the prepaid amount row.
		if(UserApi.getSetting(this,"tv_payMethod") != null){
			payMethodView.setText(UserApi.getSetting(this,"tv_payMethod"));
			if(payMethodView.getText().equals("现金支付")){
				payFlag = "X";
			}else {
				payFlag = "O";
				prepaidLayout.setVisibility(View.VISIBLE);
			}
		}
		if(UserApi.getSetting(this,"et_description") != null){
			descriptionInput.setText(UserApi.getSetting(this,"et_description"));
		}

		// A fixed value; the deliveryMode check in validateInput refuses submission only when this
		// is null.
		deliveryMode = "同城配送";

		sendPhoneInput.setOnFocusChangeListener(new SendPhoneFocusListener(this));
		getPeopleInput.setOnFocusChangeListener(new GetPeopleFocusListener(this));
		getPhoneInput.setOnFocusChangeListener(new GetPhoneFocusListener(this));
		descriptionInput.setOnFocusChangeListener(new DescriptionFocusListener(this));

		initUnloadTimePicker();
		
		initSendTimePicker();

		// All of these clicks go to onClick, which tells them apart by view id.
		unloadTimeView.setOnClickListener(this);
		sendTimeView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		payMethodView.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		goodsImageView1.setOnClickListener(this);
		goodsImageView2.setOnClickListener(this);
		goodsImageView3.setOnClickListener(this);
		goodsImageView4.setOnClickListener(this);
		sendContactButton.setOnClickListener(this);
		getContactButton.setOnClickListener(this);
		OrderApi.computeDistanceBetween(sendCoords,getCoords).doubleValue();
	}

	/**
	 * weight is taken from the field set by validateInput, not from weightInput, so this must run
	 * after validateInput to store the current weight; onClick keeps that order. Intent-derived
	 * values are stored as well, though bindViews reads back only the view-backed keys.
	 */
	public void saveInputState() {
		UserApi.saveSetting(this,"itemWeight", weight);
		UserApi.saveSetting(this,"tv_goodsType", goodsType);
		UserApi.saveSetting(this,"et_pickUp", pickUpName);
		UserApi.saveSetting(this,"et_goodsValue", goodsValue);
		UserApi.saveSetting(this,"tv_traffic", vehicleType);
		UserApi.saveSetting(this,"tv_currentCity", currentCity);
		UserApi.saveSetting(this,"receiveCity", receiveCity);
		UserApi.saveSetting(this,"tv_sendAddress", sendAddress);
		UserApi.saveSetting(this,"tv_getAddress", receiveAddress);
		UserApi.saveSetting(this,"et_goods_volume", volumeInput.getText().toString());
		UserApi.saveSetting(this,"tv_zongjia", freightInput.getText().toString());
		UserApi.saveSetting(this,"et_prepaidpay", prepaidInput.getText().toString());
		UserApi.saveSetting(this,"tv_send_time", sendTimeView.getText().toString());
		UserApi.saveSetting(this,"tv_time", unloadTimeView.getText().toString());
		UserApi.saveSetting(this,"et_sendPeople", sendPeopleInput.getText().toString());
		UserApi.saveSetting(this,"et_sendPhone", sendPhoneInput.getText().toString());
		UserApi.saveSetting(this,"et_getPeople", getPeopleInput.getText().toString());
		UserApi.saveSetting(this,"et_getPhone", getPhoneInput.getText().toString());
		UserApi.saveSetting(this,"tv_payMethod", payMethodView.getText().toString());
		UserApi.saveSetting(this,"et_description", descriptionInput.getText().toString());
		UserApi.saveSetting(this,"t_sendJingWei", sendCoords);
		UserApi.saveSetting(this,"t_getJingWei", getCoords);
	}

	@Override 
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			overridePendingTransition(R.anim.tran_previous_in,R.anim.tran_previous_out);
			break;
			//选择支付方式
		case R.id.tv_payMethod:
			showPaymentDialog();
			break;
		case R.id.tv_time:
			hideKeyboard(unloadTimeView);
			unloadTimePicker.show();
			break;	
		case R.id.tv_send_time:
			hideKeyboard(sendTimeView);
			sendTimePicker.show();
			break;	
		case R.id.iv_contactSendPeople:
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 4);
			// Both contact buttons use request code 4, and contactTarget ("1" sender, "2"
			// receiver) tells onActivityResult which pair of inputs to fill. Setting it after
			// startActivityForResult still works because the result arrives later, on the main
			// thread.
			contactTarget = "1";
			break;
		case R.id.iv_contactGetPeople:
			Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(contactIntent, 4);
			contactTarget = "2";
			break;
		case R.id.iv_goodsOne:
			// goodsIndex must be set before takePhoto, because both the camera output file and the
			// later crop result are routed by it.
			goodsIndex = "1";
			takePhoto();
			break;
		case R.id.iv_goodsTwo:
			goodsIndex = "2";
			takePhoto();
			break;
		case R.id.iv_goodsThree:
			goodsIndex = "3";
			takePhoto();
			break;
		case R.id.iv_goodsFour:
			goodsIndex = "4";
			takePhoto();
			break;
		case R.id.tv_calculate:
			// Values are copied from the views here and again inside validateInput. The form is
			// saved whether or not it passes, and only a valid form starts submitTask on a new
			// thread behind loadingDialog.
			readIntentExtras();
			freight = freightInput.getText().toString();
			unloadTime = unloadTimeView.getText().toString();
			sendPeople = sendPeopleInput.getText().toString();
			sendPhone = sendPhoneInput.getText().toString();
			getPeople = getPeopleInput.getText().toString();
			getPhone = getPhoneInput.getText().toString();
			voiceExplain = recordedVoice;
			description = descriptionInput.getText().toString();
			if(validateInput()){
				loadingDialog.show();
				new Thread(submitTask).start();
			}
			saveInputState();
			break;
		}
	}

	private String contactTarget = "1";
	/**
	 * -1 means the route distance is not known yet, and validateInput refuses to go on while it
	 * holds -1. It is public so it can be set from outside this class.
	 */
	public double distance = -1;
	/**
	 * Both pickers start at the current moment, and a chosen time goes to the picker's own
	 * listener class (unload or send).
	 */
	private void initUnloadTimePicker() {
		unloadTimePicker = new DateTimePicker(this, DateTimePicker.Mode.ALL);
		Date today = new Date();
		unloadTimePicker.setTime(today);
		unloadTimePicker.setCyclic(true);
		unloadTimePicker.setOnTimeSelectListener(new UnloadTimePickListener(this));
	}
	
	private void initSendTimePicker(){
		sendTimePicker = new DateTimePicker(this, DateTimePicker.Mode.ALL);
		Date today = new Date();
		sendTimePicker.setTime(today);
		sendTimePicker.setCyclic(true);
		sendTimePicker.setOnTimeSelectListener(new SendTimePickListener(this));
	}
	
	/**
	 * Builds a new formatter on each call, using the default locale and time zone. The result is
	 * precise to the minute with 24-hour hours, so 9:05 pm ends in "21:05".
	 */
	public static String formatDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateTime = sdf.format(date);
		return dateTime;
	}

	/**
	 * A two-item single-choice list with the first item, online payment, preselected.
	 * PayTypeListener gets the item labels as well as the index the dialog reports. Cancel goes to
	 * NoOpDialogListener.
	 */
	private void showPaymentDialog(){
		final String[] mItems = {"在线支付","现付(取货时现金支付)"};
		paymentDialog = new AlertDialog.Builder(this).
				setTitle("选择付款方式").
				setSingleChoiceItems(mItems, 0, new PayTypeListener(this,mItems)).
				setNegativeButton("取消", new NoOpDialogListener(this)).
				show();
	}

	int retryCount = 0;
	/**
	 * Created once per activity, and run on a fresh Thread for each valid submit.
	 */
	Runnable submitTask = new SubmitTask(this);

	/**
	 * Reads every form view into fields, then checks them in a fixed order and stops at the first
	 * failure, showing one toast and returning false. The order is: distance known, volume or
	 * weight present (either one is enough), send time, freight, unload time, sender name and
	 * phone, receiver name and phone, delivery mode.
	 */
	private boolean validateInput() {
		boolean valid =false;
		weight = weightInput.getText().toString();
		freight = freightInput.getText().toString();
		unloadTime = unloadTimeView.getText().toString();
		sendPeople = sendPeopleInput.getText().toString();
		sendPhone = sendPhoneInput.getText().toString();
		getPeople = getPeopleInput.getText().toString();
		getPhone = getPhoneInput.getText().toString();
		voiceExplain = recordedVoice;
		description = descriptionInput.getText().toString();
		goodsVolume = volumeInput.getText().toString();
		sendTime = sendTimeView.getText().toString();
		prepaidAmount = prepaidInput.getText().toString();
		
		if(distance==-1){
			Toast.makeText(getApplicationContext(), "请稍等，正在计算配送距离！",Toast.LENGTH_LONG).show();
		}else if("".equals(goodsVolume) && "".equals(weight)){
			Toast.makeText(getApplicationContext(), "货物体积或重量请选填一项！",Toast.LENGTH_LONG).show();
		}else if("".equals(sendTime)){
			Toast.makeText(getApplicationContext(), "装货时间不能为空！",Toast.LENGTH_LONG).show();
		}else {
			// An empty freight makes Double.valueOf throw and goes on to the empty-freight test
			// below; a non-numeric one is refused.
			try {
				// For example, "0" or "-5" is refused here, "abc" is refused in the catch, and
				// "12.5" passes on.
				if(Double.valueOf(freight)<=0) {
					Toast.makeText(getApplicationContext(), "运费不能等于或小于0元！",Toast.LENGTH_LONG).show();
					return valid;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				if(!"".equals(freight)) {
					Toast.makeText(getApplicationContext(), "请输入正确的运费！",Toast.LENGTH_LONG).show();
					return valid;
				}
			}
			if("".equals(freight)){
				Toast.makeText(getApplicationContext(), "运费不能为空！",Toast.LENGTH_LONG).show();
			}else if("".equals(unloadTime)){
				Toast.makeText(getApplicationContext(), "卸货时间不能为空！",Toast.LENGTH_LONG).show();
			}else if("".equals(sendPeople)){
				Toast.makeText(getApplicationContext(), "发货人不能为空！",Toast.LENGTH_LONG).show();
			}else if("".equals(sendPhone)){
				Toast.makeText(getApplicationContext(), "发货人手机号码不能为空！",Toast.LENGTH_LONG).show();
			}else if(sendPhone.length()<11){
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码！",Toast.LENGTH_LONG).show();
			}else if("".equals(getPeople)){
				Toast.makeText(getApplicationContext(), "收货人不能为空！",Toast.LENGTH_LONG).show();
			}else if("".equals(getPhone)){
				Toast.makeText(getApplicationContext(), "收货人手机号码不能为空！",Toast.LENGTH_LONG).show();
			}else if(getPhone.length()<11){
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码！",Toast.LENGTH_LONG).show();
			}else if(deliveryMode == null){
				Toast.makeText(getApplicationContext(), "请至少选择一种配送方式！",Toast.LENGTH_LONG).show();
			}else {
				valid = true;
			}
		}
		return valid;
	}
	
	/**
	 * Copies the launch extras into fields, and any absent extra becomes null. It also re-reads
	 * both coordinate extras under the keys onCreate used.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		goodsType = intent.getStringExtra("itemType");
		pickUpName = intent.getStringExtra("itemName");
		goodsValue = intent.getStringExtra("itemValue");
		vehicleType = intent.getStringExtra("vehicle");
		currentCity = intent.getStringExtra("currentCity");
		receiveCity = intent.getStringExtra("receiveCity");
		area = intent.getStringExtra("area");
		sendAddress = intent.getStringExtra("deliveryPlace");
		receiveAddress = intent.getStringExtra("receivingLand");
		sendCoords = intent.getStringExtra("sendJingWei");
		getCoords = intent.getStringExtra("getJingWei");
	}

	
	/**
	 * Raw response body from loadExpressTypes, which parseExpressList turns into expressMap,
	 * mapping name to id.
	 */
	private String expressJson;
	Map<String, Integer> expressMap;
	Handler expressHandler = new ExpressHandler(this);

	/**
	 * Expects {"messageHelper":{"list":[{"name":...,"id":...}]}}. A repeated name keeps the last
	 * id. A JSON error ends the loop and leaves the entries already added in the map.
	 */
	final void parseExpressList() {
		try {
			JSONArray expressList = new JSONObject(expressJson).getJSONObject("messageHelper").getJSONArray("list");
			for (int i = 0; i < expressList.length(); i++) {
				JSONObject express = expressList.getJSONObject(i);
				String name = express.getString("name");
				int id = express.getInt("id");
				expressMap.put(name, id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	private File photoFile;
	private String goodsIndex;
	/**
	 * Deletes the previous temp photo, then asks the camera to write a file for this slot on
	 * external storage (goodsone.jpg to goodsfour.jpg). When no card is mounted, no output file is
	 * given. The result returns as request code 1.
	 */
	private void takePhoto(){
		if(photoFile!=null&&photoFile.exists()) photoFile.delete();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (RequestApi.isSdCardMounted()){
			if("1".equals(goodsIndex))
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "goodsone.jpg")));
			else if("2".equals(goodsIndex))
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "goodstwo.jpg")));
			else if("3".equals(goodsIndex))
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "goodsthree.jpg")));
			else if("4".equals(goodsIndex))
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "goodsfour.jpg")));
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Three stages share this method by request code: 1 camera done, 3 crop done, 4 contact
    	// picked. An exception in any case is printed and swallowed, and super still runs, except
    	// when case 4 returns early on an empty cursor.
    	try {
			switch (requestCode) {
			case 1:
					// The file path is rebuilt from goodsIndex to match what takePhoto passed,
					// then handed to the cropper. photoFile is kept so case 3 can delete it.
					if (RequestApi.isSdCardMounted()) {
						if("1".equals(goodsIndex))
							photoFile = new File(Environment.getExternalStorageDirectory(), "goodsone.jpg");
						else if("2".equals(goodsIndex))
							photoFile = new File(Environment.getExternalStorageDirectory(), "goodstwo.jpg");
						else if("3".equals(goodsIndex))
							photoFile = new File(Environment.getExternalStorageDirectory(), "goodsthree.jpg");
						else if("4".equals(goodsIndex))
							photoFile = new File(Environment.getExternalStorageDirectory(), "goodsfour.jpg");
						cropPhoto(Uri.fromFile(photoFile));
					} else {
						Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
					}
				break;
			case 3:
				// The cropped bitmap arrives in the "data" extra because cropPhoto asks for
				// return-data. It is shown in its slot and compressed at full JPEG quality into
				// one buffer.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				if("1".equals(goodsIndex)){
					goodsBitmap1 = data.getParcelableExtra("data");
					goodsImageView1.setImageBitmap(goodsBitmap1); 
					goodsBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				}else if("2".equals(goodsIndex)){
					goodsBitmap2 = data.getParcelableExtra("data");
					goodsImageView2.setImageBitmap(goodsBitmap2); 
					goodsBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				}else if("3".equals(goodsIndex)){
					goodsBitmap3 = data.getParcelableExtra("data");
					goodsImageView3.setImageBitmap(goodsBitmap3); 
					goodsBitmap3.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				}else if("4".equals(goodsIndex)){
					goodsBitmap4 = data.getParcelableExtra("data");
					goodsImageView4.setImageBitmap(goodsBitmap4); 
					goodsBitmap4.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				}
				
				if(photoFile!=null){
					boolean b = photoFile.delete();
					System.out.println("delete = "+b);
				}

				byte[] photoBytes;
				baos.flush();
				baos.close();
				// Base64.DEFAULT output contains line breaks. The string is stored in the slot
				// field, and any index other than 1 to 3 goes to slot four.
				photoBytes = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
				if("1".equals(goodsIndex)) goodsImageBase64One = new String(photoBytes);
				else if("2".equals(goodsIndex)) goodsImageBase64Two = new String(photoBytes);
				else if("3".equals(goodsIndex)) goodsImageBase64Three = new String(photoBytes);
				else goodsImageBase64Four = new String(photoBytes);
				break;
			case 4:
				// Name and number are stripped of spaces, dashes, dots and '#', so "12 3-4.5#"
				// becomes "12345". The number is the mobile one from getPhoneFromCursor, written
				// once per phone row, so a contact with no phone rows leaves the inputs unchanged.
				if (resultCode == RESULT_OK){
					String name;
					String phoneNumber;
					Uri contactUri = data.getData();
					ContentResolver ct = getContentResolver();
					Cursor m = managedQuery(contactUri, null, null, null, null);
					if(!m.moveToFirst()) return;
					String number = getPhoneFromCursor(m);
					String contactName = m.getString(m.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					name=contactName.replace(" ", "").replace("-", "").replace(".", "").replace("#", "");
					phoneNumber=(number.replace(" ", "").replace("-", "").replace(".", "").replace("#", ""));
					String phoneID = m.getString(m.getColumnIndex(ContactsContract.Contacts._ID));
					Cursor phones = 
							ct.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, 
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"="+phoneID, null, null);
					while(phones.moveToNext()){
						String rowNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						if("1".equals(contactTarget)){
							sendPeopleInput.setText(name);
							String[] phoneArray = rowNumber.split("\\ ");
							sendPhoneInput.setText(phoneNumber);
						}else{
							getPeopleInput.setText(name);
							String[] phoneArray = rowNumber.split("\\ ");
							getPhoneInput.setText(phoneNumber);}
					}
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Scans the phone rows of the cursor's contact and keeps the last one whose type is 2,
	 * Phone.TYPE_MOBILE. Returns "" when the contact has no phone or no mobile row.
	 */
	private String getPhoneFromCursor(Cursor cursor) {
		boolean hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))>0;
		if(hasPhone){
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			//携带contactID去联系人的电话表中查询
			Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+contactId, null, null);
			String phoneNumber = "";
			// 取得电话号码(可能存在多个号码)  
			if (phones.moveToFirst()) {
				for (;!phones.isAfterLast();phones.moveToNext()) {
					int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int typeindex = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String phone = phones.getString(index);
					switch (typeindex) {  
					case 2:  
						phoneNumber = phone;
						break;  
					}  
				}
				if (!phones.isClosed()) phones.close();
			}
			return phoneNumber;
		}else{
			return "";
		}
	}

	/**
	 * Requests a 1:1.7 crop scaled to 250 by 425 pixels (250 × 1.7 = 425), returned inline as a
	 * bitmap. The result comes back as request code 3.
	 */
	private void cropPhoto(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		//剪裁框的宽高比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1.7);
		//输出图片大小，单位像素
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 425);
		intent.putExtra("outputFormat", "JPEG");
		//关闭人脸检测
		intent.putExtra("noFaceDetection", true);
		//return-data为true时，直接可以得到Bitmap返回
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
	
	private void bindVoiceViews() {
		voicePlayLayout = (LinearLayout) findViewById(R.id.voice_display_voice_layout);
		voicePlayButton = (ImageView) findViewById(R.id.voice_display_voice_play);
		voicePlayProgress = (ProgressBar) findViewById(R.id.voice_display_voice_progressbar);
		voicePlayTime = (TextView) findViewById(R.id.voice_display_voice_time);
		voiceRecordButton = (Button) findViewById(R.id.voice_record_btn);
		voiceRecordLayout = (RelativeLayout) findViewById(R.id.voice_record_layout);
		voiceVolumeView = (ImageView) findViewById(R.id.voice_recording_volume);
		voiceLight1 = (ImageView) findViewById(R.id.voice_recordinglight_1);
		voiceLight2 = (ImageView) findViewById(R.id.voice_recordinglight_2);
		voiceLight3 = (ImageView) findViewById(R.id.voice_recordinglight_3);
		voiceRecordTimeView = (TextView) findViewById(R.id.voice_record_time);
		voiceRecordProgress = (ProgressBar) findViewById(R.id.voice_record_progressbar);
	}

	private void setVoiceListeners() {
		voiceRecordButton.setOnTouchListener(new VoiceTouchListener(this));
		voicePlayButton.setOnClickListener(new VoicePlayClickListener(this));
	}

	/**
	 * Converts dp to pixels for the current density and truncates. At density 2.0, 4.5dp gives 9
	 * and 65dp gives 130. At 1.5, 4.5dp gives 6.75, which is cut to 6.
	 */
	private void initDimensions() {
		voiceBarMinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, getResources().getDisplayMetrics());
		voiceBarMaxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
	}

	Handler timerHandler = new TimerHandler(this);
	
	/**
	 * Queues message 0 at once, message 1 after one second and message 2 after two seconds to
	 * timerHandler; TimerHandler decides what each one does.
	 */
	final void startRecordTimer() {
		timerHandler.sendEmptyMessageDelayed(MSG_TIMER_START, 0);
		timerHandler.sendEmptyMessageDelayed(MSG_TIMER_TICK, DELAY_ONE_SECOND);
		timerHandler.sendEmptyMessageDelayed(STATE_PLAYING, DELAY_TWO_SECONDS);
	}

	/**
	 * Sends message 3 to timerHandler at once.
	 */
	final void notifyRecordStop() {
		timerHandler.sendEmptyMessage(3);
	}

	/**
	 * Reads the file at voiceFilePath in 1 KB chunks and returns it as Base64.DEFAULT text. An
	 * exception inside the try, such as a missing file, is printed and gives null.
	 */
	public String readFileAsBase64() {
		File file=new File(voiceFilePath);
		InputStream in;
		byte[] photoBytes;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			photoBytes = Base64.encode(baos.toByteArray(),Base64.DEFAULT);
			return new String(photoBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	Handler uploadHandler = new UploadHandler(this);

}
