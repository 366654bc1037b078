/*
 * Only focus gain matters. The selection goes to the text length, which is position 0 when nothing
 * has been typed yet.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;

/**
 * 货物价值输入框获得焦点时，光标移到已填内容的末尾
 */
class GoodsValueFocusListener implements View.OnFocusChangeListener {
	final SendCourierA owner;

	GoodsValueFocusListener(SendCourierA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.goodsValueEdit.setSelection(owner.goodsValueEdit.getText().length());
		}
	}
}
