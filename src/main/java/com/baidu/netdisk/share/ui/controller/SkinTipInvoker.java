/*
 * Singleton Kotlin Function0 that forwards each invoke to the static
 * BaseShareController._lambda$observeSkinTip$0 and returns whatever it returns.
 */
package com.baidu.netdisk.share.ui.controller;

import kotlin.jvm.functions.Function0;

public final class SkinTipInvoker implements Function0 {
    public static final SkinTipInvoker INSTANCE = new SkinTipInvoker();

    private SkinTipInvoker() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BaseShareController._lambda$observeSkinTip$0();
    }
}
