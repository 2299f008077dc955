// Stand-in for Glide's OkHttp 3 integration: the loader factory keeps the HTTP client it is given
// (Glide's own library does not run here).
package com.bumptech.glide.integration.okhttp3;

import okhttp3.Call;

public class OkHttpUrlLoader {
    /**
     * Builds no loader, unlike Glide's factory.
     */
    public static class Factory {
        private final Call.Factory client;

        public Factory(Call.Factory client) {
            this.client = client;
        }
    }
}
