package com.teltavel.plugin.floating;

import com.google.gson.internal.LinkedTreeMap;

/**
 * Builds Gson's LinkedTreeMap for String-keyed and raw maps.
 */
final class MapFactory<T> implements ObjectFactory<T> {

    MapFactory(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedTreeMap<String, Object>();
    }
}
