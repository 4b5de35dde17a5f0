/*
 * Adapts the compress interface to a VideoCompressTask: init builds the task, then start runs it
 * and stop asks it to stop, each returning 0, or -1 with a log when init has not run.
 */
package com.baidu.vast.compress.mediacodec;

import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.ICompressOpt;
import com.baidu.vast.compress.IVideoCompress;
import com.baidu.vast.utils.VastLog;

public class MediaCodecCompress implements IVideoCompress {

    public static final String TAG = "MediaCodecCompress";

    /**
     * Null until initCompressVideo runs, and start and stop check it.
     */
    public VideoCompressTask mTask;

    public MediaCodecCompress() {

    }

    @Override
    public int initCompressVideo(ICompressOpt opt, ICompressListener listener) {
        // Each call replaces any earlier task without stopping it.
        mTask = new VideoCompressTask(opt, listener);
        return 0;
    }

    @Override
    public int startCompressVideo() {
        if (mTask != null) {
            mTask.execute();
            return 0;
        } else {
            VastLog.e(TAG, "not found task");
        }
        return -1;
    }

    @Override
    public int stopCompressVideo() {
        if (mTask != null) {
            mTask.stopTask();
            return 0;
        } else {
            VastLog.e(TAG, "not found task");
        }
        return -1;
    }

    @Override
    public void destroyCompressVideo() {

    }
}
