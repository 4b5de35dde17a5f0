/*
 * Callback for a Pcs download dialog that passes separate file and folder CloudFile lists plus
 * four untyped URL and referer values on request or confirmation, and also reports cancel.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;

public interface IM3u8PcsFileDownloadDialogCallback {
    void onPcsDownloadRequested(ArrayList<CloudFile> files, ArrayList<CloudFile> folders, Object sURL, Object peerURL, Object referer, Object previewURL);

    void onPcsDownloadConfirmed(ArrayList<CloudFile> files, ArrayList<CloudFile> folders, Object sURL, Object peerURL, Object referer, Object previewURL);

    void onDialogCancelled();
}
