// Stand-in for the passport sign-in SDK (com.baidu.sapi2): sends requests to the passport server.
// Sign-in services are not rebuilt and no passport server is here: every request fails, on the
// handler's looper, as a request to an unreachable host does.
package com.baidu.sapi2.httpwrap;

import java.io.IOException;
import java.util.List;

public class HttpClientWrap {
    public static final int ERROR_NO_SERVER = -1;

    private volatile boolean cancelled;

    public void post(final String path, HttpHashMapWrap params, List<?> cookies, String userAgent,
            final HttpHandlerWrap handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                handler.onStart();
                handler.onFailure(new IOException("no passport server for " + path), ERROR_NO_SERVER, null);
                handler.onFinish();
            }
        });
    }

    public void cancelRequest() {
        cancelled = true;
    }
}
