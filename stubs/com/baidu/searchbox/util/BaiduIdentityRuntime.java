/*
 * Stand-in for the searchbox identity library's runtime: holds the host's identity context.
 */
package com.baidu.searchbox.util;

public final class BaiduIdentityRuntime {
    private static volatile IBaiduIdentityContext sContext;

    private BaiduIdentityRuntime() {
    }

    public static void setBaiduIdentityContext(IBaiduIdentityContext context) {
        sContext = context;
    }

    public static IBaiduIdentityContext getBaiduIdentityContext() {
        return sContext;
    }
}
