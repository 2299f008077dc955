package com.teltavel.plugin.floating;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A response over an OkHttp Response; closing it closes its body.
 */
public class HttpResponse implements Closeable {
    private final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    /**
     * Null when the response has no body.
     */
    public HttpResponseBody body() {
        ResponseBody body = response.body();
        return body == null ? null : new HttpResponseBody(body);
    }

    @Override
    public void close() {
        if (response.body() != null) {
            response.close();
        }
    }
}
