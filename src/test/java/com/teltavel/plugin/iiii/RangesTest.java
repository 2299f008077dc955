/*
 * Checks the Ranges helpers against Kotlin's IntProgression by comparing first, last and step.
 */
package com.teltavel.plugin.iiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import org.junit.Test;

public class RangesTest {

    private static void assertProgression(IntProgression p, int first, int last, int step) {
        assertEquals(first, p.getFirst());
        assertEquals(last, p.getLast());
        assertEquals(step, p.getStep());
    }

    /**
     * fromClosedRange with step 1 gives a rising progression from first to last, which is empty
     * when first > last.
     */
    private static IntProgression ascending(int first, int last) {
        return IntProgression.Companion.fromClosedRange(first, last, 1);
    }

    @Test
    public void downToIsDescendingByOne() {
        assertProgression(Ranges.downTo(5, 1), 5, 1, -1);
    }

    @Test
    public void stepKeepsDirectionAndFindsLastReachedElement() {
        // 10 downTo 0 by 3 visits 10, 7, 4, 1, so last is 1; 0..10 by 3 ends at 9, and -10..0 by 3
        // ends at -1.
        assertProgression(Ranges.step(Ranges.downTo(10, 0), 3), 10, 1, -3);
        assertProgression(Ranges.step(ascending(0, 10), 3), 0, 9, 3);
        assertProgression(Ranges.step(ascending(-10, 0), 3), -10, -1, 3);
        // Empty progression keeps the given last bound.
        assertProgression(Ranges.step(Ranges.downTo(0, 5), 2), 0, 5, -2);
        // The span is 2^32 - 1, which is odd, so stepping by 2 ends one short of MAX_VALUE; the
        // last element must be found without int overflow.
        assertProgression(Ranges.step(ascending(Integer.MIN_VALUE, Integer.MAX_VALUE), 2),
                Integer.MIN_VALUE, Integer.MAX_VALUE - 1, 2);
    }

    @Test
    public void stepRejectsNonPositiveStepAndNull() {
        assertThrows(IllegalArgumentException.class, () -> Ranges.step(Ranges.downTo(10, 0), 0));
        assertThrows(IllegalArgumentException.class, () -> Ranges.step(Ranges.downTo(10, 0), -1));
        // A null progression fails with NullPointerException, not an argument error.
        assertThrows(NullPointerException.class, () -> Ranges.step(null, 1));
    }

    @Test
    public void untilIsHalfOpen() {
        assertProgression(Ranges.until(0, 5), 0, 4, 1);
        // An end of MIN_VALUE leaves no int below it, so until returns Kotlin's shared empty
        // range.
        assertSame(IntRange.Companion.getEMPTY(), Ranges.until(3, Integer.MIN_VALUE));
    }
}
