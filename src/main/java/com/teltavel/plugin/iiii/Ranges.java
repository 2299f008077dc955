/*
 * Java versions of Kotlin's downTo, step and until, built on IntProgression and IntRange.
 */
package com.teltavel.plugin.iiii;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class Ranges {

    // Descending progression from the first bound down to the second.
    public static IntProgression downTo(int from, int to) {
        // With a step of -1, bounds in ascending order give an empty progression, so downTo(1, 3)
        // yields no values.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    // Same bounds with the given positive step, keeping the progression's direction.
    public static IntProgression step(IntProgression progression, int step) {
        // A null progression fails here with Kotlin's NullPointerException before any other work.
        Intrinsics.checkNotNullParameter(progression, "progression");
        boolean ret = step > 0;
        if (ret) {
            int first = progression.getFirst();
            int last = progression.getLast();
            // The sign of the existing step sets the direction. A step of 3 on a descending
            // progression becomes -3.
            int increment = progression.getStep() > 0 ? step : -step;
            // fromClosedRange moves the last value onto the step grid, so 0..10 with step 3 ends
            // at 9.
            return IntProgression.Companion.fromClosedRange(first, last, increment);
        } else {
            // Zero and negative steps are rejected here; direction comes only from the existing
            // progression.
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
    }

    // Half-open range; empty when the upper bound is Integer.MIN_VALUE.
    public static IntRange until(int from, int to) {
        // to - 1 would wrap around to Integer.MAX_VALUE, so this bound is handled before
        // subtracting.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        } else {
            // The upper bound becomes inclusive, so until(0, 5) covers 0 to 4.
            return new IntRange(from, to - 1);
        }
    }
}
