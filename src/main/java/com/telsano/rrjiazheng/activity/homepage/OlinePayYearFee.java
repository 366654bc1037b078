/*
 * Lets the user pay the annual fee through one of two payment channels, chosen with a pair of
 * radio buttons. onCreate builds the views, wires the listeners and starts loading the price list
 * in the background. Submit then takes one of two paths. For WeChat it hands yearFee to
 * WxPayManager and marks the transaction type in the shared AppConstants.defaultPFlag. For Alipay
 * it shows the loading dialog and runs alipayTask on a new thread. Background tasks, the handler
 * and the dialog listeners all receive this activity; the back key and the back icon both ask for
 * confirmation instead of leaving.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.AlertDialog;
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

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.service.wxpay.WxPayManager;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

public class OlinePayYearFee extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private Button submitButton;//提交按钮

	private RadioGroup payTypeGroup;//选择微信支付，还是支付宝支付的按钮
	private RadioButton wechatButton;//微信支付按钮
	private RadioButton alipayButton;//支付宝支付按钮
	private RelativeLayout wechatContainer,wechatLayout,alipayLayout;//微信、支付宝按钮的容器

	private int selectedPayMode;
	/**
	 * Parsed once when the activity is created, so a later change to AppConstants.defaultAmount does not
	 * reach an open screen; a non-numeric value throws here, before onCreate runs.
	 */
	double yearFee = Double.valueOf(AppConstants.defaultAmount);//年费
	TextView payTextView;//年费文本框
	LoadingDialog loadingDialog;//加载框
	private double payAmount;
	String payType;
	private boolean firstLaunch = true;
	String auditStatus;
	/**
	 * Built once per activity and reused, so each Alipay submit starts another thread over this
	 * same Runnable instance.
	 */
	Runnable alipayTask = new AlipayPaymentTask(this);

	private static final String threadName = "mAlipayYearThread";

	HttpResult yearPayResult, priceListResult;
	
	String itemValue;
	String userId;//用户ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//隐去标题栏	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// requestWindowFeature must run before setContentView, which is why the title bar is
		// removed first.
		setContentView(R.layout.activity_olinepay_year_fee);
		// Order matters: bindListeners and startPayThread rely on the views that initViews finds.
		// Any exception is only printed, leaving the screen with whatever steps had already
		// finished.
		try {
			
			//初始化控件
			initViews();
			//各控件绑定监听器
			bindListeners();
			//创建启动线程
			startPayThread();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 创建并启动后台线程
	 */
	private void startPayThread() {
		// The price-list load runs off the main thread. Each onCreate starts one new thread, and
		// nothing here joins or cancels it.
		Thread thread = new Thread(new LoadPriceListTask(this));
		thread.start();

	}
	

	//绑定监听器
	private void bindListeners() {
		//绑定微信和支付宝按钮的监听器
		payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener());
		wechatLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}


	/**
	 * 初始化相关控件
	 */
	private void initViews() {
	        backButton=(ImageView)findViewById(R.id.iv_back);//返回按钮	
	        submitButton=(Button)findViewById(R.id.bt_submit);//提交按钮
	        payTextView=(TextView) findViewById(R.id.tv_pay);//费用
	        payTypeGroup=(RadioGroup)findViewById(R.id.rg_group);//选择微信或者支付宝的按钮组
	        wechatButton=(RadioButton) findViewById(R.id.rb_wechat);//微信按钮
	        alipayButton=(RadioButton) findViewById(R.id.rb_alipay);//支付宝按钮
	        wechatLayout=(RelativeLayout) findViewById(R.id.rl_weixin);//微信布局排列
	        alipayLayout=(RelativeLayout) findViewById(R.id.rl_zhifubao);//支付宝布局排列
	        loadingDialog = new LoadingDialog(this);//加载框
	        // The default is checked before bindListeners runs, so PayTypeCheckedListener is not
	        // notified for it.
	        wechatButton.setChecked(true);//微信按钮设置默认选中
	        
            //获取用户ID
	        userId=UserApi.getSetting(OlinePayYearFee.this, "userid");
	        
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back://点击返回弹出确认对话框
			showExitDialog();
			break;
		case R.id.rl_weixin://微信按钮
			// Tapping either row checks its radio button; the RadioGroup then reports the change
			// to PayTypeCheckedListener.
			wechatButton.setChecked(true);
			break;
		case R.id.rl_zhifubao://支付宝按钮
			alipayButton .setChecked(true);
			break;
		case R.id.bt_submit://提交按钮
			submitPayment();
			
			break;
		}
	}
	
	/**
	 * 支付(判断支付方式为微信或者支付宝) 
	 */
	private void submitPayment() {
	
		// Only wechatButton decides the channel; any other state, including neither button
		// checked, falls through to the Alipay branch.
		if(wechatButton.isChecked()==true){//微信支付
			
			//微信支付模式
			try {
				// yearFee is turned into text by string concatenation, so 99.0 becomes "99.0". The
				// flag below is set only if startPayment returns without throwing.
				new WxPayManager(new YearFeePayCallback(this)).startPayment(yearFee +"");
				//交易类型为年费
				AppConstants.defaultPFlag = "Y";
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			//支付宝支付模式
			loadingDialog.show();
			//启动支付线程
			new Thread(alipayTask).start();
		}
		
	}

	final void checkAuditStatus() {
		// Each call starts a separate thread running AuditStatusTask on this activity.
		new Thread(new AuditStatusTask(this)).start();
	}

	/**
	 * 放弃支付：清除年费的交易类型
	 */
	final void resetState() {
		// The flag is a static field on AppConstants, not on this activity, so clearing it affects
		// every reader of defaultPFlag.
		AppConstants.defaultPFlag = "";
	}
	
	/**
	 * 弹出对话框，询问是否放弃支付
	 */
		protected void showExitDialog(){
			// The positive and negative buttons delegate to separate listener classes, each built
			// with this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("VIP\u81ea\u7531\u5bb6\u653f\u4eba\u53ef\u4ee5\u4e0d\u7528\u62bd\u6210\uff0c\u60a8\u786e\u5b9a\u8981\u653e\u5f03\u652f\u4ed8\u5417?");
			builder.setTitle("\u63d0\u793a!");
			builder.setPositiveButton("\u786e\u8ba4", new ReturnHomeListener(this));
			builder.setNegativeButton("\u53d6\u6d88", new DismissDialogListener(this));
			builder.create().show();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key opens the confirmation dialog without calling super, so the default
			// back handling there never runs and false is returned. Every other key goes to super.
			boolean handled = false;
			if (keyCode == KeyEvent.KEYCODE_BACK){
				showExitDialog();
			}else {
				handled = super.onKeyDown(keyCode, event);
			}
			return handled;
		}
	
		
		/**
		 * 支付方式选择的监听器 
		 *
		 */
		class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Mirrors the group's choice onto both buttons so that exactly one stays checked.
				// IDs outside these two cases are ignored.
				switch(checkedId){
				case R.id.rb_wechat://微信支付
					wechatButton.setChecked(true);
					alipayButton.setChecked(false);
					break;
				case R.id.rb_alipay://支付宝支付
					alipayButton.setChecked(true);	
					wechatButton.setChecked(false);
					break;
				}
			}
			
		}
		
		/**
		 * 异步处理
		 */
		Handler payHandler = new YearFeePayHandler(this);
	
}
