/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.urlconnection;

/** Socket settings of a connection: connect and read timeouts (ms) and an estimated speed. */
public class ProxyConfig {
    public final long[] params;

    public ProxyConfig(long[] params) {
        this.params = params;
    }

    public int getConnectTimeout() {
        return params != null && params.length > 0 ? (int) params[0] : ProxyUrlConnection.DEFAULT_TIMEOUT;
    }

    public int getReadTimeout() {
        return params != null && params.length > 1 ? (int) params[1] : ProxyUrlConnection.DEFAULT_TIMEOUT;
    }
}
