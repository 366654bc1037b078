/*
 * Lets the user set a new login password. onCreate reads the user id from UserPrefs into phone. On
 * submit the new password is checked against its confirmation, and then SetPasswordTask runs on a
 * worker thread while the loading dialog shows. The result is reported through SetPasswordHandler,
 * which gets this activity. The fields are package-visible so that task and handler can reach
 * them.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 修改登录密码：输入两次新密码
 */
public class MineSetPasswordA extends BaseActivity implements OnClickListener {

	private EditText passwordEdit, confirmEdit;
	Context context = this;
	/**
	 * code holds the new password typed on this screen, not a verification code.
	 */
	String phone, code;
	HttpResult result;
	ProgressDialog loadingDialog;
	Handler handler = new SetPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setpassword);
		phone = UserPrefs.getUserId(this);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_confirmPassword);
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_submit:
			code = passwordEdit.getText().toString();
			// An empty password gets the same mismatch message; "abc" confirmed as "abc" passes,
			// "abc" against "abd" does not.
			if ("".equals(code) || !code.equals(confirmEdit.getText().toString())) {
				Toast.makeText(getApplicationContext(), "两次输入的密码不一致！", Toast.LENGTH_LONG).show();
			} else {
				// Shown before the thread starts, so the dialog is up before any result can
				// arrive.
				loadingDialog.show();
				new Thread(new SetPasswordTask(this)).start();
			}
			break;
		}
	}
}
