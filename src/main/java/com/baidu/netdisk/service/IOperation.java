/*
 * ServiceConnection that is also handed the requested service object once it is available.
 */
package com.baidu.netdisk.service;

import android.content.ServiceConnection;

import androidx.annotation.NonNull;

public interface IOperation<T> extends ServiceConnection {
    void onServiceReady(@NonNull T t);
}
