/*
 * Handles a click on the video flow alert dialog's cancel action by posting empty message 2 to the
 * fragment's UI handler, then logging the matching click statistics event.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class VideoPlayerPanelFragment$1 implements View.OnClickListener {
    public final VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$1(VideoPlayerPanelFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        this$0.mUIHandler.sendEmptyMessage(2);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_cancel_video_flow_alert_dialog");
    }

}
