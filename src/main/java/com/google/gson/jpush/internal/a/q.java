/*
 * Creates reflection-based adapters for class types by collecting every field that the exclusion
 * filter lets through, walking from the class itself up to Object. Each field is bound under one
 * or more JSON names, taken from its annotation or from the naming strategy, and is wrapped in an
 * r that carries the element adapter to use for it. The resulting name-to-field map is passed,
 * together with a constructor that the factory `a` makes, into an s, which performs the
 * object-level reading and writing. Two fields that claim the same name cause an
 * IllegalArgumentException while the adapter is being built.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements com.google.gson.jpush.am {
    private static final String z;
    final com.google.gson.jpush.internal.f a;
    private final com.google.gson.jpush.j b_3;
    private final com.google.gson.jpush.internal.s c;

    static {
        // XOR-decodes the string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        // Each char is XORed in place with a key chosen by its position modulo 5, advancing one
        // char per round until pos reaches length.
        if (length <= 1 || length > pos) {
            do {
                int keyIndex = pos;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[pos];
                    int key;
                    switch (keyIndex % 5) {
                        case 0:
                            key = 37;
                            break;
                        case 1:
                            key = 33;
                            break;
                        case 2:
                            key = 54;
                            break;
                        case 3:
                            key = 96;
                            break;
                        default:
                            key = 53;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyIndex + 1;
                    if (length != 0) {
                        break;
                    }
                    buffer = chars;
                    keyIndex = pos;
                    pos = length;
                }
            } while (length > pos);
        }
        // The decoded text separates the declaring type from the conflicting field in the
        // duplicate-name error message.
        z = new String(chars).intern();
    }

    public q(com.google.gson.jpush.internal.f factory, com.google.gson.jpush.j namer,
            com.google.gson.jpush.internal.s filter) {
        // The constructor factory, the naming strategy and the exclusion filter are stored
        // unchanged and are used later by a(context, type).
        this.a = factory;
        this.b_3 = namer;
        this.c = filter;
    }

    // Adapter for a field, preferring the one named by the field's annotation
    static com.google.gson.jpush.al access$1400(q owner, com.google.gson.jpush.k context, Field field,
            com.google.gson.jpush.a.a_2 fieldType) {
        // A field-level annotation can pick the adapter; g.a may return null, and in that case the
        // context's adapter for the field type is used.
        com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
        com.google.gson.jpush.al adapter;
        if (annotation != null) {
            adapter = g.a(owner.a, context, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        adapter = context.a(fieldType);
        return adapter;
    }

    private List<String> a(Field field) {
        com.google.gson.jpush.j namer = this.b_3;
        com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
        List<String> names = new LinkedList();
        // Without an annotation the field gets exactly one name from the naming strategy; with
        // one, the annotation's a() value comes first and every b() value follows in order.
        if (annotation == null) {
            names.add(namer.a(field));
        } else {
            names.add(annotation.a());
            for (String str : annotation.b()) {
                names.add(str);
            }
        }
        return names;
    }

    private Map<String, t> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a_2<?> type, Class<?> raw) {
        Map<String, t> boundFields = new LinkedHashMap();
        // Interfaces have no instance fields to bind, so they get an empty map.
        if (raw.isInterface()) {
            return boundFields;
        }
        Type declaredType = type.b();
        Class<?> current = raw;
        com.google.gson.jpush.a.a_2 currentType = type;
        // Fields of Object itself are never bound; a raw type of Object yields an empty map.
        while (current != Object.class) {
            for (Field field : current.getDeclaredFields()) {
                // A field is bound if it may be used in at least one direction; each direction
                // flag is stored on the bound field separately.
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    // The field's generic type is resolved against the current class's type, so a
                    // field declared as T in a generic superclass gets the concrete type argument.
                    Type fieldType = com.google.gson.jpush.internal.b.a(currentType.b(), current, field.getGenericType());
                    List<String> names = a(field);
                    t previous = null;
                    for (int i = 0; i < names.size(); i++) {
                        String name = names.get(i);
                        // Only the first name is used for writing, and alternate names only read,
                        // so each field is written under exactly one key.
                        if (i != 0) {
                            serialize = false;
                        }
                        com.google.gson.jpush.a.a_2 fieldToken = com.google.gson.jpush.a.a_2.a(fieldType);
                        // The primitive flag makes r skip assigning null read values, which keeps
                        // primitive fields at their current value.
                        boolean primitive = com.google.gson.jpush.internal.af.a(fieldToken.a());
                        t boundField = new r(this, name, serialize, deserialize, context, field, fieldToken, primitive);
                        // put returns any field that was already bound to this name; previous
                        // keeps the first such clash across all of the names.
                        t replaced = boundFields.put(name, boundField);
                        if (previous != null) {
                            replaced = previous;
                        }
                        previous = replaced;
                    }
                    if (previous != null) {
                        // A clash is reported even though the map was already overwritten; for
                        // example, a subclass and its superclass both declaring id fail when the
                        // superclass field is reached.
                        throw new IllegalArgumentException(declaredType + z + previous.g);
                    }
                }
            }
            // The superclass type is resolved through the current type, so type arguments are
            // passed up the hierarchy.
            currentType = com.google.gson.jpush.a.a_2.a(
                    com.google.gson.jpush.internal.b.a(currentType.b(), current, current.getGenericSuperclass()));
            current = currentType.a();
        }
        return boundFields;
    }

    // True when the field is not excluded in the given direction
    private boolean a(Field field, boolean forSerialization) {
        com.google.gson.jpush.internal.s filter = this.c;
        // A field is excluded in a direction when the filter rejects either its declared class or
        // the field itself.
        if (filter.a(field.getType(), forSerialization) || filter.a(field, forSerialization)) {
            return false;
        }
        return true;
    }

    @Override
    public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context,
            com.google.gson.jpush.a.a_2<T> type) {
        Class raw = type.a();
        // Primitive classes are not assignable to Object, so for them this factory returns null
        // and does not handle the type.
        if (Object.class.isAssignableFrom(raw)) {
            return new s(this.a.a(type), a(context, type, raw), (byte) 0);
        }
        return null;
    }
}
