/*
 * Animates opacity by blending linearly between a start and an end alpha, writing each frame's
 * result into the AnimationValues passed to interpolate.
 */
package com.amap.api.animation;

public class AlphaAnimation extends BaseAnimation {
	public AlphaAnimation(final float fromAlpha, final float toAlpha, float pivotXValue, float pivotYValue, float degrees) {
		this.from = 0.0f;
		this.to = 1.0f;
		this.current = 0.0f;
		this.alphaOffset = 0.0f;
		this.alphaScale = 0.0f;
		this.from = fromAlpha;
		this.to = toAlpha;
	}

	@Override
	protected void interpolate(final float input, final AnimationValues values) {
		// Worked example: with from 0.2, to 1.0 and input 0.5, alpha is 0.2 + 0.8 * 0.5 = 0.6.
		final float alpha = this.from + (this.to - this.from) * input;
		this.getInterpolation();
		this.current = alpha;
		if (this.pivotX != 0.0f || this.pivotY != 0.0f) {
			values.alpha = alpha;
		} else {
			values.alpha = alpha;
		}
	}

	public float from = 0.0f;
	public float to = 1.0f;
	/**
	 * Holds the alpha from the most recent interpolate call.
	 */
	public float current = 0.0f;
	private float alphaOffset = 0.0f;
	private float alphaScale = 0.0f;
	private float pivotX;
	private float pivotY;
}
