/*
 * Adapts a LiveData-style observer to a callback: each emitted value is cast to Result and handed,
 * with the stored callback, to HelperApi.handleAntiCheckInfoResult.
 */
package com.baidu.netdisk.main.external;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.kotlin.service.Result;

public final class AntiCheckInfoObserver implements Observer {

    public final CheatInfoCallBack callback;

    public AntiCheckInfoObserver(CheatInfoCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object result) {
        HelperApi.handleAntiCheckInfoResult(callback, (Result) result);
    }
}
