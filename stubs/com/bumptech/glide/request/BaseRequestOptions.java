// Stand-in for Glide's BaseRequestOptions: the option state of a request and its chaining
// setters (Glide's own library does not run here).
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

/**
 * Every chaining method returns the instance it changed: this, or a copy when this is locked with
 * autoClone on. A locked instance without autoClone throws IllegalStateException.
 */
public abstract class BaseRequestOptions<T> implements Cloneable {
    private static final int UNSET = -1;
    /**
     * A bare marker that changes no image, while Glide's centerCrop scales and crops.
     */
    private static final Transformation CENTER_CROP = new Transformation() {
    };

    private int overrideWidth = UNSET;
    private int overrideHeight = UNSET;
    private Priority priority;
    private HashMap<Option, Object> options = new HashMap<>();
    private Encoder encoder;
    private Boolean skipMemoryCache;
    private Transformation transformation;
    private boolean noTransform;
    private boolean noAnimation;
    private Boolean onlyRetrieveFromCache;
    private Class<?> decodeClass;
    private DiskCacheStrategy diskCacheStrategy;
    private Key signature;
    private boolean locked;
    private boolean autoClone;

    @SuppressWarnings("unchecked")
    private BaseRequestOptions<T> editable() {
        if (!locked) {
            return this;
        }
        if (autoClone) {
            return copy();
        }
        throw new IllegalStateException("options are locked");
    }

    public BaseRequestOptions lock() {
        locked = true;
        return this;
    }

    public BaseRequestOptions autoClone() {
        autoClone = true;
        return lock();
    }

    public BaseRequestOptions dontTransform() {
        BaseRequestOptions<T> o = editable();
        o.transformation = null;
        o.noTransform = true;
        return o;
    }

    public BaseRequestOptions dontAnimate() {
        BaseRequestOptions<T> o = editable();
        o.noAnimation = true;
        return o;
    }

    public BaseRequestOptions overrideSize(int width, int height) {
        BaseRequestOptions<T> o = editable();
        o.overrideWidth = width;
        o.overrideHeight = height;
        return o;
    }

    public BaseRequestOptions setPriority(Priority priority) {
        BaseRequestOptions<T> o = editable();
        o.priority = priority;
        return o;
    }

    public BaseRequestOptions setOption(Option option, Object value) {
        BaseRequestOptions<T> o = editable();
        o.options.put(option, value);
        return o;
    }

    public BaseRequestOptions setEncoder(Encoder encoder) {
        BaseRequestOptions<T> o = editable();
        o.encoder = encoder;
        return o;
    }

    public BaseRequestOptions skipMemoryCache(boolean skip) {
        BaseRequestOptions<T> o = editable();
        o.skipMemoryCache = skip;
        return o;
    }

    public BaseRequestOptions transform(Transformation transformation) {
        BaseRequestOptions<T> o = editable();
        o.transformation = transformation;
        o.noTransform = false;
        return o;
    }

    public BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        BaseRequestOptions<T> o = editable();
        o.onlyRetrieveFromCache = flag;
        return o;
    }

    public BaseRequestOptions centerCrop() {
        return transform(CENTER_CROP);
    }

    public BaseRequestOptions decode(Class resourceClass) {
        BaseRequestOptions<T> o = editable();
        o.decodeClass = resourceClass;
        return o;
    }

    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        BaseRequestOptions<T> o = editable();
        o.diskCacheStrategy = diskCacheStrategy;
        return o;
    }

    public BaseRequestOptions signature(Key signature) {
        BaseRequestOptions<T> o = editable();
        o.signature = signature;
        return o;
    }

    /**
     * Copies in every value that other has set.
     */
    public BaseRequestOptions apply(BaseRequestOptions<?> other) {
        BaseRequestOptions<T> o = editable();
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
    public BaseRequestOptions copy() {
        try {
            BaseRequestOptions<T> result = (BaseRequestOptions<T>) super.clone();
            result.options = new HashMap<>(options);
            // autoClone stays set on the copy, whereas Glide's clone clears it too.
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
