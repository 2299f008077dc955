/*
 * Picks how Gson builds an instance of a requested type. It tries, in order, a registered
 * InstanceCreator for the exact type, then one for the raw class, then the class's declared
 * no-argument constructor, then a default collection or map factory, and finally FallbackFactory.
 * Every factory after the first two receives this object.
 */
package com.teltavel.plugin.floating;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorFactory {

    /**
     * Map<Type, InstanceCreator<?>>
     */
    private final Map<Type, InstanceCreator<?>> instanceCreators;

    /**
     * Stores the caller's map itself, so lookups go through whatever that map holds.
     */
    public ConstructorFactory(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    @Override
    public String toString() {
        return instanceCreators.toString();
    }

    /**
     * Example: for Map<String,Integer> with a creator registered only for Map.class, the exact
     * lookup misses and the raw-class creator is used.
     */
    public <T> ObjectConstructor<T> create(final TypeToken<T> typeToken) {
        final Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();

        final InstanceCreator<T> typeCreator = (InstanceCreator<T>) instanceCreators.get(type);
        if (typeCreator != null) {
            return new ObjectConstructor<T>() {
                @Override
                public T construct() {
                    return typeCreator.createInstance(type);
                }
            };
        }

        final InstanceCreator<T> rawTypeCreator =
                (InstanceCreator<T>) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new ObjectConstructor<T>() {
                @Override
                public T construct() {
                    // The creator gets the full generic type even though it matched on the raw
                    // class.
                    return rawTypeCreator.createInstance(type);
                }
            };
        }

        ObjectConstructor<T> defaultFactory = newDefaultConstructorFactory(rawType);
        if (defaultFactory != null) {
            return defaultFactory;
        }

        ObjectConstructor<T> specialClassFactory = newSpecialClassFactory(type, rawType);
        if (specialClassFactory != null) {
            return specialClassFactory;
        }

        // Final (fall-back) option
        return new FallbackFactory(this, rawType, type);
    }

    /**
     * getDeclaredConstructor also finds non-public constructors, which are then made accessible;
     * interfaces such as List have none, so null sends them on to the collection and map
     * factories.
     */
    private <T> ObjectConstructor<T> newDefaultConstructorFactory(Class<? super T> rawType) {
        // Use the no-args constructor if there is one
        Constructor<? super T> constructor;
        try {
            constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            return null;
        }

        return new DefaultConstructorFactory(this, constructor);
    }

    // Picks a factory for collection and map types
    private <T> ObjectConstructor<T> newSpecialClassFactory(final Type type, Class<? super T> rawType) {


        // Subtypes are tested before their supertypes: SortedSet and EnumSet before Set, and
        // ConcurrentNavigableMap before ConcurrentMap and SortedMap.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new SortedSetFactory(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                return new EnumSetFactory(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                return new SetFactory(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return new QueueFactory(this);
            } else {
                return new CollectionFactory(this);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new NavigableMapFactory(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentMapFactory(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                // A parameterized map whose key type is not String, such as Map<Integer,String>,
                // gets MapOfNonStringKeyFactory; a raw Map or a String-keyed map gets MapFactory.
                return new SortedMapFactory(this);
            } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(
                    TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0])
                            .getRawType())) {
                return new MapOfNonStringKeyFactory(this);
            } else {
                return new MapFactory(this);
            }
        }


        // Neither a collection nor a map, so create goes on to FallbackFactory.
        return null;
    }


}
