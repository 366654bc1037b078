/*
 * Shows the stored account balance and opens the withdraw or recharge screen. The balance is read
 * from UserPrefs on every resume, so coming back from either screen redraws whatever value is
 * stored at that moment.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 余额界面，支持充值和提现两个操作
 * 
 */
public class MineBalanceA extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private TextView balanceInfoText, balanceText, withdrawText, rechargeText;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; once content is set, asking for
		// a window feature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_balance);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreate picks up any balance change stored while
		// MineTiXianA or MineChongZhiA was in front.
		refreshBalance();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		balanceInfoText = (TextView) findViewById(R.id.tv_balanceInfo);
		withdrawText = (TextView) findViewById(R.id.tv_tiXian);
		rechargeText = (TextView) findViewById(R.id.tv_chongZhi);
		progressDialog = new LoadingDialog(this,
				"正在拼命加载中...", R.anim.frame_anim);
		backButton.setOnClickListener(this);
		withdrawText.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
	}

	private void refreshBalance() {
		// Both the headline and the info text show the same stored string as is, with no parsing
		// or formatting.
		balanceText.setText(UserPrefs.getBalance(this));
		balanceInfoText.setText(UserPrefs.getBalance(this));
	}

	@Override
	public void onClick(View v) {
		// Clicks from any view other than the three registered here are ignored.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_tiXian:
			startActivity(new Intent(this, MineTiXianA.class));
			break;
		case R.id.tv_chongZhi:
			startActivity(new Intent(this, MineChongZhiA.class));
			break;
		}
	}

}
