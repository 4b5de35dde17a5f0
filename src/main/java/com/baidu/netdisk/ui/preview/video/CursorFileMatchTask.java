/*
 * Background job that walks the source cursor looking for the file chosen for replay. On the first
 * match it posts a PlayTargetRunnable to the main thread with that row's index and stops. The
 * caller must move the cursor to its first row before starting, because the loop reads the current
 * row before advancing.
 */
package com.baidu.netdisk.ui.preview.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileParser;

/**
 * 若当前重选视频文件在 cursor 文件列表中，进行播放
 */
class CursorFileMatchTask extends ThreadJob {

    private final CloudFileParser parser;
    private final MediaSourceInfo sourceInfo;
    private final CloudFile targetFile;
    final VideoPlayReceiver receiver;

    CursorFileMatchTask(VideoPlayReceiver receiver, String tagName, CloudFileParser parser, MediaSourceInfo sourceInfo, CloudFile targetFile) {
        super(tagName);
        this.receiver = receiver;
        this.parser = parser;
        this.sourceInfo =sourceInfo;
        this.targetFile = targetFile;
    }

    @Override
    public void performExecute() throws Exception {
        // Rows are counted from where the cursor starts, so a match on the third row read posts
        // position 2.
        int position = 0;
        do {
            CloudFile compareFile = parser.createFromCursor(sourceInfo.mCursor);
            // A row matches when its non-empty path equals the target's path, or its non-empty md5
            // equals the target's md5. Empty values on the row side never match.
            if ((!TextUtils.isEmpty(compareFile.path) && compareFile.path.equals(targetFile.path))
                    || (!TextUtils.isEmpty(compareFile.md5) && compareFile.md5.equals(targetFile.md5))) {
                new Handler(Looper.getMainLooper()).post(new PlayTargetRunnable(this, position));
                break;
            }
            position += 1;
        } while (sourceInfo.mCursor.moveToNext());
    }
}
