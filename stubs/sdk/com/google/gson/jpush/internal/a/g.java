// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The adapter named by a field's annotation (this annotation names none).
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.internal.f;
import com.google.gson.jpush.k;

public final class g {
	static al a(f constructors, k context, com.google.gson.jpush.a.a_2 type, com.google.gson.jpush.annotations.b annotation) {
		return null;
	}
}
