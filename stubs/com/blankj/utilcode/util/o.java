// Stand-in for blankj's ThreadUtils: b() is the shared worker pool.
package com.blankj.utilcode.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class o {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private o() {
    }

    public static ExecutorService b() {
        return POOL;
    }
}
