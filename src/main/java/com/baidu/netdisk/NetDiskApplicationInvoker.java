/*
 * Kotlin Function0 singleton; each invoke call returns NetDiskApplication.supplyValue() through
 * the shared INSTANCE.
 */
package com.baidu.netdisk;

import kotlin.jvm.functions.Function0;

public final class NetDiskApplicationInvoker implements Function0 {
    public static final NetDiskApplicationInvoker INSTANCE = new NetDiskApplicationInvoker();

    private NetDiskApplicationInvoker() {
    }

    @Override
    public final Object invoke() {
        return NetDiskApplication.supplyValue();
    }
}
