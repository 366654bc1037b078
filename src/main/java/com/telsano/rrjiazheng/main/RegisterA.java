/*
 * Checks that the phone and password are not empty, builds a UserInfo from them and WelcomeA's
 * shared client string, and asks for confirmation in a dialog. RegisterDialogClickListener
 * receives both this activity and the dialog. When RegisterTask runs, it stores registerResult and
 * sends message 1 to RegisterHandler. On an "S" status, RegisterHandler finishes this screen and
 * returns to login; otherwise it toasts the server's message.
 */
package com.telsano.rrjiazheng.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.util.HttpResult;

/**
 * 注册页：手机号和密码，确认后注册，成功回到登录页
 */
public class RegisterA extends BaseActivity implements View.OnClickListener {

	EditText phoneEdit;
	EditText passwordEdit;
	UserInfo userInfo;
	HttpResult registerResult;
	/**
	 * Initialized while the activity is constructed on the main thread, so RegisterHandler's
	 * no-argument Handler constructor binds it to the UI thread.
	 */
	Handler handler = new RegisterHandler(this);
	Runnable registerTask = new RegisterTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.bt_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (phone.equals("") || password.equals("")) {
			Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// userInfo is rebuilt on each click, so the dialog confirms the values typed at that
		// moment. Unlike login, no location or login type is set here.
		userInfo = new UserInfo();
		userInfo.setUserId(phone);
		userInfo.setPassword(password);
		userInfo.setClientInfo(WelcomeA.clientInfo);
		// A plain Button set as the dialog's view, rather than a builder button, lets the listener
		// be given the finished dialog object.
		Button confirm = new Button(this);
		confirm.setText("确定");
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("注册").setMessage("用手机号 " + phone + " 注册？")
				.setView(confirm).create();
		confirm.setOnClickListener(new RegisterDialogClickListener(this, dialog));
		dialog.show();
	}
}
