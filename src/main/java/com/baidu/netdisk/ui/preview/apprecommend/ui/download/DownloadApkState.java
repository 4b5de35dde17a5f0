/*
 * Holds one apk download's status, progress, result code and local path, all set by the
 * constructor and left public for later updates.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui.download;

public class DownloadApkState {
    public static final String TAG = "DownloadApkState";
    public int status;
    public int progress;
    public int resultCode;
    public String localPath;

    public DownloadApkState(int state, int progress, int resultCode, String localPath){
        this.status = state;
        this.progress = progress;
        this.resultCode = resultCode;
        this.localPath = localPath;
    }
}
