/*
 * Background job that finds a cloud file's position in the media source list. It compares ids one
 * by one, stops at the first match, and posts a runnable to the main looper to play that index. If
 * no id matches, nothing is posted.
 */
package com.baidu.netdisk.ui.preview.video;

import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

public class VideoPlayerPanelFragment$17$1 extends ThreadJob {
    public final VideoPlayReceiver this$1;
    public final MediaSourceInfo sourceInfo;
    public final CloudFile cloudFile;

    public VideoPlayerPanelFragment$17$1(VideoPlayReceiver outer, String name, MediaSourceInfo sourceInfo, CloudFile cloudFile) {
        super(name);
        this$1 = outer;
        this.sourceInfo = sourceInfo;
        this.cloudFile = cloudFile;
    }

    @Override
    public void performExecute() throws Exception {
        for (int i = 0; i < sourceInfo.cloudFiles.size(); i++) {
            if (cloudFile.id == sourceInfo.cloudFiles.get(i).id) {
                // Playback is handed to the main looper because the fragment's player and views
                // must be touched on the UI thread, not on this job's thread.
                new Handler(Looper.getMainLooper()).post(new VideoPlayerPanelFragment$17$1$1(this, i));
                break;
            }
        }
    }
}
