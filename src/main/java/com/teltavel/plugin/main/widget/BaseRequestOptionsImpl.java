/*
 * Glide request options subclass whose overrides narrow each chaining method's return type to
 * BaseRequestOptionsImpl, so calls chain without casts. GlideRequestManager.setRequestOptions
 * copies foreign options into a new instance through apply, which makes this the options type the
 * manager passes to its superclass.
 */
package com.teltavel.plugin.main.widget;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each cast below assumes the superclass returns this object or a copy of the same runtime class;
 * any other return would throw ClassCastException.
 */
public final class BaseRequestOptionsImpl extends RequestOptions implements Cloneable {
    @Override
    public BaseRequestOptionsImpl lock() {
       // Calls super.lock for its effect and returns this, so no cast is needed here.
       super.lock();
       return this;
    }

    @Override
    public BaseRequestOptionsImpl autoClone() {
        return (BaseRequestOptionsImpl) super.autoClone();
    }

    @Override
    public BaseRequestOptionsImpl dontTransform() {
       return (BaseRequestOptionsImpl) super.dontTransform();
    }

    @Override
    public BaseRequestOptionsImpl dontAnimate() {
        return (BaseRequestOptionsImpl) super.dontAnimate();
    }

    @Override
    public BaseRequestOptionsImpl overrideSize(int width, int height) {
       return (BaseRequestOptionsImpl) super.overrideSize(width, height);
    }

    @Override
    public BaseRequestOptionsImpl setPriority(Priority priority) {
        return (BaseRequestOptionsImpl) super.setPriority(priority);
    }

    @Override
    public BaseRequestOptionsImpl setOption(Option key, Object value) {
        return (BaseRequestOptionsImpl)super.setOption(key, value);
    }

    @Override
    public BaseRequestOptionsImpl setEncoder(Encoder encoder) {
        return (BaseRequestOptionsImpl)super.setEncoder(encoder);
    }

    @Override
    public BaseRequestOptionsImpl skipMemoryCache(boolean skip) {
        return (BaseRequestOptionsImpl)super.skipMemoryCache(skip);
    }

    @Override
    public BaseRequestOptionsImpl transform(Transformation transformation) {
       return (BaseRequestOptionsImpl)super.transform(transformation);
    }

    @Override
    public BaseRequestOptionsImpl onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
       return (BaseRequestOptionsImpl)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public BaseRequestOptionsImpl centerCrop() {
       return (BaseRequestOptionsImpl)super.centerCrop();
    }

    @Override
    public BaseRequestOptionsImpl copy() {
        return (BaseRequestOptionsImpl)super.copy();
    }

    /**
     * Returns a new options object built by copy rather than by a field-by-field Object.clone, so
     * the result is a BaseRequestOptionsImpl.
     */
    @Override
    public Object clone() {
        return (BaseRequestOptionsImpl)super.copy();
    }

    @Override
    public BaseRequestOptionsImpl decode(Class clazz) {
       return (BaseRequestOptionsImpl)super.decode(clazz);
    }

    @Override
    public BaseRequestOptionsImpl diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
       return (BaseRequestOptionsImpl)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptionsImpl signature(Key signature) {
       return (BaseRequestOptionsImpl)super.signature(signature);
    }

    @Override
    public BaseRequestOptionsImpl apply(BaseRequestOptions<?> options) {
       // Merges the given options into this one and returns it; GlideRequestManager calls it on a
       // fresh instance to convert plain RequestOptions.
       return (BaseRequestOptionsImpl)super.apply(options);
    }
}
