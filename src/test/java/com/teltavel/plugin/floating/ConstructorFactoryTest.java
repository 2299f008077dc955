/*
 * Checks how ConstructorFactory picks the way to build an instance for a TypeToken. A creator
 * registered for the exact generic type wins over one for the raw class. A private no-arg
 * constructor is used when no creator matches, interface types get default collection and map
 * classes, and a class with no no-arg constructor is allocated without running any constructor.
 * The test class's fields are never assigned; they exist so type() can read their full generic
 * types through reflection, and each build() makes a new factory, so creators never carry over
 * between calls.
 */
package com.teltavel.plugin.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConstructorFactoryTest {

    /**
     * Box has a private no-arg constructor that marks its result with "constructor", and a
     * one-argument constructor through which creators record what they were handed.
     */
    static class Box<T> {
        final Object from;

        private Box() {
            from = "constructor";
        }

        Box(Object from) {
            this.from = from;
        }
    }

    /**
     * NoDefault has only an int constructor, so ran stays false unless that constructor actually
     * ran.
     */
    static class NoDefault {
        final boolean ran;

        NoDefault(int unused) {
            ran = true;
        }
    }

    Box<String> stringBox;
    Box<Integer> intBox;
    SortedSet<String> sortedSet;
    EnumSet<TimeUnit> enumSet;
    Set<String> set;
    Queue<String> queue;
    List<String> list;
    Collection<String> collection;
    ConcurrentNavigableMap<String, String> navigableMap;
    ConcurrentMap<String, String> concurrentMap;
    SortedMap<String, String> sortedMap;
    Map<Integer, String> intKeyMap;
    Map<String, String> stringKeyMap;

    /**
     * Reading the field's generic type keeps type arguments that a class literal loses, e.g.
     * "stringBox" gives Box<String> rather than Box.
     */
    private static Type type(String field) throws Exception {
        return ConstructorFactoryTest.class.getDeclaredField(field).getGenericType();
    }

    /**
     * create returns an object whose construct() makes the instance; the creator map is passed in
     * so tests can register their own creators.
     */
    private static Object build(Map<Type, InstanceCreator<?>> creators, Type type) {
        return new ConstructorFactory(creators).create(TypeToken.get(type)).construct();
    }

    private static Object build(String field) throws Exception {
        return build(new HashMap<>(), type(field));
    }

    @Test
    public void exactTypeCreatorBeatsRawTypeCreator() throws Exception {
        Map<Type, InstanceCreator<?>> creators = new HashMap<>();
        // Both creators match Box<String>; the result must come from the exact one, so from is
        // "exact".
        creators.put(type("stringBox"), t -> new Box<>("exact"));
        // Box::new resolves to Box(Object) here, so this creator stores the Type it is called with
        // in from.
        creators.put(Box.class, Box::new);
        assertEquals("exact", ((Box<?>) build(creators, type("stringBox"))).from);
        // The raw-type creator gets the full generic type.
        assertEquals(type("intBox"), ((Box<?>) build(creators, type("intBox"))).from);
    }

    @Test
    public void privateNoArgConstructorIsUsed() throws Exception {
        // No creator matches, so the private Box() runs and sets from to "constructor".
        assertEquals("constructor", ((Box<?>) build("intBox")).from);
    }

    @Test
    public void interfacesGetDefaultCollectionsAndMaps() throws Exception {
        assertEquals(TreeSet.class, build("sortedSet").getClass());
        // The enumSet field's TimeUnit argument supplies the element type; the raw EnumSet class
        // in the next line has none, so building it throws.
        assertTrue(build("enumSet") instanceof EnumSet);
        assertThrows(RuntimeException.class, () -> build(new HashMap<>(), EnumSet.class));
        assertEquals(LinkedHashSet.class, build("set").getClass());
        assertEquals(ArrayDeque.class, build("queue").getClass());
        assertEquals(ArrayList.class, build("list").getClass());
        assertEquals(ArrayList.class, build("collection").getClass());
        assertEquals(ConcurrentSkipListMap.class, build("navigableMap").getClass());
        assertEquals(ConcurrentHashMap.class, build("concurrentMap").getClass());
        assertEquals(TreeMap.class, build("sortedMap").getClass());
        // The key type decides the map class: Integer keys give LinkedHashMap while String keys
        // give Gson's LinkedTreeMap.
        assertEquals(LinkedHashMap.class, build("intKeyMap").getClass());
        assertEquals(LinkedTreeMap.class, build("stringKeyMap").getClass());
    }

    @Test
    public void fallbackSkipsConstructor() {
        // NoDefault is built with no creator and no no-arg constructor, yet ran is false, so its
        // int constructor was skipped.
        assertFalse(((NoDefault) build(new HashMap<>(), NoDefault.class)).ran);
    }
}
