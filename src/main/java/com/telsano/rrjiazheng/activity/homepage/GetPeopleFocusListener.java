/*
 * Losing focus is ignored. Putting the selection at the text length leaves the cursor at 0 when
 * the field is empty.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;

/**
 * 收货人输入框获得焦点时，光标移到已填内容的末尾
 */
class GetPeopleFocusListener implements View.OnFocusChangeListener {
	final ReleaseA owner;

	GetPeopleFocusListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.getPeopleInput.setSelection(owner.getPeopleInput.getText().length());
		}
	}
}
