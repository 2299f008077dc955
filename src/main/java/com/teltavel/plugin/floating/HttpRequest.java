package com.teltavel.plugin.floating;

import okhttp3.Request;

/**
 * A request over an OkHttp Request.
 */
public class HttpRequest {
    final Request request;

    HttpRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }

    public static class Builder {
        private final Request.Builder builder = new Request.Builder();

        public Builder cacheControl(CacheRule rule) {
            builder.cacheControl(rule.cacheControl);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder post(FormData form) {
            builder.post(form.body);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
