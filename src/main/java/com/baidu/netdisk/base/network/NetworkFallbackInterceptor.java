package com.baidu.netdisk.base.network;

/**
 * The fallback interceptor of the transfer requests: the same rules as the default one.
 */
public class NetworkFallbackInterceptor extends DefaultFallbackInterceptor {
}
