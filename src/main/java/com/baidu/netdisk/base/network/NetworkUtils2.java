package com.baidu.netdisk.base.network;

import android.content.Context;

import com.baidu.netdisk.kernel.network.ConnectivityState;

/**
 * 网络相关的小工具
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    /** 当前网络的类型（wifi、4g、3g、2g 或 unavailable），写进日志的 net_type */
    public static String getNetworkInfo(Context context) {
        return ConnectivityState.getNetworkClass(context);
    }
}
