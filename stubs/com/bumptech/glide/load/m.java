// Stand-in for Glide's Transformation (no served package has these names).
package com.bumptech.glide.load;

public interface m {
}
