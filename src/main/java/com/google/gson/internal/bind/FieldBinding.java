/*
 * Keeps, for one reflected field, its adapter, type token, Gson instance and primitive and enum
 * flags in public final fields that subclasses of this abstract binding can read.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

/**
 * Bound field that keeps the reflective field, its adapter, type and gson; the name and
 * serialized/deserialized flags go to the superclass.
 */
public abstract class FieldBinding extends ReflectiveTypeAdapterFactory.BoundField {
    public final Field field;
    public final Gson gson;
    public final TypeAdapter typeAdapter;
    public final TypeToken typeToken;
    /**
     * Set only from the caller's argument; nothing here derives it from the field's type.
     */
    public final boolean primitive;
    public final boolean isEnum;

    /**
     * Name and both flags go to the superclass first, as Java requires of a super call; the rest
     * are stored unchanged.
     */
    public FieldBinding(ReflectiveTypeAdapterFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean primitive, TypeAdapter typeAdapter, Gson gson, TypeToken typeToken, boolean isEnum) {
        super(name, serialized, deserialized);
        this.field = field;
        this.primitive = primitive;
        this.typeAdapter = typeAdapter;
        this.gson = gson;
        this.typeToken = typeToken;
        this.isEnum = isEnum;
    }
}
