// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The annotation giving a field's serialized name and its alternates.
package com.google.gson.jpush.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c {
	String a();

	String[] b() default {};
}
