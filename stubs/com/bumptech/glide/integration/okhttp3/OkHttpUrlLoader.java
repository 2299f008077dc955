// Stand-in for Glide's OkHttp 3 integration: the loader factory keeps the project's HTTP client
// (no served package has these names).
package com.bumptech.glide.integration.okhttp3;

import com.teltavel.plugin.floating.HttpClient;

public class OkHttpUrlLoader {
    public static class Factory {
        private final HttpClient client;

        public Factory(HttpClient client) {
            this.client = client;
        }
    }
}
