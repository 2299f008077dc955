/*
 * A Gson ObjectConstructor that ignores its factory argument and returns a new empty sorted
 * ConcurrentSkipListMap on each call.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Builds a ConcurrentSkipListMap for ConcurrentNavigableMap types.
 */
final class NavigableMapFactory<T> implements ObjectConstructor<T> {

    NavigableMapFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ConcurrentSkipListMap<Object, Object>();
    }
}
