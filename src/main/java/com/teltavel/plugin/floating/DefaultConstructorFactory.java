/*
 * A Gson ObjectConstructor that creates each object through a stored no-argument constructor,
 * wrapping reflective failures in a RuntimeException.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;

/**
 * Calls a no-arg constructor; reflective errors become RuntimeException.
 */
final class DefaultConstructorFactory<T> implements ObjectConstructor<T> {

    private final Constructor<? super T> constructor;

    DefaultConstructorFactory(ConstructorFactory factory, Constructor<? super T> constructor) {
        this.constructor = constructor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            // Each call makes a new instance, and the constructor's own initializers run.
            return (T) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // The message names the constructor, and the original exception stays attached as the
            // cause.
            throw new RuntimeException("Failed to invoke " + constructor, e);
        }
    }
}
