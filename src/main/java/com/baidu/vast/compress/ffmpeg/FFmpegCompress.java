/*
 * Wraps the FFmpeg-based editor as a video compressor with an optional quality check afterwards.
 * initCompressVideo turns an ICompressOpt into editor settings keyed by the output path and moves
 * the status to INITED. startCompressVideo runs the editor, whose results flow back through
 * EditorCallback and then through VastDetector via DetectorCallback, or through
 * NoNeedCompressListener when no compression is needed. Those callbacks write the public status,
 * exit type and CompressStats fields here, and stats and stop notices reach the listener through a
 * Handler on a looper. Calls go init, start, optionally stop, and destroy last.
 */
package com.baidu.vast.compress.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.compress.CompressStats;
import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.ICompressOpt;
import com.baidu.vast.compress.IVideoCompress;
import com.baidu.vast.detector.IDetectorListener;
import com.baidu.vast.detector.VastDetector;
import com.baidu.vast.edit.BaseEditor;
import com.baidu.vast.edit.IEditorListener;
import com.baidu.vast.edit.IVastEditor;

import java.lang.ref.WeakReference;

public class FFmpegCompress extends BaseEditor implements IVideoCompress {
    public static final String TAG = "FFmpegCompress";
    public ICompressOpt mOption;
    public ICompressListener mListener;
    /**
     * Overwritten from the options on each init; EditorCallback needs it true and mDetector
     * non-null before a detection phase follows encoding.
     */
    public boolean mEnableDetectComressFile = true;
    public VastDetector mDetector = null;
    public CompressStats mCompressStats = null;

    /**
     * 0 for a caller stop, 1 for failure, 2 for success or no compression needed; written into the
     * stats as exitType.
     */
    public int mExitType = 0;
    public static final int COMPRESS_STATS_ERROR = -1;
    public static final int COMPRESS_STATS_IDLE = 0;
    public static final int COMPRESS_STATS_INITED = 1;
    public static final int COMPRESS_STATS_STARTED = 2;
    public static final int COMPRESS_STATS_STOPPED = 3;
    public static final int COMPRESS_STATS_FINISHED = 4;
    public int mStatus = COMPRESS_STATS_IDLE;

    /**
     * Built with this instance during field initialization, so each compressor owns one set of
     * callbacks, which init registers with the editor and detector.
     */
    public IVastEditor.INoNeedCompressListener mNoNeedCompressListener = new NoNeedCompressListener(this);
    public IEditorListener mEditorListener = new EditorCallback(this);
    public IDetectorListener mDetectorListener = new DetectorCallback(this);

    public FFmpegCompress() {
        super();

        mCompressStats = new CompressStats();
        mStatus = COMPRESS_STATS_IDLE;

        /**
         * 优先使用当前线程的Looper，否则使用主线程Looper
         */
        Looper looper;
        // The handler binds to the constructing thread's looper if it has one, else the main
        // looper; with neither, postEvent drops every event.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
    }

    @Override
    public int initCompressVideo(ICompressOpt opt, ICompressListener listener) {
        // If the editor fails to initialize, its code is returned and none of the state below is
        // touched.
        int ret = initEditor();
        if (ret != 0) {
            return ret;
        }
        mExitType = 0;
        mStatus = COMPRESS_STATS_IDLE;
        mOption = opt;
        mListener = listener;

        setEditorListener(mEditorListener);

        IVastEditor vastEditor = getVastEditor();
        if (vastEditor != null) {
            vastEditor.addListener(mNoNeedCompressListener);
        }
        mEnableDetectComressFile = mOption.getEnableDetectComressFile();

        addInputFile(opt.getInputFilePath());
        addOutputFile(opt.getOutputFilePath());

        // Frame size is passed as width*height, e.g. 1280*720.
        String SIZE = String.valueOf(opt.getVideoWidth()) + "*" + opt.getVideoHeight();
        setFrameSize(SIZE, opt.getOutputFilePath());
        setFrameRate(opt.getVideoFramePreSecond(), opt.getOutputFilePath());
        setVideoBitrate(opt.getVideoBitRate(), opt.getOutputFilePath());

        // HEVC selects libx265; every other codec type uses vast264.
        String codeName = "vast264";
        if (opt.getVideoCodecType() == ISettingConstant.VideoCodecType.VIDEOCODEC_HEVC) {
            codeName = "libx265";
        }

        setVideoCodecName(codeName, opt.getOutputFilePath());

        // Profile 1 maps to baseline, 2 to main and anything else to high, but libx265 is always
        // given main.
        int videoCodecProfile = opt.getVideoCodecProfile();
        String profile = "high";
        if (videoCodecProfile == 1) {
            profile = "baseline";
        } else if (videoCodecProfile == 2) {
            profile = "main";
        }
        if (codeName == "libx265") {
            profile = "main";
        }

        setProfile(profile, opt.getOutputFilePath());

        // Level codes are single bits mapped to levels, e.g. 256 gives 3.0 and 8192 gives 4.2; an
        // unlisted value falls back to 4.0.
        int videoCodecLevel = opt.getVideoCodecLevel();
        float level = 4.0f;
        if (videoCodecLevel == 32) {
            level = 2.0f;
        } else if (videoCodecLevel == 64) {
            level = 2.1f;
        } else if (videoCodecLevel == 128) {
            level = 2.2f;
        } else if (videoCodecLevel == 256) {
            level = 3.0f;
        } else if (videoCodecLevel == 512) {
            level = 3.1f;
        } else if (videoCodecLevel == 1024) {
            level = 3.2f;
        } else if (videoCodecLevel == 2048) {
            level = 4.0f;
        } else if (videoCodecLevel == 4096) {
            level = 4.1f;
        } else if (videoCodecLevel == 8192) {
            level = 4.2f;
        } else if (videoCodecLevel == 16384) {
            level = 5.0f;
        } else if (videoCodecLevel == 32768) {
            level = 5.1f;
        } else if (videoCodecLevel == 65536) {
            level = 5.2f;
        }
        setLevel(level, opt.getOutputFilePath());

        setLogLevel(opt.getLogLevel());

        setEncodeMode(opt.getEncodeMode());

        /**
         * 压前判断相关设置
         */
        setEnableCompressJudge(opt.isEnableCompressJudge());

        /**
         * 配置压缩相关的设置项
         */
        setEnableClearFile(opt.isEnableClearFile());

        /**
         * 设置压缩模式
         */
        setEditorMode(ISettingConstant.EditorMode.COMPRESS_MODE);

        // The detector is built once and kept across inits until destroyCompressVideo releases it,
        // so a repeat init reuses it.
        if (mDetector == null) {
            mDetector = new VastDetector();
            mDetector.initDetector(mDetectorListener);
        }

        // Stats from a previous run are cleared before the status becomes INITED, so the next run
        // starts from empty stats.
        mCompressStats.resetContent();//重置状态
        mStatus = COMPRESS_STATS_INITED;

        return 0;
    }

    @Override
    public int startCompressVideo() {
        if (!checkCompressStart()) {
            return -1;
        }

        mStatus = COMPRESS_STATS_STARTED;
        // The start time is recorded before startEditor, so it is already in the stats if the
        // editor fails to start.
        mCompressStats.setKeyStr("compresssStart", String.valueOf(System.currentTimeMillis()));
        int ret = startEditor();

        if (ret != 0) {
            return ret;
        }

        return 0;
    }

    @Override
    public int stopCompressVideo() {
        if (!checkCompressStop()) {
            return -1;
        }

        // Stats are posted before the editor and detector are stopped, and the stop notice after;
        // both go through the same handler, so the listener sees onReportStats before onStop.
        mStatus = COMPRESS_STATS_STOPPED;

        mExitType = 0;//主动取消
        mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));
        mCompressStats.setKeyStr("compresssStop", String.valueOf(System.currentTimeMillis()));
        postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());

        stopEditor();//退出压缩
        if (mDetector != null) {
            mDetector.stopDetect();//停止压后判断
        }

        postEvent(EventHandler.COMPRESS_STOP, 0, 0, null);

        return 0;
    }

    @Override
    public void destroyCompressVideo() {
        // Resetting to IDLE makes startCompressVideo refuse until initCompressVideo runs again.
        mStatus = COMPRESS_STATS_IDLE;

        destroyEditor();

        if (mDetector != null) {
            mDetector.unInitDetector();
            mDetector = null;
        }
    }

    /**
     * Start is refused when idle (never initialized, or destroyed) or already running; INITED,
     * STOPPED, FINISHED and ERROR all allow a new start.
     */
    private boolean checkCompressStart() {
        int status = mStatus;
        if (status == COMPRESS_STATS_STARTED || status == COMPRESS_STATS_IDLE) {
            return false;
        }

        return true;
    }

    /**
     * Only a running compression can be stopped; a finished or failed one returns -1.
     */
    private boolean checkCompressStop() {
        int status = mStatus;
        if (status == COMPRESS_STATS_STARTED) {
            return true;
        }

        return false;
    }

    /**
     * 消息队列
     */
    public EventHandler mEventHandler = null;
    private class EventHandler extends Handler {
        public static final int COMPRESS_STOP = 2;
        public static final int COMPRESS_STATS = 3;
        /**
         * Held weakly so queued messages do not keep the compressor alive; messages handled after
         * it is collected are ignored.
         */
        public WeakReference<FFmpegCompress> mWeakCompress;
        public EventHandler(FFmpegCompress compress, Looper looper) {
            super(looper);
            mWeakCompress = new WeakReference<>(compress);
        }

        @Override
        public void handleMessage(Message msg) {
            FFmpegCompress compress = mWeakCompress.get();
            if (compress == null) {
                return;
            }

            switch (msg.what) {
                case COMPRESS_STOP:
                    if (compress.mListener != null) {
                        compress.mListener.onStop();
                    }

                    break;

                case COMPRESS_STATS:
                    if (compress.mListener != null) {
                        compress.mListener.onReportStats((String) msg.obj);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Package-level entry used by the callbacks; event 3 is COMPRESS_STATS carrying the stats
     * string, and 2 is COMPRESS_STOP.
     */
    final void postEvent(int event, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(event, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }
    }
}
