/*
 * Runnable that requestAidOn submits to the client's single-worker executor: it reads the "aid"
 * value from the bridge on that worker thread, then posts the outcome to the caller's looper
 * through a ResultHandler.
 */
package com.baidu.helios;

import android.os.Looper;

import com.baidu.helios.bridge.BaseBridge;

public class AidFetchTask implements Runnable {

    public final HeliosClient client;
    public final OnGetIdResultCallback callback;
    public final Looper looper;

    public AidFetchTask(HeliosClient client, OnGetIdResultCallback callback, Looper looper) {
        this.client = client;
        this.callback = callback;
        this.looper = looper;
    }

    @Override
    public void run() {
        BaseBridge.Result result = HeliosClient.getBridgeOf(client).get("aid", null);
        HeliosClient.ResultHandler<String> handler = new HeliosClient.ResultHandler<>(callback, looper);
        // On success onResult gets the id; on failure onError gets errCode and the exception. Both
        // branches pass a null bundle.
        if (result.isSuccess()) {
            handler.deliverResult(result.id, null);
        } else {
            handler.deliverError(result.errCode, result.exception, null);
        }
    }
}
