// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The tree reader: turns a pending name into a value.
package com.google.gson.jpush.internal.a;

public abstract class h extends com.google.gson.jpush.b.a_2 {
	public abstract void o();
}
