/*
 * Typed Glide request builder whose overrides keep every chained call returning
 * GlideRequestBuilder, so callers chain option and load calls without casts. Most overrides cast
 * the superclass result, while addListener and load(Object) call super and return this. resize is
 * an extra alias for overrideSize, and clone goes through copy, so both stay typed.
 */
package com.teltavel.plugin.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Typed RequestBuilder whose chaining overrides return GlideRequestBuilder. The constructor is
 * package-private, so instances come from GlideRequestManager.as.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Each cast assumes the superclass returns this builder or a copy of the same runtime class;
     * anything else would throw ClassCastException here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> autoClone() {
      return (GlideRequestBuilder)super.autoClone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
       return (GlideRequestBuilder)super.dontTransform();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder)super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequestBuilder)super.overrideSize(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> setPriority(Priority priority) {
        return (GlideRequestBuilder)super.setPriority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> setOption(Option option, Object obj) {
        return (GlideRequestBuilder)super.setOption(option, obj);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> setEncoder(Encoder encoder) {
       return (GlideRequestBuilder)super.setEncoder(encoder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder)super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (GlideRequestBuilder)super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder)super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener requestListener) {
        // Calls super for its effect and returns this, so the same builder continues the chain
        // without a cast.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> applyRequestOptions(BaseRequestOptions requestOptions) {
        // Applies the given options onto this builder's options; apply below delegates here.
        return (GlideRequestBuilder)super.applyRequestOptions(requestOptions);
    }

    /**
     * Delegates to applyRequestOptions, so both share one path.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return (GlideRequestBuilder)super.applyRequestOptions(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class resource) {
        return (GlideRequestBuilder)super.decode(resource);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder)super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object obj) {
        // Sets the model through super and returns this instead of casting the super result.
        super.load(obj);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key signature) {
        return (GlideRequestBuilder)super.signature(signature);
    }

    /**
     * transcodeClass is the resource type this builder produces; GlideRequestManager.as passes its
     * resourceClass here, for example Drawable.class from asDrawable, giving
     * GlideRequestBuilder<Drawable>.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> copy() {
       return (GlideRequestBuilder)super.copy();
    }

    public GlideRequestBuilder<TranscodeType> resize(int width, int height) {
        // Same call as overrideSize, so resize(w, h) and overrideSize(w, h) give the same result
        // with the typed return.
        return (GlideRequestBuilder)super.overrideSize(width, height);
    }

    @Override
    public Object clone() {
        // Returns a new builder from copy rather than from Object.clone, so the clone is a
        // GlideRequestBuilder.
        return copy();
    }
}
