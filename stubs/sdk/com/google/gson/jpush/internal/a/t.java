// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// A bound field: its name and whether it is written and read.
package com.google.gson.jpush.internal.a;

import java.io.IOException;

abstract class t {
	final String g;
	final boolean h;
	final boolean i;

	t(String name, boolean serialized, boolean deserialized) {
		this.g = name;
		this.h = serialized;
		this.i = deserialized;
	}

	abstract void a(com.google.gson.jpush.b.a_2 reader, Object obj) throws IllegalAccessException;

	abstract void a(com.google.gson.jpush.b.d writer, Object obj) throws IOException, IllegalAccessException;

	public abstract boolean a(Object obj) throws IllegalAccessException;
}
