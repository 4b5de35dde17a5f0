/*
 * Hosts a native-backed video player inside a FrameLayout and drives it with two state fields:
 * mCurrentState is what the player has reached, and mTargetState is what the caller asked for.
 * Callers run initPlayer to load native libraries, create the player and register the internal
 * listeners. They then apply settings, set a path and call start, which prepares asynchronously
 * and, unless display is off, builds a render view and a subtitle TextView. Playback begins from
 * the prepared or surface-changed callback once the target is PLAYING. Audio focus changes pause
 * or resume, and most setters do nothing until a player exists.
 */
package com.baidu.vast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.vast.IPlayer.IAudioFocusChangeListener;
import com.baidu.vast.IPlayer.ICompletionListener;
import com.baidu.vast.IPlayer.IErrorListener;
import com.baidu.vast.IPlayer.IGetBitmapReadyListener;
import com.baidu.vast.IPlayer.INetworkPingListener;
import com.baidu.vast.IPlayer.IPlayerListener;
import com.baidu.vast.IPlayer.IPlayerLogListener;
import com.baidu.vast.IPlayer.IPreparedListener;
import com.baidu.vast.IPlayer.ISubtitleTextListener;
import com.baidu.vast.IPlayer.IUpdateM3u8Listener;
import com.baidu.vast.IPlayer.IVideoSarChangedListener;
import com.baidu.vast.IPlayer.IVideoSizeChangedListener;
import com.baidu.vast.IRenderView.IRenderCallback;
import com.baidu.vast.IRenderView.ISurfaceHolder;
import com.baidu.vast.utils.VastLog;

import java.util.Locale;

/**
 * Its only direct child is one container FrameLayout, which holds the render view and the subtitle
 * text. The anonymous listeners below read and write the public fields of this view, so those
 * fields are the shared state between player callbacks, surface callbacks and caller methods.
 */
public class VastView extends FrameLayout implements ISettingConstant {
    /**
     * Application context from initView. It is used for the audio service, the player and the
     * subtitle TextView instead of the context passed to the constructor.
     */
    public Context mAppContext;

    /**
     * Render views and the subtitle TextView are added to this container rather than to the view
     * itself, so removing them never disturbs the container.
     */
    public FrameLayout mViewContainer;

    /**
     * Current render target, or null. It is replaced only through setRenderView, which tears down
     * the old one. Surface callbacks compare their holder's view with this field, so events from a
     * replaced render view are ignored.
     */
    public IRenderView mRenderView;

    public String TAG = "VastView";

    /**
     * Video frame size as reported by the size-changed listener, reset to 0 by initPlayer.
     * onPrepared and onSurfaceChanged compare it with the surface size to decide whether playback
     * can start now.
     */
    public int mVideoWidth;

    public int mVideoHeight;

    /**
     * Last surface size from onSurfaceChanged. It stays 0 until the first callback after
     * initPlayer.
     */
    public int mSurfaceWidth;

    public int mSurfaceHeight;

    /**
     * Sample aspect ratio parts. setRenderView hands them to a new render view only when both are
     * positive.
     */
    public int mVideoSarNum;

    public int mVideoSarDen;

    /**
     * Rotation given to each new render view in setRenderView. initPlayer resets it to 0.
     */
    public int mVideoRotationDegree;

    /**
     * Source string that start passes to setSource. start refuses null or empty. It is written by
     * both setFilePath overloads and by setFileFd.
     */
    public String mFilePath = null;

    // all possible internal states
    public static final int STATE_ERROR = -1;

    /**
     * isIdel counts IDLE, ERROR and PLAYBACK_COMPLETED as idle, so initPlayer and start are
     * accepted from any of those three states.
     */
    public static final int STATE_IDLE = 0;

    /**
     * PREPARING lasts from a successful prepareAsync until onPrepared. isInPlaybackState treats it
     * as not yet playable, so seeks are deferred and play only records its wish.
     */
    public static final int STATE_PREPARING = 1;

    public static final int STATE_PREPARED = 2;

    public static final int STATE_PLAYING = 3;

    public static final int STATE_PAUSED = 4;

    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * State the player has actually reached. It changes in the listeners and after player calls
     * that succeed.
     */
    public int mCurrentState = STATE_IDLE;

    /**
     * State the caller wants, recorded even when the player cannot act yet so that onPrepared and
     * onSurfaceChanged can start playback later. Example: play during PREPARING leaves the player
     * alone and only sets this to PLAYING.
     */
    public int mTargetState = STATE_IDLE;

    /**
     * Holder of the live surface. It is set in onSurfaceCreated and cleared in onSurfaceDestroyed.
     */
    public IRenderView.ISurfaceHolder mSurfaceHolder = null;

    public IPlayer mMediaPlayer = null;

    public AudioManager mAudioManager = null;

    /**
     * Zero means no seek is pending, so a request for position 0 made while not playable leaves
     * nothing to replay.
     */
    public long mSeekWhenPrepared = 0;  // recording the seek position while preparing

    /**
     * The three capability flags are set to true in every onPrepared and are returned as-is by
     * canPause, canSeekBackward and canSeekForward.
     */
    public boolean mCanPause = true;

    public boolean mCanSeekBack = true;

    public boolean mCanSeekForward = true;

    /**
     * When false, start leaves mTargetState unchanged and onPrepared does not call play, so the
     * caller must call play itself.
     */
    public boolean mAutoPlay = true;

    /**
     * When true, start skips creating the render view and the subtitle view, so no surface is ever
     * bound to the player.
     */
    public boolean mIsNoDisplay = false;

    public TextView mSubtitleDisplay = null;

    /**
     * Size, color and bottom margin are read only when initSubtitle builds the TextView during
     * start. Changes made after start take effect at the next start.
     */
    public int mSubtitleTextSize = 20;

    public int mSubtitleTextColor = Color.WHITE;

    public int mSubtitleTextBottomMargin = 64;

    /**
     * Client snapshot listener. addListener keeps it here instead of registering it with the
     * player, and it is handed to a GL render view.
     */
    public IGetBitmapReadyListener mGetBitmapReadyListener = null;

    /**
     * Optional client callback. It is told about a focus loss before this view pauses.
     */
    public IAudioFocusChangeListener mAudioFocusChangeListener = null;

    /**
     * On focus gain, playback resumes only when the player is paused and the caller still wants
     * PLAYING, so a pause requested by the caller is not undone. Any of the three loss kinds,
     * including the duck case, is handled the same way.
     */
    public AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mMediaPlayer != null
                && mMediaPlayer.isPaused() && mTargetState == STATE_PLAYING) {
                play();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // The client hears about the loss first, while the player is still in its pre-loss
                // state.
                if (mAudioFocusChangeListener != null) {
                    mAudioFocusChangeListener.onAudioFocusChange(focusChange);
                }

                // Only a playing player is paused. pause also records PAUSED as the target.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    pause();
                }
            }
        }
    };

    /**
     * Marks the player prepared and turns pause and seeking back on. Playback starts here only
     * when the surface size already equals the video size, because then no size change, and so no
     * onSurfaceChanged call, is expected. Otherwise onSurfaceChanged starts it. Example: if
     * neither size has been reported since initPlayer, both are 0 and match, so an auto-playing
     * view calls play at once.
     */
    public IPreparedListener mPreparedListener = new IPreparedListener() {

        @Override
        public void onPrepared(IPlayer mp) {
            mCurrentState = STATE_PREPARED;

            mCanPause = true;
            mCanSeekBack = true;
            mCanSeekForward = true;

            if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                if (mTargetState == STATE_PLAYING && mAutoPlay == true) {
                    VastView.this.play();
                }
            }
        }
    };

    /**
     * PLAYBACK_COMPLETED counts as idle for isIdel, so start may run again. isInPlaybackState
     * still accepts it, so duration, position and seeks keep working.
     */
    public ICompletionListener mCompletionListener =
        new ICompletionListener() {
        @Override
        public void onCompletion(IPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
        }
    };

    /**
     * Puts both states in ERROR, from which isIdel allows a new start. It always returns true.
     * start also calls it directly when setSource or prepareAsync throws.
     */
    public IErrorListener mErrorListener =
        new IErrorListener() {
        @Override
        public boolean onError(IPlayer mp, int framework_err, int impl_err) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return true;
        }
    };

    /**
     * Null or empty text hides the subtitle view instead of showing a blank line. Non-empty text
     * replaces the previous cue and makes the view visible. Before start, or when display is off,
     * the view is null and events are dropped.
     */
    public ISubtitleTextListener mSubtitleTextListener =
        new ISubtitleTextListener() {
        @Override
        public void onSubtitleText(IPlayer mp, String SubtitleText) {
            if (SubtitleText == null || SubtitleText.isEmpty()) {
                if (mSubtitleDisplay != null) { 
                    mSubtitleDisplay.setVisibility(View.GONE);
                }
                return;
            }

            if (mSubtitleDisplay != null) {
                mSubtitleDisplay.setText(SubtitleText);
                mSubtitleDisplay.setVisibility(View.VISIBLE);
            }
        }
    };
 
    /**
     * Registered with the player in initPlayer together with the other internal listeners.
     */
    public INetworkPingListener mNetworkPingListener = new VastView$6(this);
    
    /**
     * Stores the new size even when it is zero, but pushes it to the render view only when both
     * sides are positive, resending the current sample aspect ratio with it. The stored size also
     * feeds the size checks in onPrepared and onSurfaceChanged.
     */
    public IVideoSizeChangedListener mVideoSizeChangedListener = 
        new IVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IPlayer mp, int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }
            }
        }
    };
    
    /**
     * Stored so that a render view created later receives it in setRenderView, and forwarded at
     * once when a render view exists.
     */
    public IVideoSarChangedListener mVideoSarChangedListener = 
        new IVideoSarChangedListener() {
        @Override
        public void onVideoSarChanged(IPlayer mp, int sar_num, int sar_den) {
            mVideoSarNum = sar_num;
            mVideoSarDen = sar_den;
            if (mRenderView != null) {
                mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
            }
        }
    };

    /**
     * Wraps the client snapshot listener. A result passes through only while the player is playing
     * and its time offset is non-negative and not equal to the duration. Anything else reaches the
     * client as a new object with timeOffset -1, so the client gets one callback per event either
     * way. Example: a result whose offset equals getDuration() while playing is replaced by the -1
     * object.
     */
    public IGetBitmapReadyListener mIntGetBitmapReadyListener = 
        new IGetBitmapReadyListener() {
        @Override
        public void onGetBitmapReady(final IPlayer mp, final GetBitmapObject bitmapObj) {
            if (mGetBitmapReadyListener != null) {
                if (mp.isPlaying() == true &&
                    bitmapObj.timeOffset >= 0 &&
                    bitmapObj.timeOffset != mp.getDuration()) {
                        mGetBitmapReadyListener.onGetBitmapReady(mp, bitmapObj);
                        return;
                }

                // Clean InvalidObj
                GetBitmapObject invalidObj = new GetBitmapObject();
                invalidObj.timeOffset = -1;
                mGetBitmapReadyListener.onGetBitmapReady(mp, invalidObj);
            }
        }
    };

    /**
     * Receives surface events from the render view. Each handler first drops events whose holder
     * belongs to a different render view, such as one that setRenderView has already replaced.
     */
    public IRenderCallback mSHCallback = new IRenderCallback() {
        @Override
        public void onSurfaceChanged(ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                return;
            }

            // Recorded before the start checks so that onPrepared can compare it with the video
            // size.
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            
            // This callback applies a seek recorded while preparing and then starts playback. It
            // needs a player, a wish to play, and either a render view that does not
            // wait for resize or a surface that already matches the video size.
            boolean isValidState =  (mTargetState == STATE_PLAYING);
            // Example: with a render view that waits for resize, a 1280x720 video and a 1080x608
            // surface, this is false, so playback waits for a later callback that reports
            // 1280x720.
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // The pending seek is applied before play so that playback resumes at the
                // requested point. seekTo clears it when the player is playable and otherwise
                // stores the same value again.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                play();
            }
        }

        @Override
        public void onSurfaceCreated(ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                VastLog.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            mSurfaceHolder = holder;
            bindSurfaceHolder(mMediaPlayer, holder);
		    VastLog.d(TAG, "onSurfaceCreated@@@");
        }

        @Override
        public void onSurfaceDestroyed(ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                VastLog.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // after we return from this we can't use the surface any more
            mSurfaceHolder = null;
            releaseDisplay();
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
		VastLog.d(TAG, "onSurfaceDestroyed@@@");
            }
        }
    };

    /**
     * All four constructors delegate to initView, so the container, focus flags, states and audio
     * manager are set up the same way whichever constructor runs.
     */
    public VastView(Context context) {
        super(context);
        initView(context);
    }

    public VastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    /**
     * The four-argument superclass constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    
    /**
     * Makes the view focusable, including in touch mode, builds the container, resets both states
     * and fetches the audio service. No player exists afterwards; initPlayer creates one.
     */
    private void initView(Context context) {
        mAppContext = context.getApplicationContext();
        
        setFocusable(true);
        setFocusableInTouchMode(true);
        
        initViewContainer(context);
        
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        
        mGetBitmapReadyListener = null;
        mAudioManager = (AudioManager)mAppContext.getSystemService(Context.AUDIO_SERVICE);
    }
    
    /**
     * True for the states from which a new session may begin. initPlayer and start use it as a
     * guard, and stop uses it to refuse when nothing is running.
     */
    private boolean isIdel() {
        return  mCurrentState == STATE_IDLE 
            ||  mCurrentState == STATE_ERROR
            ||  mCurrentState == STATE_PLAYBACK_COMPLETED;
    }

    /**
     * Returns -1 when not idle, when the player libraries fail to load, or when no player is
     * created. A non-zero init result is returned unchanged after the new player is torn down.
     * Sizes, sample aspect ratio and rotation are reset first so values from the previous video do
     * not reach the next render view.
     */
    public int initPlayer() {
        if (!isIdel()) {
            return -1;
        }

        mVideoWidth = 0;
        mVideoHeight = 0;
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
        mVideoSarNum = 0;
        mVideoSarDen = 0;
        mVideoRotationDegree = 0;

        // Super-resolution libraries load only when the settings singleton enables them, and their
        // outcome does not affect the return value. The player libraries below are required.
        if (VastMediaSetting.getInstance().getIsBuildSuperResolution()) {
            VastMediaSetting.getInstance().loadSuperResolutionDependSo();
        }

        if (!VastMediaSetting.getInstance().loadPlayerDependSo()) {
            return -1;
        }

        // The previous player is released and its render view removed before a new player is
        // created, so only one player exists at a time. This also abandons audio focus and resets
        // both states to IDLE.
        destroyPlayer();
        mMediaPlayer = createPlayer();
        if (mMediaPlayer == null) {
            return -1;
        }

        int ret = mMediaPlayer.init();
        if (ret != 0) {
            destroyPlayer();
            return ret;
        }

        // These internal listeners keep the state fields and views in step with the player. Client
        // listeners go through addListener, which uses addClientListener instead.
        mMediaPlayer.addVastListener(mPreparedListener);
        mMediaPlayer.addVastListener(mCompletionListener);
        mMediaPlayer.addVastListener(mErrorListener);
        mMediaPlayer.addVastListener(mSubtitleTextListener);
        mMediaPlayer.addVastListener(mNetworkPingListener);
        mMediaPlayer.addVastListener(mVideoSizeChangedListener);
        mMediaPlayer.addVastListener(mVideoSarChangedListener);

        return 0;
    }

    /**
     * Any previous container is removed first, so repeated calls do not stack containers. The
     * container fills the width, wraps its height and is centred.
     */
    private void initViewContainer(Context context) {
        if (mViewContainer != null) {
            removeView(mViewContainer);
            mViewContainer = null;
        }
        
        mViewContainer = new FrameLayout(context);
        LayoutParams viewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        
        mViewContainer.setLayoutParams(viewParams);
        addView(mViewContainer);
    }
    
    /**
     * Rebuilt on each start that has display, replacing the previous TextView, so style fields set
     * since the last start take effect. setTextSize reads the size in scaled pixels. The view sits
     * at the bottom of the container, raised by the margin in pixels.
     */
    private void initSubtitle() {
        if (mSubtitleDisplay != null) { 
            mViewContainer.removeView(mSubtitleDisplay);
            mSubtitleDisplay = null;
        }

        mSubtitleDisplay = new TextView(mAppContext);
        mSubtitleDisplay.setTextSize(mSubtitleTextSize);
        mSubtitleDisplay.setTextColor(mSubtitleTextColor);
        mSubtitleDisplay.setGravity(Gravity.CENTER);
        
        LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT, 
            Gravity.BOTTOM);
        
        layoutParams.bottomMargin = mSubtitleTextBottomMargin;
        
        mSubtitleDisplay.setLayoutParams(layoutParams);
        mViewContainer.addView(mSubtitleDisplay, layoutParams);
    }

    /**
     * Works with or without a player. It always abandons focus, removes the render view and
     * returns both states to IDLE. When a player exists, it is released before its listeners are
     * cleared and the field is nulled.
     */
    public void destroyPlayer() {
        mAudioManager.abandonAudioFocus(mFocusChangeListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer.clearListeners();
            mMediaPlayer = null;
        }

        setRenderView(null);
        mCurrentState = STATE_IDLE;
        mTargetState  = STATE_IDLE;
    }

    /**
     * Does nothing before initPlayer. A snapshot listener is kept by this view instead of going to
     * the player: it is given to a current GL render view now, or by initRenders to one created
     * later. Only one snapshot listener is held at a time, and a new one replaces the old.
     */
    public void addListener(IPlayerListener listener) {
        if (mMediaPlayer == null) {
            return;
        }

        if (listener instanceof IGetBitmapReadyListener) {
            mGetBitmapReadyListener = (IGetBitmapReadyListener)listener;
            if (mRenderView instanceof GLSurfaceRenderView) {
                ((GLSurfaceRenderView)mRenderView).setGetBitmapReadyListener(mGetBitmapReadyListener);
            }
            return ;
        }

        mMediaPlayer.addClientListener(listener);
    }

    /**
     * Removes only client listeners registered with the player. The stored snapshot listener is
     * left in place.
     */
    public void removeListener(IPlayerListener listener) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.removeClientListener(listener);
    }

    /**
     * A null argument is ignored and the existing listener stays. removeAudioFocusChangeListener
     * is the way to clear it.
     */
    public void setAudioFocusChangeListener(IAudioFocusChangeListener listener) {
        if (listener != null) {
            mAudioFocusChangeListener = listener;
        }
    }

    public void removeAudioFocusChangeListener() {
        mAudioFocusChangeListener = null;
    }

    /**
     * Returns false only when there is no player. Otherwise it returns true once the rate has been
     * handed over.
     */
    public boolean setPlayRate(float rate) {
        if (mMediaPlayer == null) {
            return false;
        }

        mMediaPlayer.setPlayRate(rate);
        return true;
    }

    /**
     * Defaults used without a player: rate 1.0, loop 1, decode mode DECODE_MHW_AUTO, volume -1 and
     * mute false.
     */
    public float getPlayRate() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPlayRate();
        }

        return 1.0f;
    }

    public boolean setSpeedLimit(int kbps) {
        if (mMediaPlayer == null) {
            return false;
        }

        mMediaPlayer.setSpeedLimit(kbps);
        return true;
    }

    public boolean setPlayLoop(int mode) {
        if (mMediaPlayer == null) {
            return false;
        }

        mMediaPlayer.setPlayLoop(mode);
        return true;
    }

    public int getPlayLoop() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPlayLoop();
        }

        return 1;
    }

    /**
     * Like most setters here, this reaches the player only when one exists. Calls made before
     * initPlayer are lost, and destroyPlayer discards the player with its settings, so configure
     * after each initPlayer and before start.
     */
    public void setDecodeMode(DecodeMode mode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDecodeMode(mode);
        }
    }

    public DecodeMode getDecodeMode() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDecodeMode();
        }

        return DecodeMode.DECODE_MHW_AUTO;
    }

    public void setVolumeSize(int volume_percent) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolumeSize(volume_percent);
        }
    }

    public int getVolumeSize() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVolumeSize();
        }

        return -1;
    }

    public void setEnableMute(boolean enable) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableMute(enable);
        }
    }

    public boolean isEnableMute() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isEnableMute();
        }

        return false;
    }

    public void setTargetInfo(ResolutionType type, String value) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setTargetInfo(type, value);
        }
    }

    // String PATH | Uri URI | int FD
    public void setFilePath(String mp4Path) {
        // Only stored. The player receives it in start, so this may be called before initPlayer.
        mFilePath = mp4Path;
    }

    public void setFilePath(Uri uri) {
        // The Uri is kept in its string form. A null uri throws here.
        mFilePath = uri.toString();
    }

    public void setFileFd(int fd) {
        // Locale.ROOT keeps the number in ASCII digits. Example: fd 7 becomes vastfd:7, which
        // start passes to setSource like any other path.
        mFilePath = String.format(Locale.ROOT, "vastfd:%d", fd);
    }

    public void setFileMd5(String md5) {
        // A null md5 is skipped rather than forwarded, as is a null fsid below.
        if (mMediaPlayer != null && md5 != null) {
            mMediaPlayer.setFileMd5(md5);
        }
    }

    public void setFsid(String fsid) {
        if (mMediaPlayer != null && fsid != null) {
            mMediaPlayer.setFsid(fsid);
        }
    }

    public void setUserAgent(String userAgent) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setUserAgent(userAgent);
        }
    }

    public void setReferer(String referer) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setReferer(referer);
        }
    }

    public void setCustomHttpHeader(String httpHeaders) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setCustomHttpHeader(httpHeaders);
        }
    }

    public void setEnableCustomHls(boolean enable) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableCustomHls(enable);
        }
    }

    public void setEnableAccurateSeek(boolean enable) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableAccurateSeek(enable);
        }
    }

    public void setEnablePlayFirstSegment(boolean enable) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnablePlayFirstSegment(enable);
        }
    }

    /**
     * The enum reaches the player through its own valueOf() conversion, as the media source, media
     * source origin, log level and super-resolution mode enums do further down.
     */
    public void setNetworkMode(PlayNetworkMode mode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setNetworkMode(mode.valueOf());
        }
    }

    public void enableCryptoPlay(String key, String keyType) {
        if (mMediaPlayer != null) {
            mMediaPlayer.enableCryptoPlay(key, keyType);
        }
    }

    public void disableCryptoPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.disableCryptoPlay();
        }
    }

    public void setPlayCachePath(String onlinePath, String cachePath) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setCachePath(onlinePath, cachePath);
        }
    }

    public void setOnlineUrl(String onlineUrl) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnlineUrl(onlineUrl);
        }
    }

    public void setKeyframeHttpRequestInfo(String header, String userAgent, String referer) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setKeyframeHttpRequestInfo(header, userAgent, referer);
        }
    }

    /**
     * Returns false without a player, and otherwise the player's own result.
     */
    public boolean startLoadKeyframes(String url, String keyframes, String header) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.startLoadKeyframes(url, keyframes, header);
        }

        return false;
    }

    public void sotpLoadKeyframes() {
        if (mMediaPlayer != null) {
            mMediaPlayer.sotpLoadKeyframes();
        }
    }

    public void requestKeyframes(int count, int timeout) {
        if (mMediaPlayer != null) {
            mMediaPlayer.requestKeyframes(count, timeout);
        }
    }

    public void setVideoCoverHttpRequestInfo(String header, String userAgent, String referer) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoCoverHttpRequestInfo(header, userAgent, referer);
        }
    }

    public boolean startGetVideoCover(String url, String videocover, String header, int width) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.startGetVideoCover(url, videocover, header, width);
        }

        return false;
    }

    public void stopGetVideoCover() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stopGetVideoCover();
        }
    }

    public void setPaninsideSubtitleOption(boolean disable, String codec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setPaninsideSubtitleOption(disable, codec);
        }
    }

    /**
     * Never returns null: both a missing player and a null list give an empty string.
     */
    public String getInsideSubtitleList() {
        if (mMediaPlayer != null) {
            String subtitles = mMediaPlayer.getInsideSubtitleList();
            return (subtitles == null) ? "" : subtitles;
        }

        return "";
    }

    public void disableSubtitle() {
        if (mMediaPlayer != null) {
            mMediaPlayer.disableSubtitle();
        }
    }

    public void changeSubtitle(int type, String subtitle) {
        if (mMediaPlayer != null) {
            mMediaPlayer.changeSubtitle(type, subtitle);
        }
    }

    public void setSubtitleOffsetTime(int millisecs) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSubtitleOffsetTime(millisecs);
        }
    }

    /**
     * Returns -1 without a player.
     */
    public int getSubtitleOffsetTime() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getSubtitleOffsetTime();
        }

        return -1;
    }

    /**
     * Stored only. initSubtitle applies it the next time start builds the TextView, as it does the
     * color and margin below.
     */
    public void setSubtitleTextSize(int size) {
        mSubtitleTextSize = size;
    }

    public void setSubtitleTextColor(int color) {
        mSubtitleTextColor = color;
    }

    public void setSubtitleTextBottomMargin(int margin) {
        mSubtitleTextBottomMargin = margin;
    }

    /**
     * Read by start to set the target and by onPrepared before calling play. onSurfaceChanged
     * checks only mTargetState, so changing this after start affects only the onPrepared path.
     */
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setStartPos(long startPos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setStartPos(startPos);
        }
    }

    /**
     * Takes effect only if set before start, which reads it to decide whether to build the render
     * view and subtitle view.
     */
    public void setIsNoDisplay(boolean isNoDisplay) {
        mIsNoDisplay = isNoDisplay;
    }

    public boolean getIsNoDisplay() {
        return mIsNoDisplay;
    }

    /**
     * Returns -1 for a missing path or player, -2 when a session is already active, a non-zero
     * prepareAsync result unchanged, and 0 otherwise. Audio focus is requested before preparing.
     */
    public int start() {
        if (mFilePath == null || mFilePath.isEmpty()) {
            return -1;
        }
        if (mMediaPlayer == null) {
            return -1;
        }

        if (!isIdel()) {
            return -2;
        }

        mAudioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            mMediaPlayer.setSource(mFilePath);
            int ret = mMediaPlayer.prepareAsync();
            if (ret != 0) {
                return ret;
            }

            // Views are created only after prepareAsync has accepted the source, so a failed
            // prepare creates no views.
            if (!mIsNoDisplay) {
                initRenders();
                initSubtitle();
            }

            // The state becomes PREPARING only at this point. onPrepared later moves it to
            // PREPARED.
            mCurrentState = STATE_PREPARING;
            if (mAutoPlay == true) {
                mTargetState = STATE_PLAYING;
            }

        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from setSource or prepareAsync becomes the error state
            // through the same listener the player reports to.
            mCurrentState = STATE_ERROR;
            mTargetState  = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, -1, 0);
        }

        return 0;
    }

    /**
     * Requests focus, resumes the player only when it is playable and paused, and then records
     * PLAYING as the target so that the prepared or surface callbacks start playback later.
     * Example: during PREPARING the player is untouched and 0 is returned. A failed resume returns
     * the player's code before either state changes.
     */
    public int play() {
        if (mMediaPlayer == null) {
            return -1;
        }

        mAudioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPaused()) { // resume only when paused
                int ret = mMediaPlayer.start();
                if (ret != 0) {
                    return ret;
                }

                mCurrentState = STATE_PLAYING;
            }
        }

        // For preparing or errors steady state
        mTargetState = STATE_PLAYING;

        return 0;
    }

    /**
     * Returns -1 without a player and -2 when already idle. It resets the player rather than
     * releasing it, so mMediaPlayer stays set and start is accepted again. The render view is
     * removed, and both states return to IDLE.
     */
    public int stop() {
        if (mMediaPlayer == null) {
            return -1;
        }

        if (isIdel()) {
            return -2;
        }

        mAudioManager.abandonAudioFocus(mFocusChangeListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            setRenderView(null);
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }

        return 0;
    }

    /**
     * Needs no separate player check: with no player, isInPlaybackState is false and only the
     * target changes. Recording PAUSED as the target keeps onSurfaceChanged and the focus-gain
     * handler from starting playback.
     */
    public int pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                int ret = mMediaPlayer.pause();
                if (ret != 0) {
                    return ret;
                }

                mCurrentState = STATE_PAUSED;
            }
        }

        // Pause interruption conditions are recorded
        mTargetState  = STATE_PAUSED;

        return 0;
    }

    /**
     * While the player is not playable, the position is kept and then applied by onSurfaceChanged
     * before play. A seek on a playable player clears any pending one. Example: seekTo(5000)
     * during PREPARING stores 5000.
     */
    public void seekTo(long timeMs) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(timeMs);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = timeMs;
        }
    }

    /**
     * Shares the pending-seek field with seekTo. Whichever of the two ran last while not playable
     * sets the position that onSurfaceChanged later applies through seekTo.
     */
    public void accurateSeek(long timeMS) {
        if (isInPlaybackState()) {
            mMediaPlayer.accurateSeek(timeMS);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = timeMS;
        }
    }

    /**
     * API 21 and later get a GL render view, which can also take the snapshot listener. Older
     * systems get a plain surface render view, so thumbnailImageAtCurrentTime returns false there.
     */
    private void initRenders() {
        IRenderView renderView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            renderView = new GLSurfaceRenderView(getContext());
            if (mGetBitmapReadyListener != null) {
                ((GLSurfaceRenderView)renderView).setGetBitmapReadyListener(mGetBitmapReadyListener);
            }
        } else {
            renderView = new SurfaceRenderView(getContext());
        }

        renderView.setPlayer(mMediaPlayer);

        setRenderView(renderView);
    }

    /**
     * The player is detached from the display before the old view is torn down. The old view then
     * loses its callback, has its renderer destroyed and is taken out of the container. A null
     * argument only clears. Otherwise the new view gets the current aspect ratio and any positive
     * size and sample aspect ratio, and is centred in the container.
     */
    private void setRenderView(IRenderView renderView) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView.destroyRender();
            mRenderView = null;
            mViewContainer.removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }

        mRenderView = renderView;
        mRenderView.setAspectRatio(mCurrentAspectRatio);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        mViewContainer.addView(renderUIView);

        // mRenderView is already set when the callback is registered, so the holder checks in
        // mSHCallback accept events from this view from its first callback.
        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    /**
     * Without a player there is nothing to bind. A null holder detaches any display instead of
     * binding.
     */
    final void bindSurfaceHolder(IPlayer mp, IRenderView.ISurfaceHolder holder) {
        if (mp == null) {
            return ;
        }
        if (holder == null) {
            releaseDisplay();
            return ;
        }

        holder.bindToMediaPlayer(mp);
    }

    final void releaseDisplay()  {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Returns -1 outside a playable state, including during PREPARING. Completed playback still
     * reports the player's duration.
     */
    public long getDuration() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }

        return -1;
    }

    /**
     * Returns 0 when the player is not playable.
     */
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    /**
     * The short-circuit keeps the player from being queried while idle, preparing, in error or
     * absent.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return isInPlaybackState() && mMediaPlayer.isPaused();
    }

    /**
     * With a player present, this is true for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null && 
            mCurrentState != STATE_ERROR &&
            mCurrentState != STATE_IDLE &&
            mCurrentState != STATE_PREPARING);
    }

    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    /**
     * Values 0 to 5 match the cases of setVastViewSizeMode, from WFullHFull at 0 to CenterCrop at
     * 5.
     */
    public static int[] s_allAspectRatio = {0, 1, 2, 3, 4, 5};
    public int mCurrentAspectRatioIndex = 0;
    public int mCurrentAspectRatio = s_allAspectRatio[0];

    /**
     * Advances the index with wrap-around. Example: index 5 becomes 6, and 6 % 6 gives 0, so the
     * ratio returns to 0.
     */
    private int toggleAspectRatio() {
        mCurrentAspectRatioIndex++;
        mCurrentAspectRatioIndex %= s_allAspectRatio.length;

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }
        return mCurrentAspectRatio;
    }
    
    /**
     * Maps each size mode to its ratio number and applies it now if a render view exists.
     * Otherwise setRenderView applies it to the next render view it installs.
     */
    public void setVastViewSizeMode(VastViewSizeMode sizeMode) {
        switch (sizeMode) {
        case VastViewSizeMode_WFullHFull:
            mCurrentAspectRatio = 0;
            break;
        case VastViewSizeMode_CenterBestFit:
            mCurrentAspectRatio = 1;
            break;
        case VastViewSizeMode_Center169:
            mCurrentAspectRatio = 2;
            break;
        case VastViewSizeMode_Center34:
            mCurrentAspectRatio = 3;
            break;
        case VastViewSizeMode_CenterOrigin:
            mCurrentAspectRatio = 4;
            break;
        case VastViewSizeMode_CenterCrop:
            mCurrentAspectRatio = 5;
            break;
        default:
            mCurrentAspectRatio = 0;
            break;
        }
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }
    }

    /**
     * Always a TextureMediaPlayer built on the application context. initPlayer treats a null
     * result as failure.
     */
    private IPlayer createPlayer() {
        return new TextureMediaPlayer(mAppContext);
    }

    /**
     * This statistics switch, and each one after it, is forwarded only when a player exists.
     */
    public void setFrameShowStatsEnable(boolean isenable){
        if(mMediaPlayer == null) return;
        mMediaPlayer.setFrameShowStatsEnable(isenable);
    }
    
    public void setVideoStutterStatsEnable(boolean isenable){
        if(mMediaPlayer == null) return;
        mMediaPlayer.setVideoStutterStatsEnable(isenable);
    }

    public void setNetworkInfoStatsEnable(boolean isenable){
        if(mMediaPlayer == null) return;
        mMediaPlayer.setnetworkInfoStatsEnable(isenable);
    }
    
    public void setPlayErrorEnable(boolean isenable){
        if(mMediaPlayer == null) return;
        mMediaPlayer.setPlayErrorEnable(isenable);
    }

    public void setOutSyncEnable(boolean isenable){
        if(mMediaPlayer == null) return;
        mMediaPlayer.setOutSyncEnable(isenable);
    }

    /**
     * enable VPP
     *
     * @param isEnable
     */
    public void setEnableVpp(boolean isEnable) {
        if (mMediaPlayer == null) return;
        mMediaPlayer.setEnableVpp(isEnable);
    }
    
    public void setMediaSource(MediaSourceEnum sourceEnum) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setMediaSource(sourceEnum.valueOf());
    }
    
    public void setMediaFrom(MediaFromEnum fromEnum) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setMediaFrom(fromEnum.valueOf());
    }
    
    /**
     * All six values are passed to the player unchanged, with no null checks.
     */
    public void setP2pCommonParam(String vspigUrl, String vspigUser, String vspigPassword, int pUploadFlux,
                                  String identify, String p2pkey) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setP2pCommonParam(vspigUrl, vspigUser, vspigPassword, pUploadFlux, identify, p2pkey);
    }
    
    public void setP2pSmoothParam(String domain, String share_pkg) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setP2pSmoothParam(domain, share_pkg);
    }
    
    public void setP2pOriginParam(String fileId, String sign) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setP2pOriginParam(fileId, sign);
    }
    
    public void setUincomParam(String from) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setUincomParam(from);
    }
    
    /**
     * Updates the local log level even without a player, then sets the player's level when one
     * exists.
     */
    public void setLogLevel(LogLevel logLevel) {
        VastLog.setLogLevel(logLevel);
        if(mMediaPlayer == null) return;
        mMediaPlayer.setLogLevel(logLevel.valueOf());
    }
    
    public void setLogUploadLevel(LogLevel logLevel) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setLogLevel(logLevel.valueOf());
    }
    
    /**
     * Returns an empty string without a player, and otherwise whatever the player returns.
     */
    public String getFormat()
    {
        if(mMediaPlayer == null) return "";
        
        return mMediaPlayer.getFormat();
    }
    
    /// Get summary info
    public String getSummaryInfo()
    {
        if(mMediaPlayer == null) return "";
        return mMediaPlayer.getSummaryInfo();
    }
    
    public MediaInfo getMediaInfo()
    {
        // Returns null without a player. Otherwise each call wraps the player's raw info in a new
        // MediaInfo.
        if(mMediaPlayer == null) return null;
        return new MediaInfo(mMediaPlayer.getMediaInfo());
    }
    
    public void setVideoDisable(boolean isDisable){
        if(mMediaPlayer == null) return;
        mMediaPlayer.setVideoDisable(isDisable);
    }

    /**
     * Returns true only after snapshotBitmap has been called on a GL render view. It returns false
     * with no player, no render view or a non-GL render view.
     */
    public boolean thumbnailImageAtCurrentTime()
    {
        if(mMediaPlayer == null) return false;
        if(mRenderView == null) return false;
        
        if(mRenderView instanceof GLSurfaceRenderView){
            ((GLSurfaceRenderView)mRenderView).snapshotBitmap();
        }else{
            return false;
        }

        return true;
    }

    /// @brief enbale super resolution
    ///
    /// @param[in] enable super resolution:true, disable super resolution:false,
    ///
    public void setEnableSuperResolution(boolean enable)
    {
        if(mMediaPlayer == null) return;
        // Proceeds only when the settings singleton reports a load status of 3. Any other value
        // drops the request.
        if (VastMediaSetting.getInstance().getPaddleMobileLoadSoSatus() != 3) return;
        mMediaPlayer.setEnableSuperResolution(enable);
    }

    /// @brief set super resolution model file path
    ///
    /// @param[in] modelPath super resolution model file path
    /// @param[in] cachePath cache super resolution model file path
    ///
    public void setSuperResolutionModeFile(String modelPath, String cachePath)
    {
        if(mMediaPlayer == null) return;
        // Both paths are passed to the player unchanged.
        mMediaPlayer.setSuperResolutionModeFile(modelPath, cachePath);
    }

    /// @brief set super resolution mode
    ///
    /// @param[in] mode super resolution mode type
    ///
    public void setSuperResolutionMode(SuperResolutionMode mode)
    {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setSuperResolutionMode(mode.valueOf());
    }

    /// @brief set super resolution video file duration
    ///
    /// @param[in] durationLow super resolution video file duration
    /// @param[in] durationHigh super resolution video file duration
    ///
    public void setSuperLimitVideoFileDuration(int durationLow, int durationHigh)
    {
        if(mMediaPlayer == null) return;
        // The low and high bounds go to the player as given, with no check that low is below high.
        mMediaPlayer.setSuperLimitVideoFileDuration(durationLow, durationHigh);
    }

    /// @brief set super resolution time
    ///
    /// @param[in] time super resolution time
    ///
    public void setSuperLimitTime(int time)
    {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setSuperLimitTime(time);
    }

    /// @brief set super resolution video file bitrate
    ///
    /// @param[in] bitrate super resolution video file bitrate
    ///
    public void setSuperLimitVideoFileBitrate(int bitrate)
    {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setSuperLimitVideoFileBitrate(bitrate);
    }

    /// @brief set super resolution first frame number
    ///
    /// @param[in] frameNum super resolution first frame number
    ///
    public void setSuperLimitFirstFrameNumber(int frameNum)
    {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setSuperLimitFirstFrameNumber(frameNum);
    }

    /// @brief set super resolution one frame time out
    ///
    /// @param[in] time super resolution one frame time out
    ///
    public void setSuperLimitOneFrameTimeout(int time)
    {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setSuperLimitOneFrameTimeout(time);
    }

    public void setFrameDrop(int enable)
    {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setFrameDrop(enable);
    }

    /// @brief set custom uid for the player log; ignored when null or empty
    ///
    /// @param uid custom uid for the player log
    ///
    public void setUid(String uid)
    {
        if(mMediaPlayer == null) return;
        if(uid == null || uid.isEmpty()) return;
        mMediaPlayer.setUid(uid);
    }


    /// @brief set client type for the player log; ignored when null or empty
    ///
    /// @param clientType custom client type for the player log
    ///
    public void setClientType(String clientType)
    {
        if(mMediaPlayer == null) return;
        if(clientType == null || clientType.isEmpty()) return;
        mMediaPlayer.setClientType(clientType);
    }

    /// @brief set device model name for the player log; ignored when null or empty
    ///
    /// @param deviceModel custom device model name for the player log
    ///
    public void setDeviceModel(String deviceModel)
    {
        if(mMediaPlayer == null) return;
        if(deviceModel == null || deviceModel.isEmpty()) return;
        mMediaPlayer.setDeviceModel(deviceModel);
    }

    /// @brief set relation ids for the player log; null or empty ids are skipped
    ///
    /// @param sessionId  log session id
    /// @param moduleId   log module id
    /// @param taskId     log task id
    ///
    public void setLogRelationIds(String sessionId, String moduleId, String taskId)
    {
        // Each id is checked on its own, so valid ids are set even when the others are null or
        // empty.
        if(mMediaPlayer == null) return;
        if(sessionId != null && !sessionId.isEmpty()) {
            mMediaPlayer.setLogSessionId(sessionId);
        }
        if(moduleId != null && !moduleId.isEmpty()) {
            mMediaPlayer.setLogModuleId(moduleId);
        }
        if(taskId != null && !taskId.isEmpty()) {
            mMediaPlayer.setLogTaskId(taskId);
        }
    }  

    /**
     * Static, and needs no player. The listener goes to Media rather than to this view's player.
     */
    public static void setPlayerLogListener(IPlayerLogListener listener){
        Media.setPlayerLogListener(listener);
    }

    public void setUpdateM3u8Listener(IUpdateM3u8Listener listener) {
        // Goes straight to the player, so it has to be set again after each initPlayer creates a
        // new one.
        if(mMediaPlayer == null) return;
        mMediaPlayer.setUpdateM3u8Listener(listener);
    }
    
    public void setControlBackhostOption(boolean enable, String userName) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setControlBackhostOption(enable, userName);
    }

    /// @brief enable backhost
    ///
    /// @param[in] enable true - enable backhost, false - disable backhost
    /// @param[in] fixTime
    /// @param[in] retryCnt
    ///
    public void setBackhostOption(boolean enable, long fixTime, long retryCnt) {
        // The flag and both numbers are passed to the player unchanged.
        if(mMediaPlayer == null) return;
        mMediaPlayer.setBackhostOption(enable, fixTime, retryCnt);
    }

    /// @brief enable httpsrollback
    ///
    /// @param[in] enable
    /// @param[in] fallback
    /// @param[in] fixTime
    /// @param[in] retryCnt
    ///
    public void setHttpsRollbackOption(boolean enable, boolean fallback, long fixTime, int retryCnt) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setHttpsRollbackOption(enable, fallback, fixTime, retryCnt);
    }

    /// @brief enable httpdns
    ///
    /// @param[in] enable true - enable httpdns, false - disable httpdns
    /// @param[in] accountId
    /// @param[in] serverIp
    ///
    public void setHttpdnsOption(boolean enable, String accountId, String serverIp) {
        // Forwarded as given; the account id and server address are not validated here.
        if(mMediaPlayer == null) return;
        mMediaPlayer.setHttpdnsOption(enable, accountId, serverIp);
    }

    /// @brief set dns cache option
    ///
    public void setDnsCacheOption(int enable) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setDnsCacheOption(enable);
    }

    /// @brief set noblockaddrinfo option
    ///
    public void setNoblockaddrinfoOption(int enable) {
        if(mMediaPlayer == null) return;
        mMediaPlayer.setNoblockaddrinfoOption(enable);
    }

    /// @brief enable DisposeAdError
    ///
    /// @param[in] enable true - enable DisposeAdError, false - disable DisposeAdError
    ///
    public void setEnableDisposeAdError(boolean enable)
    {
        // Forwarded only when a player exists, like the other switches in this block.
        if(mMediaPlayer == null) return;
        mMediaPlayer.setEnableDisposeAdError(enable);
    }
}
