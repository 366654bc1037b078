/*
 * Withdrawal form. onCreate shows the cached balance from UserPrefs and reads the string under
 * "yongjin" in the "loading" preferences into commission. A WithdrawAmountWatcher observes the
 * amount field. On submit all three inputs must be non-empty; then the loading dialog shows and
 * WithdrawTask runs on a worker thread, with WithdrawHandler reporting the outcome. The fields are
 * package-visible so those helpers can use them.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 提现界面：输入金额、姓名和卡号，金额不能大于余额
 */
public class MineTiXianA extends BaseActivity implements OnClickListener {

	EditText amountEdit;
	private EditText nameEdit, cardEdit;
	String amount, balance, accountName, accountId, commission;
	ProgressDialog loadingDialog;
	HttpResult result;
	SharedPreferences preferences;
	Handler handler = new WithdrawHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_tixian);
		balance = UserPrefs.getBalance(this);
		// A missing key yields an empty string rather than null.
		commission = getSharedPreferences("loading", MODE_PRIVATE).getString("yongjin", "");
		((TextView) findViewById(R.id.tv_balance)).setText(balance);
		amountEdit = (EditText) findViewById(R.id.et_money);
		nameEdit = (EditText) findViewById(R.id.et_name);
		cardEdit = (EditText) findViewById(R.id.et_cardNumber);
		amountEdit.addTextChangedListener(new WithdrawAmountWatcher(this));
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
			amount = amountEdit.getText().toString();
			accountName = nameEdit.getText().toString();
			accountId = cardEdit.getText().toString();
			// Only emptiness is checked at this point; for example an amount of "50" with a blank
			// card number shows the toast and sends nothing.
			if ("".equals(amount) || "".equals(accountName) || "".equals(accountId)) {
				Toast.makeText(getApplicationContext(), "请填写提现金额、姓名和卡号！", Toast.LENGTH_LONG).show();
			} else {
				// Shown before the worker starts, so the dialog is already up when the handler
				// later reacts.
				loadingDialog.show();
				new Thread(new WithdrawTask(this)).start();
			}
			break;
		}
	}
}
