/*
 * Generic single-method callback that hands back one result of type T, with no separate error
 * path.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.ResultCallback")
@Keep
public interface ResultCallback<T> {
    void onResult(T result);
}
