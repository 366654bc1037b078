/*
 * Builds the user's "mine" page. onCreate binds the views, picks which courier, order and coupon
 * rows to show from UserApi.cachedLocation and the login state, and routes every tappable view to
 * a single onClick that opens detail screens, the bind-phone dialog or sharing. Each onResume
 * rebuilds userInfo from saved preferences and starts refreshRunnable on a new thread. The
 * Runnable, listener and Handler fields are all built with this activity passed in, so they work
 * against its fields. A back press needs a second press within 2000 ms before the location service
 * is stopped and the process exits.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.homepage.OlinePayYearFee;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.service.share.ShareHelper;
import com.telsano.rrjiazheng.service.updatalocation.LongRunningService;
import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.ExitSysApplication;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.ImageUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 我的界面
 */
public class MineA extends BaseActivity implements View.OnClickListener {
	private ImageView messageImage, levelImage;
	ImageView ordinaryImage, vipRunImage, vipTierImage, faceImage;
	LinearLayout applyCourierLayout, applyCourierVipLayout;
	private LinearLayout integralLayout, balanceLayout, faDanLayout, jieDanLayout, cuoGuoDanLayout,
			adviceLayout, commonProblemLayout, setUpLayout, shareLayout,
			bindPhoneLayout,vipDividerLayout,jieDanDividerLayout,youHuiQuanLayout,youHuiQuanDividerLayout,
			paoTuiTrainingLayout;
	TextView integralText, nickNameText, balanceText;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
	 * 0, the first press always shows the hint.
	 */
	private long exitTime = 0;
	EditText phoneEdit;
	// 网络请求服务工具类实例
	HttpResult requestHelper;
	// 进度条
	ProgressDialog loadingDialog;
	String creditRating, userId, nickNameValue, balance, faceUrl, integralValue,
			nickName, avatarUrl, lastPhone, requestStatus;
	Intent applyCourierIntent;
	Bitmap avatarBitmap;
	UserInfo userInfo;

	HttpResult dataHelper;

	// http辅助类
	HttpResult loadHelper;

	/**
	 * Each task is built once per activity instance and can be started more than once.
	 * refreshRunnable runs on every onResume and applyCourierRunnable on every tap of the apply
	 * row.
	 */
	Runnable avatarLoadRunnable = new AvatarLoadTask(this);
	Runnable refreshRunnable = new UserInfoLoadTask(this);
	Runnable bindPhoneRunnable = new BindPhoneTask(this);
	UMShareListener shareListener = new ShareResultListener(this);
	private ShareBoardlistener shareBoardListener = new ShareBoardListener(this);
	// 申请跑腿员
	Runnable applyCourierRunnable = new CourierStatusTask(this);
	Handler handler = new MineHandler(this);

	/**
	 * 加载页面初始化方法
	 * 
	 * @param savedInstanceState
	 *            允许操作activity的状态信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		initViews();

		com.umeng.socialize.utils.g.e("MineA", "onCreate");
		ExitSysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than only in onCreate reloads the page each time it comes back to
		// the front, including after the detail screens opened from onClick close.
		refreshUserInfo();
	}

	/**
	 * 在后台线程中查询用户状态
	 */
	private void loadUserStatus() {
		// A new thread is started on every call, and nothing stops two status queries from running
		// at once.
		new Thread(new CourierStatusRefreshTask(this)).start();
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// Read from preferences here, but the coupon tap later overwrites it with userInfo's id.
		userId = UserPrefs.getUserId(this);

		ordinaryImage = (ImageView) findViewById(R.id.iv_putong);
		vipRunImage = (ImageView) findViewById(R.id.iv_vippao);
		vipTierImage = (ImageView) findViewById(R.id.iv_vipguqi);
		messageImage = (ImageView) findViewById(R.id.iv_message);

		faceImage = (ImageView) findViewById(R.id.iv_face);
		levelImage = (ImageView) findViewById(R.id.iv_mineLevel);

		applyCourierLayout = (LinearLayout) findViewById(R.id.ll_mine_applycourier);
		applyCourierVipLayout = (LinearLayout) findViewById(R.id.ll_mine_applycourierVIP);
		jieDanLayout = (LinearLayout) findViewById(R.id.ll_mineJieDan);
		
		vipDividerLayout = (LinearLayout) findViewById(R.id.ll_viphengxian);
		jieDanDividerLayout = (LinearLayout) findViewById(R.id.ll_jiedanhengxian);

		cuoGuoDanLayout = (LinearLayout) findViewById(R.id.ll_cuoguodan);
		

		// Putting the constant first makes a null cachedLocation count as not "Y", so it triggers
		// the background status query. For "Y", the apply row is hidden and the VIP, order and
		// divider rows are shown. A logged-in user then has the VIP row and its divider hidden
		// again.
		if (!"Y".equals(UserApi.cachedLocation)) {
			loadUserStatus();
		} else {
			applyCourierLayout.setVisibility(View.GONE);
			applyCourierVipLayout.setVisibility(View.VISIBLE);
			jieDanLayout.setVisibility(View.VISIBLE);
			jieDanDividerLayout.setVisibility(View.VISIBLE);
			
			// 如果已经登录，不显示开通按钮
			if (LoginCheck.isLoggedIn()) {
				applyCourierVipLayout.setVisibility(View.GONE);
				vipDividerLayout.setVisibility(View.GONE);
			}
		}

		balanceText = (TextView) findViewById(R.id.tv_balance);
		nickNameText = (TextView) findViewById(R.id.tv_nickName);
		integralText = (TextView) findViewById(R.id.tv_mineIntegral);
		integralLayout = (LinearLayout) findViewById(R.id.ll_integral);
		//我的优惠券
		youHuiQuanLayout = (LinearLayout) findViewById(R.id.ll_myyouhuiquan);
		youHuiQuanDividerLayout = (LinearLayout) findViewById(R.id.ll_youhuiquan_hengxian);
		// The coupon row and its divider are only made visible here. When the user is not logged
		// in they keep the visibility set in the layout.
		if (LoginCheck.isLoggedIn()) {
			youHuiQuanLayout.setVisibility(View.VISIBLE);
			youHuiQuanDividerLayout.setVisibility(View.VISIBLE);
		}

		// 跑腿人培训
		paoTuiTrainingLayout = (LinearLayout) findViewById(R.id.ll_paotuirenpeixun);
		
		bindPhoneLayout = (LinearLayout) findViewById(R.id.ll_bangdinshouji);
		balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
		faDanLayout = (LinearLayout) findViewById(R.id.ll_mineFaDan);
		adviceLayout = (LinearLayout) findViewById(R.id.ll_adviceAndFeedBack);
		commonProblemLayout = (LinearLayout) findViewById(R.id.ll_commonProblem);
		setUpLayout = (LinearLayout) findViewById(R.id.ll_setUp);
		shareLayout = (LinearLayout) findViewById(R.id.ll_fenxiang);

		// 初始化提示对话框
		loadingDialog = new LoadingDialog(MineA.this, "正在拼命加载中...",
				R.anim.frame_anim);

		// Every listener is this activity, so all taps are dispatched by view id in onClick.
		messageImage.setOnClickListener(this);
		faceImage.setOnClickListener(this);
		levelImage.setOnClickListener(this);
		integralLayout.setOnClickListener(this);
	    youHuiQuanLayout.setOnClickListener(this);
		bindPhoneLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		applyCourierLayout.setOnClickListener(this);
		applyCourierVipLayout.setOnClickListener(this);
		faDanLayout.setOnClickListener(this);
		jieDanLayout.setOnClickListener(this);
		cuoGuoDanLayout.setOnClickListener(this);
		commonProblemLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		setUpLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		paoTuiTrainingLayout.setOnClickListener(this);

	}

	/**
	 * 刷新用户资料
	 */
	public void refreshUserInfo() {
		// A new UserInfo is built on each call rather than updated in place, filled from the saved
		// id, password, address and coordinates before the refresh thread starts.
		userInfo = new UserInfo();
		userInfo.setUserId(UserPrefs.getUserId(this));
		userInfo.setPassword(UserPrefs.getPassword(this));
		userInfo.setLocalAddress(UserPrefs.getLocalAddress(this));
		userInfo.setLongitudeLatitude(UserPrefs.getLocalLongitudeLatitude(this));
		// The refresh runs off the UI thread, so userInfo is set before the thread starts and the
		// click handlers can rely on it being non-null.
		new Thread(refreshRunnable).start();
	}

	/**
	 * 监听器实现方法
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 消息布局
		case R.id.iv_message:
			intent = new Intent(MineA.this, MineMessageA.class);
			startActivity(intent);
			// Every transition goes through getParent(), so this screen needs to be hosted inside
			// a parent activity.
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 申请跑腿员布局
		case R.id.ll_mine_applycourier:
			// The courier application runs on its own thread each time the row is tapped.
			new Thread(applyCourierRunnable).start();
			break;
		// 头像布局
		case R.id.iv_face:
			intent = new Intent(MineA.this, MineInfomationA.class);
			// The encoded bitmap is passed only when faceUrl is a real value (not null and not the
			// text "null") and the avatar has loaded. Otherwise the raw faceUrl goes in the "face"
			// extra, which may be null or "null".
			if (faceUrl != null && !"null".equals(faceUrl)
					&& avatarBitmap != null) {
				ImageUtil.encodeBitmap(avatarBitmap);
				intent.putExtra("face", ImageUtil.encodeBitmap(avatarBitmap));
			} else {
				intent.putExtra("face", faceUrl);
			}
			startActivity(intent);			
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 等级布局
		case R.id.iv_mineLevel:
			startActivity(new Intent(MineA.this, MineInfomationA.class));
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		 //申请VIP跑腿员
		case R.id.ll_mine_applycourierVIP:
			// Already-VIP users only see a toast. Everyone else is sent to the online yearly-fee
			// payment screen.
			String isVIP = UserApi.getSetting(MineA.this, "vip");
			if(isVIP.equals("Y")){
				ToastUtil.show(this, "您已经是尊贵的VIP自由家政人");
			}else{
				startActivity(new Intent(MineA.this,
						OlinePayYearFee.class));
			}
			
			break;
		// 我的余额布局
		case R.id.ll_balance:
			intent = new Intent(MineA.this, MineBalanceA.class);
			// This passes whatever the last refresh stored, which is null if no refresh has
			// finished yet.
			intent.putExtra("balance", balance);
			startActivity(intent);			
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 积分布局
		case R.id.ll_integral:
			intent = new Intent(MineA.this, MineIntegralA.class);
			intent.putExtra("mineIntegral", integralValue);
			startActivity(intent);			
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 我的优惠券
		case R.id.ll_myyouhuiquan:
			// userInfo is always set by onResume before a tap can arrive, so the id here matches
			// the saved preference.
			userId=userInfo.getUserId();
			intent = new Intent(MineA.this, MineYouHuiQuanA.class);
			intent.putExtra("userid", userId);
			startActivity(intent);			
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 绑定手机号码
		case R.id.ll_bangdinshouji:
			showBindPhoneDialog();
			break;
		// 发单布局
		case R.id.ll_mineFaDan:
			intent = new Intent(MineA.this, MineFaDanA.class);

			intent.putExtra("what_from", "MineFadan");
			startActivity(intent);			
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 接单布局
		case R.id.ll_mineJieDan:
			intent = new Intent(MineA.this, MineJieDanA.class);

			intent.putExtra("what_from", "MineJiedan");
			startActivity(intent);
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;

		// 错过订单布局
		case R.id.ll_cuoguodan:
			intent = new Intent(MineA.this, JinQiCuoGuoDeDanA.class);
			startActivity(intent);
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 意见反映布局
		case R.id.ll_adviceAndFeedBack:
			startActivity(new Intent(MineA.this, MineAdviceA.class));
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 分享布局
		case R.id.ll_fenxiang:
			// A new ShareHelper is created on each tap and given both the application context and
			// this activity.
			ShareHelper shareSunFan = new ShareHelper();
			shareSunFan.share(getApplicationContext(), MineA.this);
			break;
		// 常见问题布局
		case R.id.ll_commonProblem:
			startActivity(new Intent(MineA.this, MineProblemA.class));
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		// 设置布局
		case R.id.ll_setUp:
			startActivity(new Intent(MineA.this, MineSetUpA.class));
			this.getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		default:
			break;
		}
	}

	// 显示绑定对话框
	private void showBindPhoneDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout loginForm = (LinearLayout) inflater.inflate(
				R.layout.dialog_bangdinshouji, null);
		// Kept in a field and replaced each time the dialog is built, so it always refers to the
		// currently open dialog's input.
		phoneEdit = (EditText) loginForm
				.findViewById(R.id.et_dialog_bangdinshouji);
		AlertDialog.Builder ad = new AlertDialog.Builder(MineA.this);
		ad.setTitle("绑定手机号");
		ad.setView(loginForm);
		// Not cancelable, so the dialog closes only through the bind or cancel button.
		ad.setCancelable(false);
		ad.setPositiveButton("绑定", new ConfirmDialogListener(this));
		ad.setNegativeButton("取消", new DismissDialogListener(this));
		ad.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to UMShareAPI, which the share flow needs in order to
		// deliver its callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 2秒之内点击两次返回键退出程序
	 */
	private void exitApp() {
		// With exitTime 0, a press at 10000 ms gives a difference over 2000, so the hint shows and
		// exitTime becomes 10000. A press at 11500 (difference 1500) exits. A press at 12500
		// (difference 2500) shows the hint again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// The location service is stopped before the process ends; System.exit(0) then
			// terminates everything, not just this screen.
			Intent intent = new Intent(this, LongRunningService.class);
			stopService(intent);

            finish();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's ACTION_DOWN is consumed here. Every other key event goes to the
		// superclass.
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exitApp();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * The output keeps the source's full width and height, but only a size-by-size circle in the
	 * top-left corner is drawn and the rest stays transparent. For a 200x100 source, size is 100,
	 * so the whole image is scaled into a 100x100 circle at (0,0) on a 200x100 canvas.
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 取宽高中较小的一边作为圆的直径
		int size;
		if (width > height) {
			size = height;
		} else {
			size = width;
		}

		Bitmap output = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		final RectF rectF = new RectF(0.0F, 0.0F, size, size);

		// The radii use integer division, so an odd size such as 101 gives a radius of 50. This
		// opaque rounded rectangle acts as the mask for the next draw.
		canvas.drawRoundRect(rectF, size / 2, size / 2, paint);

		// SRC_IN keeps the bitmap's pixels only where the mask was painted, which cuts the image
		// to the circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, rectF, paint);
		return output;
	}

}
