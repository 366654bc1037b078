/*
 * Holds animated position, alpha and scale outputs. NaN marks a field that no animation has set,
 * and reset returns every field to NaN so the object can be reused for the next frame.
 */
package com.amap.api.animation;

public class AnimationValues {
	public AnimationValues() {
		this.x = Double.NaN;
		this.y = Double.NaN;
		this.z = Double.NaN;
		this.alpha = Double.NaN;
		this.scaleX = Double.NaN;
		this.scaleY = Double.NaN;
	}

	public void reset() {
		this.x = Double.NaN;
		this.y = Double.NaN;
		this.z = Double.NaN;
		this.scaleX = Double.NaN;
		this.scaleY = Double.NaN;
		this.alpha = Double.NaN;
	}

	public double x;
	public double y;
	public double z;
	public double alpha;
	public double scaleX;
	public double scaleY;
}
