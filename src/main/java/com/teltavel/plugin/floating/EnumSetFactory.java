/*
 * A Gson ObjectConstructor that creates an empty EnumSet whose element class is read from the
 * stored generic type.
 */
package com.teltavel.plugin.floating;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Builds an empty EnumSet of the element class named by the type argument.
 */
final class EnumSetFactory<T> implements ObjectConstructor<T> {

    private final Type type;

    EnumSetFactory(ConstructorFactory factory, Type type) {
        this.type = type;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public T construct() {
        // For EnumSet<TimeUnit>, the first type argument is TimeUnit.class, giving
        // EnumSet.noneOf(TimeUnit.class).
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return (T) EnumSet.noneOf((Class) element);
            }
        }
        // A raw EnumSet, or an argument that is not a plain class such as a wildcard, ends up
        // here.
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
