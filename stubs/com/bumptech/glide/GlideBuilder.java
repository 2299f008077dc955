// Stand-in for Glide's GlideBuilder: keeps the log level and disk cache factory a module sets
// (no served package has these names).
package com.bumptech.glide;

import com.teltavel.plugin.floating.DiskCacheFactory;

public final class GlideBuilder {
    int logLevel;
    DiskCacheFactory diskCacheFactory;

    public GlideBuilder c(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public GlideBuilder b(DiskCacheFactory diskCacheFactory) {
        this.diskCacheFactory = diskCacheFactory;
        return this;
    }
}
