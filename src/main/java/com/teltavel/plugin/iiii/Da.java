package com.teltavel.plugin.iiii;

public final class Da extends Ea {

    // Descending progression from the first bound down to the second.
    public static Aa a(int from, int to) {
        return new Aa(from,to,-1);
    }

    // Same bounds with the given positive step, keeping the progression's direction.
    public static Aa b(Aa $this$step, int step) {
        qa.c($this$step, "$this$step");
        boolean ret = step > 0;
        qa.c(Integer.valueOf(step), "step");
        if (ret) {
            int first = $this$step.a();
            int last = $this$step.b();
            // The sign of the existing step sets the direction. A step of 3 on a descending
            // progression becomes -3.
            int increment = $this$step.c() > 0 ? step : -step;
            return new Aa(first, last, increment);
        } else {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
    }

    // Half-open range; empty when the upper bound is Integer.MIN_VALUE.
    public static Ca c(int from, int to) {
        // to - 1 would wrap around to Integer.MAX_VALUE, so this bound is handled before
        // subtracting.
        if (to <= Integer.MIN_VALUE) {
            Ca it = Ca.b;
            return Ca.d();
        } else {
            // The upper bound becomes inclusive, so c(0, 5) covers 0 to 4.
            return new Ca(from, to - 1);
        }
    }
}
