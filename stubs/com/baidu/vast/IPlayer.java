// Stand-in for the vast video player SDK's player interface com.baidu.vast.IPlayer (no registry
// serves it). The first commit's com.baidu.vast.Media implements it; its members are the ones Media
// overrides, and its callbacks are the ones Media dispatches. The renderer itself is not rebuilt.
package com.baidu.vast;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

public interface IPlayer {
    int init();
    int prepareAsync();
    void setSource(String url);
    void setFileMd5(String md5);
    void setFsid(String fsid);
    int start();
    int stop();
    int pause();
    int setStartPos(long msec);
    int seekTo(long msec);
    int accurateSeek(long miliSecond);
    long getDuration();
    long getCurrentPosition();
    boolean isPlaying();
    boolean isPaused();
    void reset();
    int release();
    void setPlayRate(float rate);
    float getPlayRate();
    void setSpeedLimit(int limitSpeed);
    void setPlayLoop(int loop);
    int getPlayLoop();
    void setVideoScalingMode(int type);
    void setDecodeMode(ISettingConstant.DecodeMode decodeMode);
    ISettingConstant.DecodeMode getDecodeMode();
    void setEnableDolby(boolean enable);
    void setRetainLastFrame(boolean enable);
    void setUserAgent(String userAgent);
    void setReferer(String referer);
    void setCustomHttpHeader(String httpHeader);
    void setEnableAccurateSeek(boolean enable);
    void setEnablePlayFirstSegment(boolean enable);
    void setEnableCustomHls(boolean enable);
    void setTargetInfo(ISettingConstant.ResolutionType decodeMode, String value);
    void setNetworkMode(int networkType);
    void setEnableLongConnect(boolean enable);
    void setCacheMode(int mode);
    void setCacheSize(int size);
    void setCacheFilePath(String path);
    void setEnableShowCacheState(boolean enable);
    void setLogLevel(int level);
    void setLogUploadLevel(int uploadLevel);
    void setLogProcessMode(int processMode);
    void setEnableMute(boolean enable);
    boolean isEnableMute();
    void setVolumeSize(int size);
    int getVolumeSize();
    void setEnableStatistical(boolean enable);
    void enableCryptoPlay(String file, String key);
    void disableCryptoPlay();
    void setKeyframeHttpRequestInfo(String cookie, String userAgent, String referer);
    boolean startLoadKeyframes(String printFirstKeyframe, String url, String requestId);
    void sotpLoadKeyframes();
    void requestKeyframes(int step, int num);
    void setVideoCoverHttpRequestInfo(String cookie, String userAgent, String referer);
    boolean startGetVideoCover(String callBack, String requestId, String imgData, int width);
    void stopGetVideoCover();
    void setP2pCommonParam(String code, String key, String secretkey, int limit, String filetype, String peerid);
    void setP2pSmoothParam(String name, String value);
    void setP2pOriginParam(String name, String value);
    void setUincomParam(String value);
    void setCachePath(String innerPath, String outerPath);
    void setOnlineUrl(String url);
    void setPaninsideSubtitleOption(boolean enableInnerAudio, String subtitleName);
    String getInsideSubtitleList();
    void disableSubtitle();
    void changeSubtitle(int stream, String subtitleURL);
    void setSubtitleOffsetTime(int subtitleOffset);
    int getSubtitleOffsetTime();
    void setPingResult(String ips, String pingRst);
    void setFrameShowStatsEnable(boolean enable);
    void setVideoStutterStatsEnable(boolean enable);
    void setPlayErrorEnable(boolean enable);
    void setOutSyncEnable(boolean enable);
    void setSeekInfoEnable(boolean enable);
    void setSummaryInfoEnable(boolean enable);
    void setnetworkInfoStatsEnable(boolean enable);
    void setEnableVpp(boolean enable);
    void setMediaSource(int source);
    void setMediaFrom(int mediaFrom);
    String getFormat();
    String getSummaryInfo();
    String getMediaInfo();
    void setVideoDisable(boolean enableDisable);
    void setEnableSuperResolution(boolean enable);
    void setSuperResolutionModeFile(String modeFile, String algorithmLibFile);
    void setSuperResolutionMode(int mode);
    void setSuperLimitVideoFileDuration(int width, int height);
    void setSuperLimitTime(int time);
    void setSuperLimitVideoFileBitrate(int bitrate);
    void setSuperLimitFirstFrameNumber(int number);
    void setSuperLimitOneFrameTimeout(int timeout);
    void setFrameDrop(int numberOfDrops);
    void setLogSessionId(String LogSessionId);
    void setLogModuleId(String LogModuleId);
    void setLogTaskId(String LogTaskId);
    void setUid(String uid);
    void setClientType(String clientType);
    void setControlBackhostOption(boolean enable, String controlUrl);
    void setBackhostOption(boolean enable, long switchTime, long checkTime);
    void setDeviceModel(String deviceModel);
    void setHttpsRollbackOption(boolean isOpen, boolean isNetWork, long checkSpeedTime, int minSpeed);
    void setHttpdnsOption(boolean enableHttpdns, String accountId, String serverIp);
    void setDnsCacheOption(int dnsCacheOption);
    void setNoblockaddrinfoOption(int noblockaddrinfoTimes);
    void setEnableDisposeAdError(boolean isOpenDispose);
    void setDisplay(SurfaceHolder holder);
    void setSurface(Surface surface);
    void addVastListener(IPlayerListener vastListener);
    void addClientListener(IPlayerListener clientListener);
    void removeVastListener(IPlayerListener vastListener);
    void removeClientListener(IPlayerListener clientListener);
    void setUpdateM3u8Listener(IUpdateM3u8Listener listener);
    void clearListeners();

    /** Every player callback extends this; a player dispatches each event to the listeners that implement its interface. */
    interface IPlayerListener {
    }

    interface IPreparedListener extends IPlayerListener {
        void onPrepared(IPlayer player);
    }

    interface ICompletionListener extends IPlayerListener {
        void onCompletion(IPlayer player);
    }

    interface IErrorListener extends IPlayerListener {
        boolean onError(IPlayer player, int what, int extra);
    }

    interface IBufferingUpdateListener extends IPlayerListener {
        void onBufferingUpdate(IPlayer player, int arg1, int arg2);
    }

    /** status 1: buffering starts, 0: it ends. */
    interface IBufferingStatusListener extends IPlayerListener {
        void onBufferingStatus(IPlayer player, int status, int extra);
    }

    interface ISeekCompleteListener extends IPlayerListener {
        void onSeekComplete(IPlayer player);
    }

    interface ISeekCompleteWithRetListener extends IPlayerListener {
        void onSeekCompleteWithRet(IPlayer player, int ret, int position);
    }

    interface IVideoSizeChangedListener extends IPlayerListener {
        void onVideoSizeChanged(IPlayer player, int width, int height);
    }

    interface IVideoSarChangedListener extends IPlayerListener {
        void onVideoSarChanged(IPlayer player, int sarNum, int sarDen);
    }

    interface IRenderingStartListener extends IPlayerListener {
        void onVideoRenderingStart(IPlayer player);

        void onAudioRenderingStart(IPlayer player);
    }

    interface ISubtitleTextListener extends IPlayerListener {
        void onSubtitleText(IPlayer player, String text);
    }

    interface IChangeSubtitleListener extends IPlayerListener {
        void onChangeSubtitle(IPlayer player, int stream, int ret, String url);
    }

    interface IKeyframeListener extends IPlayerListener {
        void onKeyframe(IPlayer player, boolean success, int extra, String data);
    }

    interface IVideoCoverListener extends IPlayerListener {
        void onVideoCover(IPlayer player, boolean success, int extra, String data);
    }

    interface INetworkPingListener extends IPlayerListener {
        void onPingNetwork(IPlayer player, int arg1, int arg2, String ips);
    }

    interface IPlaySpeedStatsListener extends IPlayerListener {
        void onPlaySpeedStats(IPlayer player, int eventType, int speed, String uri);
    }

    interface IPlayNextLoopListener extends IPlayerListener {
        void onPlayNextLoop(IPlayer player, int loop);
    }

    interface ITranscodingListener extends IPlayerListener {
        void onTranscoding(IPlayer player, boolean transcoding);
    }

    interface IUsedP2pListener extends IPlayerListener {
        void onUsedP2p(IPlayer player, int extra);
    }

    interface IDecodeModeStateListener extends IPlayerListener {
        void onDecodeModeState(IPlayer player, ISettingConstant.MediaMsgType msgType, int decodeMode, String desc);
    }

    interface IHardDecodeErrorListener extends IPlayerListener {
        void onHardDecodeError(IPlayer player, ISettingConstant.HardDecodeErrorType type);
    }

    interface ISuperResolutionStatus extends IPlayerListener {
        void onSuperResolutionStatus(IPlayer player, ISettingConstant.MediaMsgType msgType,
                ISettingConstant.SuperResolutionMode mode);
    }

    interface IErrorCurFragmentUrl extends IPlayerListener {
        void onErrorCurFragmentUrl(IPlayer player, String url);
    }

    interface INetworkAbnormal extends IPlayerListener {
        void onNetworkAbnormal(IPlayer player);
    }

    interface IP2pStartErrorListener extends IPlayerListener {
        void onStartError(IPlayer player, boolean bdcacheReady, int error);
    }

    interface INetworkInfoStatsListener extends IPlayerListener {
        void onNetworkInfoStats(IPlayer player, String stats);
    }

    interface ISummaryInfoStatsListener extends IPlayerListener {
        void onSummaryInfoStats(IPlayer player, String stats);
    }

    interface ISeekInfoStatsListener extends IPlayerListener {
        void onSeekInfoStats(IPlayer player, String stats);
    }

    interface IBdcacheStatusStatsListener extends IPlayerListener {
        void onBdcacheStatusStats(IPlayer player, String stats);
    }

    interface IFrameShowStatsListener extends IPlayerListener {
        void onFrameShowStats(IPlayer player, String stats);
    }

    interface IVideoStutterStatsListener extends IPlayerListener {
        void onVideoStutterStats(IPlayer player, String stats);
    }

    interface IPlayErrorStatsListener extends IPlayerListener {
        void onPlayErrorStats(IPlayer player, String stats);
    }

    interface IUserNumberStatsListener extends IPlayerListener {
        void onUserNumberStats(IPlayer player, String stats);
    }

    interface IOutSyncStatsListener extends IPlayerListener {
        void onOutSyncStats(IPlayer player, String stats);
    }

    interface IAudioFocusChangeListener extends IPlayerListener {
        void onAudioFocusChange(int focusChange);
    }

    interface IGetBitmapReadyListener extends IPlayerListener {
        /** The player's capture result; by default handed on to onBitmapReady as its bitmap. */
        default void onGetBitmapReady(IPlayer player, GetBitmapObject bitmap) {
            onBitmapReady(player, bitmap == null ? null : bitmap.bitmap);
        }

        /** The captured frame, or null when the capture gave none. */
        default void onBitmapReady(IPlayer player, Bitmap bitmap) {
        }
    }

    /** Receives the player's own log lines. */
    interface IPlayerLogListener {
        void onLogShow(String log);
    }

    /** Asked for a fresh m3u8 playlist when the one playing has expired. */
    interface IUpdateM3u8Listener {
        String onUpdateM3u8Listener();
    }
}
