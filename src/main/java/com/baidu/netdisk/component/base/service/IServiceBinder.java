/*
 * Declares generic service lookups, by class name or by binder name.
 */
package com.baidu.netdisk.component.base.service;

import androidx.annotation.NonNull;

public interface IServiceBinder {

    <T> T getService(@NonNull String className);

    <T> T getBinderService(String name);
}
