/*
 * Gson object constructor that always returns a new, empty TreeMap, so keys use natural ordering
 * and must be mutually Comparable.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

/**
 * Builds a TreeMap for SortedMap types.
 */
final class SortedMapFactory<T> implements ObjectConstructor<T> {

    SortedMapFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new TreeMap<Object, Object>();
    }
}
