/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Reads the active network's type from ConnectivityManager. */
public class ConnectManager {
    public enum NetWorkType {
        TYPE_UNKNOWN, TYPE_2G, TYPE_3G, TYPE_4G, TYPE_WIFI
    }

    private final Context mContext;
    private NetWorkType mType = NetWorkType.TYPE_UNKNOWN;
    private boolean mWap;

    public ConnectManager(Context context) {
        mContext = context;
        refresh();
    }

    public void refresh() {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            info = null;
        }
        if (info == null || !info.isConnected()) {
            mType = NetWorkType.TYPE_UNKNOWN;
            mWap = false;
            return;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            mType = NetWorkType.TYPE_WIFI;
        } else {
            mType = NetWorkType.TYPE_4G;
        }
        String extra = info.getExtraInfo();
        mWap = extra != null && extra.toLowerCase().contains("wap");
    }

    public boolean isWapNetwork() {
        return mWap;
    }

    public NetWorkType getNetWorkType() {
        return mType;
    }
}
