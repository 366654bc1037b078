/*
 * Collects a phone number and password, fills the inherited userInfo with them plus WelcomeA's
 * location and client string, and runs LoginTask on a worker thread. LoginHandler saves the
 * credentials when both loginResult and priceResult report "S", and otherwise toasts the text from
 * serverMessage. Because load overrides WelcomeA's hook without calling it, onCreate shows this
 * layout and no automatic login starts.
 */
package com.telsano.rrjiazheng.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.util.HttpResult;

import org.json.JSONObject;

/**
 * 登录页：手机号和密码登录，成功后与启动页的自动登录一样保存用户并进入主页
 */
public class LoginA extends WelcomeA implements View.OnClickListener {

	EditText phoneEdit;
	EditText passwordEdit;

	@Override
	void load() {
		setContentView(R.layout.activity_login);
		// Replaces the WelcomeHandler built by WelcomeA's field initializer, so LoginTask's
		// message 1 reaches the login-specific handling.
		handler = new LoginHandler(this);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			String phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			// The phone is trimmed but the password is not, so a password made only of spaces
			// passes this check.
			if (phone.equals("") || password.equals("")) {
				Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
				return;
			}
			// A new UserInfo is built on every tap, so values from an earlier failed attempt never
			// carry over.
			userInfo = new UserInfo();
			userInfo.setUserId(phone);
			userInfo.setPassword(password);
			userInfo.setLatitude(latitude);
			userInfo.setLongitude(longitude);
			userInfo.setClientInfo(clientInfo);
			userInfo.setLoginType("P");
			new Thread(new LoginTask(this)).start();
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterA.class));
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		}
	}

	/** 服务器应答中的提示（messageHelper.message），没有时用 fallback */
	static String serverMessage(HttpResult result, String fallback) {
		try {
			// Any failure lands in the catch and returns fallback, for example a body that is not
			// JSON or has no messageHelper object. A missing message key gives "" from optString,
			// which also maps to fallback.
			String message = new JSONObject(result.getBody()).getJSONObject("messageHelper").optString("message");
			return message.equals("") ? fallback : message;
		} catch (Exception e) {
			return fallback;
		}
	}
}
