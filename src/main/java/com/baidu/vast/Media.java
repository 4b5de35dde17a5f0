/*
 * Wraps a native media player behind the IPlayer interface: most public methods pass their
 * arguments straight to a matching native method and return its result unchanged. Native code
 * calls back through postEventFromNative, which queues each event on one of two Handlers bound to
 * the looper chosen in the constructor. Those handlers pass the event through onNotify to the vast
 * listener set first and then the client listener set, calling whichever listener interface
 * matches the message. Listener registration is queued through a third Handler on the same looper,
 * so this class changes and reads the listener sets only on that looper thread. Log lines and m3u8
 * refreshes skip the handlers and reach static callbacks on the calling thread, and codec choice
 * goes to a pluggable selector with a rank-based default.
 */
package com.baidu.vast;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Media是IPlayer接口的基础实现.
 *
 * Media可被继承以实现更高一层的功能
 */

public class Media implements IPlayer {
    /**
     * Log tag used by the default codec selector and by the unprocessed-message branch of
     * onNotify.
     */
    public static final String TAG = "Media";

    /**
     * Per-player codec selector read by onSelectCodec; while it is null, the shared
     * DefaultMediaCodecSelector.sInstance is used instead.
     */
    public OnMediaCodecSelectListener mOnMediaCodecSelectListener;
    
    public Context mAppContext;
    
    /**
     * Receives every native event not classed as statistics. reset() empties its queue, and its
     * handleMessage resets the player on error or completion before listeners are told.
     */
    public EventHandler mEventHandler;
    /**
     * Carries add, remove and clear requests, so the two listener sets change on the looper thread
     * and not on the caller's thread.
     */
    public ListenerHandler mListenerHandler;
    /**
     * Receives the statistics codes picked out in postEventFromNative. reset() leaves its queue
     * alone, so statistics already posted still arrive after a reset.
     */
    public StatsHandler mStatsHandler;
    
    public MediaInfo mediaInfo = null;
    public MediaPlaybackInfo mediaPlaybackInfo = null;
    
    /**
     * Client listeners are notified after vast listeners for each event. Because this is a
     * HashSet, adding the same listener twice keeps one entry, and the order among listeners
     * inside the set is not defined.
     */
    public Set<IPlayerListener> mClientListenerList = new HashSet<IPlayerListener>();
    /**
     * Vast listeners are notified before the client set. Within this class, only ListenerHandler
     * changes this set, for requests whose arg1 is 2.
     */
    public Set<IPlayerListener> mVastListenerList = new HashSet<IPlayerListener>();
    
    /**
     * Process-wide sink for native log lines, shared by every Media instance. It is read and
     * written only while sLogLock is held.
     */
    public static IPlayerLogListener sLogListener;
    /**
     * Both postLogFromNative and setPlayerLogListener hold this lock, so swapping the listener
     * waits until any onLogShow call already in progress returns.
     */
    public static Object sLogLock = new Object();

    /**
     * Static, so setUpdateM3u8Listener on any instance replaces it for all instances and the last
     * call wins. It is not guarded by sLogLock.
     */
    public static IUpdateM3u8Listener updateM3u8Listener;

    /**
     * Keeps the holder from setDisplay so updateSurfaceScreenOn can set keep-screen-on on it;
     * setSurface sets it back to null.
     */
    public SurfaceHolder mSurfaceHolder = null;

    /**
     * Media实现的构造函数
     *
     * @param context
     *              AppContext
     */

    public Media(Context context) {
        mAppContext = context;

        // 优先使用当前线程的Looper, 否则使用主线程Looper
        Looper looper;
        // All three handlers get the same looper and so share one message queue. Listener changes
        // and event deliveries therefore run one at a time, on one thread, in the order they were
        // posted.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
            mStatsHandler = new StatsHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
            mStatsHandler = new StatsHandler(this, looper);
        } else {
            // With no looper at all, the handlers stay null. postEventFromNative and
            // postListenerEvent then drop everything, so no listener is ever registered or
            // notified.
            mEventHandler = null;
            mListenerHandler = null;
            mStatsHandler = null;
        }
    }

    @Override
    public int init() {
        // The native status is returned as is; this class gives no meaning to its value and keeps
        // no state of its own about initialization.
        return nativeInit();
    }

    @Override
    public int prepareAsync() {
        return nativePrepareAsync();
    }
    
    @Override
    public void setSource(String url) {
      // The URL goes to native unchanged, with no null or empty check at this level.
      nativeSetSource(url);
    }
    
    @Override
    public void setFileMd5(String md5) {
        nativeSetFileMd5(md5);
    }

    @Override
    public void setFsid(String fsid) {
        nativeSetFsid(fsid);
    }
    
    /**
     * Like stop, pause and the seek calls, this returns the native int status unchanged and
     * changes no Java-side state.
     */
    @Override
    public int start() {
        return nativeStart();
    }

    @Override
    public int stop() {
        return nativeStop();
    }

    @Override
    public int pause() {
        return nativePause();
    }

    @Override
    public int setStartPos(long msec) {
        return nativeSetStartPos(msec);
    }

    @Override
    public int seekTo(long msec) {
        return nativeSeekTo(msec);
    }
    
    @Override
    public int accurateSeek(long miliSecond) {
        return nativeAccurateSeek(miliSecond);
    }

    @Override
    public long getDuration() {
        return nativeGetDuration();
    }

    @Override
    public long getCurrentPosition() {
        return nativeGetCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return nativeIsPlaying();
    }
    
    @Override
    public boolean isPaused() {
        return nativeIsPaused();
    }

    @Override
    public void reset() {
        // Native state is reset first. Then every message still queued on mEventHandler is
        // discarded, so events posted before the reset are not delivered afterwards. The
        // StatsHandler and ListenerHandler queues are left alone, so pending statistics and
        // listener changes survive.
        nativeReset();
        mEventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int release() {
        // Unlike reset, release does not clear any handler queue, so events already posted may
        // still be dispatched after it returns.
        return nativeRelease();
    }

    @Override
    public void setPlayRate(float rate) {
        // This class does no range check on the rate; the float goes to native as given.
        nativeSetPlayRate(rate);
    }
    
    @Override
    public float getPlayRate() {
        return nativeGetPlayRate();
    }
    
    @Override
    public void setSpeedLimit(int limitSpeed) {
        nativeSetSpeedLimit(limitSpeed);
    }
    
    @Override
    public void setPlayLoop(int loop) {
        nativeSetPlayLoop(loop);
    }

    @Override
    public int getPlayLoop() {
        return nativeGetPlayLoop();
    }
    
    @Override
    public void setVideoScalingMode(int type) {
        nativeSetVideoScalingMode(type);
    }
    
    @Override
    public void setDecodeMode(ISettingConstant.DecodeMode decodeMode) {
        // valueOf turns the enum into the int that native takes. A null mode throws
        // NullPointerException before native is reached.
        nativeSetDecodeMode(decodeMode.valueOf());
    }

    @Override
    public ISettingConstant.DecodeMode getDecodeMode() {
        // The native int is mapped back through DecodeMode.getEnum, which is the reverse of the
        // valueOf conversion used by setDecodeMode.
        return ISettingConstant.DecodeMode.getEnum(nativeGetDecodeMode());
    }
    
    @Override
    public void setEnableDolby(boolean enable) {
        nativeSetEnableDolby(enable);
    }
    
    @Override
    public void setRetainLastFrame(boolean enable) {
        nativeSetRetainLastFrame(enable);
    }

    @Override
    public void setUserAgent(String userAgent) {
        nativeSetUserAgent(userAgent);
    }

    @Override
    public void setReferer(String referer) {
        nativeSetReferer(referer);

    }
    
    @Override
    public void setCustomHttpHeader(String httpHeader){
        nativeSetCustomHttpHeader(httpHeader);

    }

    @Override
    public void setEnableAccurateSeek(boolean enable) {
        nativeSetEnableAccurateSeek(enable);

    }
    
    @Override
    public void setEnablePlayFirstSegment(boolean enable) {
        nativeSetEnablePlayFirstSegment(enable);
    }

    @Override
    public void setEnableCustomHls(boolean enable) {
        nativeSetEnableCustomHls(enable);
    }

    @Override
    public void setTargetInfo(ISettingConstant.ResolutionType decodeMode, String value) {
        // Uses the same enum-to-int conversion as setDecodeMode, here from a ResolutionType. The
        // string value is passed through untouched.
        nativeSetTargetInfo(decodeMode.valueOf(), value);
    }

    @Override
    public void setNetworkMode(int networkType) {
        nativeSetNetworkMode(networkType);
    }

    @Override
    public void setEnableLongConnect(boolean enable) {
        nativeSetEnableLongConnect(enable);
    }

    @Override
    public void setCacheMode(int mode) {
        nativeSetCacheMode(mode);
    }
    @Override
    public void setCacheSize(int size) {
        nativeSetCacheSize(size);
    }
    
    @Override
    public void setCacheFilePath(String path) {
        nativeSetCacheFilePath(path);
    }
    
    @Override
    public void setEnableShowCacheState(boolean enable) {
        nativeSetEnableShowCacheState(enable);
    }
    
    @Override
    public void setLogLevel(int level) {
        nativeSetLogLevel(level);
    }
    
    @Override
    public void setLogUploadLevel(int uploadLevel) {
        nativeSetLogUploadLevel(uploadLevel);
    }
    
    @Override
    public void setLogProcessMode(int processMode) {
        nativeSetLogProcessMode(processMode);
    }
    
    @Override
    public void setEnableMute(boolean enable) {
        nativeSetEnableMute(enable);
    }
    
    @Override
    public boolean isEnableMute() {
        return nativeIsEnableMute();
    }
    
    @Override
    public void setVolumeSize(int size) {
        // The size goes to native unchanged; getVolumeSize reads back whatever native holds, not a
        // Java-side copy.
        nativeSetVolumeSize(size);
    }
    
    @Override
    public int getVolumeSize() {
        return nativeGetVolumeSize();
    }
    
    @Override
    public void setEnableStatistical(boolean enable) {
        nativeSetEnableStatistical(enable);
    }

    @Override
    public void enableCryptoPlay(String file, String key) {
        nativeEnableCryptoPlay(file, key);
    }
    
    @Override
    public void disableCryptoPlay() {
        nativeDisableCryptoPlay();
    }

    @Override
    public void setKeyframeHttpRequestInfo(
            String cookie, String userAgent, String referer) {
        nativeSetKeyframeHttpRequestInfo(cookie, userAgent, referer);
    }

    @Override
    public boolean startLoadKeyframes(
            String printFirstKeyframe, String url, String requestId) {
        return nativeStartLoadKeyframes(printFirstKeyframe, url, requestId);
    }

    @Override
    public void sotpLoadKeyframes() {
        nativeSotpLoadKeyframes();
    }
    
    @Override
    public void requestKeyframes(int step, int num) {
        nativeRequestKeyframes(step, num);
    }
    
    @Override
    public void setVideoCoverHttpRequestInfo(
            String cookie, String userAgent, String referer) {
        nativeSetVideoCoverHttpRequestInfo(cookie, userAgent, referer);
    }
    
    @Override
    public boolean startGetVideoCover(
            String callBack, String requestId, String imgData, int width) {
        return nativeStartGetVideoCover(callBack, requestId, imgData, width);
    }

    @Override
    public void stopGetVideoCover() {
        nativeStopGetVideoCover();
    }

    @Override
    public void setP2pCommonParam(String code, String key, String secretkey,
                                  int limit, String filetype, String peerid) {
        nativeSetP2pCommonParam(code, key, secretkey, limit, filetype, peerid);
    }

    @Override
    public void setP2pSmoothParam(String name, String value) {
        nativeSetP2pSmoothParam(name, value);
    }

    @Override
    public void setP2pOriginParam(String name, String value) {
        nativeSetP2pOriginParam(name, value);
    }

    @Override
    public void setUincomParam(String value) {
        nativeSetUincomParam(value);
    }
    
    @Override
    public void setCachePath(String innerPath, String outerPath) {
        nativeSetCachePath(innerPath, outerPath);
    }
    
    @Override
    public void setOnlineUrl(String url) {
        nativeSetOnlineUrl(url);
    }
    
    @Override
    public void setPaninsideSubtitleOption(boolean enableInnerAudio, String subtitleName) {
        nativeSetPaninsideSubtitleOption(enableInnerAudio, subtitleName);
    }
    
    @Override
    public String getInsideSubtitleList() {
        return nativeGetInsideSubtitleList();
    }
    
    @Override
    public void disableSubtitle() {
        nativeDisableSubtitle();
    }
    
    @Override
    public void changeSubtitle(int stream, String subtitleURL) {
        nativeChangeSubtitle(stream, subtitleURL);
    }

    @Override
    public void setSubtitleOffsetTime(int subtitleOffset) {
        nativeSetSubtitleOffsetTime(subtitleOffset);
    }

    @Override
    public int getSubtitleOffsetTime() {
        return nativeGetSubtitleOffsetTime();
    }
    
    @Override
    public void setPingResult(String ips, String pingRst) {
        // The interface name and the native name differ here; the two strings are passed through
        // in the same order.
        nativeSetNetworkPingResult(ips, pingRst);
    }
    
    @Override
    public void setFrameShowStatsEnable(boolean enable) {
        nativeSetFrameShowStatsEnable(enable);
    }
    
    @Override
    public void setVideoStutterStatsEnable(boolean enable) {
        nativeSetVideoStutterStatsEnable(enable);
    }  

    @Override
    public void setPlayErrorEnable(boolean enable) {
        nativeSetPlayErrorEnable(enable);
    }    
    
    @Override
    public void setOutSyncEnable(boolean enable){
        nativeSetOutSyncEnable(enable);
    }
    
    @Override
    public void setSeekInfoEnable(boolean enable) {
        nativeSetSeekInfoEnable(enable);
    }    
  
    @Override
    public void setSummaryInfoEnable(boolean enable) {
        nativeSetSummaryInfoEnable(enable);
    }

    @Override
    public void setnetworkInfoStatsEnable(boolean enable) {
        // Forwards to nativeSetNetworkInfoEnable. The events it controls,
        // MEDIA_NETWORK_INFO_STATS, are routed through StatsHandler.
        nativeSetNetworkInfoEnable(enable);
    }
    
    @Override
    public void setEnableVpp(boolean enable) {
        nativeSetEnableVpp(enable);
    }
    
    @Override
    public void setMediaSource(int source) {
        nativeSetMediaSource(source);
    }
    
    @Override
    public void setMediaFrom(int mediaFrom) {
        nativeSetMediaFrom(mediaFrom);
    }
    
    @Override
    public String getFormat() {
        return nativeGetFormat();
    }
    
    @Override
    public String getSummaryInfo() {
        return nativeGetSummaryInfo();
    }
    
    @Override
    public String getMediaInfo() {
        return nativeGetMediaInfo();
    }

    @Override
    public void setVideoDisable(boolean enableDisable) {
        nativeSetVideoDisable(enableDisable);
    }
    
    @Override
    public void setEnableSuperResolution(boolean enable) {
        nativeSetEnableSuperResolution(enable);
    }

    @Override
    public void setSuperResolutionModeFile(String modeFile, String algorithmLibFile) {
        nativeSetSuperResolutionModeFile(modeFile, algorithmLibFile);
    }

    @Override
    public void setSuperResolutionMode(int mode) {
        nativeSetSuperResolutionMode(mode);
    }

    @Override
    public void setSuperLimitVideoFileDuration(int width, int height) {
        nativeSetSuperLimitVideoFileDuration(width, height);
    }

    @Override
    public void setSuperLimitTime(int time) {
        nativeSetSuperLimitTime(time);
    }

    @Override
    public void setSuperLimitVideoFileBitrate(int bitrate) {
        nativeSetSuperLimitVideoFileBitrate(bitrate);
    }

    @Override
    public void setSuperLimitFirstFrameNumber(int number) {
        nativeSetSuperLimitFirstFrameNumber(number);
    }

    @Override
    public void setSuperLimitOneFrameTimeout(int timeout) {
        nativeSetSuperLimitOneFrameTimeout(timeout);
    }
    
    @Override
    public void setFrameDrop(int numberOfDrops) {
        nativeSetFrameDrop(numberOfDrops);
    }

     @Override
     public void setLogSessionId(String LogSessionId) {
         nativeSetLogSessionId(LogSessionId);
     }

     @Override
     public void setLogModuleId(String LogModuleId) {
         nativeSetLogModuleId(LogModuleId);
     }

    @Override
    public void setLogTaskId(String LogTaskId) {
        nativeSetLogTaskId(LogTaskId);
    }

    @Override
    public void setUid(String uid) {
        nativeSetUid(uid);
    }
    
    @Override
    public void setClientType(String clientType) {
        nativeSetClientType(clientType);
    }
    
    @Override
    public void setControlBackhostOption(boolean enable, String controlUrl){
        nativeSetControlBackhostOption(enable, controlUrl);
    }

    @Override
    public void setBackhostOption(boolean enable, long switchTime, long checkTime){
        nativeSetBackhostOption(enable, switchTime, checkTime);
    }
    
    @Override
    public void setDeviceModel(String deviceModel) {
        nativeSetDeviceModel(deviceModel);
    }
    
    @Override
    public void setHttpsRollbackOption(boolean isOpen, boolean isNetWork, long checkSpeedTime, int minSpeed) {
        nativeSetHttpsRollbackOption(isOpen, isNetWork, checkSpeedTime, minSpeed);
    }
    
    @Override
    public void setHttpdnsOption(boolean enableHttpdns, String accountId, String serverIp) {
    	nativeSetHttpdnsOption(enableHttpdns, accountId, serverIp);
    }
    
    @Override
    public void setDnsCacheOption(int dnsCacheOption) {
    	nativeSetDnsCacheOption(dnsCacheOption);
    }

    @Override
    public void setNoblockaddrinfoOption(int noblockaddrinfoTimes) {
        nativeSetNoblockaddrinfoOption(noblockaddrinfoTimes);
    }
    
    @Override
    public void setEnableDisposeAdError(boolean isOpenDispose) {
    	nativeSetEnableDisposeAdError(isOpenDispose);
    }

    /**
     * 获取sdk版本号.
     *
     * @return String 返回版本号
     */
    public static String getSDKVersion() {
        // Static, so the version can be read before any Media instance exists. It calls the one
        // public static native method directly.
        return nativeGetSDKVersion();
    }
    
    /**
     * Runs on the calling thread, not through a handler. onLogShow is therefore called
     * synchronously while sLogLock is held, and a log line that arrives when no listener is set is
     * dropped.
     */
    public static void postLogFromNative(String innerLog) {
        synchronized (sLogLock) {
            if(sLogListener != null) {
                sLogListener.onLogShow(innerLog);
            }
        }
    }

    /**
     * 设置surface(材质), media会将视频渲染到surface上.
     *
     * @param holder
     *              SurfaceHolder
     */

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // The holder is saved before the native call so updateSurfaceScreenOn can use it. A null
        // holder sends a null Surface to native and leaves keep-screen-on untouched.
        mSurfaceHolder = holder;
        Surface surface;
        if (holder != null) {
            surface = holder.getSurface();
        } else {
            surface = null;
        }
        nativeSetVideoSurface(surface);
        // Sets keep-screen-on on the holder just stored; does nothing when it is null.
        updateSurfaceScreenOn();
    }
    
    /**
     * 设置surface(材质), media会将视频渲染到surface上.
     *
     * @param surface
     *              Surface
     */
    @Override
    public void setSurface(Surface surface){
        // Clearing the holder makes updateSurfaceScreenOn do nothing on this path, so a bare
        // Surface never gets the keep-screen-on flag from this class. A holder set earlier through
        // setDisplay is forgotten, but it keeps whatever flag it already had.
        mSurfaceHolder = null;
        nativeSetVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    /**
     * 供内部使用和C++回调java.
     */
    private void postEventFromNative(
            int msg, int ext1, int ext2, Object obj) {
        // Nine statistics codes (36, 25, 24, 27, 39, 40, 42, 43 and 44) go to mStatsHandler, which
        // never resets the player and whose queue survives reset(). Every other code, including
        // MEDIA_PLAY_ERROR_STATS (26), MEDIA_ERROR and MEDIA_PLAYBACK_COMPLETE, goes to
        // mEventHandler.
        if (msg == EventHandler.MEDIA_ERROR_CUR_FRAGMENT_URL || msg == EventHandler.MEDIA_VIDEO_STUTTER_STATS
                || msg == EventHandler.MEDIA_FRAME_SHOW_STATS || msg == EventHandler.MEDIA_USER_NUMBER_STATS
                || msg == EventHandler.MEDIA_BDCACHE_STATUS_STATS || msg == EventHandler.MEDIA_OUT_SYNC_STATS
                || msg == EventHandler.MEDIA_SEEK_INFO_STATS || msg == EventHandler.MEDIA_SUMMARY_INFO_STATS
                || msg == EventHandler.MEDIA_NETWORK_INFO_STATS) {
            // A null handler means the constructor found no looper, and the event is dropped.
            if (mStatsHandler != null) {
                // ext1, ext2 and obj become the Message's arg1, arg2 and obj, which onNotify reads
                // differently for each message type.
                Message m = mStatsHandler.obtainMessage(msg, ext1, ext2, obj);
                mStatsHandler.sendMessage(m);
            }
        } else {
            if (mEventHandler != null) {
                Message m = mEventHandler.obtainMessage(msg, ext1, ext2, obj);
                mEventHandler.sendMessage(m);
            }
        }
    }
    
    // type: 1 = client listener, 2 = vast listener
    private void postListenerEvent(int msg, int type, Object obj){
        // The type travels in arg1 and the listener in obj. ListenerHandler treats arg1 == 2 as
        // the vast set and any other value as the client set. Because changes are queued, adding
        // or removing from inside a listener callback does not change the set during the loop that
        // is running that callback.
        if (mListenerHandler != null) {
            Message m = mListenerHandler.obtainMessage(msg, type, 0, obj);
            mListenerHandler.sendMessage(m);
        }
    }

    /**
     * 注册一个IPlayerListener监听者.
     * 
     * @param vastListener
     *                      IPlayerListener
     *
     */
    @Override
    public void addVastListener(IPlayerListener vastListener) {
        // Returns before the listener is registered. It takes effect when ListenerHandler handles
        // the message, which on the shared queue comes after any event already posted, so those
        // earlier events are not delivered to it.
        postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 2, vastListener);
    }
    
    /**
     * 注册一个IPlayerListener监听者.
     * 
     * @param clientListener
     *                      IPlayerListener
     *
     */
    @Override
    public void addClientListener(IPlayerListener clientListener) {
        // The client set is notified after the vast set; adding a listener that is already present
        // leaves one copy.
        postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 1, clientListener);
    }

     /**
     * remove一个IPlayerListener监听者.
     * 
     * @param vastListener
     *                      IPlayerListener
     *
     */
    @Override
    public void removeVastListener(IPlayerListener vastListener) {
        // Removal is also deferred, so the listener can still receive events queued ahead of this
        // request.
        postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 2, vastListener);
    }
    
    /**
     * remove一个IPlayerListener监听者.
     * 
     * @param clientListener
     *                      IPlayerListener
     *
     */
    @Override
    public void removeClientListener(IPlayerListener clientListener) {
        // The same deferred removal applies to the client set; removing a listener that is not
        // present has no effect.
        postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 1, clientListener);
    }

    /**
     * 设置全局的native日志监听者.
     * @param logListener
     *                      IPlayerLogListener
     */
    public static void setPlayerLogListener(IPlayerLogListener logListener) {
        // Swapping under sLogLock makes a replacement wait for any onLogShow call in progress.
        // Passing null stops delivery of native log lines.
        synchronized (sLogLock) {
            sLogListener = logListener;
        }
    }

    @Override
    public void setUpdateM3u8Listener(IUpdateM3u8Listener listener) {
        // Writes the static field, so this replaces the listener for every Media instance, not
        // only this one.
        updateM3u8Listener = listener;
    }

    /**
     * Runs synchronously on the calling thread and returns the listener's string unchanged, or
     * null when no listener is set. It reads the static field without a lock.
     */
    private String updateM3u8FromNative() {
        if (updateM3u8Listener != null) {
            return updateM3u8Listener.onUpdateM3u8Listener();
        }
        return null;
    }

    /**
     * 移除所有监听者.
     */
    @Override
    public void clearListeners() {
        // Both sets are cleared on the looper thread when this request is handled. Listeners added
        // by requests posted after this one survive, and those posted before are removed.
        postListenerEvent(ListenerHandler.MSG_LISTENER_CLEAR, 0, null);
    }

    /**
     * 默认的解码器选择策略
     */
    public static class DefaultMediaCodecSelector implements OnMediaCodecSelectListener {
        /**
         * Shared instance that onSelectCodec uses whenever a player has no selector of its own.
         * The class has no instance fields, so one object serves every player.
         */
        public static final DefaultMediaCodecSelector sInstance = new DefaultMediaCodecSelector();

        public DefaultMediaCodecSelector() {
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public String onMediaCodecSelect(IPlayer player, String mimeType, int profile, int level,
                                         boolean verbose) {
            // MediaCodecList.getCodecCount and getCodecInfoAt, used below, need API level 16
            // (JELLY_BEAN), so older devices get null, meaning no codec was chosen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                return null;
            }

            // A null or empty MIME type cannot match any codec type, so null is returned before
            // any scan.
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }

            ArrayList<CodecInfo> candidateCodecList = new ArrayList<CodecInfo>();

            // Scans every codec on the device. Encoders and codecs with no type list are skipped,
            // and a type matches only when it equals mimeType ignoring case, so "VIDEO/AVC"
            // matches "video/avc".
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                if (types == null) {
                    continue;
                }

                for (String type : types) {
                    if (TextUtils.isEmpty(type)) {
                        continue;
                    }

                    if (type.equalsIgnoreCase(mimeType)) {
                        // Candidates for which CodecInfo.setupCandidate returns null are dropped.
                        // Each kept candidate has its profile levels dumped for the same MIME
                        // type.
                        CodecInfo candidate = CodecInfo.setupCandidate(codecInfo, mimeType);
                        if (candidate == null) {
                            continue;
                        }

                        candidateCodecList.add(candidate);

                        candidate.dumpProfileLevels(mimeType);
                    }
                }
            }

            // Null here tells the caller that no decoder on the device handles this type.
            if (candidateCodecList.isEmpty()) {
                // if we can't find ANY codecs
                return null;
            }

            // The strict greater-than keeps the earliest candidate among equal ranks. With ranks
            // 600, 800, 800 in list order, the second candidate wins.
            CodecInfo bestCodec = candidateCodecList.get(0);
            for (CodecInfo codec : candidateCodecList) {
                if (codec.mRank > bestCodec.mRank) {
                    // choose better codec
                    bestCodec = codec;
                }
            }

            // With verbose set, the rank pick is thrown away. The first candidate whose
            // lower-cased name starts with "omx.google." is taken whatever its rank, and null is
            // returned if none matches. Locale.US makes the lower-casing independent of the device
            // locale.
            if (verbose) {
                // request Google sw codec
                bestCodec = null;
                for (CodecInfo codec : candidateCodecList) {
                    String name = codec.mCodecInfo.getName();
                    // Candidates with an empty name are skipped before the prefix test, so they
                    // can never be chosen in this branch.
                    if (TextUtils.isEmpty(name))
                        continue;

                    if (name.toLowerCase(Locale.US).startsWith("omx.google.")) {
                        bestCodec = codec;
                        break;
                    }
                }

                if (bestCodec == null) {
                    VastLog.w(TAG, "vast_media: not find google sw codec");
                    return null;
                }
            } else {
                // Without verbose, a best rank of 599 is rejected and null is returned, while 600
                // or more is accepted.
                if (bestCodec.mRank < 600) {
                    // rank of the best codec is too low, give up
                    VastLog.w(TAG,
                            String.format(Locale.US, "vast_media: unaccetable codec: %s",
                                    bestCodec.mCodecInfo.getName()));
                    return null;
                }
            }

            VastLog.i(TAG, String.format(Locale.US, "vast_media: selected codec: %s rank=%d",
                    bestCodec.mCodecInfo.getName(), bestCodec.mRank));
            // The returned string is the MediaCodecInfo name of the chosen decoder, the same name
            // that was logged just above.
            return bestCodec.mCodecInfo.getName();
        }

    }

    /**
     * A player's own selector takes priority over the default. Arguments are passed by position,
     * so width arrives as profile, height as level and preferSoftware as verbose. The default
     * selector ignores profile and level, and preferSoftware set to true switches it to the
     * "omx.google." search.
     */
    private String onSelectCodec(String mimeType, int width, int height, boolean preferSoftware) {
        OnMediaCodecSelectListener selector = mOnMediaCodecSelectListener;
        if (selector == null) {
            selector = DefaultMediaCodecSelector.sInstance;
        }
        return selector.onMediaCodecSelect(this, mimeType, width, height, preferSoftware);
    }

    /**
     * Acts only on the holder stored by setDisplay, and only ever sets the flag to true.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(true);
        }
    }

    /**
     * Native entry points behind the forwarding methods above. nativeGetSDKVersion is the only
     * public static one, which is why getSDKVersion works without an instance.
     */
    private native int nativeInit();
    private native int nativePrepareAsync();
    
    private native void nativeSetSource(String path);
    private native void nativeSetFileMd5(String md5);
    private native void nativeSetFsid(String fsid);
    
    private native int nativeStart();
    private native int nativeStop();
    private native int nativePause();
    private native int nativeSetStartPos(long msec);
    private native int nativeSeekTo(long msec);
    private native int nativeAccurateSeek(long miliSecond);
    private native long nativeGetCurrentPosition();
    private native long nativeGetDuration();
    private native boolean nativeIsPlaying();
    private native boolean nativeIsPaused();
    private native int nativeReset();
    
    private native int nativeRelease();
    public native static String nativeGetSDKVersion();
    private native void nativeSetVideoSurface(Surface surface);

    private native void nativeSetPlayRate(float rate);
    private native float nativeGetPlayRate();
    private native void nativeSetSpeedLimit(int limitSpeed);
    private native void nativeSetPlayLoop(int type);
    private native int nativeGetPlayLoop();
    private native void nativeSetVideoScalingMode(int type);
    private native void nativeSetDecodeMode(int decodeMode);
    private native int nativeGetDecodeMode();
    private native void nativeSetEnableDolby(boolean enable);
    private native void nativeSetRetainLastFrame(boolean enable);
    private native void nativeSetUserAgent(String userAgent);
    private native void nativeSetReferer(String referer);
    private native void nativeSetCustomHttpHeader(String httpHeader);
    private native void nativeSetEnableAccurateSeek(boolean enable);
    private native void nativeSetEnablePlayFirstSegment(boolean enable);
    private native void nativeSetEnableCustomHls(boolean enable);
    private native void nativeSetTargetInfo(int resolutionType, String value);
    private native void nativeSetNetworkMode(int networkType);
    private native void nativeSetEnableLongConnect(boolean enable);
    private native void nativeSetCacheMode(int mode);
    private native void nativeSetCacheSize(int size);
    private native void nativeSetCacheFilePath(String path);
    private native void nativeSetEnableShowCacheState(boolean enable);
    private native void nativeSetLogLevel(int level);
    private native void nativeSetLogUploadLevel(int uploadLevel);
    private native void nativeSetLogProcessMode(int processMode);
    private native void nativeSetEnableMute(boolean enable);
    private native boolean nativeIsEnableMute();
    private native void nativeSetVolumeSize(int size);
    private native int nativeGetVolumeSize();
    private native void nativeSetEnableStatistical(boolean enable);
    private native void nativeEnableCryptoPlay(String file, String key);
    private native void nativeDisableCryptoPlay();
    private native void nativeSetKeyframeHttpRequestInfo(
            String cookie, String userAgent, String referer);
    private native boolean nativeStartLoadKeyframes(
            String printFirstKeyframe, String url, String requestId);
    private native void nativeSotpLoadKeyframes();
    private native void nativeRequestKeyframes(int step, int num);
    private native void nativeSetVideoCoverHttpRequestInfo(
            String cookie, String userAgent, String referer);
    private native boolean nativeStartGetVideoCover(
            String callBack, String requestId, String imgData, int width);
    private native void nativeStopGetVideoCover();
    private native void nativeSetP2pCommonParam(
            String code, String key, String secretkey,
            int limit, String filetype, String peerid);
    private native void nativeSetP2pSmoothParam(String name, String value);
    private native void nativeSetP2pOriginParam(String name, String value);
    private native void nativeSetUincomParam(String value);
    private native void nativeSetCachePath(String innerPath, String outerPath);
    private native void nativeSetOnlineUrl(String url);
    private native void nativeSetPaninsideSubtitleOption(boolean innerAudio, String path);
    private native String nativeGetInsideSubtitleList();
    private native void nativeDisableSubtitle();
    private native void nativeChangeSubtitle(int stream, String subtitleURL);
    private native void nativeSetSubtitleOffsetTime(int delay);
    private native int nativeGetSubtitleOffsetTime();
    private native void nativeSetNetworkPingResult(String ips, String pingRst);
    private native void nativeSetFrameShowStatsEnable(boolean enable);
    private native void nativeSetVideoStutterStatsEnable(boolean enable);
    private native void nativeSetPlayErrorEnable(boolean enable);
    private native void nativeSetOutSyncEnable(boolean enable);
    private native void nativeSetSeekInfoEnable(boolean enable);
    private native void nativeSetSummaryInfoEnable(boolean enable);
    private native void nativeSetNetworkInfoEnable(boolean enable);
    private native void nativeSetEnableVpp(boolean enable);
    private native void nativeSetMediaSource(int source);
    private native void nativeSetMediaFrom(int mediaFrom);
    private native String nativeGetSummaryInfo();
    private native String nativeGetMediaInfo();
    private native String nativeGetFormat();
    private native void nativeSetVideoDisable(boolean enableDisable);
    private native void nativeSetEnableSuperResolution(boolean enable);
    private native void nativeSetSuperResolutionModeFile(String modeFile, String algorithmLibFile);
    private native void nativeSetSuperResolutionMode(int mode);
    private native void nativeSetSuperLimitVideoFileDuration(int width, int height);
    private native void nativeSetSuperLimitTime(int time);
    private native void nativeSetSuperLimitVideoFileBitrate(int bitrate);
    private native void nativeSetSuperLimitFirstFrameNumber(int number);
    private native void nativeSetSuperLimitOneFrameTimeout(int timeout);
    private native void nativeSetFrameDrop(int numberOfDrops);
    private native void nativeSetClientType(String clientType);
    private native void nativeSetDeviceModel(String deviceModel);
    private native void nativeSetLogSessionId(String LogSessionId);
    private native void nativeSetLogModuleId(String LogModuleId);
    private native void nativeSetLogTaskId(String LogTaskId);
    private native void nativeSetUid(String uid);
    
    private native void nativeSetControlBackhostOption(boolean enable, String controlUrl);
    private native void nativeSetBackhostOption(boolean enable, long switchTime, long checkTime);
    
    private native void nativeSetHttpsRollbackOption(boolean needHttpsRollback,
            boolean isOpenNetWork, long needHttpsRollbackTime, int needHttpsRollbackSpeed);
    private native void nativeSetHttpdnsOption(boolean enableHttpdns, String accountId, String serverIp);
    private native void nativeSetDnsCacheOption(int dnsCacheTimes);
    private native void nativeSetNoblockaddrinfoOption(int noblockaddrinfoOption);
    private native void nativeSetEnableDisposeAdError(boolean isOpenDispose);
    
    /**
     * Delivers the non-statistics events on the shared looper. It differs from StatsHandler only
     * in resetting the player on MEDIA_ERROR and MEDIA_PLAYBACK_COMPLETE.
     */
    private class EventHandler extends Handler {
        /**
         * Weak player reference; handleMessage drops a message when it yields null.
         */
        public WeakReference<Media> mWeakPlayer;
        
        /**
         * These are the msg.what codes that onNotify switches on. Codes with no case there, such
         * as MEDIA_NOP, MEDIA_VIDEO_ROTATION_CHANGED and MEDIA_OPEN_INPUT, reach its default
         * branch and are logged as unprocessed once per listener.
         */
        public static final int MEDIA_NOP = 0;

        public static final int MEDIA_PREPARED = 1;

        public static final int MEDIA_PLAYBACK_COMPLETE = 2;

        public static final int MEDIA_BUFFERING_UPDATE = 3;

        public static final int MEDIA_SEEK_COMPLETE = 4;

        public static final int MEDIA_SET_VIDEO_SIZE = 5;

        public static final int MEDIA_GET_IMG_STATE = 6;

        public static final int MEDIA_VIDEO_RENDERING_START = 7;

        public static final int MEDIA_AUDIO_RENDERING_START = 8;

        public static final int MEDIA_VIDEO_ROTATION_CHANGED = 9;

        public static final int MEDIA_AUDIO_DECODED_START = 10;

        public static final int MEDIA_VIDEO_DECODED_START = 11;

        public static final int MEDIA_OPEN_INPUT = 12;

        public static final int MEDIA_FIND_STREAM_INFO = 13;

        public static final int MEDIA_COMPONENT_OPEN = 14;

        public static final int MEDIA_BUFFERING_START = 15;

        public static final int MEDIA_BUFFERING_END = 16;

        public static final int MEDIA_MEDIA_ACCURATE_SEEK_COMPLETE = 17;

        public static final int MEDIA_VIDEO_SEEK_RENDERING_START = 18;

        public static final int MEDIA_AUDIO_SEEK_RENDERING_START = 19;

        public static final int MEDIA_TIMED_TEXT = 20;

        public static final int MEDIA_KEYFRAME_INFO = 21;

        public static final int MEDIA_VIDEOCOVER_INFO = 22;

        public static final int MEDIA_PING_NETWORK = 23;

        public static final int MEDIA_FRAME_SHOW_STATS = 24;

        public static final int MEDIA_VIDEO_STUTTER_STATS = 25;

        public static final int MEDIA_PLAY_ERROR_STATS = 26;

        public static final int MEDIA_USER_NUMBER_STATS = 27;

        public static final int MEDIA_CHANGE_SUBTITLE_STATS = 28;
        
        public static final int MSG_PLAYSPEED_STATS = 29;

        public static final int MEDIA_SET_VIDEO_SAR = 30;

        public static final int MEDIA_PLAY_NEXT_LOOP = 31;

        public static final int MEDIA_TRANCODING = 32;

        public static final int MEDIA_IS_P2PUSED = 33;

        public static final int MEDIA_DECODE_MODE_STATS = 34;

        public static final int MEDIA_HARD_DECODE_ERROR = 35;

        public static final int MEDIA_ERROR_CUR_FRAGMENT_URL = 36;

        // 无网络
        public static final int MEDIA_NETWORK_ABNORMAL = 37;

        public static final int MEDIA_P2P_START_ERROR = 38;

        public static final int MEDIA_BDCACHE_STATUS_STATS = 39;

        public static final int MEDIA_OUT_SYNC_STATS = 40;
        
        public static final int MEDIA_SUPER_RESOLTION = 41;

        public static final int MEDIA_SEEK_INFO_STATS = 42;

        public static final int MEDIA_SUMMARY_INFO_STATS = 43;

        public static final int MEDIA_NETWORK_INFO_STATS = 44;        

        /**
         * MEDIA_ERROR is the only negative code. When it arrives, handleMessage resets the player
         * before any listener sees onError.
         */
        public static final int MEDIA_ERROR = -1;
        
        /**
         * Bound to the looper chosen by the Media constructor, so handleMessage runs on that
         * looper's thread.
         */
        public EventHandler(Media vastClient, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<Media>(vastClient);
        }

        @Override
        public void handleMessage(Message msg) {

            Media player = mWeakPlayer.get();
            if (player == null) {
                return;
            }
            
           // The reset happens before any listener is told, so onError and onCompletion callbacks
           // see a player that is already reset. Events queued behind this one on mEventHandler
           // are discarded by reset() and never delivered.
           if ((msg.what == MEDIA_ERROR)||(msg.what == MEDIA_PLAYBACK_COMPLETE)){
                player.reset();
            }

            // Vast listeners are notified before client listeners. Each listener gets the same
            // Message, and onNotify chooses the callback from the interfaces that listener
            // implements.
            if (player.mVastListenerList != null) {
                for (IPlayerListener listener : player.mVastListenerList){
                    player.onNotify(listener, msg);
                }
            }
            
            if (player.mClientListenerList != null) {
                for (IPlayerListener listener : player.mClientListenerList){
                    player.onNotify(listener, msg);
                }
            }
        }
    }

    /**
     * Checks the listener against the interface tied to msg.what and does nothing if it does not
     * implement it. A listener may implement many interfaces but receives only the callback for
     * this message. Where msg.obj is cast to String, a null obj arrives as null and any other type
     * throws ClassCastException.
     */
    private void onNotify(Object listener, Message msg){
        switch (msg.what) {
        
        case EventHandler.MEDIA_ERROR: {
            if(listener instanceof IErrorListener){
                IErrorListener errorListener = (IErrorListener) listener;
                // arg1 and arg2 are passed through unchanged; the reset for this message has
                // already happened in EventHandler.
                errorListener.onError(this, msg.arg1, msg.arg2);
            }
            break;
        }

        case EventHandler.MEDIA_PREPARED: {
            if(listener instanceof IPreparedListener){
                IPreparedListener preparedListener = (IPreparedListener) listener;
                preparedListener.onPrepared(this);
            }
            break;
        }

        case EventHandler.MEDIA_PLAYBACK_COMPLETE: {
            if(listener instanceof ICompletionListener){
                ICompletionListener completionListener = (ICompletionListener) listener;
                completionListener.onCompletion(this);
            }
            break;
        }

        case EventHandler.MEDIA_BUFFERING_UPDATE: {
            if(listener instanceof IBufferingUpdateListener){
                IBufferingUpdateListener bufferingListener = (IBufferingUpdateListener) listener;
                bufferingListener.onBufferingUpdate(this, msg.arg1, msg.arg2);
            }
            break;
        }

        case EventHandler.MEDIA_BUFFERING_START: {
            if(listener instanceof IBufferingStatusListener){
                IBufferingStatusListener bufferingListener = (IBufferingStatusListener) listener;
                // Buffering start and end share onBufferingStatus. Start passes 1 and end passes
                // 0, each followed by arg1.
                bufferingListener.onBufferingStatus(this, 1, msg.arg1);
            }
            break;
        }

        case EventHandler.MEDIA_BUFFERING_END: {
            if(listener instanceof IBufferingStatusListener){
                IBufferingStatusListener bufferingListener = (IBufferingStatusListener) listener;
                bufferingListener.onBufferingStatus(this, 0, msg.arg1);
            }
            break;
        }

        case EventHandler.MEDIA_SEEK_COMPLETE: {
            // The two seek interfaces are checked separately. A listener that implements both gets
            // onSeekComplete first and then onSeekCompleteWithRet with arg1 and arg2.
            if(listener instanceof ISeekCompleteListener){
                ISeekCompleteListener seekListener = (ISeekCompleteListener) listener;
                seekListener.onSeekComplete(this);
            }
            
            if(listener instanceof ISeekCompleteWithRetListener){
                ISeekCompleteWithRetListener seekListenerWithRet = (ISeekCompleteWithRetListener) listener;
                seekListenerWithRet.onSeekCompleteWithRet(this, msg.arg1, msg.arg2);
            }
            break;
        }

        case EventHandler.MEDIA_SET_VIDEO_SIZE: {
            if(listener instanceof IVideoSizeChangedListener){
                IVideoSizeChangedListener videoSizeListener = (IVideoSizeChangedListener) listener;
                videoSizeListener.onVideoSizeChanged(this, msg.arg1,
                        msg.arg2);
            }
            break;
        }

        case EventHandler.MEDIA_VIDEO_RENDERING_START: {
            if(listener instanceof IRenderingStartListener){
                IRenderingStartListener renderingListener = (IRenderingStartListener) listener;
                renderingListener.onVideoRenderingStart(this);
            }
            break;
        }
            
        case EventHandler.MEDIA_AUDIO_RENDERING_START: {
            if(listener instanceof IRenderingStartListener){
                IRenderingStartListener renderingListener = (IRenderingStartListener) listener;
                renderingListener.onAudioRenderingStart(this);
            }
            break;
        }

        case EventHandler.MEDIA_TIMED_TEXT: {
            if(listener instanceof ISubtitleTextListener){
                ISubtitleTextListener subtitleListener = (ISubtitleTextListener) listener;
                subtitleListener.onSubtitleText(this, (String) msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_KEYFRAME_INFO: {
            if(listener instanceof IKeyframeListener){
                IKeyframeListener keyframeListener = (IKeyframeListener) listener;
                // Only arg1 equal to 1 counts as success; 0, 2 or -1 all become false. The video
                // cover, transcoding and P2P start cases use the same rule.
                boolean success = msg.arg1 == 1 ? true : false;
                keyframeListener.onKeyframe(this, success, msg.arg2, (String) msg.obj);
                
            }
            break;
        }

        case EventHandler.MEDIA_VIDEOCOVER_INFO: {
            if(listener instanceof IVideoCoverListener){
                IVideoCoverListener videocoverListener = (IVideoCoverListener) listener;
                boolean success = msg.arg1 == 1 ? true : false;
                videocoverListener.onVideoCover(this, success, msg.arg2, (String) msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_PING_NETWORK: {
            if(listener instanceof INetworkPingListener){
                INetworkPingListener pingListener = (INetworkPingListener) listener;
                pingListener.onPingNetwork(this, msg.arg1, msg.arg2, (String) msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_CHANGE_SUBTITLE_STATS: {
            if(listener instanceof IChangeSubtitleListener){
                IChangeSubtitleListener changeListener = (IChangeSubtitleListener) listener;
                changeListener.onChangeSubtitle(this, msg.arg1, msg.arg2, (String) msg.obj);
            }
            break;
        }

        case EventHandler.MSG_PLAYSPEED_STATS: {
            if(listener instanceof IPlaySpeedStatsListener){
                IPlaySpeedStatsListener speedListener = (IPlaySpeedStatsListener) listener;                
                speedListener.onPlaySpeedStats(this, msg.arg1, msg.arg2,(String) msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_SET_VIDEO_SAR: {
            if (listener instanceof IVideoSarChangedListener) {
                IVideoSarChangedListener changedListener = (IVideoSarChangedListener) listener;
                changedListener.onVideoSarChanged(this, msg.arg1, msg.arg2);
            }
            break;
        }

        case EventHandler.MEDIA_PLAY_NEXT_LOOP: {
            if (listener instanceof IPlayNextLoopListener) {
                IPlayNextLoopListener playNextLoopListener = (IPlayNextLoopListener)listener;
                playNextLoopListener.onPlayNextLoop(this, msg.arg1);
            }
            break;
        }
            
        case EventHandler.MEDIA_TRANCODING: {
            if (listener instanceof ITranscodingListener) {
                ITranscodingListener transcodingListener = (ITranscodingListener)listener;
                boolean success = msg.arg1 == 1 ? true : false;
                transcodingListener.onTranscoding(this, success);
            }
            break;
        }

        case EventHandler.MEDIA_IS_P2PUSED: {
            if (listener instanceof IUsedP2pListener) {
                IUsedP2pListener usedP2pListener = (IUsedP2pListener)listener;
                usedP2pListener.onUsedP2p(this, msg.arg1);
            }
            break;
        }

        case EventHandler.MEDIA_DECODE_MODE_STATS: {
            if (listener instanceof IDecodeModeStateListener) {
                IDecodeModeStateListener decodeModeStateListener = (IDecodeModeStateListener)listener;
                // arg1 is converted through MediaMsgType.getEnum; arg2 and the string obj are
                // passed as they are.
                decodeModeStateListener.onDecodeModeState(this, ISettingConstant.MediaMsgType.getEnum(msg.arg1), msg.arg2,  (String) msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_NETWORK_INFO_STATS: {
            if (listener instanceof INetworkInfoStatsListener) {
                INetworkInfoStatsListener networkInfoStatsListener = (INetworkInfoStatsListener)listener;                
                networkInfoStatsListener.onNetworkInfoStats(this,(String) msg.obj);
            }
            break;
        }
            
        case EventHandler.MEDIA_SUMMARY_INFO_STATS: {
            if (listener instanceof ISummaryInfoStatsListener) {
                ISummaryInfoStatsListener summaryInfoStatsListener = (ISummaryInfoStatsListener)listener;                
                summaryInfoStatsListener.onSummaryInfoStats(this,(String) msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_SEEK_INFO_STATS: {
            if (listener instanceof ISeekInfoStatsListener) {
                ISeekInfoStatsListener seekInfoStatsListener = (ISeekInfoStatsListener)listener;                
                seekInfoStatsListener.onSeekInfoStats(this,(String) msg.obj);
            }
            break;
        }
            
        case EventHandler.MEDIA_HARD_DECODE_ERROR: {
            if (listener instanceof IHardDecodeErrorListener) {
                IHardDecodeErrorListener hardDecodeErrorListener = (IHardDecodeErrorListener)listener;
                // arg1 is mapped through HardDecodeErrorType.getEnum before the callback; arg2 and
                // obj are not used.
                hardDecodeErrorListener.onHardDecodeError(this, ISettingConstant.HardDecodeErrorType.getEnum(msg.arg1));
            }
            break;
        }

        case EventHandler.MEDIA_ERROR_CUR_FRAGMENT_URL: {
            if (listener instanceof IErrorCurFragmentUrl) {
                IErrorCurFragmentUrl errorCurFragmentUrlListener = (IErrorCurFragmentUrl)listener;
                errorCurFragmentUrlListener.onErrorCurFragmentUrl(this, (String)msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_NETWORK_ABNORMAL: {
            if (listener instanceof INetworkAbnormal) {
                INetworkAbnormal errorCurFragmentUrlListener = (INetworkAbnormal)listener;
                errorCurFragmentUrlListener.onNetworkAbnormal(this);
            }
            break;
        }
        case EventHandler.MEDIA_P2P_START_ERROR: {
            if (listener instanceof IP2pStartErrorListener) {
                IP2pStartErrorListener p2pStartErrorListener = (IP2pStartErrorListener)listener;
                boolean success = msg.arg1 == 1 ? true : false;
                // Success is arg1 == 1, passed along with arg2 to onStartError.
                p2pStartErrorListener.onStartError(this, success, msg.arg2);
            }
            break;
        }

        case EventHandler.MEDIA_BDCACHE_STATUS_STATS: {
            if (listener instanceof IBdcacheStatusStatsListener) {
                IBdcacheStatusStatsListener bdcacheStatusStatsListener = (IBdcacheStatusStatsListener)listener;
                bdcacheStatusStatsListener.onBdcacheStatusStats(this,(String)msg.obj);
            }
            break;
        }
        // This and the other statistics codes routed in postEventFromNative arrive through
        // StatsHandler, but they share this switch with the regular events.
        case EventHandler.MEDIA_FRAME_SHOW_STATS: {
            if (listener instanceof IFrameShowStatsListener) {
                IFrameShowStatsListener frameShowStatsListener = (IFrameShowStatsListener)listener;
                frameShowStatsListener.onFrameShowStats(this,(String)msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_VIDEO_STUTTER_STATS: {
            if (listener instanceof IVideoStutterStatsListener) {
                IVideoStutterStatsListener videoStutterStatsListener = (IVideoStutterStatsListener)listener;
                videoStutterStatsListener.onVideoStutterStats(this,(String)msg.obj);
            }
            break;
        }

        // MEDIA_PLAY_ERROR_STATS is not among the codes routed to StatsHandler. It is delivered by
        // EventHandler, so it is discarded if a reset clears that queue first.
        case EventHandler.MEDIA_PLAY_ERROR_STATS: {
            if (listener instanceof IPlayErrorStatsListener) {
                IPlayErrorStatsListener playErrorStatsListener = (IPlayErrorStatsListener)listener;
                playErrorStatsListener.onPlayErrorStats(this,(String)msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_USER_NUMBER_STATS: {
            if (listener instanceof IUserNumberStatsListener) {
                IUserNumberStatsListener userNumberStatsListener = (IUserNumberStatsListener)listener;
                userNumberStatsListener.onUserNumberStats(this,(String)msg.obj);
            }
            break;
        }

        case EventHandler.MEDIA_OUT_SYNC_STATS: {
            if (listener instanceof IOutSyncStatsListener) {
                IOutSyncStatsListener outSyncStatsListener = (IOutSyncStatsListener)listener;                
                outSyncStatsListener.onOutSyncStats(this, (String)msg.obj);
            }
            break;
        }
        
        case EventHandler.MEDIA_SUPER_RESOLTION: {
            if (listener instanceof ISuperResolutionStatus) {
                ISuperResolutionStatus superResolutionStatus = (ISuperResolutionStatus)listener;                
                // Both arguments are mapped to enums: arg1 through MediaMsgType and arg2 through
                // SuperResolutionMode.
                superResolutionStatus.onSuperResolutionStatus(this, ISettingConstant.MediaMsgType.getEnum(msg.arg1),
                        ISettingConstant.SuperResolutionMode.getEnum(msg.arg2));
            }
            break;
        }

        default:
            // Logged once for each listener the message reaches, so a message that reaches no
            // listener is not logged at all.
            VastLog.e(TAG, "Unprocessed message type " + msg.what);
            break;
        }
    }
    
    /**
     * Same delivery as EventHandler, vast set first and then the client set, but it never calls
     * reset(), and reset() does not clear its queue.
     */
    private class StatsHandler extends Handler {
        public WeakReference<Media> mWeakPlayer;
        
        public StatsHandler(Media vastClient, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<Media>(vastClient);
        }
        
        @Override
        public void handleMessage(Message msg) {
            // A message is dropped when the weak reference no longer yields a player.
            Media player = mWeakPlayer.get();
            if (player == null) {
                return;
            }

            if (player.mVastListenerList != null) {
                for (IPlayerListener listener : player.mVastListenerList){
                    player.onNotify(listener, msg);
                }
            }
            
            if (player.mClientListenerList != null) {
                for (IPlayerListener listener : player.mClientListenerList){
                    player.onNotify(listener, msg);
                }
            }
        }
    }
    
    /**
     * The only place in this class that changes the two listener sets. Because it runs on the
     * shared looper, changes never overlap the loops in EventHandler and StatsHandler.
     */
    private class ListenerHandler extends Handler {
        /**
         * Request codes sent by postListenerEvent callers: 0 adds, 1 removes, 2 clears.
         */
        public static final int MSG_LISTENER_ADD = 0;
        public static final int MSG_LISTENER_CLEAR = 2;
        public static final int MSG_LISTENER_REMOVE = 1;

        public WeakReference<Media> mWeakPlayer;
        
        public ListenerHandler(Media vastClient, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<Media>(vastClient);
        }
        
        @Override
        public void handleMessage(Message msg) {
            Media player = mWeakPlayer.get();
            if (player == null) {
                return;
            }
            
            switch (msg.what) {
            
                case MSG_LISTENER_ADD:
                    // A null obj, or one that is not an IPlayerListener, fails instanceof and the
                    // request is ignored. arg1 == 2 selects the vast set and any other value
                    // selects the client set.
                    if(msg.obj instanceof IPlayerListener){
                        if(msg.arg1 == 2){
                            player.mVastListenerList.add((IPlayerListener)msg.obj);
                        }else{
                            player.mClientListenerList.add((IPlayerListener)msg.obj);
                        }
                    }
                    break;
                    
                // Removing a listener that is not in the chosen set leaves it unchanged.
                case MSG_LISTENER_REMOVE:
                    if(msg.obj instanceof IPlayerListener){
                        if(msg.arg1 == 2){
                            player.mVastListenerList.remove((IPlayerListener)msg.obj);
                        }else{
                            player.mClientListenerList.remove((IPlayerListener)msg.obj);
                        }
                    }
                    break;
                    
                // Clear ignores arg1 and obj and empties both sets.
                case MSG_LISTENER_CLEAR:
                     player.mVastListenerList.clear();
                     player.mClientListenerList.clear();
                     break;
                    
                // Unknown request codes are ignored without logging.
                default:
                    break;
            }
            
        }
        
    }

    /**
     * Contract for choosing a decoder: return a codec name, or null when none is chosen. An
     * implementation stored in mOnMediaCodecSelectListener replaces DefaultMediaCodecSelector for
     * that one player, and onSelectCodec fills profile and level with width and height.
     */
    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IPlayer player, String mimeType, int profile, int level, boolean verbose);
    }
    
}
