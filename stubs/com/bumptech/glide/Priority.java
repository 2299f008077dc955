// Stand-in for Glide's Priority (no served package has these names).
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
