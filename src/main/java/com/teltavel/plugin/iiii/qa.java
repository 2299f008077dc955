package com.teltavel.plugin.iiii;

import com.teltavel.plugin.floating.FloatNullPointer;

public final class qa {

    /**
     * Throws FloatNullPointer when value is null; name is not used.
     */
    public static void c(Object value, String name) {
        if (value == null) {
            throw new FloatNullPointer();
        }
    }
}
