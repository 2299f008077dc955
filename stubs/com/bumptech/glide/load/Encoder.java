// Stand-in for Glide's Encoder (Glide's own library does not run here).
package com.bumptech.glide.load;

public interface Encoder {
}
