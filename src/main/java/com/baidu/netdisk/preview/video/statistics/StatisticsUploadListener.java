/*
 * Callback interface for the start, success and failure of a statistics upload, with the failure
 * callback given a failure count.
 */
package com.baidu.netdisk.preview.video.statistics;

public interface StatisticsUploadListener {

    void onUploadStart();

    void onUploadSuccess();

    void onUploadFailed(int failCount);
}
