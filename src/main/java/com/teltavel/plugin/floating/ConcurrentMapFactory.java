/*
 * A Gson ObjectConstructor that ignores its factory argument and returns a new empty
 * ConcurrentHashMap on every call.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds a ConcurrentHashMap for other ConcurrentMap types.
 */
final class ConcurrentMapFactory<T> implements ObjectConstructor<T> {

    ConcurrentMapFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        // The cast holds only where T is a map type that ConcurrentHashMap implements.
        return (T) new ConcurrentHashMap<Object, Object>();
    }
}
