/*
 * Broadcast receiver for the video fragment. A feedback-item-selection intent stores the chosen
 * item on the fragment. Any other intent that carries a CloudFile under DATA_VIDEO_SERVICE_PLAY
 * starts a background search of the current media source for that file. Source types 13, 0 and 5
 * are searched through their cloudFiles list, and all other types through the cursor via
 * CursorFileMatchTask.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileParser;

/**
 * VideoPlayerPanelFragment receiver
 *
 */
public class VideoPlayReceiver extends BroadcastReceiver {

    final VideoPlayerPanelFragment fragment;

    public VideoPlayReceiver(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // This action is checked first and returns, so feedback intents never reach the
        // file-matching path.
        if ("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT".equals(intent.getAction())) {
            fragment.selectFeedBackItem = (VideoFeedBackItemInfo) intent
                    .getSerializableExtra("com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE");
            return;
        }
        CloudFile file = intent.getParcelableExtra("DATA_VIDEO_SERVICE_PLAY");
        // 重新选择播放视频，有数据，直接播放
        if (file == null) {
            return;
        }
        MediaSourceInfo mSourceInfo = fragment.mVideoPlayerView.getMediaSourceInfo();
        if (mSourceInfo == null) {
            return;
        }
        // These three source types are matched against cloudFiles, so a null or empty list means
        // no search runs.
        if (mSourceInfo.mSourceType == 13
                || mSourceInfo.mSourceType == 0
                || mSourceInfo.mSourceType == 5) {
            if (mSourceInfo.cloudFiles != null && mSourceInfo.cloudFiles.size() > 0) {
                // 匹配文件是否存在于数据列表中
                new VideoPlayerPanelFragment$17$1(VideoPlayReceiver.this, "VideoPlayerPanelFragment", mSourceInfo, file).start();
            }
        } else {
            if (mSourceInfo.mCursor != null) {
                // Moving to the first row is required because CursorFileMatchTask reads the
                // current row before advancing. An empty cursor skips the search entirely.
                if (mSourceInfo.mCursor.moveToFirst()) {
                    // 按 cursor 的列索引解析文件
                    CloudFileColumnIndex columnIndex = CloudFileColumnIndex.fromCursor(mSourceInfo.mCursor);
                    CloudFileParser parser = new CloudFileParser(columnIndex);
                    new CursorFileMatchTask(VideoPlayReceiver.this, "VideoPlayerPanelFragment", parser, mSourceInfo, file).start();
                }
            }
        }
    }
}
