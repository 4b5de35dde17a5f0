/*
 * Receives recording events: start and stop results, integer progress, and the finished
 * recording's file path, url, ids and save paths.
 */
package com.baidu.netdisk.preview.video.callback;

public interface VideoRecorderCallBack {

    void onRecordStarted(boolean success);

    void onRecordStopped(boolean success);

    void onRecordProgress(int progress);

    void onRecordFinished(String filePath, String url, String avUAB, String videoId, int fid,String saveAsPath,
            String messageCount, String saveAsFsid);

}
