// Stand-in for the AMap SDK's base of its marker animations (the classes beside it in
// src/main/java/com/amap/api/animation extend it): an animation run by time. applyTime gives the
// linear progress from the start (set by setStartTime, or the first applyTime) after the delay,
// over the duration, to interpolate, and tells the listener once when it starts and ends.
package com.amap.api.animation;

import com.amap.api.maps.model.animation.Animation;

public class BaseAnimation implements Cloneable {
	protected long startTime = -1;
	protected long duration;
	protected long delay;
	protected long currentTime;
	protected boolean started;
	protected boolean ended;
	protected Animation.AnimationListener listener;

	/** Writes the values at the given progress (0 to 1). */
	protected void interpolate(float input, AnimationValues values) {
	}

	/** The scale of the values, 1 unless the animation is drawn scaled. */
	protected float getInterpolation() {
		return 1.0f;
	}

	public BaseAnimation copy() throws CloneNotSupportedException {
		return (BaseAnimation) super.clone();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public void setStartTime(long startTimeMillis) {
		startTime = startTimeMillis;
		started = false;
		ended = false;
	}

	public void setDuration(long durationMillis) {
		duration = durationMillis;
	}

	public void update(long currentTimeMillis) {
		currentTime = currentTimeMillis;
	}

	public long getDuration() {
		return duration;
	}

	long getDelay() {
		return delay;
	}

	public boolean applyTime(long currentTime, AnimationValues values) {
		return applyTime(currentTime, values, 1.0f);
	}

	/** Applies the animation at the time; true while it has more to run. */
	public boolean applyTime(long currentTime, AnimationValues values, float scale) {
		if (startTime == -1) {
			startTime = currentTime;
		}
		long elapsed = currentTime - startTime - getDelay();
		float progress = duration == 0 ? (elapsed < 0 ? 0f : 1f) : Math.max(0f, Math.min(1f, elapsed / (float) duration));
		if (elapsed >= 0 && !started) {
			started = true;
			if (listener != null) {
				listener.onAnimationStart();
			}
		}
		interpolate(progress, values);
		if (progress >= 1f && !ended) {
			ended = true;
			if (listener != null) {
				listener.onAnimationEnd();
			}
		}
		return !ended;
	}

	public boolean isRunning() {
		return started && !ended;
	}

	public boolean isDone() {
		return ended;
	}

	public boolean isStarted() {
		return started;
	}

	public boolean isEnded() {
		return ended;
	}
}
