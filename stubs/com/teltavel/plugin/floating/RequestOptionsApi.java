// Stand-in for Glide's BaseRequestOptions: the option state of a request and its chaining
// setters (no served package has these names).
package com.teltavel.plugin.floating;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.m;

import java.util.HashMap;

/**
 * Every chaining method returns the instance it changed: this, or a copy when this is locked with
 * autoClone on. A locked instance without autoClone throws IllegalStateException.
 */
public abstract class RequestOptionsApi<T> implements Cloneable {
    private static final int UNSET = -1;
    private static final m CENTER_CROP = new m() {
    };

    private int overrideWidth = UNSET;
    private int overrideHeight = UNSET;
    private Priority priority;
    private HashMap<Option, Object> options = new HashMap<>();
    private g encoder;
    private Boolean skipMemoryCache;
    private m transformation;
    private boolean noTransform;
    private boolean noAnimation;
    private Boolean onlyRetrieveFromCache;
    private Class<?> decodeClass;
    private DiskCacheStrategy diskCacheStrategy;
    private SignatureKey signature;
    private boolean locked;
    private boolean autoClone;

    @SuppressWarnings("unchecked")
    private RequestOptionsApi<T> editable() {
        if (!locked) {
            return this;
        }
        if (autoClone) {
            return copy();
        }
        throw new IllegalStateException("options are locked");
    }

    public RequestOptionsApi lock() {
        locked = true;
        return this;
    }

    public RequestOptionsApi autoClone() {
        autoClone = true;
        return lock();
    }

    public RequestOptionsApi dontTransform() {
        RequestOptionsApi<T> o = editable();
        o.transformation = null;
        o.noTransform = true;
        return o;
    }

    public RequestOptionsApi dontAnimate() {
        RequestOptionsApi<T> o = editable();
        o.noAnimation = true;
        return o;
    }

    public RequestOptionsApi overrideSize(int width, int height) {
        RequestOptionsApi<T> o = editable();
        o.overrideWidth = width;
        o.overrideHeight = height;
        return o;
    }

    public RequestOptionsApi setPriority(Priority priority) {
        RequestOptionsApi<T> o = editable();
        o.priority = priority;
        return o;
    }

    public RequestOptionsApi setOption(Option option, Object value) {
        RequestOptionsApi<T> o = editable();
        o.options.put(option, value);
        return o;
    }

    public RequestOptionsApi setEncoder(g encoder) {
        RequestOptionsApi<T> o = editable();
        o.encoder = encoder;
        return o;
    }

    public RequestOptionsApi skipMemoryCache(boolean skip) {
        RequestOptionsApi<T> o = editable();
        o.skipMemoryCache = skip;
        return o;
    }

    public RequestOptionsApi transform(m transformation) {
        RequestOptionsApi<T> o = editable();
        o.transformation = transformation;
        o.noTransform = false;
        return o;
    }

    public RequestOptionsApi onlyRetrieveFromCache(boolean flag) {
        RequestOptionsApi<T> o = editable();
        o.onlyRetrieveFromCache = flag;
        return o;
    }

    public RequestOptionsApi centerCrop() {
        return transform(CENTER_CROP);
    }

    public RequestOptionsApi decode(Class resourceClass) {
        RequestOptionsApi<T> o = editable();
        o.decodeClass = resourceClass;
        return o;
    }

    public RequestOptionsApi diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        RequestOptionsApi<T> o = editable();
        o.diskCacheStrategy = diskCacheStrategy;
        return o;
    }

    public RequestOptionsApi signature(SignatureKey signature) {
        RequestOptionsApi<T> o = editable();
        o.signature = signature;
        return o;
    }

    /**
     * Copies in every value that other has set.
     */
    public RequestOptionsApi apply(RequestOptionsApi<?> other) {
        RequestOptionsApi<T> o = editable();
        if (other.overrideWidth != UNSET || other.overrideHeight != UNSET) {
            o.overrideWidth = other.overrideWidth;
            o.overrideHeight = other.overrideHeight;
        }
        if (other.priority != null) {
            o.priority = other.priority;
        }
        o.options.putAll(other.options);
        if (other.encoder != null) {
            o.encoder = other.encoder;
        }
        if (other.skipMemoryCache != null) {
            o.skipMemoryCache = other.skipMemoryCache;
        }
        if (other.noTransform || other.transformation != null) {
            o.transformation = other.transformation;
            o.noTransform = other.noTransform;
        }
        o.noAnimation |= other.noAnimation;
        if (other.onlyRetrieveFromCache != null) {
            o.onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        }
        if (other.decodeClass != null) {
            o.decodeClass = other.decodeClass;
        }
        if (other.diskCacheStrategy != null) {
            o.diskCacheStrategy = other.diskCacheStrategy;
        }
        if (other.signature != null) {
            o.signature = other.signature;
        }
        return o;
    }

    /**
     * An unlocked copy of the same class, with its own options map.
     */
    @SuppressWarnings("unchecked")
    public RequestOptionsApi copy() {
        try {
            RequestOptionsApi<T> result = (RequestOptionsApi<T>) super.clone();
            result.options = new HashMap<>(options);
            result.locked = false;
            return result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }
}
