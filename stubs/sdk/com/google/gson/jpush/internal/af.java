// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// Whether a type is primitive.
package com.google.gson.jpush.internal;

import java.lang.reflect.Type;

public final class af {
	public static boolean a(Type type) {
		return type instanceof Class && ((Class<?>) type).isPrimitive();
	}
}
