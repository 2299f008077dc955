/*
 * A Gson ObjectConstructor that ignores its factory argument and returns a new empty LinkedTreeMap
 * with String keys on each call.
 */
package com.teltavel.plugin.floating;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

/**
 * Builds Gson's LinkedTreeMap for String-keyed and raw maps.
 */
final class MapFactory<T> implements ObjectConstructor<T> {

    MapFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedTreeMap<String, Object>();
    }
}
