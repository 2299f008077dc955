// Stand-in for Glide's DiskLruCacheFactory: a cache directory and its size limit (no served
// package has these names).
package com.teltavel.plugin.floating;

import java.io.File;

public class DiskCacheFactory {
    public interface CacheDirectoryProvider {
        File getCacheDirectory();
    }

    private final CacheDirectoryProvider provider;
    private final long maxSize;

    public DiskCacheFactory(CacheDirectoryProvider provider, long maxSize) {
        this.provider = provider;
        this.maxSize = maxSize;
    }

    /**
     * The provider's directory, created if missing.
     */
    public File getCacheDirectory() {
        File dir = provider.getCacheDirectory();
        if (dir != null) {
            dir.mkdirs();
        }
        return dir;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
