// Stand-in for Glide's AppGlideModule (Glide's own library does not run here).
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    public abstract void applyOptions(Context context, GlideBuilder builder);

    public abstract void registerComponents(Context context, Glide glide, Registry registry);

    /**
     * Abstract here and never read; Glide's defaults to true.
     */
    public abstract boolean isManifestParsingEnabled();
}
