// Stand-in for Glide's Glide: the singleton holding the one RequestManager, built from a module
// (no served package has these names).
package com.bumptech.glide;

import android.content.Context;

import com.teltavel.plugin.floating.DiskCacheFactory;
import com.teltavel.plugin.floating.GlideModule;
import com.teltavel.plugin.floating.LifecycleHook;
import com.teltavel.plugin.floating.RequestManagerTreeNode;

public class Glide {
    public interface RequestManagerFactory {
        RequestManager build(Glide glide, LifecycleHook lifecycle, RequestManagerTreeNode treeNode, Context context);
    }

    private static Glide glide;

    private final Registry registry = new Registry();
    private final DiskCacheFactory diskCacheFactory;
    private RequestManager requestManager;

    private Glide(GlideBuilder builder) {
        diskCacheFactory = builder.diskCacheFactory;
        if (diskCacheFactory != null) {
            diskCacheFactory.getCacheDirectory();
        }
    }

    /**
     * Replaces the singleton with one set up by the module (which may be null).
     */
    public static synchronized void init(Context context, GlideModule module, RequestManagerFactory factory) {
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

    public static RequestManager with(Context context) {
        return get(context).requestManager;
    }

    public DiskCacheFactory getDiskCacheFactory() {
        return diskCacheFactory;
    }
}
