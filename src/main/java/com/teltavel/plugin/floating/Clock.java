/*
 * Reads System.currentTimeMillis, statically or through an overridable instance method.
 */
package com.teltavel.plugin.floating;

/**
 * The wall clock, in milliseconds.
 */
public class Clock {

    public static long now() {
        return System.currentTimeMillis();
    }

    public long currentTimeMillis() {
        return now();
    }
}
