package com.teltavel.plugin.floating;

import okhttp3.CacheControl;

/**
 * A request's cache rule, over an OkHttp CacheControl.
 */
public class CacheRule {
    public static final CacheRule DEFAULT = new CacheRule(new CacheControl.Builder().build());

    final CacheControl cacheControl;

    CacheRule(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }
}
