package com.amap.api.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.animation.Animation;

import org.junit.Test;

public class AnimationSetTest {

    private static void assertValues(AnimationValues values, double alpha, double scaleX, double scaleY) {
        assertEquals(alpha, values.alpha, 1e-6);
        assertEquals(scaleX, values.scaleX, 1e-6);
        assertEquals(scaleY, values.scaleY, 1e-6);
    }

    @Test
    public void alphaAndScaleRunOverTheLongerDuration() {
        AlphaAnimation alpha = new AlphaAnimation(0.2f, 1f, 0f, 0f, 0f);
        alpha.setDuration(1000);
        ScaleAnimation scale = new ScaleAnimation(1f, 2f, 1f, 3f);
        scale.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new Animation(alpha));
        set.addAnimation(new Animation(scale));
        assertEquals(1000, set.getDuration());

        AnimationValues values = new AnimationValues();
        set.applyTime(10000, values);
        assertValues(values, 0.2, 1, 1);
        set.applyTime(10250, values);
        assertValues(values, 0.4, 1.5, 2);
        assertFalse(set.isDone());
        set.applyTime(10500, values);
        assertValues(values, 0.6, 2, 3);
        set.applyTime(11000, values);
        assertValues(values, 1, 2, 3);
        assertTrue(set.isDone());
    }
}
