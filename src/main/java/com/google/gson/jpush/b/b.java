/*
 * Maps a reader's pending state code to its follow-up code, and builds the error message for
 * unsupported states from strings that the static block decodes once when the class loads. Readers
 * of type h are handed to their own o() method instead of going through the state table. For other
 * readers, state 0 means no state has been computed yet, so it is filled in through access$1600
 * before the table lookup. The z array must be fully decoded before a() can throw, which class
 * initialization ensures.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b extends u {
    private static final String[] z;

    static {
        // XOR-decodes the string constants
        String[] strings = new String[4];
        // Each pass of the outer loop decodes one string and stores it into the next slot; stage
        // tracks which slot was just written.
        String encoded = "";
        // Stage -1 fills slot 0, then stages 0, 1 and 2 fill slots 1, 2 and 3, and stage 2
        // publishes the array to z and leaves the loop.
        int stage = -1;
        String[] result = strings;
        int slot = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoded;
            // Strings of one char or fewer go straight to the XOR step; longer ones first reach
            // the end-of-string check with the flag set to 1.
            if (length <= 1) {
                pos = 0;
                decoded = 0;
            } else {
                pos = 0;
                decoded = 1;
            }
            while (true) {
                // The decoded flag alternates, so each round XORs exactly one char and then checks
                // whether pos has passed the end.
                if (decoded == 0) {
                    int keyIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key cycles with the char position modulo 5; for example position 7
                        // takes case 2 because 7 % 5 == 2.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 27;
                                break;
                            case 1:
                                key = 32;
                                break;
                            case 2:
                                key = 76;
                                break;
                            case 3:
                                key = 35;
                                break;
                            default:
                                key = 44;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyIndex + 1;
                        // With a non-empty buffer the inner loop ends after one char, so pos
                        // advances by exactly one per round.
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    decoded = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interning lets equal decoded constants share one String instance.
                    String value = new String(chars).intern();
                    switch (stage) {
                        case 0:
                            strings[slot] = value;
                            encoded = "";
                            slot = 2;
                            strings = result;
                            stage = 1;
                            continue outer;
                        case 1:
                            strings[slot] = value;
                            slot = 3;
                            strings = result;
                            encoded = "";
                            stage = 2;
                            continue outer;
                        case 2:
                            strings[slot] = value;
                            z = result;
                            break outer;
                        default:
                            strings[slot] = value;
                            encoded = "";
                            slot = 1;
                            strings = result;
                            stage = 0;
                            continue outer;
                    }
                }
                decoded = 0;
            }
        }
    }

    // Moves the reader from its pending token state to the matching follow-up state; other states are rejected
    @Override
    public final void a(a_2 reader) {
        if (reader instanceof h) {
            ((h) reader).o();
        } else {
            // The state is read and compared locally, and the reader is changed only when a
            // mapping applies.
            int state = reader.i;
            if (state == 0) {
                state = a_2.access$1600(reader);
            }
            // The accepted states map as 13 to 9, 12 to 8 and 14 to 10.
            if (state == 13) {
                reader.i = 9;
            } else if (state == 12) {
                reader.i = 8;
            } else {
                if (state != 14) {
                    // Any state other than 12, 13 or 14, including one computed from 0, raises
                    // IllegalStateException, and the reader's state is left unchanged.
                    throw new IllegalStateException(new StringBuilder(z[2]).append(reader.f()).append(z[0])
                            .append(a_2.access$1700(reader)).append(z[1]).append(reader.u()).append(z[3])
                            .append(reader.q()).toString());
                }
                reader.i = 10;
            }
        }
    }
}
