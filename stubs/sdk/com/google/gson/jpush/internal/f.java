// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The constructor factory: how to make an instance of a type.
package com.google.gson.jpush.internal;

import com.google.gson.jpush.a.a_2;

public abstract class f {
	public abstract <T> Object a(a_2<T> type);
}
