// Stand-in for Glide's Encoder (no served package has these names).
package com.bumptech.glide.load;

public interface g {
}
