/*
 * Runs a video player assembled from a PlaybackSession, a LayerContainer view that holds one
 * swappable KernelLayer, plugins and statistics sinks. The constructor builds the container first,
 * then setUpPlayer obtains a session, binds the stats holder to its messenger, attaches the kernel
 * layer and calls the initKernel hook, so session and container exist before any layer or plugin
 * is added. Most playback commands go first to the session's control trigger and then to the
 * kernel layer. Kernel callbacks fan out to the session event dispatcher, the shared statistics
 * dispatcher and the stats holder. Audio focus and keep-screen-on are switched alongside start,
 * pause, stop, error and release.
 */
package com.baidu.searchbox.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.player.annotation.PublicMethod;
import com.baidu.searchbox.player.callback.IVideoPlayerCallback;
import com.baidu.searchbox.player.callback.PlayerCallbackDispatcher;
import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.event.EventDispatcher;
import com.baidu.searchbox.player.event.PlayerStatsHolder;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.helper.KernelReuseHelper;
import com.baidu.searchbox.player.helper.ScreenKeeper;
import com.baidu.searchbox.player.interfaces.IKernelLayerReuseHelper;
import com.baidu.searchbox.player.kernel.IKernelPlayer;
import com.baidu.searchbox.player.layer.KernelLayer;
import com.baidu.searchbox.player.layer.Layer;
import com.baidu.searchbox.player.layer.LayerContainer;
import com.baidu.searchbox.player.model.VideoModel;
import com.baidu.searchbox.player.plugin.Plugin;
import com.baidu.searchbox.player.plugin.PluginManager;
import com.baidu.searchbox.player.session.PlaybackSession;
import com.baidu.searchbox.player.session.SessionManager;
import com.baidu.searchbox.player.session.SessionState;
import com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher;
import com.baidu.searchbox.player.ubc.PlayerStatisticsDispatcherImpl;
import com.baidu.searchbox.player.utils.BdVideoLog;

import java.util.HashMap;

/**
 * Abstract base implementation for video players.
 * Supports plugging different kernels.
 */
public abstract class AbstractVideoPlayer implements IBVideoPlayer, IKernelPlayer {

    public static final String TAG = "BDVideoPlayer";

    /**
     * Forwards system audio focus changes to onAudioFocusChanged; one instance is created lazily
     * by requestAudioFocus and dropped again by abandonAudioFocus.
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        private AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(final int focusChange) {
            onAudioFocusChanged(focusChange);
        }
    }

    /**
     * 全局静音状态
     */
    public static boolean globalMute = false;

    /**
     * Set in setUpPlayer during construction; most methods dereference it without a null check, so
     * they rely on construction having finished.
     */
    public PlaybackSession session;
    public PluginManager pluginManager;

    // ViewGroup.LayoutParams used for container
    public ViewGroup.LayoutParams containerParams;

    public VideoModel videoModel;
    /**
     * Written only through setFullScreen, which also drives keep-screen-on and the full-screen
     * notifications.
     */
    public boolean fullScreen;
    public PlayerStatsHolder playerStats;

    /**
     * Starts empty and is overwritten by the constructor's key argument.
     */
    @NonNull
    public String mKey = "";

    public ViewGroup parentView;
    public LayerContainer mLayerContainer;
    /**
     * Null when no kernel is attached; most kernel-facing methods then return early or report 0 or
     * an empty string.
     */
    @Nullable
    public KernelLayer kernelLayer;

    public PlayerCallbackDispatcher playerCallback;

    /**
     * Both fetched lazily by requestAudioFocus and cleared together by abandonAudioFocus, so a
     * non-null pair means a request was made since the last abandon.
     */
    public AudioManager mAudioManager;
    public AudioFocusListener audioFocusListener;
    /**
     * True only when the last request returned AUDIOFOCUS_REQUEST_GRANTED; every abandon resets
     * it.
     */
    public boolean hasAudioFocus;

    /**
     * Per-player state written only by setMuted2; setMuted does not touch it.
     */
    public boolean muted = false;
    /**
     * Passed to statistics and the stats holder on stop, completion and full-screen changes;
     * nothing in this class changes it from 0.
     */
    public int statusCode = 0;
    /**
     * Default tag for isKernelReusable; null until setExtraTag is called.
     */
    public String extraTag;

    /**
     * 判断内核是否可以被复用
     */
    public IKernelLayerReuseHelper kernelReuseHelper;

    /**
     * Called from the constructor before setUpPlayer, because attachLayer, addLayer and addPlugin
     * need the container and plugin manager to exist. The container fills its parent and is
     * clickable, so touches that reach it are consumed by it.
     */
    private void initLayerContainer(Context context) {
        containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoModel = new VideoModel();
        pluginManager = new PluginManager(this);
        mLayerContainer = new LayerContainer(context);
        mLayerContainer.bindPlayer(this);
        mLayerContainer.setClickable(true);
        initCallbacks();
    }

    /**
     * 查看指定内核，是否可以被复用
     */
    public boolean isKernelReusableBy(@NonNull String newExtraTag) {
        // Both reuse checks defer to kernelReuseHelper, passing this player and the tag; this one
        // asks canReuseBy, isKernelReusableFor asks canReuseFor.
        return kernelReuseHelper.canReuseBy(this, newExtraTag);
    }

    /**
     * 查看当前播放器的内核是否可以被复用
     */
    public boolean isKernelReusable() {
        // Uses this player's own extraTag, which may be null if setExtraTag was never called.
        return isKernelReusableFor(extraTag);
    }

    /**
     * 查看当前播放器的内核，是否可以复用给指定的 extraTag 内核
     */
    public boolean isKernelReusableFor(String newExtraTag) {
        return kernelReuseHelper.canReuseFor(this, newExtraTag);
    }

    /**
     * Order matters: the session must exist before the stats holder binds its messenger and before
     * attachLayer reads session.getMessenger; initKernel then runs with the layer already
     * attached, and onContextReady is the last hook.
     */
    public void setUpPlayer(Context context, @Nullable KernelLayer attachedLayer) {
        // build session
        createSession();

        // bind stats holder to the session messenger
        getPlayerStats().bindMessenger(session.getMessenger());

        // initialize layer
        initLayer(attachedLayer);

        // initialize kernel
        initKernel(context);

        // player is ready
        onContextReady(context);
    }

    /**
     * Empty hook for subclasses, called once setup has finished.
     */
    public void onContextReady(@NonNull Context context) {

    }

    /**
     * 初始化播放器
     */
    public void initPlayer() {

    }

    /**
     * 初始化内核层
     */
    public abstract void initKernel(@NonNull Context context);


    @PublicMethod
    public void initLayer(@Nullable KernelLayer attachedLayer) {
        getStatistics().onPrepared();
        // A null layer leaves the player without a kernel, so kernel-dependent calls are no-ops
        // until attachLayer is called.
        if (attachedLayer != null) {
            attachLayer(attachedLayer);
        }
        getStatistics().onCompletion();
    }

    @PublicMethod
    public void attachLayer(@NonNull KernelLayer AttachedLayer) {
        // Detaching first keeps at most one kernel layer bound; the new one is then tied to this
        // player and session and given the session messenger before it enters the view tree.
        detachLayer();
        kernelLayer = AttachedLayer;
        kernelLayer.bindPlayer(this);
        kernelLayer.bindSession(session);
        kernelLayer.injectMessenger(session.getMessenger());
        mLayerContainer.attachKernelLayer(AttachedLayer);
    }

    @Nullable
    @PublicMethod
    public KernelLayer detachLayer() {
        // Returns the removed layer, or null if none was attached, so a caller can hand it to
        // another player's attachLayer; session and container both drop it before the field is
        // cleared.
        KernelLayer detachLayer = null;
        if (kernelLayer != null) {
            detachLayer = kernelLayer;
            session.detachKernelLayer(detachLayer);
            mLayerContainer.detachLayer(kernelLayer);
            kernelLayer = null;
        }
        return detachLayer;
    }

    @Nullable
    @PublicMethod
    public KernelLayer getLayer() {
        return kernelLayer;
    }

    /**
     * Runs from initLayerContainer in the constructor; calling it again would replace the
     * dispatcher and lose the callback set through setPlayerCallback.
     */
    public void initCallbacks() {
        playerCallback = new PlayerCallbackDispatcher();
    }

    @PublicMethod
    public void setPlayerCallback(IVideoPlayerCallback callback) {
        getPlayerCallback().setVideoPlayerCallback(callback);
    }

    @PublicMethod
    public void addLayer(@NonNull Layer layer, FrameLayout.LayoutParams params) {
        // Each added layer receives the session messenger before insertion so it can exchange
        // events with the session.
        layer.injectMessenger(session.getMessenger());
        mLayerContainer.addLayer(layer, params);
    }

    @PublicMethod
    public void addLayer(@NonNull Layer layer) {
        layer.injectMessenger(session.getMessenger());
        mLayerContainer.addLayer(layer);
    }

    @PublicMethod
    public void insertLayer(@NonNull Layer layer) {
        layer.injectMessenger(session.getMessenger());
        // The null second argument leaves the placement to the container.
        mLayerContainer.insertLayer(layer, null);
    }

    @PublicMethod
    public void addPlugin(@NonNull Plugin plugin) {
        // The plugin gets the session messenger before registration; removePlugin detaches it
        // before unregistering.
        plugin.injectMessenger(session.getMessenger());
        pluginManager.addPlugin(plugin);
    }

    @PublicMethod
    public void removePlugin(@NonNull Plugin plugin) {
        plugin.detachMessenger();
        pluginManager.removePlugin(plugin);
    }

    private void createSession() {
        // obtainSession is an overridable hook; the result is bound both ways, the player storing
        // it and the session pointing back to this player.
        PlaybackSession createSession = obtainSession();
        bindSession(createSession);
    }

    private void bindSession(@NonNull PlaybackSession createSession) {
        this.session = createSession;
        session.bindPlayer(this);
    }

    /**
     * 获取Session，允许子类修改获取方式
     */
    public PlaybackSession obtainSession() {
        // Default source is the SessionManager singleton, which is also where releaseSession
        // returns it.
        return SessionManager.getInstance().obtainSession();
    }

    /**
     * 释放 session
     */
    public void releaseSession() {
        // Does nothing without a session; the field is not cleared, so session-backed queries keep
        // reading the released session afterwards.
        if (session != null) {
            SessionManager.getInstance().releaseSession(session);
        }
    }

    @PublicMethod
    public void bindSessionListener(@NonNull PlaybackSession sessionListener) {
        session.linkSession(sessionListener);
    }

    /**
     * 派发指定播放器对象的当前状态，给该播放器
     */
    @PublicMethod
    public void dispatchPlayerState(@NonNull AbstractVideoPlayer receivedPlayer) {
        // Pushes the other player's current status into this player's status trigger; nothing
        // happens if either side has no session.
        if (session != null && receivedPlayer.getSession() != null) {
            session.getStatusTrigger().notifyStatus(receivedPlayer.getSession().getStatus());
        }
    }

    /**
     * 派发指定 session 状态，给播放器自身
     */
    @PublicMethod
    public void dispatchSessionState(@NonNull SessionState sessionState) {
        if (session != null) {
            session.getStatusTrigger().notifyStatus(sessionState.getStatus());
        }
    }

    @PublicMethod
    public void dispatchStatus(@NonNull PlayerStatus status) {
        if (session != null) {
            session.getStatusTrigger().notifyStatus(status);
        }
    }

    /**
     * 同步layer中VideoModel，便于对应key的mVideoModel与layer中信息的一致性
     */
    public void syncModelFromLayer(@NonNull KernelLayer layer) {
        // Copies URL, duration and position from the layer so the model matches what that kernel
        // holds.
        videoModel.videoUrl = layer.getVideoUrl();
        videoModel.duration = layer.getDuration();
        videoModel.position = layer.getPosition();
    }

    @PublicMethod
    public static boolean isGlobalMute() {
        return globalMute;
    }

    @PublicMethod
    public void setGlobalMute(boolean isMuted) {
        // Writes the static flag shared by every player but applies the mute only to this one;
        // other players see it only through the isGlobalMuted checks in start, resume and focus
        // handling.
        globalMute = isMuted;
        setMuted2(isMuted);
    }

    @PublicMethod
    public boolean isMute() {
        return muted;
    }

    @PublicMethod
    public void setMuted2(boolean isMuted) {
        // Unlike setMuted, this records the state even without a kernel layer and manages focus:
        // muting always releases focus, unmuting requests it only while playing, so a paused
        // player takes no focus.
        muted = isMuted;
        if (kernelLayer != null) {
            kernelLayer.setMuted(isMuted);
        }
        if (isMuted) {
            abandonAudioFocus();
        } else if (isPlaying()) {
            requestAudioFocus();
        }
    }

    @PublicMethod
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 设置阶段信息，并按播放器类型设置 is-feed-video 选项
     */
    public void setStageInfo(String stageType, String stageSource, String stageTitle) {
        // Skipped entirely without a kernel layer. The three stage values go as one map under
        // stage_info; is-feed-video is "1" only for player types 1, 22 and 6, and the base
        // getPlayerType returns -1, so a player that does not override it sends "0".
        if (kernelLayer != null) {
            HashMap<String, String> stageInfo = new HashMap();
            stageInfo.put("stage_type", stageType);
            stageInfo.put("stage_source", stageSource);
            stageInfo.put("stage_title", stageTitle);
            kernelLayer.setExternalInfo("stage_info", stageInfo);
            String isFeedVideo;
            if (getPlayerType() == 1
                    || getPlayerType() == 22
                    || getPlayerType() == 6) {
                isFeedVideo = "1";
            } else {
                isFeedVideo = "0";
            }
            kernelLayer.setOption("is-feed-video", isFeedVideo);
        }
    }

    @PublicMethod
    public void setParentView(@NonNull ViewGroup parentView) {
        this.parentView = parentView;
    }

    @PublicMethod
    public void attachToContainer(@NonNull ViewGroup parentView) {
        // Same as attachToParent with init true, so a previous parent's detach is fully reported.
        attachToParent(parentView, true);
    }

    @PublicMethod
    public void attachToParent(@NonNull ViewGroup parent, boolean init) {
        // Removes the container from any current parent first, since a view can have only one
        // parent and addView would throw otherwise.
        detachView(init);
        parentView = parent;
        parentView.addView(mLayerContainer, containerParams);
        getEventDispatcher().onContainerAttach();
    }

    @PublicMethod
    public boolean isAttached() {
        return mLayerContainer.getParent() != null;
    }

    @PublicMethod
    public void removeFromParent() {
        detachView(true);
    }

    @PublicMethod
    public void detachView(boolean init) {
        // Acts only when the container sits in a ViewGroup; init true also notifies the container
        // and event dispatcher of the detach, which release skips by passing false. parentView is
        // cleared only on this path.
        if (mLayerContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) (mLayerContainer.getParent()))
                    .removeView(mLayerContainer);
            if (init) {
                mLayerContainer.onContainerDetach();
                getEventDispatcher().onContainerDetach();
            }
            parentView = null;
        }
    }

    @PublicMethod
    public void resetLayerInfo(boolean resetAll) {
        // Only a full reset clears the title; false does nothing.
        if (resetAll && kernelLayer != null) {
            kernelLayer.setVideoTitle(null);
        }
    }

    @PublicMethod
    public ViewGroup getParentView() {
        return parentView;
    }

    @PublicMethod
    public int getDuration() {
        // These getters report 0, or an empty URL, when no kernel layer is attached instead of
        // throwing.
        return kernelLayer == null ? 0 : kernelLayer.getDuration();
    }

    @PublicMethod
    public int getBufferedPosition() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferedPosition();
    }

    @PublicMethod
    public int getPosition() {
        return kernelLayer == null ? 0 : kernelLayer.getPosition();
    }

    @PublicMethod
    public int getBufferedTime() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferedTime();
    }

    @PublicMethod
    public int getBufferedBytes() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferedBytes();
    }

    @PublicMethod
    public int getBufferedRatio() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferedRatio();
    }

    @PublicMethod
    public String getVideoUrl() {
        return kernelLayer == null ? "" : kernelLayer.getVideoUrl();
    }

    /**
     * 重新开始播放，参数为 true 时重置播放进度
     */
    @PublicMethod
    public void restartPlayback(boolean isFullScreen) {
        // True zeroes the saved position and duration to start over; false saves the kernel's
        // current values. A paused session goes through resume because startPlayback returns early
        // on PAUSE; any other status goes through start.
        if (kernelLayer == null) {
            return;
        }
        if (isFullScreen) {
            videoModel.position = 0;
            videoModel.duration = 0;
        } else {
            videoModel.position = kernelLayer.getPosition();
            videoModel.duration = kernelLayer.getDuration();
        }

        PlayerStatus status = session.getStatus();
        if (status == PlayerStatus.PAUSE) {
            resume();
        } else {
            start();
        }
    }

    /**
     * 先停止播放再执行 restartPlayback()
     */
    public void replay() {
        // Stops the kernel, reapplies the URL kept in videoModel, then restarts while saving the
        // kernel's position and duration into the model.
        if (kernelLayer != null) {
            kernelLayer.stopPlayback();
        }
        setVideoUrl(videoModel.videoUrl);
        restartPlayback(false);
    }

    @NonNull
    @PublicMethod
    public LayerContainer getLayerContainer() {
        return mLayerContainer;
    }

    @PublicMethod
    public PlaybackSession getSession() {
        return session;
    }

    @Override
    @PublicMethod
    public void start() {
        startPlayback();
    }

    @PublicMethod
    public void startPlayback() {
        if (kernelLayer == null) {
            return;
        }
        // A paused session is left untouched; resume is the way out of PAUSE.
        if (session.getStatus() == PlayerStatus.PAUSE) {
            return;
        }
        if (kernelLayer.getContentView() != null) {
            kernelLayer.getContentView().setVisibility(View.VISIBLE);
        }
        String videoUrl = videoModel.videoUrl;
        // Checks the global flag, not this player's muted field, before taking focus.
        if (!isGlobalMuted()) {
            requestAudioFocus();
        }
        // The Activity comes from parentView, so keep-screen-on needs the player to be attached to
        // a view in an Activity.
        ScreenKeeper.setKeepScreenOn(getActivity(), true);
        session.getControlTrigger().start();
        // The stored URL is also passed as the referer, after the control trigger has started.
        kernelLayer.setVideoReferer(videoUrl);
        getStatistics().start();
        getPlayerStats().onStart();
    }

    @Override
    @PublicMethod
    public void pause() {
        // Plain pause uses reason 0; the focus-loss task uses reason 2.
        pauseWithReason(0);
    }

    public void pauseWithReason(int reason) {
        if (kernelLayer == null) {
            return;
        }
        // Focus is released on every pause before the session and kernel are told.
        abandonAudioFocus();
        session.getControlTrigger().pause(reason);
        kernelLayer.pause();
        getStatistics().pause();
        getPlayerStats().onPause();
    }

    /**
     * Same steps as pauseWithReason, with the flag passed to the control trigger instead of a
     * reason.
     */
    @PublicMethod
    public void pauseWithFlag(boolean fromViewAttached) {
        if (kernelLayer == null) {
            return;
        }
        abandonAudioFocus();
        session.getControlTrigger().pauseWithFlag(fromViewAttached);
        kernelLayer.pause();
        getStatistics().pause();
        getPlayerStats().onPause();
    }


    @Override
    @PublicMethod
    public void resume() {
        if (kernelLayer == null) {
            return;
        }
        // Resumes only from PAUSE, PREPARED or PREPARING; in any other status the call is silently
        // ignored.
        if (session.getStatus() == PlayerStatus.PAUSE
                || session.getStatus() == PlayerStatus.PREPARED
                || session.getStatus() == PlayerStatus.PREPARING) {
            if (!isGlobalMuted()) {
                requestAudioFocus();
            }
            session.getControlTrigger().resume();
            kernelLayer.resume();
            getStatistics().resume();
            getPlayerStats().onResume();
        }
    }

    @Override
    @PublicMethod
    public void setVideoUrl(@NonNull String videoUrl) {
        applyVideoUrl(videoUrl, true);
    }

    @PublicMethod
    public void applyVideoUrl(@NonNull String videoUrl, boolean isApply) {
        // Without a kernel layer even the model is left unchanged; with isApply false only the
        // model is updated, and replay later applies that URL through setVideoUrl.
        if (kernelLayer == null) {
            return;
        }
        videoModel.videoUrl = videoUrl;
        if (isApply) {
            kernelLayer.setVideoUrl(videoUrl);
        }
    }

    @Override
    @PublicMethod
    public void stop() {
        if (kernelLayer == null) {
            return;
        }
        // Statistics see the stop before the control trigger and kernel do; keep-screen-on is
        // cleared last.
        abandonAudioFocus();
        getStatistics().stop(getStatusCode());
        session.getControlTrigger().stop();
        getPlayerStats().onStop(getStatusCode());
        kernelLayer.stop();
        ScreenKeeper.setKeepScreenOn(getActivity(), false);
    }

    @Override
    @PublicMethod
    public void setVideoReferer(String referer) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setVideoReferer(referer);
    }

    @Override
    @PublicMethod
    public boolean isPlaying() {
        // Reads the session's status, not the kernel's.
        return session.isPlaying();
    }

    @Override
    @PublicMethod
    public void prepare() {
        if (kernelLayer == null) {
            return;
        }
        // The control trigger is told first, then the kernel prepares.
        session.getControlTrigger().prepare();
        kernelLayer.prepare();
    }

    @Override
    @PublicMethod
    public void seekTo(int pos) {
        if (kernelLayer == null) {
            return;
        }
        // A kernel layer must be present, but the seek itself is sent only to the control trigger.
        session.getControlTrigger().seekTo(pos);
    }

    @PublicMethod
    public void setKernelType(int kernelType) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setKernelType(kernelType);
    }

    @Override
    @PublicMethod
    public void setVideoScalingMode(int mode) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setVideoScalingMode(mode);
    }

    @Override
    @PublicMethod
    public void setVideoRotation(int rotation) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setVideoRotation(rotation);
    }

    @Override
    @PublicMethod
    public void setUserAgent(String userAgent) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setUserAgent(userAgent);
    }

    @Override
    @PublicMethod
    public void setMuted(boolean muted) {
        if (kernelLayer == null) {
            return;
        }
        // Only forwards to the kernel; the muted field, audio focus and global flag stay as they
        // are, unlike setMuted2.
        kernelLayer.setMuted(muted);
    }

    @PublicMethod
    public boolean isReleased() {
        return session.isReleased();
    }

    @PublicMethod
    public boolean isBuffering() {
        return session.isBuffering();
    }

    @PublicMethod
    public boolean isSeeking() {
        return session.isSeeking();
    }

    @PublicMethod
    public void setBackupUrl(@Nullable String backupUrl) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setBackupUrl(backupUrl);
    }

    @PublicMethod
    public void setLooping(boolean loop) {
        if (kernelLayer == null) {
            return;
        }
        kernelLayer.setLooping(loop);
    }

    @PublicMethod
    public void setFullScreen(boolean fullScreen) {
        // Keeps the screen on exactly while full screen and notifies statistics, session, the
        // external callback and the stats holder in that order; runs even without a kernel layer.
        this.fullScreen = fullScreen;
        getStatistics().onPlayStateChanged(fullScreen, getStatusCode());
        ScreenKeeper.setKeepScreenOn(getActivity(), fullScreen);
        session.getControlTrigger().setFullScreen(fullScreen);
        getPlayerCallback().onFullScreenChanged(fullScreen);
        getPlayerStats().onFullScreenChanged(fullScreen);
    }

    public EventDispatcher getEventDispatcher() {
        return session.getEventDispatcher();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onCompletion() {
        // Completion releases audio focus and reports the status code; keep-screen-on is not
        // changed here.
        abandonAudioFocus();
        getEventDispatcher().onCompletion();
        getStatistics().onPositionChanged(getStatusCode());
        getPlayerStats().onComplete(getStatusCode());
    }

    @Override
    public boolean onError(int errorType, int errorCode, Object extra) {
        // Fans the error out to the dispatcher, statistics and stats holder, clears keep-screen-on
        // and always returns true.
        getEventDispatcher().onError(errorType, errorCode, extra);
        getStatistics().onError(errorType, errorCode, extra);
        getPlayerStats().onError(errorType, errorCode, extra);
        ScreenKeeper.setKeepScreenOn(getActivity(), false);
        return true;
    }

    @Override
    public boolean onInfo(int infoType, int extra, Object object) {
        getEventDispatcher().onInfo(infoType, extra, object);
        // Statistics receive the extra object as a string, empty when it is null; the method
        // always returns false.
        getStatistics().onInfo(infoType, extra,
                object == null ? "" : object.toString());
        getPlayerStats().onInfo(infoType, extra, object);
        return false;
    }

    @Override
    public void onPrepared() {
        getEventDispatcher().onPrepared();
    }

    @Override
    public void onSeekComplete() {
        getEventDispatcher().onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        getEventDispatcher().onVideoSizeChanged(width, height, sarNum, sarDen);
    }

    @PublicMethod
    public void release() {
        // Reports the stop to statistics before teardown, then pauses, stops and releases the
        // kernel, clears callbacks, focus, plugins and container, detaches the view without detach
        // notifications, and returns the session last; the kernelLayer field is not cleared.
        BdVideoLog.d("release player : " + this);
        getStatistics().stop(getStatusCode());
        getPlayerStats().onStop(getStatusCode());
        getStatistics().release();
        if (kernelLayer != null) {
            kernelLayer.pause();
            kernelLayer.stop();
            kernelLayer.release();
        }
        ScreenKeeper.setKeepScreenOn(getActivity(), false);
        getPlayerCallback().release();
        abandonAudioFocus();
        pluginManager.release();
        mLayerContainer.release();
        detachView(false);
        getPlayerStats().release();
        releaseSession();
        parentView = null;
    }

    public void requestAudioFocus() {
        // Returns at once while focus is held. The AudioManager comes from the application
        // context, so a request does not depend on the player being attached. It asks for
        // transient gain on the music stream; a refused request leaves hasAudioFocus false, so the
        // next call asks again.
        if (hasAudioFocus) {
            return;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            if (audioFocusListener == null) {
                audioFocusListener = new AudioFocusListener();
            }
            hasAudioFocus = mAudioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            BdVideoLog.d(TAG, "video player requestAudioFocus");
        }
    }

    public void abandonAudioFocus() {
        // Always clears hasAudioFocus and logs, even when nothing was requested; dropping manager
        // and listener makes the next request fetch fresh ones.
        if (mAudioManager != null && audioFocusListener != null) {
            mAudioManager.abandonAudioFocus(audioFocusListener);
            mAudioManager = null;
            audioFocusListener = null;
        }
        hasAudioFocus = false;
        BdVideoLog.d(TAG, "video player abandonAudioFocus");
    }

    @PublicMethod
    public boolean hasAudioFocus() {
        return hasAudioFocus;
    }

    @PublicMethod
    public boolean isComplete() {
        return session.isComplete();
    }

    @PublicMethod
    public boolean isError() {
        return session.isError();
    }

    @PublicMethod
    public boolean isInitialized() {
        return session.isInitialized();
    }

    @NonNull
    @PublicMethod
    public Context getAppContext() {
        return PlayerManager.getAppContext();
    }

    @Nullable
    @PublicMethod
    public Activity getActivity() {
        // Null unless parentView exists and its context is an Activity, so before attach or after
        // detach keep-screen-on and focus-loss pausing get no Activity.
        if (parentView != null && parentView.getContext() instanceof Activity) {
            return (Activity) parentView.getContext();
        }
        return null;
    }

    @PublicMethod
    public void setSpeed(float speed) {
        if (kernelLayer != null) {
            kernelLayer.setSpeed(speed);
        }
    }

    @PublicMethod
    public void sendEvent(@NonNull VideoEvent event) {
        if (session == null) {
            return;
        }
        session.sendEvent(event);
    }

    @PublicMethod
    public boolean isFullScreen() {
        return fullScreen;
    }

    @PublicMethod
    public void setKey(String key) {
        mKey = key;
    }

    @NonNull
    @PublicMethod
    public String getKey() {
        return mKey;
    }

    @PublicMethod
    public VideoModel getVideoModel() {
        return videoModel;
    }

    @NonNull
    @PublicMethod
    public PlayerCallbackDispatcher getPlayerCallback() {
        return playerCallback;
    }

    @NonNull
    @PublicMethod
    public IPlayerStatisticsDispatcher getStatistics() {
        // Every player reports to the same statistics singleton.
        return PlayerStatisticsDispatcherImpl.INSTANCE;
    }

    @PublicMethod
    public boolean isGlobalMuted() {
        return isGlobalMute();
    }

    public void onAudioFocusChanged(final int bufferIndex) {
        Activity activity = getActivity();
        // Focus changes are ignored with no Activity or while globally muted; otherwise the change
        // is posted to the UI thread, where AudioFocusPauseTask decides whether to pause.
        if (activity != null && !isGlobalMuted()) {
            activity.runOnUiThread(new AudioFocusPauseTask(this, bufferIndex));
        }
    }

    @Nullable
    @PublicMethod
    public String getExternalTag() {
        String externalTag = null;
        if (kernelLayer != null) {
            externalTag = kernelLayer.getExternalTag();
        }
        return externalTag;
    }

    @PublicMethod
    public void setStatInfo(HashMap<String, String> statInfoMap) {
        if (kernelLayer != null) {
            kernelLayer.setStatInfo(statInfoMap);
        }
    }

    @PublicMethod(version = "11.24.0.0")
    public void setExternalInfo(String key, Object object) {
        if (kernelLayer != null) {
            kernelLayer.setExternalInfo(key, object);
        }
    }

    @PublicMethod(version = "11.24.0.0")
    public void setOption(String key, String object) {
        if (kernelLayer != null) {
            kernelLayer.setOption(key, object);
        }
    }

    @NonNull
    @PublicMethod(version = "11.24.0.0")
    public PlayerStatsHolder getPlayerStats() {
        return playerStats;
    }

    @PublicMethod(version = "11.24.0.0")
    public int getVideoWidth() {
        return kernelLayer != null ? kernelLayer.getVideoWidth() : 0;
    }

    @PublicMethod(version = "11.24.0.0")
    public int getVideoHeight() {
        return kernelLayer != null ? kernelLayer.getVideoHeight() : 0;
    }

    @PublicMethod(version = "11.23.0.0")
    public void setLayerTitle(@Nullable String videoTitle) {
        if (kernelLayer != null) {
            kernelLayer.setVideoTitle(videoTitle);
        }
    }

    @PublicMethod(version = "11.26.0.0")
    public void setRadius(float radius) {
        if (kernelLayer != null) {
            kernelLayer.setRadius(radius);
        }
    }

    @Nullable
    @PublicMethod(version = "11.26.0.0")
    public String getExtraTag() {
        return extraTag;
    }

    @PublicMethod(version = "11.26.0.0")
    public void setExtraTag(@NonNull String extraTag) {
        this.extraTag = extraTag;
    }

    @Override
    @PublicMethod
    public void setVideoSource(String sourceUrl, int sourceType) {

    }

    /**
     * 播放器类型
     */
    @PublicMethod
    public int getPlayerType() {
        // Default -1 matches none of the types setStageInfo treats as feed video.
        return -1;
    }


    public AbstractVideoPlayer(@Nullable Context context, @Nullable KernelLayer layer) {
        // Delegates with an empty key.
        this(context, layer, "");
    }

    public AbstractVideoPlayer(@Nullable Context context, @Nullable KernelLayer kernelLayer,
                               @NonNull String key) {
        super();
        fullScreen = false;
        playerStats = new PlayerStatsHolder();
        mKey = "";
        muted = false;
        statusCode = 0;
        kernelReuseHelper = new KernelReuseHelper();
        // Final key is the argument; the earlier empty assignment is overwritten.
        mKey = key;
        getStatistics().onBufferingStart();
        // A null context falls back to the application context, which then also backs the
        // container views.
        if (context == null) {
            context = getAppContext();
        }
        // Container first, then the initPlayer hook while no session exists yet, then setUpPlayer,
        // which creates the session and attaches the layer.
        initLayerContainer(context);
        initPlayer();
        setUpPlayer(context, kernelLayer);
        getStatistics().onBufferingEnd();
    }

    public AbstractVideoPlayer(@Nullable Context context) {
        // Builds a default kernel layer named NormalVideoKernel for the player.
        this(context, new KernelLayer("NormalVideoKernel"));
    }
}
