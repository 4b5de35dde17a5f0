/*
 * Exposes AccountChangeHandler.nullUnit() as a Kotlin Function0, so it can be passed wherever a
 * no-argument function is expected.
 */
package com.baidu.netdisk.account;

import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton; each invoke calls AccountChangeHandler.nullUnit() again, caching nothing.
 */
public final class AccountChangeHandlerFunction implements Function0 {
    public static final AccountChangeHandlerFunction INSTANCE = new AccountChangeHandlerFunction();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private AccountChangeHandlerFunction() {
    }

    @Override
    public final Object invoke() {
        return AccountChangeHandler.nullUnit();
    }
}
