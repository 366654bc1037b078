// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The field naming strategy.
package com.google.gson.jpush;

import java.lang.reflect.Field;

public interface j {
	String a(Field field);
}
