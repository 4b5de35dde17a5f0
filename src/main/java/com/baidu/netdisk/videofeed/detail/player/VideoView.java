/*
 * Hosts a pluggable media player inside a layered Android view and drives it from prepare through
 * playback, pause, completion and release. Callers set content with setVideoInfo and then call
 * start or resume. From idle this builds a player from the factory, attaches a render view,
 * applies plugin URL and option hooks and prepares asynchronously. Player callbacks return through
 * the PlayerEventListener methods, which update the shared integer play state via setPlayState and
 * pass each event to the control-event dispatcher, the optional controller and any state
 * listeners. Progress and buffer ticks go through a ProgressBufferManager before reaching the
 * controller, and the last known position is saved to and restored from an optional position
 * source.
 */
package com.baidu.netdisk.videofeed.detail.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.player.bridge.ControlEventDispatcher;
import com.baidu.netdisk.videofeed.detail.player.bridge.IControlEventBridge;
import com.baidu.netdisk.videofeed.detail.player.config.PlayerConfig;
import com.baidu.netdisk.videofeed.detail.player.controller.BaseVideoController;
import com.baidu.netdisk.videofeed.detail.player.controller.MediaPlayerControl;
import com.baidu.netdisk.videofeed.detail.player.controller.OnStateChangeListener;
import com.baidu.netdisk.videofeed.detail.player.manager.AudioMuteManager;
import com.baidu.netdisk.videofeed.detail.player.manager.PlaybackPositionSource;
import com.baidu.netdisk.videofeed.detail.player.manager.ProgressBufferManager;
import com.baidu.netdisk.videofeed.detail.player.manager.VideoViewManager;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;
import com.baidu.netdisk.videofeed.detail.player.model.VideoSession;
import com.baidu.netdisk.videofeed.detail.player.plugin.DefaultPlugin;
import com.baidu.netdisk.videofeed.detail.player.plugin.IPlugin;
import com.baidu.netdisk.videofeed.detail.player.render.IRenderView;
import com.baidu.netdisk.videofeed.detail.player.render.RenderViewFactory;
import com.baidu.netdisk.videofeed.detail.player.util.PlayUrlUtil;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerStateUtil;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerUtils;
import com.baidu.netdisk.videofeed.detail.util.AppContextUtils;
import com.baidu.netdisk.videofeed.detail.util.VideoFeedFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generic over the player type so that the factory and mMediaPlayer share one concrete
 * AbstractPlayer subtype; the view itself is handed to the controller and the dispatcher as the
 * MediaPlayerControl.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener, MediaPlayerControl {
    public static final String TAG = "video_view";

    //进度管理类
    @Nullable
    public PlaybackPositionSource mHistoryProgressManager;
    //最终会将这些容器添加到这个VideoView中
    public FrameLayout mPlayerContainer;
    //播放器
    public P mMediaPlayer;
    //播放器工厂
    public PlayerFactory<P> mPlayerFactory;
    //控制器
    @Nullable
    public BaseVideoController mVideoController;
    //渲染View工厂
    public RenderViewFactory mRenderViewFactory;
    //渲染View
    public IRenderView mRenderView;
    //渲染View的容器
    public FrameLayout mRenderContainer;
    //当前播放位置
    public long mCurrentPosition;
    //播放状态
    public int mCurrentPlayState = 0;
    //播放模式
    public int mCurrentPlayMode = 1;
    //当前屏幕缩放模式
    public int mCurrentScreenScaleType = 0;
    //音频焦点管理
    @Nullable
    public AudioFocusController mAudioFocusHelper;
    //是否循环播放
    public boolean mLooping = false;
    //是否开启音频焦点管理
    public boolean mEnableAudioFocus;
    //播放器背景色
    public int mPlayerBackgroundColor = 0xff000000;
    //插件群
    public HashMap<String, IPlugin> mPlugins = new HashMap<>();

    //播放进度，缓冲进度管理器
    public ProgressBufferManager mProgressBufferManager;

    /**
     * Created lazily by addOnStateChangeListener or setOnStateChangeListener and stays null until
     * then, so every reader checks for null first.
     */
    public List<OnStateChangeListener> mOnStateChangeListeners;

    //记录缓冲开始前的播放状态
    public int mPreBufferState = 0;

    /**
     * Created on first use by the private getControlEventBridge; initBridge runs first in init, so
     * it exists before any other init step.
     */
    public ControlEventDispatcher mControlEventBridge;

    /**
     * Starts as an empty VideoInfo so that getTitle and getVideoSize work before content is set;
     * setUrlParams rewrites its URL in place during preparation.
     */
    @NonNull
    public VideoInfo mVideoInfo = new VideoInfo();

    /**
     * When set, getDuration and onProgress pass the duration through it, so the controller and
     * dispatcher see the adjusted value; positions are never adjusted.
     */
    public CustomDurationCallback mCustomDurationCallback;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor leads here, and init runs after super so that the FrameLayout exists
     * before child views are added.
     */
    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The bridge gets this view first, and the config step must come before any playback because
     * it supplies mPlayerFactory and mRenderViewFactory; initView relies on
     * mPlayerBackgroundColor, which is already set by its field initializer.
     */
    private void init() {
        initBridge();
        initConfig();
        initPlugin();
        initView();
        initManager();
    }

    /**
     * Routes the manager's callbacks back into onProgress and onBuffer, so raw ticks from
     * onProgressChange and onBufferUpdate reach the controller only after passing through the
     * manager.
     */
    private void initManager() {
        mProgressBufferManager = new ProgressBufferManager();
        mProgressBufferManager.setProgressListener(new ProgressBufferManager.IProgressListener() {
            @Override
            public void onProgress(long progress, long duration) {
                VideoView.this.onProgress(progress, duration);
            }

            @Override
            public void onSecondProgress(int second) {
                VideoView.this.onBuffer(second);
            }
        });
    }

    /**
     * Copies defaults from the global config; the setters below can override each value later, but
     * a changed factory only affects players and render views created after the change.
     */
    private void initConfig() {
        PlayerConfig config = VideoViewManager.getDefaultConfig();
        mEnableAudioFocus = config.mEnableAudioFocus;
        mHistoryProgressManager = config.mHistoryProgressManager;
        mPlayerFactory = config.mPlayerFactory;
        mCurrentScreenScaleType = config.screenScaleType;
        mRenderViewFactory = config.mRenderViewFactory;
    }

    private void initBridge() {
        getControlEventBridge().setVideoView(this);
    }

    /**
     * DefaultPlugin is stored under its own name, so a later addPlugin with the same name replaces
     * it.
     */
    private void initPlugin() {
        addPlugin(new DefaultPlugin());
    }

    /**
     * Builds two layers: mPlayerContainer fills this view and holds mRenderContainer as its first
     * child. setVideoController adds the controller later, above it. addDisplay puts the render
     * view inside mRenderContainer.
     */
    public void initView() {
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(mPlayerBackgroundColor);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mPlayerContainer, params);
        mRenderContainer = new FrameLayout(getContext());
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayerContainer.addView(mRenderContainer, params2);
    }

    public ViewGroup getPlayerContainer() {
        return mPlayerContainer;
    }

    /**
     * Returns an empty string instead of null so that logi messages built from the title never
     * contain the text null.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(mVideoInfo.getTitle())) {
            return "";
        }
        return mVideoInfo.getTitle();
    }

    /**
     * Only recolors the container; mPlayerBackgroundColor keeps its old value.
     */
    public void setPlayerBackgroundColor(int color) {
        mPlayerContainer.setBackgroundColor(color);
    }

    /**
     * release does nothing while the state is idle, so the second null check still frees a player
     * that exists in that state. A new player always comes from the factory. setInitOptions runs
     * before the player's own initPlayer and setOptions runs after it.
     */
    public void initPlayer() {
        if (mMediaPlayer != null) {
            release("init_player");
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        mMediaPlayer = mPlayerFactory.createPlayer(getContext());
        getControlEventBridge().setPlayerLogCallback(mMediaPlayer);
        mMediaPlayer.setEventListener(this);
        setInitOptions();
        mMediaPlayer.initPlayer();
        setOptions();
        logi("initPlayer->" + mMediaPlayer);
    }

    //设置播放器配置
    public void setInitOptions() {
    }

    /**
     * Called after initPlayer and after every reset in startPrepare, so each fresh or reset player
     * gets looping from mLooping, mute from the shared AudioMuteManager, and an options map that
     * each plugin may add entries to.
     */
    public void setOptions() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLooping());
            mMediaPlayer.setMute(AudioMuteManager.getInstance().isMuteActive());
            HashMap<String, String> options = new HashMap<>();
            handlerPluginSetOption(options);
            mMediaPlayer.setOptions(options);

        }
    }

    /**
     * Plugins are visited in HashMap iteration order, which is unspecified, so two plugins that
     * write the same key cannot rely on which value wins.
     */
    private void handlerPluginSetOption(HashMap<String, String> option) {
        for (String key : mPlugins.keySet()) {
            mPlugins.get(key).setOptions(mVideoInfo, option);
        }
    }

    /**
     * The old render view is detached and released first, so mRenderContainer holds at most one
     * render view. The new view is inserted at index 0 only if it has no parent. mMediaPlayer must
     * already exist, which prepareAsync ensures by calling initPlayer just before this.
     */
    public void addDisplay() {
        if (mRenderView != null) {
            mRenderContainer.removeView(mRenderView.getView());
            mRenderView.release();
        }

        mRenderView = mRenderViewFactory.createRenderView(getContext());
        mRenderView.attachToPlayer(mMediaPlayer);
        mRenderView.setScaleType(mCurrentScreenScaleType);
        View renderView = mRenderView.getView();
        if (renderView.getParent() == null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            mRenderContainer.addView(mRenderView.getView(), 0, params);
        }

        // The player also receives the container, after the render view is in place.
        mMediaPlayer.attachContainer(mRenderContainer);
    }

    /**
     * The dispatcher is told about the start before any state changes; playback then follows the
     * same path as resume.
     */
    @Override
    public void start(String action) {
        getControlEventBridge().start(action);
        startPlay(action);
    }

    /**
     * From idle a new player is built and prepared; from error the existing player is reset and
     * prepared again. startInPlaybackState runs afterwards in every case, so start is issued while
     * the player is still preparing. updateStartStatus then re-announces state 1 instead of
     * claiming playback.
     */
    public void startPlay(String action) {
        if (PlayerStateUtil.isIdle(mCurrentPlayState)) {
            logi("start(prepareAsync)->" + action);
            prepareAsync(action);
        } else if (PlayerStateUtil.isError(mCurrentPlayState)) {
            logi("start(startPrepare)->" + action);
            startPrepare(action, true);
        }
        logi("start(startInPlaybackState)->" + action);
        startInPlaybackState(action);
    }

    /**
     * Only reached from idle, where the release inside initPlayer changes nothing, so the loaded
     * position survives. For example, a stored 42000 becomes mCurrentPosition and is passed to
     * seekTo once onPrepared fires. A new audio focus helper is created for each preparation when
     * focus handling is enabled.
     */
    public void prepareAsync(String action) {
        if (mEnableAudioFocus) {
            mAudioFocusHelper = new AudioFocusController(this);
        }
        if (mHistoryProgressManager != null) {
            mCurrentPosition = mHistoryProgressManager.getPlaybackPosition(mVideoInfo);
        }
        logi("startPlay->" + action + ",mCurrentPosition:" + mCurrentPosition);
        initPlayer();
        addDisplay();
        getControlEventBridge().prepare(action);
        startPrepare(action, false);
    }

    /**
     * With resetPosition the position becomes 0, so onPrepared skips the seek; otherwise the last
     * position is sought again after re-preparing. A completed player is not re-prepared, and
     * startInPlaybackState starts it directly.
     */
    @Override
    public void replay(boolean resetPosition, String action) {
        logi("replay->" + resetPosition + "，source:" + action);
        if (resetPosition) {
            mCurrentPosition = 0;
        }
        if (!PlayerStateUtil.isCompleted(mCurrentPlayState)) {
            startPrepare(action, true);
        }
        startInPlaybackState(action);
    }

    public void replay(String action) {
        replay(true, action);
    }

    /**
     * With reset, the existing player is reset and its options are reapplied before the data
     * source is set again. State 1 is assigned directly, bypassing setPlayState, so no one is told
     * here; updateStartStatus announces it afterwards. With an empty URL the state and window mode
     * stay as they were.
     */
    public void startPrepare(String action, boolean reset) {
        logi("startPrepare->" + action);
        if (reset && mMediaPlayer != null) {
            logi("reset->" + action);
            getControlEventBridge().reset(action);
            mMediaPlayer.reset();
            setOptions();
        }

        boolean prepared = prepareDataSource();
        if (prepared) {
            logi("prepareDataSource->" + action);
            if (mMediaPlayer != null) mMediaPlayer.prepareAsync();
            // 准备中
            mCurrentPlayState = 1;
            setVideoWindowMode(mCurrentPlayMode);
        }
    }

    /**
     * Returns false when there is no player or no URL. setUrlParams first writes the processed URL
     * into mVideoInfo, so the player, VideoInfo and dispatcher all receive the same processed URL.
     */
    public boolean prepareDataSource() {
        if (mMediaPlayer == null) {
            return false;
        }
        String url = mVideoInfo.getUrl();
        logi("prepareDataSource->url:" + url + ",clarity:" + mVideoInfo.getQuality());
        if (!TextUtils.isEmpty(url)) {
            setUrlParams(url);
            mMediaPlayer.setVideoInfo(mVideoInfo);
            mMediaPlayer.setUrl(mVideoInfo.getUrl());
            getControlEventBridge().setVideoInfo(mVideoInfo);
            return true;
        }
        return false;
    }

    private void setUrlParams(String url) {
        String realUrl = url;
        if (!url.startsWith("content://") && !url.startsWith("file://")) {
            url = PlayUrlUtil.appendNetworkType(url, AppContextUtils.getAppContext());
            realUrl = handlerPluginUrl(url);
        }
        mVideoInfo.setUrl(realUrl);
    }

    /**
     * Each plugin receives the previous plugin's output, in HashMap iteration order.
     */
    private String handlerPluginUrl(String url) {
        String realUrl = url;
        for (String key : mPlugins.keySet()) {
            realUrl = mPlugins.get(key).processUrl(mVideoInfo, realUrl);
        }
        return realUrl;
    }

    /**
     * Resumes when paused and starts otherwise. Mute is re-read from the shared AudioMuteManager
     * on every call, focus is requested only when not muted, and the screen is kept on.
     */
    public void startInPlaybackState(String action) {
        logi("startInPlaybackState->" + action);
        if (mMediaPlayer == null) return;
        if (PlayerStateUtil.isPaused(mCurrentPlayState)) {
            mMediaPlayer.resume();
        } else {
            mMediaPlayer.start();
        }
        updateStartStatus();
        setMute(AudioMuteManager.getInstance().isMuteActive());
        if (null != mAudioFocusHelper && !isMute()) {
            mAudioFocusHelper.requestFocus();
        }
        mPlayerContainer.setKeepScreenOn(true);
    }

    /**
     * Active and completed states become 3 (playing). State 1 is re-sent unchanged so listeners
     * learn about the preparation that startPrepare set silently. Any other state is left as it
     * is.
     */
    private void updateStartStatus() {
        if (PlayerStateUtil.isActive(mCurrentPlayState) || PlayerStateUtil.isCompleted(mCurrentPlayState)) {
            // 播放中
            setPlayState(3);
        } else if (mCurrentPlayState == 1) {
            setPlayState(mCurrentPlayState);
        }
    }

    /**
     * The player is paused whenever it exists, but state 4, releasing focus and letting the screen
     * sleep happen only in playback state. Focus is abandoned only when not muted, matching the
     * request in startInPlaybackState.
     */
    @Override
    public void pause(String action) {
        logi("pause->" + action);
        getControlEventBridge().pause(action);
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
        }
        if (isInPlaybackState()) {
            // 暂停
            setPlayState(4);
            if (null != mAudioFocusHelper && !isMute()) {
                mAudioFocusHelper.abandonFocus();
            }
            mPlayerContainer.setKeepScreenOn(false);
        }
    }

    /**
     * Same path as start, except the dispatcher hears resume instead of start.
     */
    @Override
    public void resume(String action) {
        logi("resume->" + action);
        getControlEventBridge().resume(action);
        startPlay(action);
    }

    /**
     * Does nothing in the idle state. Progress is saved before the player is freed, because
     * saveProgress reads mCurrentPosition, which is then cleared to 0 along with the state.
     */
    @Override
    public void release(String action) {
        logi("release->" + action);
        if (!PlayerStateUtil.isIdle(mCurrentPlayState)) {
            getControlEventBridge().release(action);
            saveProgress("release");
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (mRenderView != null) {
                mRenderContainer.removeView(mRenderView.getView());
                mRenderView.release();
                mRenderView = null;
            }
            if (mAudioFocusHelper != null) {
                mAudioFocusHelper.abandonFocus();
                mAudioFocusHelper = null;
            }

            mPlayerContainer.setKeepScreenOn(false);
            mCurrentPosition = 0;
            setPlayState(0);
        }
    }

    /**
     * Writes mCurrentPosition rather than querying the player. The saved value is whatever the
     * last progress tick, getCurrentPosition call, stored seek or skip left there. Negative values
     * are not saved.
     */
    public void saveProgress(String source) {
        if (mHistoryProgressManager != null) {
            if (mCurrentPosition >= 0) {
                logi("saveProgress: " + mCurrentPosition + ",source:" + source);
                mHistoryProgressManager.setPlaybackPosition(mVideoInfo, mCurrentPosition);
            }
        }
    }

    /**
     * True when a player exists and PlayerStateUtil counts the state as active; the queries below
     * return neutral defaults otherwise.
     */
    public boolean isInPlaybackState() {
        return mMediaPlayer != null
                && PlayerStateUtil.isActive(mCurrentPlayState);
    }

    /**
     * Outside playback state the raw duration is 0, but the custom callback still receives it and
     * may return a different value.
     */
    @Override
    public long getDuration() {
        long duration = isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
        if (mCustomDurationCallback != null) {
            return mCustomDurationCallback.adjustDuration(duration);
        }
        return duration;
    }

    /**
     * Also refreshes mCurrentPosition as a side effect. Outside playback state it returns 0 and
     * leaves the stored position untouched.
     */
    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            return mCurrentPosition;
        }
        return 0;
    }

    /**
     * Before playback the position is only stored, and onPrepared later passes it to seekTo again
     * if it is above 0. For example, seekTo(5000) while preparing leads to seekTo(5000,
     * "prepared") from onPrepared.
     */
    @Override
    public void seekTo(long pos, String action) {
        if (isInPlaybackState()) {
            logi("seekTo：" + pos + ",source:" + action);
            getControlEventBridge().seekTo(pos, action);
            mMediaPlayer.seekTo(pos);
        } else {
            mCurrentPosition = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * Unlike the other queries, this skips isInPlaybackState and only needs a player to exist.
     */
    @Override
    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    /**
     * Affects only the current player, not AudioMuteManager. The next setOptions or
     * startInPlaybackState applies the shared mute state again, replacing this value.
     */
    @Override
    public void setMute(boolean isMute) {
        logi("setMute：" + isMute);
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(isMute);
        }
    }

    @Override
    public boolean isMute() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isMute();
        }
        return false;
    }

    /**
     * State 2 is set before the seek, and focus is requested again when not muted. A stored
     * position above 0 is sought, while 0 starts from the beginning.
     */
    @Override
    public void onPrepared() {
        logi("onPrepared: " + mCurrentPosition);
        getControlEventBridge().onPrepared();
        // 准备完成
        setPlayState(2);
        if (!isMute() && null != mAudioFocusHelper) {
            mAudioFocusHelper.requestFocus();
        }
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition, "prepared");
        }
    }

    /**
     * State -1 makes the next startPlay take its error branch, which resets and re-prepares the
     * existing player instead of building a new one.
     */
    @Override
    public void onError(int code, int innerCode, String reason) {
        getControlEventBridge().onError(code, innerCode, reason);
        if (null != mVideoController) mVideoController.onError(code, innerCode);
        mPlayerContainer.setKeepScreenOn(false);
        logi("onError:" + code + "," + innerCode + "," + reason);
        // 出错
        setPlayState(-1);
    }

    /**
     * Clears both the in-memory and the saved position so the next play of this video starts at 0,
     * then sets state 5; a replay from here skips re-preparing.
     */
    @Override
    public void onCompletion(boolean completed) {
        logi("onCompletion");
        getControlEventBridge().onCompletion(completed);
        if (null != mVideoController) mVideoController.onCompletion(completed);
        mPlayerContainer.setKeepScreenOn(false);
        mCurrentPosition = 0;
        if (null != mHistoryProgressManager)
            mHistoryProgressManager.setPlaybackPosition(mVideoInfo, 0);
        // 播放完成
        setPlayState(5);
    }

    @Override
    public void onInfo(int what, int extra) {
        getControlEventBridge().onInfo(what, extra);
    }

    @Override
    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    @Override
    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /**
     * Ignored outside playback state. The old speed is read before the change so the dispatcher
     * receives both values.
     */
    @Override
    public void setSpeed(float speed, String action) {
        if (isInPlaybackState()) {
            float lastSpeed = getSpeed();
            logi("setSpeed->oldSpeed：" + lastSpeed + ",curSpeed:" + speed);
            mMediaPlayer.setSpeed(speed);
            getControlEventBridge().changeSpeed(lastSpeed, speed, action);
        }
    }

    @Override
    public float getSpeed() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getSpeed();
        }
        return 1f;
    }

    /**
     * Keyed by plugin name, so a plugin with a duplicate name replaces the earlier one.
     */
    public void addPlugin(IPlugin plugin) {
        mPlugins.put(plugin.getPluginName(), plugin);
    }

    public IPlugin getPlugin(String pluginName) {
        return mPlugins.get(pluginName);
    }

    public void removePlugin(String pluginName) {
        mPlugins.remove(pluginName);
    }

    /**
     * Changes only the stored URL; the current player keeps its old source until the next prepare.
     */
    @Override
    public void setVideoUrl(String videoUrl) {
        mVideoInfo.setUrl(videoUrl);
    }


    /**
     * A null session always throws; the info inside it is then checked by setVideoInfo.
     */
    public void setGVModel(VideoSession videoSession) {
        if (null == videoSession) {
            throw new RuntimeException("model not null");
        }
        setVideoInfo(videoSession.getVideoInfo());
    }

    /**
     * Null info, or info missing a vid or URL, throws only while VideoFeedFlags.enabled is set;
     * otherwise the value is stored as given.
     */
    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        logi("setVideoInfo->" + videoInfo);
        if (videoInfo == null
                || TextUtils.isEmpty(videoInfo.getVid())
                || TextUtils.isEmpty(videoInfo.getUrl())) {
            if (VideoFeedFlags.enabled)
                throw new RuntimeException("video info not null");
        }
        mVideoInfo = videoInfo;
    }

    /**
     * The value takes effect through onPrepared, or is written by saveProgress on the next pause
     * or release.
     */
    public void skipPositionWhenPlay(int position) {
        mCurrentPosition = position;
    }

    public void setProgressManager(@Nullable PlaybackPositionSource playbackPositionSource) {
        this.mHistoryProgressManager = playbackPositionSource;
    }

    /**
     * Stored so that setOptions applies it to players created later, and also pushed to the
     * current player at once.
     */
    @Override
    public void setLooping(boolean looping) {
        logi("setLooping：" + looping);
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    /**
     * Read only in prepareAsync, so it applies from the next preparation out of idle.
     */
    public void setEnableAudioFocus(boolean enableAudioFocus) {
        logi("setEnableAudioFocus：" + enableAudioFocus);
        this.mEnableAudioFocus = enableAudioFocus;
    }

    /**
     * Used by the next initPlayer; the current player is kept.
     */
    public void setPlayerFactory(PlayerFactory<P> playerFactory) {
        if (playerFactory == null) {
            throw new IllegalArgumentException("PlayerFactory can not be null!");
        }
        mPlayerFactory = playerFactory;
    }

    /**
     * Used by the next addDisplay; the current render view is kept.
     */
    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        if (renderViewFactory == null) {
            throw new IllegalArgumentException("RenderViewFactory can not be null!");
        }
        mRenderViewFactory = renderViewFactory;
    }

    @NonNull
    @Override
    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    /**
     * The size is stored in mVideoInfo for getVideoSize, and the scale type is reapplied before
     * the new size reaches the render view.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoInfo.setVideoWidth(width);
        mVideoInfo.setVideoHeight(height);
        if (mRenderView != null) {
            mRenderView.setScaleType(mCurrentScreenScaleType);
            mRenderView.setVideoSize(width, height);
        }
        if (null != mVideoController) {
            mVideoController.onVideoSizeChanged(width, height);
        }
    }

    /**
     * Raw buffer percentages go to the manager, which calls back into onBuffer through the
     * listener set in initManager.
     */
    @Override
    public void onBufferUpdate(int percent) {
        if (mProgressBufferManager != null) {
            mProgressBufferManager.onBufferingUpdate(percent);
        }
    }

    /**
     * Raw ticks go to the manager, which calls back into onProgress through the listener set in
     * initManager.
     */
    @Override
    public void onProgressChange(long curr, long total) {
        if (mProgressBufferManager != null) {
            mProgressBufferManager.onProgress(curr, total);
        }
    }

    public void onBuffer(int percent) {
        PlayerLog.i("onBufferUpdate", "onBufferUpdate->buffer:" + percent + ">" + getTitle());
        if (null != mVideoController) {
            mVideoController.onBufferUpdate(percent);
        }
        getControlEventBridge().onBufferUpdate(percent);
    }

    /**
     * Each tick updates mCurrentPosition, which saveProgress writes later. Only the total is
     * adjusted by the custom callback; curr is passed on unchanged.
     */
    public void onProgress(long curr, long total) {
        PlayerLog.i("onProgressChange", "onProgressChange->progress:" + curr + ",duration:" + total + ">" + getTitle());
        mCurrentPosition = curr;
        if (mCustomDurationCallback != null) {
            total = mCustomDurationCallback.adjustDuration(total);
        }
        if (null != mVideoController) {
            mVideoController.onProgressChange(curr, total);
        }
        getControlEventBridge().onProgressChange(curr, total);
    }

    /**
     * Remembers the state before buffering so that onBufferEnd can restore it.
     */
    @Override
    public void onBufferStart() {
        mPreBufferState = mCurrentPlayState;
        getControlEventBridge().onBufferStart();
        // 缓冲开始
        setPlayState(6);
    }

    /**
     * State 7 is always sent. If the earlier state was 3 or 4 it is restored right after, so
     * buffering during playback produces 6, 7, then 3 for listeners. From any other earlier state
     * the view stays in 7 and mPreBufferState keeps its value.
     */
    @Override
    public void onBufferEnd() {
        getControlEventBridge().onBufferEnd();
        // 缓冲结束
        setPlayState(7);
        // 缓冲前处于播放中或暂停时恢复原状态
        if (mPreBufferState == 3
                || mPreBufferState == 4) {
            setPlayState(mPreBufferState);
            mPreBufferState = 0;
        }
    }

    /**
     * The saved value is mCurrentPosition, which seekTo does not change during playback, so it
     * reflects the last progress tick rather than the seek target.
     */
    @Override
    public void onSeekComplete() {
        logi("onSeekComplete：");
        getControlEventBridge().onSeekComplete();
        if (null != mVideoController) mVideoController.onSeekComplete();
        saveProgress("onSeekComplete");
    }

    @Override
    public void onPreRender(int videoWidth, int videoHeight) {
        PlayerLog.i(TAG, "onPreRender");
        getControlEventBridge().onPreRender(videoWidth, videoHeight);
        if (null != mVideoController) mVideoController.onPreRender();
    }

    /**
     * The first rendered frame moves the state to 3 (playing) after a prepare, independent of
     * updateStartStatus.
     */
    @Override
    public void onFirstFrame(int videoWidth, int videoHeight) {
        logi("onFirstFrame");
        getControlEventBridge().onFirstFrame(videoWidth, videoHeight);
        if (null != mVideoController) mVideoController.onFirstFrame();
        setPlayState(3);
        mPlayerContainer.setKeepScreenOn(true);
    }

    @Override
    public void onStart() {
        logi("onStart");
        getControlEventBridge().onStart();
        if (mVideoController != null) {
            mVideoController.onStart();
        }
    }

    /**
     * Moves to 4 only from an active state that is not already paused, so a pause() that already
     * set 4 is not announced twice. Progress is saved on every call.
     */
    @Override
    public void onPause() {
        logi("onPause");
        if (isInPlaybackState() && !PlayerStateUtil.isPaused(mCurrentPlayState))
            setPlayState(4);
        getControlEventBridge().onPause();
        if (mVideoController != null) {
            mVideoController.onPause();
        }
        saveProgress("onPause");
    }

    @Override
    public void onResume() {
        logi("onResume");
        getControlEventBridge().onResume();
        if (mVideoController != null) {
            mVideoController.onResume();
        }
    }

    @Override
    public void onStop() {
        logi("onStop");
        getControlEventBridge().onStop();
        if (mVideoController != null) {
            mVideoController.onStop();
        }
    }

    /**
     * Removes the previous controller, binds the new one to this view and adds it after
     * mRenderContainer, so it draws above the video.
     */
    public void setVideoController(@Nullable BaseVideoController mediaController) {
        mPlayerContainer.removeView(mVideoController);
        mVideoController = mediaController;
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPlayerContainer.addView(mVideoController, params);
        }
    }

    /**
     * Stored so that later render views and size changes reuse it.
     */
    @Override
    public void setRenderScaleType(int type) {
        mCurrentScreenScaleType = type;
        if (mRenderView != null) mRenderView.setScaleType(type);
    }

    /**
     * Returns a new array of width then height, taken from the values onVideoSizeChanged stored.
     */
    @Override
    public int[] getVideoSize() {
        int[] size = new int[]{0, 0};
        size[0] = mVideoInfo.getVideoWidth();
        size[1] = mVideoInfo.getVideoHeight();
        return size;
    }

    /**
     * The float is truncated to whole degrees, so 89.9 becomes 89.
     */
    @Override
    public void setVideoRotation(float degree) {
        if (mRenderView != null) mRenderView.setVideoRotation((int) degree);
    }

    /**
     * The dispatcher is told before mCurrentPlayState changes, so getCurrentPlayState still
     * returns the old state during its callback; the manager, controller and listeners are
     * notified afterwards. Listeners are read from PlayerUtils.snapshot of the list, and null
     * entries are skipped.
     */
    public void setPlayState(int playState) {

        getControlEventBridge().onPlayStateChanged(playState);

        mCurrentPlayState = playState;

        if (mProgressBufferManager != null) {
            mProgressBufferManager.onPlayStateChanged(playState);
        }

        if (null != mVideoController) {
            mVideoController.setPlayState(playState);
        }

        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener l : PlayerUtils.snapshot(mOnStateChangeListeners)) {
                if (l != null) l.onPlayStateChanged(playState);
            }
        }
    }

    /**
     * The mode is not compared with the previous one, so every call notifies, even when the mode
     * is unchanged.
     */
    public void setVideoWindowMode(int mode) {
        mCurrentPlayMode = mode;
        if (null != mVideoController) {
            mVideoController.setVideoWindowMode(mode);
        }
        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener l : PlayerUtils.snapshot(mOnStateChangeListeners)) {
                if (l != null) l.onVideoWindowModeChanged(mode);
            }
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        }
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        if (mOnStateChangeListeners != null)
            mOnStateChangeListeners.remove(listener);
    }

    /**
     * Replaces all registered listeners with this single one.
     */
    public void setOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        } else {
            mOnStateChangeListeners.clear();
        }
        mOnStateChangeListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners.clear();
        }
    }

    /**
     * False when no controller is set, leaving back handling to the caller.
     */
    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    /**
     * Saves playback progress whenever the system saves view state; only the standard View state
     * is returned.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        PlayerLog.d("onSaveInstanceState: " + mCurrentPosition);
        saveProgress("onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    /**
     * Passes -1 for both sizes to the render view; null comes back when there is no render view.
     */
    @Override
    public Bitmap getScreenShotBitmap() {
        return getScreenShotBitmap(-1, -1);
    }

    public Bitmap getScreenShotBitmap(int width, int height) {
        if (mRenderView != null) {
            return mRenderView.doScreenShot(width, height);
        }
        return null;
    }

    public View getRenderView() {
        if (mRenderView == null) {
            return null;
        }
        return mRenderView.getView();
    }

    /**
     * Looks up a per-tag bridge through the shared dispatcher.
     */
    public IControlEventBridge getControlEventBridge(String pluginTag) {
        return getControlEventBridge().getControlEventBridge(pluginTag);
    }

    /**
     * Lazy creation lets the constructor path and every event method use the dispatcher without a
     * separate setup step.
     */
    private ControlEventDispatcher getControlEventBridge() {
        if (mControlEventBridge == null) {
            mControlEventBridge = new ControlEventDispatcher();
        }
        return mControlEventBridge;
    }

    public void setCustomDurationCallback(CustomDurationCallback customDurationCallback) {
        this.mCustomDurationCallback = customDurationCallback;
    }

    /**
     * Adds the video title to each message so that log lines can be told apart by video.
     */
    private void logi(String msg) {
        PlayerLog.i(TAG, msg + ">" + getTitle());
    }


    public ConfigurationChangedListener mConfigurationChangedListener;

    public interface ConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    public void setConfigurationChangedListener(ConfigurationChangedListener l) {
        this.mConfigurationChangedListener = l;
    }

    /**
     * Runs the framework handling first, then forwards to at most one listener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mConfigurationChangedListener != null) {
            mConfigurationChangedListener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * This view itself serves as the control's view.
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * For example, an implementation that returns its input minus 1000 turns a player duration of
     * 60000 into 59000 wherever getDuration and onProgress report it.
     */
    public interface CustomDurationCallback {
        long adjustDuration(long duration);
    }
}
