/*
 * Contract for recording request URLs and fallback events, with debug and enable switches.
 */
package com.baidu.netdisk.network.interceptor;

public interface IStatisticsInterceptor {
    void recordUrl(String url);

    void setDebug(boolean debug);

    void setEnabled(boolean enabled);

    void onEvent(boolean isFallback, String url);
}
