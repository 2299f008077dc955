package com.teltavel.plugin.floating;

import java.util.LinkedHashSet;

/**
 * Builds a LinkedHashSet for other Set types.
 */
final class SetFactory<T> implements ObjectFactory<T> {

    SetFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedHashSet<Object>();
    }
}
