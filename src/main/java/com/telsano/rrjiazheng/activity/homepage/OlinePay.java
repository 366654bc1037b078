/*
 * Payment screen for an order. It shows the amount due, lets the user pick balance, WeChat or
 * Alipay, can apply a coupon, and submits the payment. onCreate shows a loading dialog, reads the
 * order type, id and amount from the intent, and starts OlinePayThread with this activity before
 * any view is bound. fetchBalance posts the user id to the balance endpoint, stores the parsed
 * balance and, for a logged-in user, the discount info in payInfo, then sends message 1 to
 * PayResultHandler. The radio listener keeps balancePay, payAction and payChannel in step with the
 * checked option, and submitPayment dispatches on them.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.mine.MineYouHuiQuanA;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.service.wxpay.WxPayManager;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.PriceCalculator;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线支付界面
 * 
 */
public class OlinePay extends BaseActivity implements View.OnClickListener {

	private static final String ALIPAY_THREAD_TAG = "mAlipayThread";
	/**
	 * reward is the amount due: the intent's "reward" extra, or the coupon-reduced amount once a
	 * coupon is chosen. balance is written by fetchBalance off the UI thread.
	 */
	double reward, balance;
	String orderType, userId, time = "";
	String payAction;

	/**
	 * difference is balance minus reward from the last sufficiency check. shortfall is set only
	 * when that difference is negative, and holds its magnitude.
	 */
	private double difference;
	private double shortfall;
	View couponView;

	private double actualAmount;
	private ImageView backButton;
	private Button submitButton;
	private TextView payText;
	private RadioButton balanceRadio;
	private RadioButton wechatRadio;
	private RadioButton alipayRadio;
	private RadioGroup payGroup;
	private RelativeLayout balanceLayout;
	private RelativeLayout wechatLayout;
	private RelativeLayout alipayLayout;
	/**
	 * True while the balance option is checked. initViews checks that radio, so balance is the
	 * default method.
	 */
	private boolean balancePay = true;
	TextView balanceText;
	TextView couponAmountText;
	RelativeLayout couponLayout;
	int orderId;
	
	/**
	 * Alipay sets payChannel to G and payAction to a query URL. WeChat sets payAction to APP and
	 * leaves payChannel as it was.
	 */
	String payChannel = null;
	Handler handler = new PayResultHandler(this);
	
	HttpResult payInfo;
	ProgressDialog progressDialog;

	LoadingDialog loadingDialog;
	
	/**商品类别*/
	String orderCategory = null;
	
	Runnable alipayTask = new PayRunnable(this);
	Runnable switchToCashTask = new SwitchToCashRunnable(this);
	
	/**优惠劵处理变量*/
	double couponValue = 0d;
	/**
	 * Sent as useDisTag in the balance-payment URL. It becomes Y only after a coupon result
	 * arrives.
	 */
	private String useDiscount = "N";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_olinepay);

		// Runs before initViews, so the dialog and the background thread start before any view
		// field is assigned.
		showLoadingAndFetch();

		initViews();
		bindListeners();

	}

	private void showLoadingAndFetch() {
		progressDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);
		progressDialog.show();
		
		readIntentExtras();
		
		Thread payThread = new OlinePayThread(this);
		payThread.start();
	}

	private void loadPayInfo() {
		payInfo = RequestApi.getDiscountCount(getApplicationContext(),
				UserApi.getSetting(getApplicationContext(), "City"), userId);
	}

	final void fetchBalance() {
		HttpClient client = new DefaultHttpClient();
		// The request body is form-encoded with the single field userid.
		String url = "http://203.0.113.10:80/jiaz/findYuE.action";
		HttpPost post = new HttpPost(HttpUtil.serverUrl(url));
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("userid", userId);
		pairs.add(pair);
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse response = client.execute(post);
			// Only a 200 reply leads to parsing and to message 1. Any other status or an I/O
			// exception sends no message.
			if (response.getStatusLine().getStatusCode() == 200) {
				String my_result = StringUtil.streamToString(response.getEntity()
						.getContent());
				System.out.println("余额：" + my_result);
				try {
					// The balance is read from messageHelper.message as decimal text. A JSON error
					// keeps the earlier balance (0 at first) and still sends message 1. A message
					// that is not a number throws NumberFormatException out of this method.
					balance = Double.valueOf(new JSONObject(my_result)
							.getJSONObject("messageHelper").getString(
									"message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// payInfo is filled before message 1 is sent, so it is set by the time the handler
				// sees that message for a logged-in user.
				if (LoginCheck.isLoggedIn()) {
					loadPayInfo();
				}
				handler.sendEmptyMessage(1);
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		orderType = intent.getStringExtra("biaoji");
		time = intent.getStringExtra("time");
		orderId = intent.getIntExtra("id", 0);
		// A missing "reward" extra gives 0.
		reward = intent.getDoubleExtra("reward", 0);
		System.out.println("id:"+orderId+"<--->reward:"+reward);
		userId = UserPrefs.getUserId(getApplicationContext());

		// Any type other than R or J, including null, is treated as B.
		if("R".equals(orderType)){
			orderCategory = "R";
		}else if("J".equals(orderType)){
			orderCategory = "J";
		}else{
			orderCategory = "B";
		}
		
	}

	private void bindListeners() {
		payGroup.setOnCheckedChangeListener(new RadioCheckListener());
		balanceLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		couponView = findViewById(R.id.view_youhuiquan);
		submitButton = (Button) findViewById(R.id.bt_submit);
		payText = (TextView) findViewById(R.id.tv_pay);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		couponAmountText = (TextView) findViewById(R.id.tv_youhuiquanjine);
		payGroup = (RadioGroup) findViewById(R.id.rg_group);
		balanceRadio = (RadioButton) findViewById(R.id.rb_balance);
		wechatRadio = (RadioButton) findViewById(R.id.rb_wechat);
		alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
		balanceLayout = (RelativeLayout) findViewById(R.id.rl_yue);
		couponLayout = (RelativeLayout) findViewById(R.id.rl_youhuiquan);
		couponLayout.setVisibility(View.GONE);
		wechatLayout = (RelativeLayout) findViewById(R.id.rl_weixin);
		alipayLayout = (RelativeLayout) findViewById(R.id.rl_zhifubao);
		
		loadingDialog = new LoadingDialog(this);
		
		// Shown as Double text, for example 88.0 for an amount of 88.
		payText.setText(reward+"");
		// No group listener is registered yet, because bindListeners runs later, so this check
		// does not pass through RadioCheckListener; balancePay keeps its initial true.
		balanceRadio.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			showExitConfirm();
			break;
		case R.id.rl_youhuiquan:
			Intent intent = new Intent(this, MineYouHuiQuanA.class);
			// The coupon picker gets the user, the order id and type, and a "clickEnable" mode.
			// Its result comes back under request code 1.
			intent.putExtra("userid", UserApi.getSetting(getApplicationContext(), "userid"));
			intent.putExtra("type", "clickEnable");
			intent.putExtra("orderid", orderId);
			intent.putExtra("orderType", orderType);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			break;
		case R.id.rl_yue:
			balanceRadio.setChecked(true);
			break;
		case R.id.rl_weixin:
			wechatRadio.setChecked(true);
			break;
		case R.id.rl_zhifubao:
			alipayRadio.setChecked(true);
			break;
		case R.id.bt_submit:
			submitPayment();
			break;
		default:
			break;
		}
	}

	private void submitPayment() {
		// Balance path: when the balance covers reward, a URL holding the user id, order id and
		// coupon flag is passed to com.b.a.a.a_2 together with a PublishResponseHandler bound to
		// this activity.
		if (balancePay) {
			if (checkBalanceSufficient()) {
				progressDialog.show();
				String url = "http://203.0.113.10:80/jiaz/RyuEPay.action?userid="
						+ userId + "&id=" + orderId +"&useDisTag="+useDiscount;
				new com.b.a.a.a_2().b(url,
						new PublishResponseHandler(this));
			} else {
				Toast.makeText(this, "余额不足,请点击我的->我的余额充值", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (payAction.equals("APP")) {
			WxPayManager payManager = new WxPayManager(new PayProgressCallback(this));
			payManager.startPayment(reward+"");
			AppConstants.defaultPFlag = "P";
		} else {
			// Alipay path: payChannel is set to G again, and alipayTask runs on a new thread.
			payChannel = "G";
			new Thread(alipayTask).start();
		}
	}

	class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_balance:
				balancePay = true;
				break;
			case R.id.rb_wechat:
				balancePay = false;
				payAction = "APP";
				break;
			case R.id.rb_alipay:
				balancePay = false;
				payChannel = "G";
				// Example: order 42 of type J with reward 88.0 gives the path
				// jiaz/zhiFuBaoPayInfo.action?id=42&type=J&status=G&money=88.0. The text is built
				// when the option is checked, so a coupon applied afterwards shows up only after
				// Alipay is checked again.
				StringBuilder sb = new StringBuilder();
				sb.append("http://203.0.113.10:80/").append("jiaz/zhiFuBaoPayInfo.action?")
				.append("id="+orderId+"&type=")
				.append(orderType).append("&status=").append(payChannel)
				.append("&money=").append(reward);
				payAction = sb.toString();
				break;
			default:
				break;
			}

		}
	}

	private boolean checkBalanceSufficient() {
		
		// Example: a balance of 50.0 and a reward of 80.0 give a difference of -30.0, so shortfall
		// becomes 30.0 and false is returned. Equal amounts count as enough.
		difference = PriceCalculator.subtract(balance, reward);
		if (difference >= 0) {// 余额足够
			return true;
		} else {// 余额不足
			shortfall = Math.abs(difference);
			return false;
		}

	}

	/**
	 * 处理“返回”点击事件
	 */
	protected void showExitConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(OlinePay.this);
		builder.setMessage("订单尚未完成，确定要退出吗?");
		
		builder.setTitle("提示!");
		// Both buttons get listeners built with this activity.
		builder.setPositiveButton("确认", new UnpaidOrderExitListener(this));
		builder.setNegativeButton("取消", new UnpaidOrderStayListener(this));

		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back opens the confirmation dialog and returns false without calling the superclass.
		// What follows is left to the dialog's buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
			handled = false;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the coupon picker applies the coupon value sent under "money".
		if(requestCode == 1 && resultCode == 1){
			useDiscount = "Y";
			couponValue = data.getDoubleExtra("money",0d);
			couponAmountText.setText("-"+couponValue+"元");
			// The discount is taken from the original intent amount, not the current reward, so a
			// second coupon replaces the first instead of adding to it. For example, 100 with a 10
			// coupon gives 90, and a 20 coupon chosen next gives 80.
			actualAmount = PriceCalculator.subtract(getIntent().getDoubleExtra("reward", 0), couponValue);
			reward = actualAmount;
			Toast.makeText(getApplicationContext(), "实付金额为:"+actualAmount+"元", Toast.LENGTH_LONG).show();
		}
		
	}
	
}
