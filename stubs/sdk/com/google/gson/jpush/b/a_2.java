// Stand-in for a class of the Gson library shaded into JPush (com.google.gson.jpush), with only the
// members that src/main/java/com/google/gson/jpush (b/b, internal/a/q, internal/a/r) use: those
// files only compile (their string decoders read empty literals, so they cannot load).
// The JSON reader: its peeked token state and position.
package com.google.gson.jpush.b;

public abstract class a_2 {
	public int i;

	abstract int doPeek();

	abstract int getLineNumber();

	public abstract String f();

	public abstract int u();

	public abstract String q();

	public static int access$1600(a_2 reader) {
		return reader.doPeek();
	}

	public static int access$1700(a_2 reader) {
		return reader.getLineNumber();
	}
}
