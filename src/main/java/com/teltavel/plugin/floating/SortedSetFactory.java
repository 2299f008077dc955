/*
 * Gson object constructor that always returns a new, empty TreeSet, so elements use natural
 * ordering and must be mutually Comparable.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

/**
 * Builds a TreeSet for SortedSet types.
 */
final class SortedSetFactory<T> implements ObjectConstructor<T> {

    SortedSetFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new TreeSet<Object>();
    }
}
