/*
 * Stand-in for the searchbox HTTP library's POST of an OkHttp body.
 */
package com.baidu.searchbox.http.request;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class PostBodyRequest extends HttpRequest {
    private final RequestBody requestBody;

    PostBodyRequest(PostBodyRequestBuilder builder) {
        super(builder);
        this.requestBody = builder.requestBody;
    }

    @Override
    RequestBody body() {
        return requestBody;
    }

    public static class PostBodyRequestBuilder extends HttpRequest.Builder<PostBodyRequestBuilder> {
        RequestBody requestBody;

        public PostBodyRequestBuilder(OkHttpClient client) {
            super(client);
        }

        public PostBodyRequestBuilder requestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        @Override
        public PostBodyRequest build() {
            return new PostBodyRequest(this);
        }
    }
}
