// Stand-in for Glide's RequestListener (no served package has these names).
package com.teltavel.plugin.floating;

public interface RequestListener {
    void onResourceReady(Object resource);
}
