// Stand-in for a third-party UI helper (com.common.ui.UiHelper) that the order screen initialises
// with itself right after setContentView. Nothing else of it is used, so init does nothing here.
package com.common.ui;

import android.app.Activity;

public class UiHelper {
	public static void init(Activity activity) {
	}
}
