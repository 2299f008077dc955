// Stand-in for Glide's Priority (Glide's own library does not run here).
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
