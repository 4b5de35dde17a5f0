// Stand-in for the passport sign-in SDK (com.baidu.sapi2): hears a passport request on the looper it
// was made for.
package com.baidu.sapi2.httpwrap;

import android.os.Handler;
import android.os.Looper;

public class HttpHandlerWrap extends Handler {

    public HttpHandlerWrap(Looper looper) {
        super(looper);
    }

    public void onStart() {
    }

    public void onSuccess(int statusCode, String content) {
    }

    public void onFailure(Throwable error, int errorCode, String content) {
    }

    public void onFinish() {
    }
}
