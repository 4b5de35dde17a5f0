/*
 * Feedback button handler that reports a click statistic under event id 2090 and then asks the
 * fragment to show its feedback view, passing false.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.ubc.UBCStatistics;

/**
 * feedback click event.
 *
 */
class FeedbackClickListener implements View.OnClickListener {

    final VideoPlayerPanelFragment fragment;

    FeedbackClickListener(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UBCStatistics.onEventStatistics("2090",
                "video", "clk", "", "", "");
        fragment.showFeedbackView(false);
    }
}
