/*
 * Stand-in for the searchbox HTTP library's POST of a byte array.
 */
package com.baidu.searchbox.http.request;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class PostByteRequest extends HttpRequest {
    private final byte[] content;

    PostByteRequest(PostByteRequestBuilder builder) {
        super(builder);
        this.content = builder.content;
    }

    @Override
    RequestBody body() {
        return RequestBody.create(MediaType.parse("application/octet-stream"), content == null ? new byte[0] : content);
    }

    public static class PostByteRequestBuilder extends HttpRequest.Builder<PostByteRequestBuilder> {
        byte[] content;

        public PostByteRequestBuilder(OkHttpClient client) {
            super(client);
        }

        public PostByteRequestBuilder content(byte[] content) {
            this.content = content;
            return this;
        }

        @Override
        public PostByteRequest build() {
            return new PostByteRequest(this);
        }
    }
}
