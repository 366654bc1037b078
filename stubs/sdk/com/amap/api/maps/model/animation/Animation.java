// Stand-in for the AMap SDK's com.amap.api.maps.model.animation.Animation: a marker animation,
// run by the animation (glAnimation) that it holds.
package com.amap.api.maps.model.animation;

import com.amap.api.animation.BaseAnimation;

public class Animation {
	public BaseAnimation glAnimation;

	public Animation(BaseAnimation glAnimation) {
		this.glAnimation = glAnimation;
	}

	/** Told when the animation starts and when it ends. */
	public interface AnimationListener {
		void onAnimationStart();

		void onAnimationEnd();
	}
}
