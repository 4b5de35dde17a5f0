package com.baidu.netdisk.ui.preview;

import android.content.Context;

import java.util.ArrayList;

/**
 * Presenter for opening one cloud file. Each register method that takes a Context has an
 * unregister counterpart that also takes a Context.
 */
public interface IOpenFilePresenter {
    void checkPreview(String serverPath, String md5, String serverMD5);

    void cancelPreview(ArrayList<Integer> categories);

    void setProcess(int process);

    /**
     * fileSize is passed as a String here, while canPreview takes the size as a long.
     */
    void openFile(boolean canPreview, String fileName, String filePath, String fileSize);

    void cancelDownload(ArrayList<Integer> categories);

    boolean canPreview(long size, String fileName);

    void registerCancelPreviewReceiver(Context context);

    void unregisterCancelPreviewReceiver(Context context);

    void registerDownloadReceiver(Context context);

    void unregisterDownloadReceiver(Context context);
}
