// Stand-in for Glide's RequestManager: hands out RequestBuilders that start from its default
// options (no served package has these names).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.teltavel.plugin.floating.BaseRequestOptions;
import com.teltavel.plugin.floating.LifecycleHook;
import com.teltavel.plugin.floating.RequestManagerTreeNode;

public class RequestManager {
    protected final Glide a_7;
    protected final Context a_11;
    private BaseRequestOptions requestOptions;

    public RequestManager(Glide glide, LifecycleHook lifecycle, RequestManagerTreeNode treeNode, Context context) {
        a_7 = glide;
        a_11 = context;
        r(new BaseRequestOptions());
    }

    public RequestBuilder m() {
        return l(Bitmap.class);
    }

    public RequestBuilder n() {
        return l(Drawable.class);
    }

    public <T> RequestBuilder<T> l(Class<T> cls) {
        return new RequestBuilder<>(a_7, this, cls, a_11);
    }

    protected void r(BaseRequestOptions options) {
        requestOptions = options;
    }

    public BaseRequestOptions getDefaultRequestOptions() {
        return requestOptions;
    }
}
