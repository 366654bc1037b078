/*
 * Home screen: shows the current city, a three-image banner and entries to three service-ordering
 * screens, and exits the app on a second back press within two seconds. The city comes from the
 * application object on creation and is written to the "loading" preferences under
 * "listItemValue". It is read back from there in every onResume, and a choice made in SwitchCityA
 * (request and result code 1) updates both the label and the stored value. Each onCreate starts a
 * LoadBannerRunnable thread with this activity, alongside a HomePageHandler that also holds it.
 * Banner taps open WebViews with a path taken from AppConstants.currentUser, and only for a
 * logged-in user.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.mine.MineMessageA;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.updatalocation.LongRunningService;
import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.test.webview.WebViews;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.FlyBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageA extends BaseActivity implements View.OnClickListener, FlyBanner.ItemClickListener {
	
	private static final String TAG = "HomePageA";
	
	private TextView cityText;
	private LinearLayout cityLayout;
	private View qingxiButton;
	private View baomuButton;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private String selectedCity;
	private View baojieLayout;
	
	FlyBanner banner;
	static List<String> bannerTitles;
	/**
	 * Static and filled once by the static block, so every instance shares the same three
	 * drawables in the order lunbo1, lunbo2, lunbo3. Banner positions 0 to 2 follow that order.
	 */
	static List<Integer> bannerImages = new ArrayList<Integer>();
	
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 means the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime = 0l;

	Handler handler = new HomePageHandler(this);
	
	private LinearLayout bottomLayout;
	
	static{
		bannerImages.add(R.drawable.lunbo1);
		bannerImages.add(R.drawable.lunbo2);
		bannerImages.add(R.drawable.lunbo3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage2);
		initViews();
		setupBanner();
		startWorker();
	}

	private void startWorker() {
		new Thread(new LoadBannerRunnable(this)).start();
	}

	private void setupBanner()  {
		banner.setImages(bannerImages);
		banner.setOnItemClickListener(this);
	}

	private void initViews() {
		cityLayout = (LinearLayout) findViewById(R.id.ll_citySwhitch);
		qingxiButton = findViewById(R.id.bt_banjia);
		baomuButton = findViewById(R.id.bt_tongcheng);
		baojieLayout = findViewById(R.id.layout_baojie);
		banner = (FlyBanner) findViewById(R.id.vp_homepage);
		cityText = (TextView) findViewById(R.id.tv_city);

		// The "loading" file keeps the chosen city under "listItemValue", and commit writes it
		// synchronously.
		prefs = getSharedPreferences("loading", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		String locatedCity = ((JiaZhengApplication)getApplicationContext()).city;
		// With no located city, the label keeps its layout text until restoreCity finds a saved
		// value.
		if (locatedCity != null) {
			cityText.setText(locatedCity);
			prefsEditor.putString("listItemValue", locatedCity);
			prefsEditor.commit();
		}

		cityLayout.setOnClickListener(this);
		qingxiButton.setOnClickListener(this);
		baomuButton.setOnClickListener(this);
		baojieLayout.setOnClickListener(this);
		findViewById(R.id.tv_title).setOnClickListener(new HomePageClickListener(this));		
	}

	private void restoreCity() {
		if (prefs != null) {
			String city = prefs.getString("listItemValue", "");
			// An empty value, which is also the default when the key is absent, leaves the label
			// untouched.
			if (!"".equals(city)) {
				cityText.setText(city);
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_citySwhitch:
			Intent intent = new Intent(this, SwitchCityA.class);
			startActivityForResult(intent, 1);
			// Transitions go through getParent(), so these taps expect the activity to be embedded
			// in a parent activity. chaKanXiaoXi does the same, while onItemClick calls
			// overridePendingTransition on this activity.
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		case R.id.layout_baojie:
			startActivity(new Intent(this, BaojieSendCourierAct.class));
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		case R.id.bt_tongcheng:
			startActivity(new Intent(this, BaoMuSendCourierAct.class));
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		case R.id.bt_banjia:
			startActivity(new Intent(this, QingXiSendCourierAct.class));
			getParent().overridePendingTransition(R.anim.tran_in,
					R.anim.tran_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a SwitchCityA result with code 1 is taken. It updates the label and the stored
		// value together, so the onResume that follows shows the same city.
		boolean ok = requestCode == 1 && resultCode == 1;
		if (ok) {
			selectedCity = data.getStringExtra("listItemValue");
			cityText.setText(selectedCity);
			prefsEditor.putString("listItemValue", selectedCity);
			prefsEditor.commit();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume called.");
		restoreCity();
	}
	
	private void handleBackPress(){
		// Example: with lastBackPressTime 0, a press at t=10000 shows the toast and stores 10000.
		// A press at 11500 then exits, while one at 12500 would show the toast again. A gap of
		// exactly 2000 ms exits, because the test is strict.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// LongRunningService is stopped before the activity finishes, and then System.exit
			// ends the process.
			stopService(new Intent(this,
					LongRunningService.class));
			finish();
			System.exit(0);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Only the back key's ACTION_DOWN is handled, and it is always consumed. Every other key
		// goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			handleBackPress();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
	
	/**
	 * 查看消息
	 * @param view
	 */
	public void chaKanXiaoXi(View view) {
		Intent intent = new Intent(this, MineMessageA.class);
		startActivity(intent);
		getParent().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	@Override
	public void onItemClick(int position) {
		// When no user is logged in, a banner tap does nothing.
		if (!LoginCheck.isLoggedIn()) {
			return;
		}
		
		Intent intent = new Intent(this, WebViews.class);
		String url;
		switch (position) {
		case 0:
			url = AppConstants.currentUser.getFirstBannerUrl();
			// A null path or the literal text "null" means this banner has no link, so the tap is
			// dropped.
			if ((url == null) || url.equals("null")) {
				return;
			}
			intent.putExtra("payUrl", "http://203.0.113.10:80/jiaz/" + url);
			break;
		case 1:
			url = AppConstants.currentUser.getSecondBannerUrl();
			if ((url == null) || url.equals("null")) {
				return;
			}
			intent.putExtra("payUrl", "http://203.0.113.10:80/jiaz/" + url);
			break;
		case 2:
			url = AppConstants.currentUser.getThirdBannerUrl();
			if ((url == null) || url.equals("null")) {
				return;
			}
			intent.putExtra("payUrl", "http://203.0.113.10:80/jiaz/" + url);
			break;
		// For any position past 2, no payUrl extra is set, but WebViews is still started.
		default:
			break;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

}
