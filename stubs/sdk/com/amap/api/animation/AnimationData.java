// Stand-in for the AMap SDK's animation data kept by name in AnimationRegistry (used as a type only).
package com.amap.api.animation;

public class AnimationData {
}
