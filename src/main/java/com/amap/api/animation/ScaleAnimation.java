/*
 * Interpolates horizontal and vertical scale factors independently between the constructor's from
 * and to values and writes them to values.scaleX and values.scaleY.
 */
package com.amap.api.animation;

public class ScaleAnimation extends BaseAnimation {
	public ScaleAnimation(final float fromScaleX, final float toScaleX, final float fromScaleY, final float toScaleY) {
		this.stateX = 0;
		this.stateY = 0;
		this.stateZ = 0;
		this.stateW = 0;
		this.fromScaleX = fromScaleX;
		this.toScaleX = toScaleX;
		this.fromScaleY = fromScaleY;
		this.toScaleY = toScaleY;
		this.pivotX = 0.0f;
		this.pivotY = 0.0f;
	}

	@Override
	protected void interpolate(final float input, final AnimationValues values) {
		this.getInterpolation();
		// An axis whose two ends are both 1.0 yields exactly 1.0. Otherwise it is blended
		// linearly: from 0.5 to 2.0 at input 0.5 gives 0.5 + 1.5 * 0.5 = 1.25. The Y axis below
		// follows the same rule.
		final float scaleX = (this.fromScaleX != 1.0f || this.toScaleX != 1.0f) ? (this.fromScaleX + (this.toScaleX - this.fromScaleX) * input) : 1.0f;
		final float scaleY = (this.fromScaleY != 1.0f || this.toScaleY != 1.0f) ? (this.fromScaleY + (this.toScaleY - this.fromScaleY) * input) : 1.0f;
		if (this.pivotX != 0.0f || this.pivotY != 0.0f) {
			values.scaleX = scaleX;
			values.scaleY = scaleY;
		} else {
			values.scaleX = scaleX;
			values.scaleY = scaleY;
		}
	}

	private float fromScaleX;
	private float toScaleX;
	private float fromScaleY;
	private float toScaleY;
	private int stateX = 0;
	private int stateY = 0;
	private int stateZ = 0;
	private int stateW = 0;
	private float pivotX;
	private float pivotY;
}
