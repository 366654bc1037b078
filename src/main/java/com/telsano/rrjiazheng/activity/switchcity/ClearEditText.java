/*
 * Text field with a clear button drawn as its right compound drawable. A tap on that area empties
 * the field, and the button shows only while there is text, hiding when focus is lost. It also
 * offers a horizontal shake animation.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.telsano.rrjiazheng.R;

public class ClearEditText extends EditText implements TextWatcher,
	View.OnFocusChangeListener {
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right drawable, so a clear icon set in layout XML is used before the
		// default one.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
				R.drawable.emotionstore_progresscancelbtn);
		}
		// The bounds are set by hand because setCompoundDrawables uses the drawable's own bounds,
		// without which it would not be drawn.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
			clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is non-null only while the icon is visible, so taps do nothing while
		// it is hidden.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Hit test on x only. Example: width 300, right padding 10 and an icon 40 wide
				// clear the field for x between 250 and 290.
				boolean touchable = event.getX() > (getWidth()
					- getPaddingRight() - clearIcon.getIntrinsicWidth())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}

		// The event is still passed to the superclass, so normal cursor and focus handling happen
		// after a clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The other three compound drawables are put back as they are, so only the right slot
		// changes.
		setCompoundDrawables(getCompoundDrawables()[0],
			getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
		int count) {
		// Unlike focus changes, text changes show the icon whenever there is text, whatever the
		// focus.
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public void shake() {
		this.setAnimation(createShakeAnimation(5));
	}

	public static Animation createShakeAnimation(int counts) {
		// The view moves up to 10 pixels right and back, with CycleInterpolator repeating that
		// movement counts times over one second.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

}
