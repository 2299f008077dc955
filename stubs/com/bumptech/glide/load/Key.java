// Stand-in for Glide's Key, a request signature (Glide's own library does not run here).
package com.bumptech.glide.load;

public interface Key {
}
