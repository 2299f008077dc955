package com.teltavel.plugin.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.m;
import com.teltavel.plugin.floating.DiskCacheStrategy;
import com.teltavel.plugin.floating.RequestListener;
import com.teltavel.plugin.floating.RequestOptionsApi;
import com.teltavel.plugin.floating.SignatureKey;

/**
 * Typed RequestBuilder whose chaining overrides return GlideRequestBuilder. The constructor is
 * package-private, so instances come from GlideRequestManager.l.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public RequestOptionsApi autoClone() {
      return (GlideRequestBuilder)super.autoClone();
    }

    @Override
    public RequestOptionsApi dontTransform() {
       return (GlideRequestBuilder)super.dontTransform();
    }

    @Override
    public RequestOptionsApi dontAnimate() {
        return (GlideRequestBuilder)super.dontAnimate();
    }

    @Override
    public RequestOptionsApi overrideSize(int width, int height) {
        return (GlideRequestBuilder)super.overrideSize(width, height);
    }

    @Override
    public RequestOptionsApi setPriority(Priority priority) {
        return (GlideRequestBuilder)super.setPriority(priority);
    }

    @Override
    public RequestOptionsApi setOption(Option option, Object obj) {
        return (GlideRequestBuilder)super.setOption(option, obj);
    }

    @Override
    public RequestOptionsApi setEncoder(g encoder) {
       return (GlideRequestBuilder)super.setEncoder(encoder);
    }

    @Override
    public RequestOptionsApi skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder)super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptionsApi transform(m transformation) {
        return (GlideRequestBuilder)super.transform(transformation);
    }

    @Override
    public RequestOptionsApi onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder)super.onlyRetrieveFromCache(flag);
    }

    @Override
    public RequestBuilder W(RequestListener requestListener) {
        // The parent's return value is discarded and this builder is returned.
        super.W(requestListener);
        return this;
    }

    @Override
    public RequestBuilder X_2(RequestOptionsApi requestOptionsApi) {
        return (GlideRequestBuilder)super.X_2(requestOptionsApi);
    }

    /**
     * Delegates to X_2, so apply and X_2 share one path.
     */
    @Override
    public RequestOptionsApi apply(RequestOptionsApi options) {
        return (GlideRequestBuilder)super.X_2(options);
    }

    @Override
    public RequestOptionsApi decode(Class resource) {
        return (GlideRequestBuilder)super.decode(resource);
    }

    @Override
    public RequestBuilder d0(Drawable drawable) {
        return (GlideRequestBuilder)super.d0(drawable);
    }

    @Override
    public RequestOptionsApi diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestBuilder e0(Object obj) {
        // The parent's return value is discarded and this builder is returned.
        super.e0(obj);
        return this;
    }

    @Override
    public RequestOptionsApi signature(SignatureKey signature) {
        return (GlideRequestBuilder)super.signature(signature);
    }

    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> copy() {
       return (GlideRequestBuilder)super.copy();
    }

    /**
     * Typed alias for overrideSize, which saves callers a cast.
     */
    public GlideRequestBuilder<TranscodeType> resize(int width, int height) {
        return (GlideRequestBuilder)super.overrideSize(width, height);
    }

    /**
     * Goes through copy, so Object.clone is never invoked.
     */
    @Override
    public Object clone() {
        return copy();
    }
}
