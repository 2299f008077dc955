package com.teltavel.plugin.floating;

import java.lang.reflect.Type;

/**
 * Builds instances of a type registered with ConstructorFactory.
 */
public interface InstanceCreator<T> {

    T createInstance(Type type);
}
