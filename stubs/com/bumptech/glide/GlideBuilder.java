// Stand-in for Glide's GlideBuilder: keeps the log level and disk cache factory a module sets
// (Glide's own library does not run here).
package com.bumptech.glide;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public final class GlideBuilder {
    int logLevel;
    DiskLruCacheFactory diskCacheFactory;

    /**
     * Stored only; Glide itself uses it to filter its log output.
     */
    public GlideBuilder setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public GlideBuilder setDiskCache(DiskLruCacheFactory diskCacheFactory) {
        this.diskCacheFactory = diskCacheFactory;
        return this;
    }
}
