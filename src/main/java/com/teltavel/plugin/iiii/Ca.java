package com.teltavel.plugin.iiii;

/**
 * Closed int range with step 1.
 */
public final class Ca extends Aa {

    /** The empty range. */
    public static final Ca b = new Ca(1, 0);

    public Ca(int first, int last) {
        super(first, last, 1);
    }

    public static Ca d() {
        return b;
    }
}
