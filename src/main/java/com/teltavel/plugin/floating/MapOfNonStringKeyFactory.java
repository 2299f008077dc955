/*
 * A Gson ObjectConstructor that ignores its factory argument and returns a new empty
 * insertion-ordered LinkedHashMap on each call.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

/**
 * Builds a LinkedHashMap for maps whose key type is not String.
 */
final class MapOfNonStringKeyFactory<T> implements ObjectConstructor<T> {

    MapOfNonStringKeyFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedHashMap<Object, Object>();
    }
}
