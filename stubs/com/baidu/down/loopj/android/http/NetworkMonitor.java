/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.http;

import android.content.Context;

/** Keeps the current network type for the task manager. */
public class NetworkMonitor {
    private final ConnectManager mConnectManager;
    public final long[] socketParams;

    public NetworkMonitor(Context context, long[] socketParams) {
        mConnectManager = new ConnectManager(context);
        this.socketParams = socketParams;
    }

    public ConnectManager.NetWorkType getNetworkType() {
        return mConnectManager.getNetWorkType();
    }

    public void refreshNetworkType() {
        mConnectManager.refresh();
    }

    /** A running task's connection is re-made when the network returns: nothing is cached here. */
    public void onNetworkRestored(Context context) {
        mConnectManager.refresh();
    }
}
