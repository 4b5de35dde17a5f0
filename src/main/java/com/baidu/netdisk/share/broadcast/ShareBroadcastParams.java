/*
 * Holds a log tag and one broadcast action string as public constants; instances carry no state.
 */
package com.baidu.netdisk.share.broadcast;

public class ShareBroadcastParams {
    public static final String TAG = "ShareBroadcastParams";

    public ShareBroadcastParams() {

    }

    public static final String ACTION_NEW_FINISH_OFFLINE_TASK = "com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK";
}
