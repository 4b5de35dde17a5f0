/*
 * Handles the retry button on the error view. It counts and reports the tap, and if a presenter
 * exists it shows loading and reloads the video info.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ubc.UBCStatistics;

/**
 * retry click event
 *
 */
class RetryClickListener implements View.OnClickListener {

    final VideoPlayerPanelFragment fragment;

    RetryClickListener(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This counter increases even when no presenter exists, so it counts taps rather than
        // reloads.
        fragment.mClickErrorRetryTimes++;
        UBCStatistics.onEventStatistics("2090",
                "video", "clk", "",
                "retry_bnt", "");
        if(fragment.mVideoPlayerPresenter != null) {
            DebugLog.debug("VideoPlayerPanelView", "video error, click replay");
            fragment.onLoadingStart();
            fragment.mVideoPlayerPresenter.initVideoInfo("error_view_retry");
        }
    }
}
