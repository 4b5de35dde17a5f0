// Stand-in for the vast SDK's MediaCodec transcoding task (no registry serves it). The encoder is not
// rebuilt: the task checks its input, reports the start, and then fails (or stops, when stopped).
package com.baidu.vast.compress.mediacodec;

import android.os.Handler;
import android.os.Looper;

import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.ICompressOpt;

import java.io.File;

public class VideoCompressTask {
    /** No input file. */
    public static final int ERROR_NO_INPUT = -1;
    /** No encoder in this build. */
    public static final int ERROR_NO_ENCODER = -2;

    private final ICompressOpt opt;
    private final ICompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public VideoCompressTask(ICompressOpt opt, ICompressListener listener) {
        this.opt = opt;
        this.listener = listener;
    }

    public void execute() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (stopped) {
                    listener.onStop();
                    return;
                }
                String input = opt == null ? null : opt.getInputFilePath();
                if (input == null || !new File(input).isFile()) {
                    listener.onFail(ERROR_NO_INPUT);
                    return;
                }
                listener.onStart();
                listener.onFail(ERROR_NO_ENCODER);
            }
        });
    }

    public void stopTask() {
        stopped = true;
    }
}
