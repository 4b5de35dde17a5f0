/*
 * Abstract callback that lists the video operation types it wants to hear about, then receives
 * each matching event through handleOperation; VideoViewBuilder reads the array to register those
 * types.
 */
package com.baidu.netdisk.sns.sdk;

public abstract class VideoOperation {
    public static final String TAG = "VideoOperation";

    public VideoOperationType[] operations;

    public abstract void handleOperation(VideoOperationType operationType);

    public VideoOperationType[] getOperations() {
        return operations;
    }

    public VideoOperation(VideoOperationType[] operations) {
        this.operations = operations;
    }

}
