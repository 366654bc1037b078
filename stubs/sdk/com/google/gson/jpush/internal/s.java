// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The excluder: whether a class or field is left out.
package com.google.gson.jpush.internal;

import java.lang.reflect.Field;

public abstract class s {
	public abstract boolean a(Class<?> type, boolean serialize);

	public abstract boolean a(Field field, boolean serialize);
}
