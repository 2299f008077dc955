/*
 * Glide request manager whose builders made through as are GlideRequestBuilder instances, and
 * whose stored options are always BaseRequestOptionsImpl. as constructs the typed builder,
 * asDrawable goes through as, and asBitmap casts the inherited result.
 */
package com.teltavel.plugin.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast assumes the inherited asBitmap creates its builder through the overridden as
        // below.
        return (GlideRequestBuilder)super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return this.as(Drawable.class);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions optionApi) {
        // wrap foreign options so this module's options type is always used
        RequestOptions options = optionApi instanceof BaseRequestOptionsImpl ?
                optionApi : new BaseRequestOptionsImpl().apply(optionApi);
        super.setRequestOptions(options);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses the inherited glide and context fields; each call returns a new builder bound to
        // this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
}
