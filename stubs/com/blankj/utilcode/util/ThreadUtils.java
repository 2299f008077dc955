// Stand-in for blankj's ThreadUtils: getCachedPool() is the shared worker pool.
package com.blankj.utilcode.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static ExecutorService getCachedPool() {
        return POOL;
    }
}
