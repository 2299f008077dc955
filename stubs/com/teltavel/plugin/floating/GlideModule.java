// Stand-in for Glide's AppGlideModule (no served package has these names).
package com.teltavel.plugin.floating;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class GlideModule {
    public abstract void applyOptions(Context context, GlideBuilder builder);

    public abstract void registerComponents(Context context, Glide glide, Registry registry);

    public abstract boolean isManifestParsingEnabled();
}
