// Stand-in for Glide's Target: only its SIZE_ORIGINAL constant (Glide's own library does not
// run here).
package com.bumptech.glide.request.target;

public interface Target {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;
}
