// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The reflective adapter of a class and its bound fields (reading is not part of the stand-in).
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;

import java.util.Map;

final class s<T> extends al<T> {
	final Object constructor;
	final Map<String, t> boundFields;

	s(Object constructor, Map<String, t> boundFields, byte unused) {
		this.constructor = constructor;
		this.boundFields = boundFields;
	}

	@Override
	public T a(com.google.gson.jpush.b.a_2 reader) {
		// Always throws, where Gson's reflective adapter builds the object.
		throw new UnsupportedOperationException("stand-in");
	}
}
