/*
 * Shows the About page. It sets the version line from the app name and the installed version name,
 * and sends taps on the back icon and the three rows to one onClick that either finishes the
 * screen or opens the product description, guide or usage-help screen.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.AppUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;

/**
 * 设置Activity关于界面
 */
public class MineAboutA extends BaseActivity implements View.OnClickListener {
	// 进度条
	private ProgressDialog loadingDialog;
	private ImageView backImage;
	private LinearLayout productDescriptionLayout, welcomeLayout,
			useHelpLayout;

	private TextView versionText;

	/**
	 * 加载页面初始化方法
	 * 
	 * @param savedInstanceState
	 *            允许操作activity的状态信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, otherwise the window
		// feature cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_about);
		initViews();

	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.iv_back);
		productDescriptionLayout = (LinearLayout) findViewById(R.id.ll_productDescription);
		welcomeLayout = (LinearLayout) findViewById(R.id.ll_welcome);
		useHelpLayout = (LinearLayout) findViewById(R.id.ll_useHelp);
		versionText = (TextView) findViewById(R.id.tv_version);
		// 初始化提示对话框
		loadingDialog = new LoadingDialog(MineAboutA.this, "正在拼命加载中...",
				R.anim.frame_anim);

		String appname = "人人家政";
		String appvesion = AppUtil.getVersionName(this);// APP版本号
		String showtext = appname + " " + appvesion;
		// Every hyphen in the combined text is removed. A version name of "1.2.0-beta" is
		// displayed as "人人家政 1.2.0beta".
		showtext = showtext.replace("-", "");
		versionText.setText(showtext);

		// All four views use this activity as their listener, so taps are dispatched by id in
		// onClick.
		backImage.setOnClickListener(this);
		productDescriptionLayout.setOnClickListener(this);
		welcomeLayout.setOnClickListener(this);
		useHelpLayout.setOnClickListener(this);
	
	}

	/**
	 * 监听器实现方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Going back just finishes this screen; no result is returned.
			finish();
			break;
		case R.id.ll_productDescription:
			startActivity(new Intent(MineAboutA.this,
					MineProductDescriptionA.class));
			break;
		case R.id.ll_welcome:
			startActivity(new Intent(MineAboutA.this, LookForGuideA.class));
			break;
		case R.id.ll_useHelp:
			startActivity(new Intent(MineAboutA.this, MineUseHelpA.class));
			break;
		default:
			break;
		}
	}
}
