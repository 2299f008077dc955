// Stand-in for Glide's RequestListener (Glide's own library does not run here).
package com.bumptech.glide.request;

public interface RequestListener {
    /**
     * Glide's takes five arguments and returns boolean.
     */
    void onResourceReady(Object resource);
}
