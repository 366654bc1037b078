// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The JSON writer (a type only).
package com.google.gson.jpush.b;

public class d {
}
