/*
 * Stand-in for the Titan hot-fix runtime: hands out the contexts that patched constructors use.
 */
package com.baidu.titan.sdk.runtime;

public final class TitanRuntime {

    private TitanRuntime() {
    }

    public static InitContext newInitContext() {
        return new InitContext();
    }
}
