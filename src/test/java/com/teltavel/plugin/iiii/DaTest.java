package com.teltavel.plugin.iiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.teltavel.plugin.floating.FloatNullPointer;

import org.junit.Test;

public class DaTest {

    private static void assertProgression(Aa p, int first, int last, int step) {
        assertEquals(first, p.a());
        assertEquals(last, p.b());
        assertEquals(step, p.c());
    }

    @Test
    public void aIsDescendingByOne() {
        assertProgression(Da.a(5, 1), 5, 1, -1);
    }

    @Test
    public void bKeepsDirectionAndFindsLastReachedElement() {
        assertProgression(Da.b(Da.a(10, 0), 3), 10, 1, -3);
        assertProgression(Da.b(new Aa(0, 10, 1), 3), 0, 9, 3);
        assertProgression(Da.b(new Aa(-10, 0, 1), 3), -10, -1, 3);
        // Empty progression keeps the given last bound.
        assertProgression(Da.b(Da.a(0, 5), 2), 0, 5, -2);
        assertProgression(Da.b(new Aa(Integer.MIN_VALUE, Integer.MAX_VALUE, 1), 2),
                Integer.MIN_VALUE, Integer.MAX_VALUE - 1, 2);
    }

    @Test
    public void bRejectsNonPositiveStepAndNull() {
        assertThrows(IllegalArgumentException.class, () -> Da.b(Da.a(10, 0), 0));
        assertThrows(IllegalArgumentException.class, () -> Da.b(Da.a(10, 0), -1));
        assertThrows(IllegalArgumentException.class, () -> new Aa(0, 1, 0));
        assertThrows(FloatNullPointer.class, () -> Da.b(null, 1));
    }

    @Test
    public void cIsHalfOpen() {
        assertProgression(Da.c(0, 5), 0, 4, 1);
        assertSame(Ca.b, Da.c(3, Integer.MIN_VALUE));
        assertProgression(Ca.d(), 1, 0, 1);
    }
}
