/*
 * Turns a seek-bar drag into a seek on the presenter. The start callback records the starting
 * progress and removes pending UI message 1. Each progress change mirrors the value to the
 * fullscreen bar and the time label, and flags any progress past the recorded duration. On release
 * the bar either snaps back to the start or applies the seek, and the flag is then cleared.
 */
package com.baidu.netdisk.ui.preview.video;

import android.widget.SeekBar;

import com.baidu.netdisk.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.video.view.VideoProgressMarkView;

/**
 * seek bar listener
 *
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayerPanelFragment fragment;

    /**
     * Progress at the moment the drag began. It is restored if the drag ends beyond the allowed
     * limit.
     */
    private int startProgress;

    /**
     * Recomputed on every progress change and read on release, so only the last position before
     * release decides whether the seek is rejected.
     */
    private boolean seekBeyondLimit;

    SeekBarListener(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
        startProgress = 0;
        seekBeyondLimit = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Marks update only for user drags or scroll gestures, not for progress driven by
        // playback.
        if(fromUser || fragment.mIsInScrollingGesture) {
            //拖动或手势控制，更新进度条选择红点标示
            VideoProgressMarkView view = fragment.mCenterTimeInfo.findViewById(R.id.mark_container);
            view.updateProgressMark(progress, fragment.mVideoMarkViewModel.getCloudVideoMarks().getValue(),
                    fragment.mVibratorList);
        }
        fragment.mCurrentSeekbarPos = progress;
        fragment.mPbFullScreen.setProgress(progress);
        fragment.updateCurrentTime(progress);
        // For example, with a recorded duration of 600, progress 650 sets the flag and progress
        // 590 clears it.
        seekBeyondLimit = progress > fragment.mVideoPlayerPresenter.lastPositionRecord.getDuration();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startProgress = seekBar.getProgress();
        fragment.showVideoCurrentTime(true);
        
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_seek");
        
        if (fragment.mVideoPlayerView != null) {
            if (fragment.mUIHandler != null) {
                // Stops message 1 while the user drags. Both release paths that apply no seek send
                // it again.
                fragment.mUIHandler.removeMessages(1);
            }
        }
        fragment.stopShowAutoPlayNextView();
        UBCStatistics.onEventStatistics("2386",
                "video", "clk", "video_page",
                "slide_prog_bar", "");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.showVideoCurrentTime(false);
        fragment.mVibratorList.clear();
        // A rejected seek resets both the position record and the bar to startProgress, then shows
        // the seek toast.
        if (seekBeyondLimit) {
            fragment.mVideoPlayerPresenter.lastPositionRecord.seekTo(startProgress);
            seekBar.setProgress(startProgress);
            fragment.showSeekToast();
            if (fragment.mUIHandler != null) {
                fragment.mUIHandler.sendEmptyMessage(1);
            }
        } else {
            int newPos = fragment.mVideoPlayerPresenter.lastPositionRecord.seekTo(seekBar.getProgress());
            // -9 from seekTo (no duration yet) means no seek is applied.
            if(newPos == -9) {
                if (fragment.mUIHandler != null) {
                    fragment.mUIHandler.sendEmptyMessage(1);
                }
                return;
            }
            // The logged step is the signed jump from the presenter's current progress. For
            // example, seeking from 120 to 300 records 180.
            int diff = newPos - fragment.mVideoPlayerPresenter.getProgress();
            //统计拖动的step值
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "vast_seek_bar_video_seek_step", true, String.valueOf(diff));
            fragment.mVideoPlayerPresenter.seekToSecond(newPos);
        }
        seekBeyondLimit = false;
    }
}
