package com.teltavel.plugin.main.widget;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.m;
import com.teltavel.plugin.floating.BaseRequestOptions;
import com.teltavel.plugin.floating.DiskCacheStrategy;
import com.teltavel.plugin.floating.RequestOptionsApi;
import com.teltavel.plugin.floating.SignatureKey;

/**
 * Each chaining override narrows the parent's result to this type, so a chain started here keeps
 * this type; a cast throws ClassCastException if the parent returns another type.
 */
public final class BaseRequestOptionsImpl extends BaseRequestOptions implements Cloneable {
    @Override
    public RequestOptionsApi lock() {
       // Returns this rather than the parent's return value.
       super.lock();
       return this;
    }

    @Override
    public RequestOptionsApi autoClone() {
        return (BaseRequestOptionsImpl) super.autoClone();
    }

    @Override
    public RequestOptionsApi dontTransform() {
       return (BaseRequestOptionsImpl) super.dontTransform();
    }

    @Override
    public RequestOptionsApi dontAnimate() {
        return (BaseRequestOptionsImpl) super.dontAnimate();
    }

    @Override
    public RequestOptionsApi overrideSize(int width, int height) {
       return (BaseRequestOptionsImpl) super.overrideSize(width, height);
    }

    @Override
    public RequestOptionsApi setPriority(Priority priority) {
        return (BaseRequestOptionsImpl) super.setPriority(priority);
    }

    @Override
    public RequestOptionsApi setOption(Option key, Object value) {
        return (BaseRequestOptionsImpl)super.setOption(key, value);
    }

    @Override
    public RequestOptionsApi setEncoder(g encoder) {
        return (BaseRequestOptionsImpl)super.setEncoder(encoder);
    }

    @Override
    public RequestOptionsApi skipMemoryCache(boolean skip) {
        return (BaseRequestOptionsImpl)super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptionsApi transform(m transformation) {
       return (BaseRequestOptionsImpl)super.transform(transformation);
    }

    @Override
    public RequestOptionsApi onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
       return (BaseRequestOptionsImpl)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public RequestOptionsApi centerCrop() {
       return (BaseRequestOptionsImpl)super.centerCrop();
    }

    @Override
    public RequestOptionsApi copy() {
        return (BaseRequestOptionsImpl)super.copy();
    }

    /**
     * Goes through copy, so Object.clone is never invoked.
     */
    @Override
    public Object clone() {
        return (BaseRequestOptionsImpl)super.copy();
    }

    @Override
    public RequestOptionsApi decode(Class clazz) {
       return (BaseRequestOptionsImpl)super.decode(clazz);
    }

    @Override
    public RequestOptionsApi diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
       return (BaseRequestOptionsImpl)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptionsApi signature(SignatureKey signature) {
       return (BaseRequestOptionsImpl)super.signature(signature);
    }

    /**
     * GlideRequestManager calls this on a fresh instance to merge in options of another type.
     */
    @Override
    public BaseRequestOptionsImpl apply(RequestOptionsApi<?> options) {
       return (BaseRequestOptionsImpl)super.apply(options);
    }
}
