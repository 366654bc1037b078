/*
 * Groups child animations and drives them as one. addAnimation stores each map Animation's
 * glAnimation, sets bit flags and widens the set's duration and end time. update passes the clock
 * to every child. applyTime runs the children into the caller's values and fires the listener when
 * the group starts or its done state changes. Flag bits: 16 is the shared-interpolator setting,
 * 0x20 marks an explicit start time, 0x40 means some child had started when added, and 0x80 means
 * some child had ended.
 */
package com.amap.api.animation;

import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends BaseAnimation {
	public AnimationSet(final boolean shareInterpolator) {
		this.flags = 0;
		this.animations = new ArrayList();
		this.values = new AnimationValues();
		this.setFlag(16, shareInterpolator);
		this.reset();
	}

	@Override
	public BaseAnimation copy() throws CloneNotSupportedException {
		return this.deepCopy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.deepCopy();
	}

	public AnimationSet deepCopy() throws CloneNotSupportedException {
		// The copy gets a new list and a new scratch values object, so neither is shared with this
		// set. Each child is copied through its own copy().
		final AnimationSet copy = (AnimationSet) super.copy();
		copy.values = new AnimationValues();
		copy.animations = new ArrayList();
		final int size = this.animations.size();
		for (int i = 0; i < size; ++i) {
			copy.animations.add(this.animations.get(i).copy());
		}
		return copy;
	}

	private void setFlag(final int mask, final boolean value) {
		if (value) {
			this.flags |= mask;
		} else {
			this.flags &= ~mask;
		}
	}

	private void reset() {
		this.currentTime = 0L;
	}


	@Override
	public void setStartTime(final long startTimeMillis) {
		// Sets 0x20 so that addAnimation and getDuration use this set's own duration instead of
		// deriving it from the children.
		this.flags |= 0x20;
		super.setStartTime(startTimeMillis);
		this.endTime = this.startTime + this.duration;
	}

	public void addAnimation(final Animation animation) {
		this.animations.add(animation.glAnimation);
		if ((this.flags & 0x40) == 0x0 && animation.glAnimation.isStarted()) {
			this.flags |= 0x40;
		}
		if ((this.flags & 0x80) == 0x0 && animation.glAnimation.isEnded()) {
			this.flags |= 0x80;
		}
		if ((this.flags & 0x20) == 0x20) {
			this.endTime = this.startTime + this.duration;
		} else if (this.animations.size() == 1) {
			this.duration = animation.glAnimation.getDelay() + animation.glAnimation.getDuration();
			this.endTime = this.startTime + this.duration;
		} else {
			// Later children can only extend the end. With startTime 0 and endTime 700, a child
			// with delay 100 and duration 900 raises endTime to 1000 and duration to 1000.
			this.endTime = Math.max(this.endTime, animation.glAnimation.getDelay() + animation.glAnimation.getDuration());
			this.duration = this.endTime - this.startTime;
		}
		this.dirty = true;
	}

	@Override
	public void update(final long currentTimeMillis) {
		super.update(currentTimeMillis);
		final int size = this.animations.size();
		for (int i = 0; i < size; ++i) {
			this.animations.get(i).update(currentTimeMillis);
		}
	}

	@Override
	public long getDuration() {
		long duration = 0L;
		final int size = animations.size();
		// With an explicit start time the stored duration wins. Otherwise the result is the
		// longest child duration, which is 0 when there are no children.
		if ((this.flags & 0x20) == 0x20) {
			duration = this.duration;
		} else {
			for (int i = 0; i < size; ++i) {
				duration = Math.max(duration, animations.get(i).getDuration());
			}
		}
		return duration;
	}

	@Override
	public boolean applyTime(final long currentTime, final AnimationValues values) {
		boolean changed = false;
		final int size = this.animations.size();
		final AnimationValues backup = this.values;
		values.reset();
		boolean anyRunning = false;
		boolean done = true;
		// Walks from the last child to the first. All children write into the caller's values
		// after it has been reset once.
		for (int i = size - 1; i >= 0; --i) {
			final BaseAnimation animation = animations.get(i);
			backup.reset();
			// applyTime comes before the ||, so every child is applied even after an earlier one
			// has reported a change.
			if (animation.applyTime(currentTime, values, this.getInterpolation()) || changed) {
				changed = true;
			}
			anyRunning = (anyRunning || animation.isRunning());
			// done stays true only when every child is done. With no children it stays true.
			done = (animation.isDone() && done);
		}
		// The start callback fires at most once, because started is never cleared here.
		if (anyRunning && !this.started) {
			if (this.listener != null) {
				this.listener.onAnimationStart();
			}
			this.started = true;
		}
		// The end callback fires whenever done differs from ended, including when it flips back to
		// false.
		if (done != this.ended) {
			if (this.listener != null) {
				this.listener.onAnimationEnd();
			}
			this.ended = done;
		}
		return changed;
	}

	public List<BaseAnimation> getAnimations() {
		return this.animations;
	}

	@Override
	public boolean isStarted() {
		return (this.flags & 0x40) == 0x40;
	}

	@Override
	public boolean isEnded() {
		return (this.flags & 0x80) == 0x80;
	}

	public void clearAnimations() {
		this.animations.clear();
	}

	private ArrayList<BaseAnimation> animations;
	private AnimationValues values;
	private boolean dirty;
	private int flags;
	private long endTime;
}
