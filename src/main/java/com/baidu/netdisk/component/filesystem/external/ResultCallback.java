/*
 * Generic callback, registered by name, that delivers one result of type T.
 */
package com.baidu.netdisk.component.filesystem.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.component.filesystem.external.ResultCallback")
public interface ResultCallback<T> {

    /**
     * 返回结果
     * @param result   结果
     */
    void onResult(T result);
}
