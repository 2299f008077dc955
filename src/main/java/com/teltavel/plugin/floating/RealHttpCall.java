package com.teltavel.plugin.floating;

import java.io.IOException;

import okhttp3.Call;

/**
 * An HttpCall over an OkHttp call.
 */
public class RealHttpCall implements HttpCall {
    private final Call call;

    RealHttpCall(Call call) {
        this.call = call;
    }

    @Override
    public HttpResponse execute() throws IOException {
        return new HttpResponse(call.execute());
    }
}
