package com.teltavel.plugin.floating;

import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * A response body over an OkHttp ResponseBody.
 */
public class HttpResponseBody {
    private final ResponseBody body;

    HttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    public InputStream byteStream() {
        return body.byteStream();
    }
}
