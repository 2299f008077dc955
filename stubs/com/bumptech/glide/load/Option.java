// Stand-in for Glide's Option: a request option known by its key (Glide's own library does not
// run here).
package com.bumptech.glide.load;

public final class Option {
    private final String key;

    public Option(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && ((Option) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
