package com.teltavel.plugin.floating;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds a ConcurrentHashMap for other ConcurrentMap types.
 */
final class ConcurrentMapFactory<T> implements ObjectFactory<T> {

    ConcurrentMapFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ConcurrentHashMap<Object, Object>();
    }
}
