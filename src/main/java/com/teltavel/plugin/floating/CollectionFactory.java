/*
 * A Gson ObjectConstructor that ignores its factory argument and returns a new empty ArrayList on
 * every call.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

/**
 * Builds an ArrayList for List and other Collection types.
 */
final class CollectionFactory<T> implements ObjectConstructor<T> {

    CollectionFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        // The cast holds only where T is a type that ArrayList can fill.
        return (T) new ArrayList<Object>();
    }
}
