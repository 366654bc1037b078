// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The adapter that writes a value by its runtime type (writing is not part of the stand-in).
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.k;

import java.io.IOException;
import java.lang.reflect.Type;

final class y {
	y(k context, al<?> adapter, Type type) {
	}

	void a(com.google.gson.jpush.b.d writer, Object value) throws IOException {
		// Always throws, where Gson writes the value.
		throw new UnsupportedOperationException("stand-in");
	}
}
