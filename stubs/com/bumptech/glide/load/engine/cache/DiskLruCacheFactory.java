// Stand-in for Glide's DiskLruCacheFactory: a cache directory and its size limit (Glide's own
// library does not run here).
package com.bumptech.glide.load.engine.cache;

import java.io.File;

public class DiskLruCacheFactory {
    public interface CacheDirectoryGetter {
        File getCacheDirectory();
    }

    private final CacheDirectoryGetter cacheDirectoryGetter;
    /**
     * Never enforced here; Glide's disk cache evicts entries past this size.
     */
    private final long maxSize;

    public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, long maxSize) {
        this.cacheDirectoryGetter = cacheDirectoryGetter;
        this.maxSize = maxSize;
    }

    /**
     * The getter's directory, created if missing.
     */
    public File getCacheDirectory() {
        File dir = cacheDirectoryGetter.getCacheDirectory();
        if (dir != null) {
            dir.mkdirs();
        }
        return dir;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
