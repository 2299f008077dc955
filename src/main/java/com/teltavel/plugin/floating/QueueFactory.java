/*
 * A Gson ObjectConstructor that ignores its factory argument and returns a new empty ArrayDeque on
 * each call.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

/**
 * Builds an ArrayDeque for Queue types.
 */
final class QueueFactory<T> implements ObjectConstructor<T> {

    QueueFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ArrayDeque<Object>();
    }
}
