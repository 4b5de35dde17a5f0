/*
 * Toggles whether feedback may carry detailed playback info, and mirrors the flag onto the privacy
 * icon's selected state so the checkbox-like icon matches what submit will send.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.R;

public class VideoPlayerPanelFragment$14 implements View.OnClickListener {
    public final VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$14(VideoPlayerPanelFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        this$0.canFeedbackDetailInfo = !this$0.canFeedbackDetailInfo;
        this$0.mRootView.findViewById(R.id.video_feedback_private_icon).setSelected(this$0.canFeedbackDetailInfo);
    }
}
