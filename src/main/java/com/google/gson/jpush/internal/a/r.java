package com.google.gson.jpush.internal.a;

import java.io.IOException;
import java.lang.reflect.Field;

final class r extends t {
    final q f;
    final com.google.gson.jpush.k b;
    final Field c;
    final com.google.gson.jpush.a.a_2 d;
    final boolean e;
    final com.google.gson.jpush.al<?> a;

    r(q owner, String name, boolean serialized, boolean deserialized, com.google.gson.jpush.k context, Field field,
            com.google.gson.jpush.a.a_2 fieldType, boolean primitive) {
        super(name, serialized, deserialized);
        this.f = owner;
        this.b = context;
        this.c = field;
        this.d = fieldType;
        this.e = primitive;
        this.a = q.access$1400(owner, context, field, fieldType);
    }

    @Override
    final void a(com.google.gson.jpush.b.a_2 reader, Object obj) throws IllegalAccessException {
        Object value = this.a.a(reader);
        if (value != null || !this.e) {
            this.c.set(obj, value);
        }
    }

    @Override
    final void a(com.google.gson.jpush.b.d writer, Object obj) throws IOException, IllegalAccessException {
        Object value = this.c.get(obj);
        new y(this.b, this.a, this.d.b()).a(writer, value);
    }

    @Override
    public final boolean a(Object obj) throws IllegalAccessException {
        return this.h && this.c.get(obj) != obj;
    }
}
