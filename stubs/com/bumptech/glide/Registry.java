// Stand-in for Glide's Registry: records the model loader factories a module registers
// (Glide's own library does not run here).
package com.bumptech.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    final List<Object[]> entries = new ArrayList<>();

    /**
     * Only appends; Glide first removes existing loaders for the pair.
     */
    public Registry replace(Class<?> model, Class<?> data, OkHttpUrlLoader.Factory factory) {
        entries.add(new Object[]{model, data, factory});
        return this;
    }
}
