package com.baidu.netdisk.ui.preview.video.view;

/**
 * The progress of the ad that plays before a video: its start, each second left before it can be
 * skipped, each loop, and its end or skip.
 */
public interface IAdProgressCallback {
    void onAdStart();

    void onAdCountdown(int secondsLeft);

    void onAdProgress(int loopIndex);

    void onAdComplete();

    void onAdSkip();
}
