// Stand-in for Glide's RequestBuilder: holds a model and puts it into an ImageView at once
// (Glide's own library does not run here).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private ArrayList<RequestListener> listeners = new ArrayList<>();
    private Object model;

    /**
     * The transcode class is ignored, so asBitmap still sets a Drawable model as a Drawable.
     */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super.apply(requestManager.getDefaultRequestOptions());
    }

    public RequestBuilder addListener(RequestListener listener) {
        listeners.add(listener);
        return this;
    }

    public RequestBuilder applyRequestOptions(BaseRequestOptions options) {
        return (RequestBuilder) super.apply(options);
    }

    public RequestBuilder load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RequestBuilder<TranscodeType> override(int width, int height) {
        return (RequestBuilder<TranscodeType>) overrideSize(width, height);
    }

    /**
     * Sets the model into the view now: a BitmapDrawable is scaled to a positive override size,
     * any other Drawable is set as is; then each listener hears of it.
     */
    public void into(ImageView view) {
        // Runs at once on the calling thread and applies only the override size, where Glide loads
        // asynchronously and applies every option.
        Object resource = model;
        int width = getOverrideWidth();
        int height = getOverrideHeight();
        if (resource instanceof BitmapDrawable && width > 0 && height > 0) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            resource = new BitmapDrawable(view.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        }
        for (RequestListener listener : listeners) {
            listener.onResourceReady(resource);
        }
    }

    @Override
    public BaseRequestOptions copy() {
        RequestBuilder<?> result = (RequestBuilder<?>) super.copy();
        result.listeners = new ArrayList<>(listeners);
        return result;
    }
}
