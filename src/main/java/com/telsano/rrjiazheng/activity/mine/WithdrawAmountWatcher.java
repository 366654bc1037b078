/*
 * Checks each edit of the withdrawal amount against the available balance, and clears the field
 * with a toast when the amount exceeds it.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class WithdrawAmountWatcher implements TextWatcher {
	final MineTiXianA activity;

	WithdrawAmountWatcher(MineTiXianA activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.amount = activity.amountEdit.getText().toString();

		if (!"".equals(activity.amount)) {
			Double amount, balance;
			try {
				amount = Double.valueOf(activity.amount);
				balance = Double.valueOf(activity.balance);
			} catch (NumberFormatException e) {
				// 金额还没输完（如只输了小数点）时不比较
				return;
			}

			// For example, with a balance of 50, an input of 50.01 clears the field while 50 is
			// accepted. Clearing fires this watcher again with empty text, which then returns
			// early.
			if (amount > balance) {
				Toast.makeText(activity.getApplicationContext(),
							   "\u63d0\u73b0\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u53ef\u63d0\u73b0\u91d1\u989d\uff01",
							   Toast.LENGTH_LONG).show();

				activity.amountEdit.setText("");
			}
		}
	}
}
