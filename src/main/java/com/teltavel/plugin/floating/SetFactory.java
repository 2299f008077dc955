/*
 * Gson object constructor that always returns a new, empty LinkedHashSet cast to the requested
 * type, so element order follows insertion.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

/**
 * Builds a LinkedHashSet for other Set types.
 */
final class SetFactory<T> implements ObjectConstructor<T> {

    SetFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedHashSet<Object>();
    }
}
