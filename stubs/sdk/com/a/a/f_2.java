// Stand-in for an obfuscated third-party helper (com.a.a.f_2) that the order screen hands itself
// to right after setContentView. What it did cannot be told from its one caller, so it does
// nothing here.
package com.a.a;

import android.app.Activity;

public class f_2 {
	public static void a(Activity activity) {
	}
}
