/*
 * Callbacks for a cloud unzip's outcome: success path, open source, failure.
 */
package com.baidu.netdisk.ui.preview.unzip;

public interface OnCloudUnzipFinishListener {
    void onSuccess(String filePath);

    void onOpenSourceFile();

    void onFailed();
}
