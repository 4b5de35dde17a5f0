package com.baidu.netdisk.ui.preview.video.presenter;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.vast.VastView;

/**
 * Presenter for the vast views of one video or audio preview. Each view reports by an id (101 for
 * the ad; 102, 103 and 104 for origin, smooth and audio; 111 to 114 for 360P to 1080P), and the
 * presenter decides which prepared view takes over playback.
 */
public class VideoPlayerPresenter implements
        IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent, IAdProgressCallback,
        IVastViewCallback {

    public IVideoPlayerPanelView panelView;

    public EventHandler handler;

    public VideoPlayInfo videoInfo;

    public VideoPlayerConstants.VideoPlayResolution currentResolution;

    public String mVideoType;

    public VideoPlayType videoPlayType;

    public VideoPlayerConstants.VideoPlayQuality currentQuality;

    /**
     * Set while a switch to the smooth view is pending. It is cleared by that takeover or by an
     * origin or smooth error.
     */
    public boolean qualityChanging;

    /**
     * While set, the next origin or 360P to 1080P view to report prepared takes over playback.
     * That takeover clears it.
     */
    public boolean autoPlayBlocked;

    public boolean decodeModeChanging;

    /**
     * Chooses between the p2p and non-p2p error counters.
     */
    public boolean isP2p;

    public PositionRecorder lastPositionRecord;

    /**
     * Id of the vast view currently shown; 101 is the ad view
     */
    public int currentViewId;

    public SpeedUpPresent mSpeedUpPresent;

    public AudioVastView audioVastView;

    public VideoVastView originVastView;

    public VideoVastView smoothVastView;

    public VideoVastView vastView360;

    public VideoVastView vastView480;

    public VideoVastView vastView720;

    public VideoVastView vastView1080;

    public AdVastView adVastView;

    @Override
    public void onAdSkip() {
        DebugLog.d("VideoPlayerPresenter", "onPlayNext");
        // Sent before the resume message, so the handler sees them in this order.
        handler.sendEmptyMessage(10005);

        // resume playback at the current quality or resolution
        if (isSpeedUpEnabled() && getPlayType().isAudioType()) {
            handler.sendEmptyMessage(10024);
        } else if (!isSpeedUpEnabled()) {
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                handler.sendEmptyMessage(10001);
            } else if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                handler.sendEmptyMessage(10002);
            }
        } else {
            if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
                handler.sendEmptyMessage(10020);
            } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                handler.sendEmptyMessage(10021);
            } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                handler.sendEmptyMessage(10022);
            } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                handler.sendEmptyMessage(10023);
            }
        }

    }

    @Override
    public void onProgressChanged(int progress) {
        // Every callback except those while the ad view is current reports the converted info to
        // the panel again, whatever the id.
        if (currentViewId != 101) {
            panelView.onConvertSuccess(videoInfo, videoPlayType);
        }

        // Stays 0 when there is no current view, so the incoming view starts from the beginning.
        long millis = 0;
        switch (progress) {
            case 101:
                panelView.onLoadingEnd();
                break;
            case 102:
                DebugLog.d("VideoPlayerPresenter", "onVastViewPrepared---- ORIGIN_VIEW");
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }
                // Takeover happens only while autoPlayBlocked is set. Otherwise the prepared
                // origin view only reports onPrepared and stays out of the layout. The flag is
                // cleared below, so a later prepare of the same view does not restart it.
                if (originVastView != null && autoPlayBlocked) {
                    // Pause the current view before reading its position so it stops advancing.
                    // The new view then seeks to that position before it is laid out and played,
                    // and playback carries on from the same point. With no current view, millis
                    // stays 0 and the new view starts at the beginning.
                    VastView v = getCurrentVastView();
                    if (v != null) {
                        v.pause();
                        millis = v.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }

                    originVastView.seekTo(millis);
                    addVastViewToLayout(originVastView);

                    originVastView.play();
                    DebugLog.d("VideoPlayerPresenter", "mOriginVastView play");
                    stopSpeedUp();

                    autoPlayBlocked = false;
                    currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
                    if (panelView != null) {
                        // Code 11 goes with a completed switch. The error paths pass 12 when a
                        // switch is abandoned.
                        panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN, 11);
                        panelView.onVideoResume();
                    }
                    setChangingResolution(true);
                    // The break skips onPrepared, so after a takeover the panel gets only
                    // onVideoResume.
                    break;
                }
                if (panelView != null) {
                    panelView.onPrepared();
                }
                break;
            case 103:
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }
                // The smooth view is gated on qualityChanging, not autoPlayBlocked, so it only
                // takes over when a quality switch is pending.
                if (smoothVastView != null && qualityChanging) {
                    VastView v = getCurrentVastView();
                    if (v != null) {
                        v.pause();
                        millis = v.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }

                    smoothVastView.seekTo(millis);
                    addVastViewToLayout(smoothVastView);

                    smoothVastView.play();
                    DebugLog.d("VideoPlayerPresenter", "mSmoothVastView play");
                    stopSpeedUp();

                    qualityChanging = false;
                    currentQuality = VideoPlayerConstants.VideoPlayQuality.SMOOTH;
                    if (panelView != null) {
                        panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.SMOOTH, 11);
                        panelView.onVideoResume();
                    }
                    setChangingResolution(true);
                    break;
                }
                if (panelView != null) {
                    panelView.onPrepared();
                }
                break;
            case 104:
                // An audio prepare is ignored unless the play type is audio.
                if (getPlayType().isAudioType()) {
                    onAudioVastViewPrepared();
                }
                break;
            case 111:
                DebugLog.d("VideoPlayerPresenter", "on360PVastViewPrepared");
                on360PVastViewPrepared();
                break;
            case 112:
                DebugLog.d("VideoPlayerPresenter", "on480PVastViewPrepared");
                on480PVastViewPrepared();
                break;
            case 113:
                DebugLog.d("VideoPlayerPresenter", "on720PVastViewPrepared");
                on720PVastViewPrepared();
                break;
            case 114:
                DebugLog.d("VideoPlayerPresenter", "on1080PVastViewPrepared");
                on1080PVastViewPrepared();
                break;
            default:
                break;
        }

    }

    /**
     * Generic form of the takeover done by the 360P to 1080P handlers below: same gate on
     * autoPlayBlocked, same pause, seek, lay out and play order, and the given resolution is
     * recorded.
     */
    private void playAtResolution(VideoVastView vastView,
                                  VideoPlayerConstants.VideoPlayResolution resolution) {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView.seekTo(millis);
            addVastViewToLayout(vastView);

            vastView.play();
            DebugLog.d("VideoPlayerPresenter", "101 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = resolution;
            if (panelView != null) {
                panelView.changeResolutionMode(resolution, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    private void on360PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView360 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            // The seek comes before the view is added and played, so it never shows frames from
            // position 0.
            vastView360.seekTo(millis);
            addVastViewToLayout(vastView360);

            DebugLog.d("VideoPlayerPresenter", "111 addVastViewToLayout");

            vastView360.play();
            DebugLog.d("VideoPlayerPresenter", "111 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    private void on480PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView480 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView480.seekTo(millis);
            addVastViewToLayout(vastView480);

            vastView480.play();
            DebugLog.d("VideoPlayerPresenter", "112 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    private void on720PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView720 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView720.seekTo(millis);
            addVastViewToLayout(vastView720);

            vastView720.play();
            DebugLog.d("VideoPlayerPresenter", "113 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    private void on1080PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView1080 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView1080.seekTo(millis);
            addVastViewToLayout(vastView1080);

            vastView1080.play();
            DebugLog.d("VideoPlayerPresenter", "114 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    private void onAudioVastViewPrepared() {
        DebugLog.d("VideoPlayerPresenter", "onAudioVastViewPrepared");
        if (adVastView != null
                && currentViewId == 101) {
            DebugLog.d("VideoPlayerPresenter", "onAudioVastViewPrepared setLoadingVideoStatus");
            adVastView.setLoadingVideoStatus(true, true);
        }
        // The audio view never starts over an ad that is still running. It takes over only when
        // there is no ad view or the ad has ended.
        if (audioVastView != null
                && (adVastView == null || adVastView.end())) {
            DebugLog.d("VideoPlayerPresenter", "onAudioVastViewPrepared start");
            long millis = 0;

            final VastView v = getCurrentVastView();
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
            }

            audioVastView.seekTo(millis);

            addVastViewToLayout(audioVastView);

            audioVastView.play();
            DebugLog.d("VideoPlayerPresenter", "104 play");
            stopSpeedUp();

            if (panelView != null) {
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        }
        // Unlike the video handlers, this reports onPrepared even after a takeover. It also skips
        // onVideoPause when the old view is paused.
        if (panelView != null) {
            panelView.onPrepared();
        }
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        DebugLog.d("VideoPlayerPresenter", "onVastViewCompletion viewId: " + bitrate);
        switch (bitrate) {
            case 102:
            case 103:
            case 104:
            case 111:
            case 112:
            case 113:
            case 114:
                lastPositionRecord.onStop();
                panelView.onComplete(true);
                // Speed-up state is reset only when a speed-up presenter exists: play-complete
                // first, then the timer is stopped and the state cleared.
                if (getSpeedUpPresent() != null) {
                    mSpeedUpPresent.onPlayComplete();
                    mSpeedUpPresent.stopTimer();
                    mSpeedUpPresent.resetState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayStateChange(int viewId, int error) {
        DebugLog.d("VideoPlayerPresenter", "onVastViewError viewId: " + viewId + " error " + error);
        // Logged for every id, including unknown ones, before the per-view counters.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_play_error", mVideoType);
        switch (viewId) {
            case 101:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("vast_ad_fail_count");
                // Ad failure: report it to the panel, stop the ad progress timer and clear the
                // layout so the content views can be shown.
                panelView.onIntoAd(2);
                if (adVastView != null) {
                    adVastView.stopTimerProgress();
                }
                clearVastViewLayout();
                break;
            case 102:
                // isP2p only chooses which error counter is bumped.
                if (isP2p) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_original_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_original_not_p2p_play_error");
                }
                // While the ad is still showing, the failure is only flagged on the ad view's
                // loading state. No error completion is sent.
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    break;
                }
                // A failed quality switch is abandoned, not treated as a playback error. The panel
                // gets code 12 and notifyErrorCompletion is skipped.
                if (qualityChanging) {
                    qualityChanging = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, 12);
                    }
                    setChangingResolution(true);
                    break;
                }
                // Both change flags are cleared after a real error so the next prepare is not
                // taken as part of a switch.
                notifyErrorCompletion(error);
                decodeModeChanging = false;
                qualityChanging = false;
                break;
            case 103:
                if (isP2p) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_smooth_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_smooth_not_p2p_play_error");
                }
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    break;
                }
                if (qualityChanging) {
                    qualityChanging = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.SMOOTH, 12);
                    }
                    setChangingResolution(true);
                    break;
                }
                notifyErrorCompletion(error);
                decodeModeChanging = false;
                qualityChanging = false;
                break;
            case 104:
                handleViewError(error);
                break;
            case 111:
                handleResolutionError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P,
                        "vast_video_360P_p2p_play_error", "vast_video_360P_not_p2p_play_error");
                break;
            case 112:
                handleResolutionError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P,
                        "vast_video_480P_p2p_play_error", "vast_video_480P_not_p2p_play_error");
                break;
            case 113:
                handleResolutionError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P,
                        "vast_video_720P_p2p_play_error", "vast_video_720P_not_p2p_play_error");
                break;
            case 114:
                handleResolutionError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P,
                        "vast_video_1080P_p2p_play_error", "vast_video_1080P_not_p2p_play_error");
                break;
            default:
                break;
        }
    }
}
