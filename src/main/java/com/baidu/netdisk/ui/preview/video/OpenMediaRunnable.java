/*
 * Runs on the main thread after ParseCursorTask has filled sourceInfo.cloudFiles and flags, and
 * resumes the open by passing every field of the originating QueryMediaCursorTask to
 * dispatchLoadMediaSource.
 */
package com.baidu.netdisk.ui.preview.video;

/**
 * 在主线程继续打开媒体文件
 */
public class OpenMediaRunnable implements Runnable {

    private final ParseCursorTask parseTask;

    public OpenMediaRunnable(ParseCursorTask parseCursorTask) {
        this.parseTask = parseCursorTask;
    }

    @Override
    public void run() {
        BaseOpenMediaFileHelper.dispatchLoadMediaSource(parseTask.queryTask.helper, parseTask.queryTask.context,
                parseTask.queryTask.path,
                parseTask.queryTask.sourceInfo,
                parseTask.queryTask.index,
                parseTask.queryTask.flag1,
                parseTask.queryTask.flag2,
                parseTask.queryTask.callbacker);
    }
}
