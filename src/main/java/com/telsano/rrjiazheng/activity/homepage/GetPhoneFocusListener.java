/*
 * Nothing happens when focus leaves. The cursor index equals the text length, so an empty field
 * places it at 0.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;

/**
 * 收货人电话输入框获得焦点时，光标移到已填内容的末尾
 */
class GetPhoneFocusListener implements View.OnFocusChangeListener {
	final ReleaseA owner;

	GetPhoneFocusListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.getPhoneInput.setSelection(owner.getPhoneInput.getText().length());
		}
	}
}
