/*
 * Losing focus is ignored. The selection index is the text length, so with empty text the cursor
 * goes to position 0.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;

/**
 * 文字说明输入框获得焦点时，光标移到已填内容的末尾
 */
class DescriptionFocusListener implements View.OnFocusChangeListener {
	final ReleaseA owner;

	DescriptionFocusListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.descriptionInput.setSelection(owner.descriptionInput.getText().length());
		}
	}
}
