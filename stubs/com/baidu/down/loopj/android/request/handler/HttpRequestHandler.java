/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.request.handler;

/** The engine's host list: hosts a host config names, used by HostResolver while enabled. */
public class HttpRequestHandler {
    private static HttpRequestHandler sInstance;
    private String[] mHosts = new String[0];
    private boolean mEnabled;

    public static synchronized HttpRequestHandler getInstance() {
        if (sInstance == null) {
            sInstance = new HttpRequestHandler();
        }
        return sInstance;
    }

    public synchronized void setHosts(String[] hosts) {
        mHosts = hosts == null ? new String[0] : hosts;
    }

    public synchronized String[] getHosts() {
        return mHosts;
    }

    public synchronized void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return mEnabled;
    }

    /** Mapped hosts are looked up again after a network change. */
    public void onNetworkChanged() {
        HostResolver.getInstance().clear();
    }
}
