// Stand-in for the AMap SDK's release of its cached resources: this stand-in caches none.
package com.amap.api.animation;

public class ResourceCleaner {
	public static void clear() {
	}
}
