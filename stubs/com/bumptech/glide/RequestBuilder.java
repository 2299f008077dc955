// Stand-in for Glide's RequestBuilder: holds a model and puts it into an ImageView at once
// (no served package has these names).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltavel.plugin.floating.RequestListener;
import com.teltavel.plugin.floating.RequestOptionsApi;

import java.util.ArrayList;

public class RequestBuilder<TranscodeType> extends RequestOptionsApi<RequestBuilder<TranscodeType>> {
    private ArrayList<RequestListener> listeners = new ArrayList<>();
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super.apply(requestManager.getDefaultRequestOptions());
    }

    public RequestBuilder W(RequestListener listener) {
        listeners.add(listener);
        return this;
    }

    public RequestBuilder X_2(RequestOptionsApi options) {
        return (RequestBuilder) super.apply(options);
    }

    public RequestBuilder d0(Drawable drawable) {
        return e0(drawable);
    }

    public RequestBuilder e0(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder load(Drawable drawable) {
        return d0(drawable);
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
    public RequestOptionsApi copy() {
        RequestBuilder<?> result = (RequestBuilder<?>) super.copy();
        result.listeners = new ArrayList<>(listeners);
        return result;
    }
}
