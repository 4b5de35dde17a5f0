/*
 * Callback for a download dialog over CloudFile items plus a file id, gen code, size and load
 * type, fired on request, confirmation or cancel.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;

public interface IM3u8CloudP2pFileDownloadDialogCallback {
    void onCloudDownloadRequested(ArrayList<CloudFile> files, long fsId, long genCode, long size, int loadType);

    void onCloudDownloadConfirmed(ArrayList<CloudFile> files, long fsId, long genCode, long size, int loadType);

    void onDialogCancelled();
}
