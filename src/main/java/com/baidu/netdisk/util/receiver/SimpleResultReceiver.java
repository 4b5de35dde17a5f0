package com.baidu.netdisk.util.receiver;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 不需要自己处理结果的接收者：结果全部交给 ResultCallback（可为空，为空时只丢弃结果）
 */
public class SimpleResultReceiver<T> extends BaseResultReceiver<T> {

    public SimpleResultReceiver(@NonNull T reference, @Nullable Handler handler, @Nullable ResultCallback callback) {
        super(reference, handler, callback);
    }
}
