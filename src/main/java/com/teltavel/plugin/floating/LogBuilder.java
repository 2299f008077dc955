/*
 * Joins parts with StringBuilder.append(Object), so concat("a", 1, null) gives "a1null".
 */
package com.teltavel.plugin.floating;

/**
 * Joins the parts of a log or URL text.
 */
public final class LogBuilder {

    private final StringBuilder text = new StringBuilder();

    public static String concat(Object... parts) {
        LogBuilder builder = new LogBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Returns itself so calls can be chained.
     */
    public LogBuilder append(Object part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
