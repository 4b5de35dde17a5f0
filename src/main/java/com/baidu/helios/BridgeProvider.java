/*
 * Static shortcut to the bridge held by the process-wide HeliosClient singleton.
 */
package com.baidu.helios;

import android.content.Context;

import com.baidu.helios.bridge.BaseBridge;

/**
 * <p> Helios标识获取接口 </p>
 */
public class BridgeProvider {

    public static BaseBridge getBridge(Context context) {
        return HeliosClient.getInstance(context).getBridge();
    }

}
