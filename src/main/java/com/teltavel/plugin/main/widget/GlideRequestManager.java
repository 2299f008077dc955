package com.teltavel.plugin.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.teltavel.plugin.floating.BaseRequestOptions;
import com.teltavel.plugin.floating.LifecycleHook;
import com.teltavel.plugin.floating.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {
    @Override
    public RequestBuilder m() {
        return (GlideRequestBuilder)super.m();
    }

    @Override
    public RequestBuilder n() {
        // Built through l, so the result is a GlideRequestBuilder for Drawable.
        return (GlideRequestBuilder)this.l(Drawable.class);
    }

    public GlideRequestManager(Glide glide, LifecycleHook lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options already of type BaseRequestOptionsImpl pass through unchanged; any other type is
     * merged into a new instance.
     */
    @Override
    protected void r(BaseRequestOptions optionApi) {
        // wrap foreign options so this module's options type is always used
        BaseRequestOptions options = optionApi instanceof BaseRequestOptionsImpl ?
                optionApi : new BaseRequestOptionsImpl().apply(optionApi);
        super.r(options);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> l(Class<ResourceType> resourceClass) {
        // a_7 and a_11 fill the Glide and Context parameters of the builder's constructor.
        return new GlideRequestBuilder<>(a_7, this, resourceClass, a_11);
    }
}
