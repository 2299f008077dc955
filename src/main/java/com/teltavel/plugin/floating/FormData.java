package com.teltavel.plugin.floating;

import okhttp3.FormBody;

/**
 * A url-encoded form body, over an OkHttp FormBody.
 */
public class FormData {
    final FormBody body;

    FormData(FormBody body) {
        this.body = body;
    }

    public static class Builder {
        private final FormBody.Builder builder = new FormBody.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public FormData build() {
            return new FormData(builder.build());
        }
    }
}
