/*
 * Wraps the vast player view so that one instance plays one variant, identified by its Android
 * view id, and reports what the player does to an IVastViewCallback and a VideoStatsRecorder.
 * initVastView must be called before playback: it sets the id, takes the recorder from the
 * callback, records a creation time, creates the player and registers the listener fields.
 * Playback and state events go to the callback together with the view id. Statistics events are
 * stored in the recorder under a key chosen from the id, then uploaded and cleared at once. The id
 * is the shared state that ties every report to its variant.
 */
package com.baidu.netdisk.ui.preview.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.vast.IPlayer;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

/**
 * app中VastView的封装
 */
public class VideoVastView extends VastView {

    public final static String TAG = "VideoVastView";

    /**
     * Receives the forwarded events and supplies the stats recorder, video URL and decode mode; it
     * stays null until initVastView runs, which is why most forwarding listeners check it first.
     */
    public IVastViewCallback mVastViewCallback;

    /**
     * Taken from the callback in initVastView; the statistics listeners use it without a null
     * check, so they rely on initVastView having run before the player reports anything.
     */
    public VideoStatsRecorder mVideoStatsRecorder;

    /**
     * Starts as true and is recomputed from the aspect ratio on every video size event.
     */
    public boolean isLandscape = true;

    /**
     * Read only when frame-show statistics are uploaded.
     */
    public boolean isUploadOrBackup = false;

    /**
     * The constructors only delegate to VastView; no player or listener exists until initVastView
     * is called.
     */
    public VideoVastView(Context context) {
        super(context);
    }

    public VideoVastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoVastView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoVastView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setIsUploadOrBackup(boolean isUploadOrBackup) {
        this.isUploadOrBackup = isUploadOrBackup;
    }

    public boolean getIsUploadOrBackup() {
        return isUploadOrBackup;
    }

    @SuppressLint("ResourceType")
    public void initVastView(int id, IVastViewCallback callback) {
        // The id is set first because getId() selects the creation key below and tags every later
        // report from this view.
        this.setId(id);
        mVastViewCallback = callback;
        // The callback is dereferenced at once, so passing a null callback throws a
        // NullPointerException here.
        mVideoStatsRecorder = mVastViewCallback.getVideoStatsRecorder();
        // the view id encodes the video quality
        if (getId() == 102) {
            // For example, id 102 records origin_vast_view_create with the current wall-clock
            // time. An id outside the six listed records nothing, but setup still continues.
            mVideoStatsRecorder.addClientTime("origin_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 103) {
            mVideoStatsRecorder.addClientTime("smooth_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 111) {
            mVideoStatsRecorder.addClientTime("360_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 112) {
            mVideoStatsRecorder.addClientTime("480_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 113) {
            mVideoStatsRecorder.addClientTime("720_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 114) {
            mVideoStatsRecorder.addClientTime("1080_vast_view_create", System.currentTimeMillis());
        }
        // The player is created before the listeners are attached. The audio focus listener is set
        // through putAudioFocusListener rather than addListener, so it can be removed and re-added
        // on its own.
        initPlayer();
        addListener(mPreparedListener);
        addListener(mCompletionListener);
        addListener(mSeekCompleteListener);
        addListener(mBufferingStatusListener);
        addListener(mBufferingUpdateListener);
        addListener(mPlaySpeedStatsListener);
        addListener(mUsedP2pListener);
        addListener(mP2pStartErrorListener);
        addListener(mBdcacheStatusStatsListener);
        addListener(mErrorListener);
        addListener(mDecodeModeStateListener);
        addListener(mHardDecodeErrorListener);
        addListener(mOutSyncStatsListener);
        addListener(mSeekInfoStatsListener);
        addListener(mSummaryInfoStatsListener);
        addListener(mPlayErrorStatsListener);
        addListener(mVideoStutterStatsListener);
        addListener(mFrameShowStatsListener);
        addListener(mUserNumberStatsListener);
        addListener(mVideoSizeChangedListener);
        // This listener is set rather than added, so the view holds a single URL provider.
        setUpdateM3u8Listener(mUpdateM3u8Listener);
        putAudioFocusListener();
    }

    /**
     * Switches on four statistics options of the player. It registers no listeners; those come
     * only from initVastView.
     */
    public void setVideoVastViewSetting() {
        setPlayErrorEnable(true);
        setFrameShowStatsEnable(true);
        setVideoStutterStatsEnable(true);
        setOutSyncEnable(true);
    }

    /**
     * The callback hears of the start before super.play() runs. The player's return code is passed
     * through unchanged.
     */
    @Override
    public int play() {
        if (mVastViewCallback != null) {
            mVastViewCallback.onVastViewStart(getId());
        }
        return super.play();
    }

    /**
     * Calls the callback's onVastViewProgressUpdate with the id before pausing, then returns the
     * player's result.
     */
    @Override
    public int pause() {
        if (mVastViewCallback != null) {
            mVastViewCallback.onVastViewProgressUpdate(getId());
        }
        return super.pause();
    }

    /**
     * Together with putAudioFocusListener, this detaches and reattaches the same
     * mAudioFocusChangeListener instance.
     */
    public void cleanAudioFocusListener() {
        removeAudioFocusChangeListener();
    }

    public void putAudioFocusListener() {
        setAudioFocusChangeListener(mAudioFocusChangeListener);
    }

    /**
     * Prepared events are logged and passed to the callback's onProgressChanged with the view id.
     */
    public IPlayer.IPreparedListener mPreparedListener = new IPlayer.IPreparedListener() {
        @Override
        public void onPrepared(IPlayer iPlayer) {
            KernelLog.d(TAG, "video_view onPrepared");
            if (mVastViewCallback != null) {
                mVastViewCallback.onProgressChanged(getId());
            }
        }
    };

    /**
     * Completion is logged and passed on as onBitrateChanged with the view id.
     */
    public IPlayer.ICompletionListener mCompletionListener = new IPlayer.ICompletionListener() {
        @Override
        public void onCompletion(IPlayer iPlayer) {
            KernelLog.d(TAG, "video_view onCompletion");
            if (mVastViewCallback != null) {
                mVastViewCallback.onBitrateChanged(getId());
            }
        }
    };

    /**
     * Seek completion is forwarded with only the view id.
     */
    public IPlayer.ISeekCompleteListener mSeekCompleteListener = new IPlayer.ISeekCompleteListener() {
        @Override
        public void onSeekComplete(IPlayer iPlayer) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewSeekComplete(getId());
            }
        }
    };

    /**
     * The buffering percent and type are forwarded unchanged, tagged with the id.
     */
    public IPlayer.IBufferingStatusListener mBufferingStatusListener = new IPlayer.IBufferingStatusListener() {
        @Override
        public void onBufferingStatus(IPlayer iPlayer, int percent, int type) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewBufferingStatus(getId(), percent, type);
            }
        }
    };

    /**
     * Buffering updates go to onVastViewLoadingPercent with percent and extra unchanged.
     */
    public IPlayer.IBufferingUpdateListener mBufferingUpdateListener = new IPlayer
            .IBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IPlayer iPlayer, int percent, int extra) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewLoadingPercent(getId(), percent, extra);
            }
        }
    };

    /**
     * The player's own id, duration and seek string go to onAdEventReport after the view id, so
     * the callback receives two ids.
     */
    public IPlayer.IPlaySpeedStatsListener mPlaySpeedStatsListener = new IPlayer
            .IPlaySpeedStatsListener() {
        @Override
        public void onPlaySpeedStats(IPlayer iPlayer, int id, int duration, String seekTo) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onAdEventReport(getId(), id, duration, seekTo);
            }
        }
    };

    /**
     * Passes the error type, but not extra, to onPlayStateChange. It returns false whether or not
     * a callback is set.
     */
    public IPlayer.IErrorListener mErrorListener = new IPlayer.IErrorListener() {
        @Override
        public boolean onError(IPlayer iMediaPlayer, int type, int extra) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onPlayStateChange(getId(), type);
            }
            return false;
        }
    };

    /**
     * Focus change codes go to the callback's onVideoError. This listener is set through
     * putAudioFocusListener, not addListener.
     */
    public IPlayer.IAudioFocusChangeListener mAudioFocusChangeListener = new IPlayer
            .IAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVideoError(getId(), focusChange);
            }
        }
    };

    /**
     * P2P use is forwarded to onVideoComplete, with extra as the second argument.
     */
    public IPlayer.IUsedP2pListener mUsedP2pListener = new IPlayer.IUsedP2pListener() {
        @Override
        public void onUsedP2p(IPlayer iPlayer, int extra) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVideoComplete(getId(), extra);
            }
        }
    };

    /**
     * Only logs a statistics event with the error code as text. bdcacheReady is ignored and no
     * callback is involved.
     */
    public IPlayer.IP2pStartErrorListener mP2pStartErrorListener = new IPlayer.IP2pStartErrorListener() {
        @Override
        public void onStartError(IPlayer iPlayer, boolean bdcacheReady, int error) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_play_p2p_start_error",
                    String.valueOf(error));
        }
    };

    /**
     * Each statistics listener from here on follows the same steps: pick a key from the view id,
     * add the player's text under it, upload, then clear. Each report is therefore sent alone, and
     * nothing builds up in the recorder. For an id outside the six handled, nothing is added, but
     * upload and clear still run.
     */
    public IPlayer.ISeekInfoStatsListener mSeekInfoStatsListener = new IPlayer.ISeekInfoStatsListener() {
        @Override
        public void onSeekInfoStats(IPlayer iPlayer, String info) {
            if (getId() == 102) {
                mVideoStatsRecorder.addSeekInfo("netdisk_origin_seek_info", info);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addSeekInfo("netdisk_smooth_seek_info", info);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addSeekInfo("netdisk_360_seek_info", info);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addSeekInfo("netdisk_480_seek_info", info);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addSeekInfo("netdisk_720_seek_info", info);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addSeekInfo("netdisk_1080_seek_info", info);
            }
            mVideoStatsRecorder.uploadSeekInfo();
            mVideoStatsRecorder.clearSeekInfo();
        }
    };

    /**
     * Unlike the other statistics listeners, this one first passes the raw info to onTitleChanged,
     * with no null check on the callback.
     */
    public IPlayer.ISummaryInfoStatsListener mSummaryInfoStatsListener = new IPlayer
            .ISummaryInfoStatsListener() {
        @Override
        public void onSummaryInfoStats(IPlayer iPlayer, String info) {
            mVastViewCallback.onTitleChanged(info);
            if (getId() == 102) {
                mVideoStatsRecorder.addSummaryInfo("netdisk_origin_summary_info", info);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addSummaryInfo("netdisk_smooth_summary_info", info);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addSummaryInfo("netdisk_360_summary_info", info);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addSummaryInfo("netdisk_480_summary_info", info);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addSummaryInfo("netdisk_720_summary_info", info);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addSummaryInfo("netdisk_1080_summary_info", info);
            }
            mVideoStatsRecorder.uploadSummaryInfo();
            mVideoStatsRecorder.clearSummaryInfo();
        }
    };

    /**
     * Follows the same steps with the time text. For example, id 113 files it under
     * netdisk_720_out_sync.
     */
    public IPlayer.IOutSyncStatsListener mOutSyncStatsListener = new IPlayer.IOutSyncStatsListener() {
        @Override
        public void onOutSyncStats(IPlayer iPlayer, String time) {
            if (getId() == 102) {
                mVideoStatsRecorder.addOutSyncInfo("netdisk_origin_out_sync", time);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addOutSyncInfo("netdisk_smooth_out_sync", time);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addOutSyncInfo("netdisk_360_out_sync", time);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addOutSyncInfo("netdisk_480_out_sync", time);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addOutSyncInfo("netdisk_720_out_sync", time);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addOutSyncInfo("netdisk_1080_out_sync", time);
            }
            mVideoStatsRecorder.uploadOutSync();
            mVideoStatsRecorder.clearOutSync();
        }
    };

    /**
     * Logs the cache code, then files it under the id's key, uploads it and clears it.
     */
    public IPlayer.IBdcacheStatusStatsListener mBdcacheStatusStatsListener = new IPlayer
            .IBdcacheStatusStatsListener() {
        @Override
        public void onBdcacheStatusStats(IPlayer iPlayer, String code) {
            KernelLog.d(TAG, "   bd cache Error =: " + code);
            if (getId() == 102) {
                mVideoStatsRecorder.addBdCacheError("netdisk_origin_bd_cache_error", code);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addBdCacheError("netdisk_smooth_bd_cache_error", code);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addBdCacheError("netdisk_360_bd_cache_error", code);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addBdCacheError("netdisk_480_bd_cache_error", code);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addBdCacheError("netdisk_720_bd_cache_error", code);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addBdCacheError("netdisk_1080_bd_cache_error", code);
            }
            mVideoStatsRecorder.uploadBdCacheError();
            mVideoStatsRecorder.clearBdCacheErrors();
        }
    };

    /**
     * The message type is converted with valueOf() and sent with the decode mode to
     * onPlayTimeUpdate. mimeType is not used.
     */
    public IPlayer.IDecodeModeStateListener mDecodeModeStateListener = new IPlayer.IDecodeModeStateListener() {
        @Override
        public void onDecodeModeState(IPlayer iPlayer, ISettingConstant.MediaMsgType msgType, int decodeMode,
                String mimeType) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onPlayTimeUpdate(getId(), msgType.valueOf(), decodeMode);
            }
        }
    };

    /**
     * This is the only upload that receives the upload-or-backup flag, so setIsUploadOrBackup
     * affects frame-show reports alone.
     */
    public IPlayer.IFrameShowStatsListener mFrameShowStatsListener = new IPlayer
            .IFrameShowStatsListener() {
        @Override
        public void onFrameShowStats(IPlayer iPlayer, String num) {
            KernelLog.d(TAG, "   frameShow =: " + num);
            if (getId() == 102) {
                mVideoStatsRecorder.addFrameShowInfo("netdisk_origin_frame_show", num);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addFrameShowInfo("netdisk_smooth_frame_show", num);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addFrameShowInfo("netdisk_360_frame_show", num);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addFrameShowInfo("netdisk_480_frame_show", num);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addFrameShowInfo("netdisk_720_frame_show", num);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addFrameShowInfo("netdisk_1080_frame_show", num);
            }
            mVideoStatsRecorder.uploadFrameShow(getIsUploadOrBackup());
            mVideoStatsRecorder.clearFrameShowInfos();
        }
    };

    /**
     * Uses the same add, upload and clear sequence. For example, id 103 files the stutter text
     * under netdisk_smooth_video_stutter.
     */
    public IPlayer.IVideoStutterStatsListener mVideoStutterStatsListener = new IPlayer
            .IVideoStutterStatsListener() {
        @Override
        public void onVideoStutterStats(IPlayer iPlayer, String num) {
            KernelLog.d(TAG, "   videoStutter =: " + num);
            if (getId() == 102) {
                mVideoStatsRecorder.addVideoStutter("netdisk_origin_video_stutter", num);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addVideoStutter("netdisk_smooth_video_stutter", num);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addVideoStutter("netdisk_360_video_stutter", num);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addVideoStutter("netdisk_480_video_stutter", num);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addVideoStutter("netdisk_720_video_stutter", num);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addVideoStutter("netdisk_1080_video_stutter", num);
            }
            mVideoStatsRecorder.uploadVideoStutter();
            mVideoStatsRecorder.clearVideoStutters();
        }
    };

    /**
     * A fixed UBC event is sent first, for any id, before the error is filed.
     */
    public IPlayer.IPlayErrorStatsListener mPlayErrorStatsListener = new IPlayer
            .IPlayErrorStatsListener() {
        @Override
        public void onPlayErrorStats(IPlayer iPlayer, String playError) {
            KernelLog.d(TAG, "   playError =: " + playError);
            UBCStatistics.onEventStatistics("2143", "video", "sdk_error", "", "", "", null);
            if (getId() == 102) {
                mVideoStatsRecorder.addPlayError("netdisk_origin_play_error", playError);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addPlayError("netdisk_smooth_play_error", playError);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addPlayError("netdisk_360_play_error", playError);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addPlayError("netdisk_480_play_error", playError);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addPlayError("netdisk_720_play_error", playError);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addPlayError("netdisk_1080_play_error", playError);
            }
            // The callback's decode mode is passed to setErrorRetryTimes before the upload, with
            // no null check on the callback.
            mVideoStatsRecorder.setErrorRetryTimes(mVastViewCallback.getDecodeMode());
            mVideoStatsRecorder.uploadPlayError();
            mVideoStatsRecorder.clearPlayErrors();
        }
    };

    /**
     * The player calls this to obtain a playlist URL. It returns whatever the callback holds at
     * that moment, so the URL can differ between calls.
     */
    public IPlayer.IUpdateM3u8Listener mUpdateM3u8Listener = new IPlayer.IUpdateM3u8Listener() {
        @Override
        public String onUpdateM3u8Listener() {
            return mVastViewCallback.getVideoUrl();
        }
    };

    /**
     * User number text follows the same add, upload and clear sequence as the other statistics
     * listeners.
     */
    public IPlayer.IUserNumberStatsListener mUserNumberStatsListener = new IPlayer
            .IUserNumberStatsListener() {
        @Override
        public void onUserNumberStats(IPlayer iPlayer, String num) {
            KernelLog.d(TAG, "   userNumber =: " + num);
            if (getId() == 102) {
                mVideoStatsRecorder.addUserNumber("netdisk_origin_user_number", num);
            } else if (getId() == 103) {
                mVideoStatsRecorder.addUserNumber("netdisk_smooth_user_number", num);
            } else if (getId() == 111) {
                mVideoStatsRecorder.addUserNumber("netdisk_360_user_number", num);
            } else if (getId() == 112) {
                mVideoStatsRecorder.addUserNumber("netdisk_480_user_number", num);
            } else if (getId() == 113) {
                mVideoStatsRecorder.addUserNumber("netdisk_720_user_number", num);
            } else if (getId() == 114) {
                mVideoStatsRecorder.addUserNumber("netdisk_1080_user_number", num);
            }
            mVideoStatsRecorder.uploadUserNumber();
            mVideoStatsRecorder.clearUserNumbers();
        }
    };

    /**
     * Hard-decode error types are forwarded unchanged with the id.
     */
    public IPlayer.IHardDecodeErrorListener mHardDecodeErrorListener = new IPlayer
            .IHardDecodeErrorListener() {
        @Override
        public void onHardDecodeError(IPlayer iPlayer, ISettingConstant.HardDecodeErrorType type) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onHardDecodeError(getId(), type);
            }
        }
    };

    public IPlayer.IVideoSizeChangedListener mVideoSizeChangedListener = new IPlayer
            .IVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IPlayer iPlayer, int width, int height) {
            KernelLog.d(TAG, "分辨率： " + width + " * " + height);
            // For 1920x1080 the ratio is about 1.78, which gives landscape. 1080x1920 gives 0.5625
            // and 1000x1000 gives exactly 1.0, and both give portrait. Because the division is
            // done in double, a height of 0 gives Infinity (landscape) for a positive width and
            // NaN (portrait) for a width of 0, rather than throwing.
            isLandscape = (width * 1.0) / height > 1;
            // The callback is told on every size event, even when the orientation did not change.
            mVastViewCallback.onFullScreenChanged(isLandscape);
        }
    };

}
