/*
 * Sets a withdrawal password from the login password, a verification code and the new withdrawal
 * password typed twice. The code button disables itself and starts a timer that runs CountdownTask
 * every second, starting from 60. Submit checks that the two withdrawal passwords match, then runs
 * SetTXPasswordTask on a worker thread. Inputs, countdown and result are package-visible fields so
 * those tasks and SetTXPasswordHandler can read and write them.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.util.Timer;

/**
 * 设置提现密码：登录密码、验证码和两次提现密码
 */
public class MineSetTXPasswordA extends BaseActivity implements OnClickListener {

	private EditText passwordEdit, codeEdit, txPasswordEdit, confirmEdit;
	Button codeButton;
	Context context = this;
	String phone, password, code, confirmPassword;
	/**
	 * Seconds left before the code button may be used again; reset to 60 on each press.
	 */
	int countdown;
	Timer countdownTimer;
	HttpResult result;
	Handler handler = new SetTXPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_settxpassword);
		phone = UserPrefs.getUserId(this);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		codeEdit = (EditText) findViewById(R.id.et_code);
		txPasswordEdit = (EditText) findViewById(R.id.et_txPassword);
		confirmEdit = (EditText) findViewById(R.id.et_confirmPassword);
		codeButton = (Button) findViewById(R.id.bt_code);
		codeButton.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_code:
			// Disabled first so the button cannot be tapped again while the countdown runs;
			// CountdownTask starts at once and then repeats every 1000 ms.
			codeButton.setEnabled(false);
			countdown = 60;
			countdownTimer = new Timer();
			countdownTimer.schedule(new CountdownTask(this), 0, 1000);
			break;
		case R.id.tv_submit:
			password = passwordEdit.getText().toString();
			code = codeEdit.getText().toString();
			confirmPassword = confirmEdit.getText().toString();
			// The confirmation box is compared with txPasswordEdit, and an empty confirmation
			// fails the same way as a mismatch; the login password and code are not checked here.
			if ("".equals(confirmPassword) || !confirmPassword.equals(txPasswordEdit.getText().toString())) {
				Toast.makeText(getApplicationContext(), "两次输入的提现密码不一致！", Toast.LENGTH_LONG).show();
			} else {
				new Thread(new SetTXPasswordTask(this)).start();
			}
			break;
		}
	}
}
