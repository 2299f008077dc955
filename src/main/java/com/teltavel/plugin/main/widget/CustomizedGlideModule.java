package com.teltavel.plugin.main.widget;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.teltavel.plugin.floating.DiskCacheFactory;
import com.teltavel.plugin.floating.GlideModule;
import com.teltavel.plugin.floating.GlideUrlModel;
import com.teltavel.plugin.main.ModPlugin;

import java.io.File;
import java.io.InputStream;

public class CustomizedGlideModule extends GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.c(6);
        // disk cache of 250 MB in "glideCache"
        builder.b(new DiskCacheFactory(new DiskCacheFactory.CacheDirectoryProvider() {
            @Override
            public File getCacheDirectory() {
                // The directory lives under the app's cache directory and is named "glideCache".
                File cacheDirPath = new File(ModPlugin.getInstance().getFileLayout().getDiskCacheDir(), "glideCache");
                return cacheDirPath;
            }
        }, 262144000L));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The loader factory is built on the app's HTTP client, so GlideUrlModel loads use that
        // client.
        registry.q(GlideUrlModel.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(ModPlugin.getInstance().getHttpClient())
        );
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
