/*
 * Callback for a Wap download dialog that passes CloudFile items with a URL and cookie on request
 * or confirmation, and also reports cancel.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;

public interface IM3u8WapFileDownloadDialogCallback {
    void onWapDownloadRequested(ArrayList<CloudFile> files, String url, String cookie);

    void onWapDownloadConfirmed(ArrayList<CloudFile> files, String url, String cookie);

    void onDialogCancelled();
}
