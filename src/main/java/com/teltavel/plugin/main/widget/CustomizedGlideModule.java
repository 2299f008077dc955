/*
 * Glide application module that sets error-only logging and a disk LRU cache under the plugin's
 * disk cache directory. It also sends GlideUrl-to-InputStream loading through the plugin's shared
 * HTTP client. Manifest scanning is turned off, so modules declared in the manifest are not picked
 * up.
 */
package com.teltavel.plugin.main.widget;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.teltavel.plugin.main.ModPlugin;

import java.io.File;
import java.io.InputStream;

public class CustomizedGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Only messages at Log.ERROR or above are logged; the cache size passed below, 262144000
        // bytes, is 250 × 1024 × 1024.
        builder.setLogLevel(Log.ERROR);
        // disk cache of 250 MB in "glideCache"
        builder.setDiskCache(new DiskLruCacheFactory(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                // Resolved when the factory builds the cache rather than at module setup, so
                // ModPlugin must be initialized by the first disk cache use.
                return new File(ModPlugin.getInstance().getFileLayout().getDiskCacheDir(), "glideCache");
            }
        }, 262144000L));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The loader factory is built on the app's HTTP client, so GlideUrl loads use that
        // client.
        registry.replace(GlideUrl.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(ModPlugin.getInstance().getHttpClient())
        );
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for GlideModule entries.
        return false;
    }
}
