/*
 * Submits a playback feedback report. The fragment's feedback state is read into one JSON object:
 * na_info holds the source, the chosen item type and title, and the error code; vast_info holds
 * the presenter's summary. The object is uploaded as a stats event. The dialog is then hidden and
 * a success toast shown. Playback resumes for manual reports, while error-triggered reports
 * disable the error feedback button.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.ConfigVideoFeedBack;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsUploader;
import com.baidu.netdisk.util.ToastHelper;
import com.google.gson.JsonObject;

public class VideoPlayerPanelFragment$15 implements View.OnClickListener {
    public final VideoPlayerPanelFragment this$0;
    public final ConfigVideoFeedBack feedBackConfig;

    public VideoPlayerPanelFragment$15(VideoPlayerPanelFragment fragment, ConfigVideoFeedBack feedBackConfig) {
        this$0 = fragment;
        this.feedBackConfig = feedBackConfig;
    }

    @Override
    public void onClick(View v) {
        UBCStatistics.onEventStatistics("2087", "video", "clk", "", "", "");
        String vastInfo = "";
        // Detailed info goes in only when the user left the privacy toggle on and a presenter
        // exists; otherwise vast_info stays an empty string.
        if (this$0.canFeedbackDetailInfo && this$0.mVideoPlayerPresenter != null) {
            if (feedBackConfig.isShowPrivacyTip()) {
                UBCStatistics.onEventStatistics("2086", "video", "clk", "", "", "");
            }
            vastInfo = this$0.mVideoPlayerPresenter.buildSummaryInfo();
        }
        // With no item selected the report defaults to type 0 and the can't-play title.
        int feedBackType = this$0.selectFeedBackItem == null ? 0 : this$0.selectFeedBackItem.getType();
        int feedBackTitle = this$0.selectFeedBackItem == null ? R.string.video_feedback_cant_play : this$0.selectFeedBackItem.getTitleRes();
        JsonObject playerErrorInfoObj = new JsonObject();

        JsonObject naInfoJsonObject = new JsonObject();
        // Manual reports are tagged "feedback" and error-triggered ones "error". A manual report
        // always sends error_code 0, while an automatic one with errorCodeToUpdate 5 sends 5.
        naInfoJsonObject.addProperty("from", this$0.isFeedBackManual ? "feedback" : "error");
        naInfoJsonObject.addProperty("type", feedBackType);
        naInfoJsonObject.addProperty("title", this$0.context.getString(feedBackTitle));
        naInfoJsonObject.addProperty("error_code", this$0.isFeedBackManual ? 0 : this$0.errorCodeToUpdate);
        playerErrorInfoObj.add("na_info", naInfoJsonObject);
        playerErrorInfoObj.addProperty("vast_info", vastInfo);

        DebugLog.debug("VideoFeedBackInfo", "问题反馈，点击提交，是否带数据--" + this$0.canFeedbackDetailInfo);
        DebugLog.debug("VideoFeedBackInfo", "上报的信息----" + playerErrorInfoObj.toString());
        new VideoStatsUploader().upload("vast_player_play_error_feedback", playerErrorInfoObj.toString());
        this$0.hideFeedbackDialog();
        ToastHelper.showLongResToast(this$0.context, R.string.video_feedback_upload_success);
        // Only manual feedback resumes a paused video; an error-triggered report leaves playback
        // state alone.
        if (this$0.isFeedBackManual && this$0.mVideoPlayerPresenter != null && this$0.mVideoPlayerPresenter.isPaused()) {
            this$0.pauseOrPlay();
        }

        // Disabling the button after an error report stops the same error from being submitted
        // twice.
        if (!this$0.isFeedBackManual) {
            this$0.mVideoErrorFeedBackBtn.setEnabled(false);
        }
    }
}
