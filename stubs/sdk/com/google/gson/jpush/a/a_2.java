// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The type token: a type and its raw class.
package com.google.gson.jpush.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
	private final Type type;

	a_2(Type type) {
		this.type = type;
	}

	public static a_2<?> a(Type type) {
		return new a_2<Object>(type);
	}

	public Class<? super T> a() {
		Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
		// Array and wildcard types give Object here; Gson gives their real raw class.
		return (Class<? super T>) (raw instanceof Class ? raw : Object.class);
	}

	public Type b() {
		return type;
	}
}
