package com.teltavel.plugin.iiii;

/**
 * Int progression from a first element towards a last bound by a non-zero step.
 */
public class Aa {

    private final int first;
    private final int last;
    private final int step;

    public Aa(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    /** First element. */
    public int a() {
        return first;
    }

    /** Last element reached, or the given last bound when the progression is empty. */
    public int b() {
        return last;
    }

    /** Step. */
    public int c() {
        return step;
    }

    // Non-negative remainder of a divided by a positive b.
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    // (a - b) mod c without overflowing on the subtraction.
    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }
}
