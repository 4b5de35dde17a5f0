/*
 * Stand-in for the Titan hot-fix runtime: where the class-initializer hook is kept. No patch is
 * installed here, so it stays null.
 */
package com.baidu.titan.sdk.runtime;

public final class ClassClinitInterceptorStorage {
    public static ClassClinitInterceptable $ic;

    private ClassClinitInterceptorStorage() {
    }
}
