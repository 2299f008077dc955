// Stand-in for Glide's Transformation (Glide's own library does not run here).
package com.bumptech.glide.load;

public interface Transformation {
}
