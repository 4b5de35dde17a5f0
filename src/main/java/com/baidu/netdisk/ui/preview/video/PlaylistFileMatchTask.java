package com.baidu.netdisk.ui.preview.video;

import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

/**
 * 若当前重选视频文件在播放列表（内存中的文件列表）中，进行播放
 */
class PlaylistFileMatchTask extends ThreadJob {

    private final MediaSourceInfo sourceInfo;

    private final CloudFile targetFile;

    final VideoPlayReceiver receiver;

    PlaylistFileMatchTask(VideoPlayReceiver receiver, String tagName, MediaSourceInfo sourceInfo, CloudFile targetFile) {
        super(tagName);
        this.receiver = receiver;
        this.sourceInfo = sourceInfo;
        this.targetFile = targetFile;
    }

    @Override
    public void performExecute() throws Exception {
        for (int i = 0; i < sourceInfo.cloudFiles.size(); i++) {
            if (targetFile.id == sourceInfo.cloudFiles.get(i).id) {
                final int position = i;
                // 在主线程播放匹配到的视频
                new Handler(Looper.getMainLooper()).post(() -> receiver.fragment.playTargetVideo(position));
                break;
            }
        }
    }
}
