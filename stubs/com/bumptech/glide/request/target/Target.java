// Stand-in for Glide's Target: only its SIZE_ORIGINAL constant (no served package has these
// names).
package com.bumptech.glide.request.target;

public interface Target {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;
}
