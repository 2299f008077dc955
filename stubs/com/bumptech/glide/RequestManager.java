// Stand-in for Glide's RequestManager: hands out RequestBuilders that start from its default
// options (Glide's own library does not run here).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    protected final Glide glide;
    protected final Context context;
    private RequestOptions requestOptions;

    /**
     * Lifecycle and tree node are ignored; Glide ties requests to the lifecycle.
     */
    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(new RequestOptions());
    }

    public RequestBuilder asBitmap() {
        return as(Bitmap.class);
    }

    public RequestBuilder asDrawable() {
        return as(Drawable.class);
    }

    public <T> RequestBuilder<T> as(Class<T> cls) {
        return new RequestBuilder<>(glide, this, cls, context);
    }

    protected void setRequestOptions(RequestOptions options) {
        requestOptions = options;
    }

    public RequestOptions getDefaultRequestOptions() {
        return requestOptions;
    }
}
