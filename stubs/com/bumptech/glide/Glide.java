// Stand-in for Glide's Glide: the singleton holding the one RequestManager, built from a module
// (Glide's own library does not run here).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.module.AppGlideModule;

public class Glide {
    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
    }

    private static Glide glide;

    private final Registry registry = new Registry();
    private final DiskLruCacheFactory diskCacheFactory;
    private RequestManager requestManager;

    private Glide(GlideBuilder builder) {
        diskCacheFactory = builder.diskCacheFactory;
        // Creates the cache directory at once, where Glide builds its disk cache only when first
        // needed.
        if (diskCacheFactory != null) {
            diskCacheFactory.getCacheDirectory();
        }
    }

    /**
     * Replaces the singleton with one set up by the module (which may be null).
     */
    public static synchronized void init(Context context, AppGlideModule module, RequestManagerFactory factory) {
        Context appContext = context.getApplicationContext();
        GlideBuilder builder = new GlideBuilder();
        if (module != null) {
            module.applyOptions(appContext, builder);
        }
        Glide newGlide = new Glide(builder);
        if (module != null) {
            module.registerComponents(appContext, newGlide, newGlide.registry);
        }
        newGlide.requestManager = factory.build(newGlide, null, null, appContext);
        glide = newGlide;
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            init(context, null, RequestManager::new);
        }
        return glide;
    }

    /**
     * Every context gets the one shared RequestManager, while Glide keeps one per Activity or
     * Fragment.
     */
    public static RequestManager with(Context context) {
        return get(context).requestManager;
    }

    public DiskLruCacheFactory getDiskCacheFactory() {
        return diskCacheFactory;
    }
}
