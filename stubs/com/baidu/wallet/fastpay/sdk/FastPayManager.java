/*
 * Stand-in for the wallet SDK's mobile top-up service: no payment service is behind it, so every
 * order answers failed (unpaid).
 */
package com.baidu.wallet.fastpay.sdk;

import java.util.Map;

public class FastPayManager {

    private static final FastPayManager INSTANCE = new FastPayManager();

    public static FastPayManager getInstance() {
        return INSTANCE;
    }

    /** A request's answer: 0 for done, else an error and its message. */
    public static class Result {
        public final int code;
        public final String msg;

        public Result(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public interface ResultCallback {
        void onResult(int code, int requestType, Result result);
    }

    public void request(int requestType, Map<String, String> params, ResultCallback callback) {
        Result result = new Result(-1, "no payment service");
        callback.onResult(result.code, requestType, result);
    }
}
