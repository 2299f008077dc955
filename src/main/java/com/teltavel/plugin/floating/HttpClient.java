package com.teltavel.plugin.floating;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The project's HTTP client, over an OkHttpClient.
 */
public class HttpClient {
    private final OkHttpClient client;

    public HttpClient(Builder builder) {
        client = builder.builder.build();
    }

    public HttpCall newCall(HttpRequest request) {
        return new RealHttpCall(client.newCall(request.request));
    }

    public static class Builder {
        private final OkHttpClient.Builder builder;

        public Builder() {
            builder = new OkHttpClient.Builder();
        }

        /**
         * Starts from base's settings; the clients then share its connection pool and dispatcher.
         */
        public Builder(HttpClient base) {
            builder = base.client.newBuilder();
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }
    }
}
