// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The type resolver (here: a type is taken as declared).
package com.google.gson.jpush.internal;

import java.lang.reflect.Type;

public final class b {
	public static Type a(Type context, Class<?> contextRawType, Type toResolve) {
		return toResolve;
	}
}
