package com.baidu.netdisk.ui.preview.video.view;

import android.app.Activity;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;

/**
 * The player screen as its presenters see it: the activity, the video's place in the play list,
 * its operations, and the results of deleting it or changing the decode mode.
 */
public interface IVideoPlayerView {
    Activity getActivity();

    long getEnterTime();

    int getIndex();

    MediaSourceInfo getMediaSourceInfo();

    VideoStatsRecorder getVideoStatsRecorder();

    void initControlOperation(IVideoOperation.VideoOperationType[] types, IVideoOperation operation, VideoPlayInfo videoPlayInfo);

    boolean isLast();

    void onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode decodeMode, boolean success, boolean allowPlay);

    void onVideoDelete(boolean success, int errorCode);

    void showShareView();
}
