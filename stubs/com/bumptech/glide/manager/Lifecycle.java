// Stand-in for Glide's Lifecycle (Glide's own library does not run here).
package com.bumptech.glide.manager;

public interface Lifecycle {
}
