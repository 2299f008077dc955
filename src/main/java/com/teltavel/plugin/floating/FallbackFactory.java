/*
 * A Gson ObjectConstructor that allocates instances through Gson's UnsafeAllocator, skipping every
 * constructor.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

/**
 * Allocates an instance without running any constructor.
 */
final class FallbackFactory<T> implements ObjectConstructor<T> {

    private final Class<? super T> rawType;
    private final Type type;

    FallbackFactory(ConstructorFactory factory, Class<? super T> rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            // Because no constructor runs, fields keep their zero, false or null defaults and
            // field initializers are skipped.
            return (T) UnsafeAllocator.INSTANCE.newInstance(rawType);
        } catch (Exception e) {
            // Any allocation failure is rethrown with the requested type named.
            throw new RuntimeException("Unable to create instance of " + type
                    + ". Register an InstanceCreator for this type.", e);
        }
    }
}
