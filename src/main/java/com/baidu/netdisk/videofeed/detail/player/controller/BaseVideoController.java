package com.baidu.netdisk.videofeed.detail.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.player.VideoView;
import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;
import com.baidu.netdisk.videofeed.detail.player.config.ConstantKeys;
import com.baidu.netdisk.videofeed.detail.player.util.NotchUtil;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over a VideoView that holds its control components. It hands each component the
 * player (through a VideoControllerDelegate), passes on every player event, keeps the control
 * panel shown or hidden (hiding it again after DEFAULT_TIMEOUT) and switches full screen.
 */
public abstract class BaseVideoController extends FrameLayout implements IVideoController {
    public static final long DEFAULT_TIMEOUT = 4000;
    public static final long ANIMATION_DURATION = 300;

    public MediaPlayerControl mMediaPlayer;
    public VideoControllerDelegate mControlWrapper;
    public final List<IControlComponent> mControlComponents = new ArrayList<>();
    public boolean mShowing;
    public int mCurPlayState = ConstantKeys.PlayState.STATE_IDLE;
    public int mCurWindowMode = ConstantKeys.WindowMode.MODE_NORMAL;

    public final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** The layout the controller shows under its components; 0 for none. */
    public abstract int getLayoutId();

    public void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        mControlWrapper = new VideoControllerDelegate(mediaPlayer, this);
        for (IControlComponent component : mControlComponents) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            if (component == null || mControlComponents.contains(component)) {
                continue;
            }
            mControlComponents.add(component);
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            View view = component.getView();
            if (view != null && !component.isDissociate()) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                LayoutParams params = component.getViewLayoutParams();
                addView(view, params != null ? params
                        : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent component : mControlComponents) {
            View view = component.getView();
            if (view != null && view.getParent() == this) {
                removeView(view);
            }
            if (mControlWrapper != null) {
                component.detach(mControlWrapper);
            }
        }
        mControlComponents.clear();
    }

    private List<IControlComponent> components() {
        return new ArrayList<>(mControlComponents);
    }

    public void setPlayState(int playState) {
        mCurPlayState = playState;
        int loadState = playState == ConstantKeys.PlayState.STATE_PREPARING
                || playState == ConstantKeys.PlayState.STATE_BUFFERING
                ? ConstantKeys.Loading.LOADING_STARTED : ConstantKeys.Loading.LOADING_ENDED;
        for (IControlComponent component : components()) {
            component.onPlayStateChanged(playState);
            component.onLoadStateChanged(loadState);
        }
        if (playState == ConstantKeys.PlayState.STATE_IDLE) {
            mShowing = false;
            removeCallbacks(mFadeOut);
        }
    }

    public void setVideoWindowMode(int windowMode) {
        mCurWindowMode = windowMode;
        for (IControlComponent component : components()) {
            component.onVideoWindowModeChanged(windowMode);
        }
    }

    public void onStart() {
        for (IControlComponent component : components()) {
            component.onStart();
        }
    }

    public void onPause() {
        for (IControlComponent component : components()) {
            component.onPause();
        }
    }

    public void onResume() {
        for (IControlComponent component : components()) {
            component.onResume();
        }
    }

    public void onStop() {
        for (IControlComponent component : components()) {
            component.onStop();
        }
    }

    public void onPreRender() {
        for (IControlComponent component : components()) {
            component.onPreRender();
        }
    }

    public void onFirstFrame() {
        for (IControlComponent component : components()) {
            component.onFirstFrame();
        }
    }

    public void onSeekComplete() {
        for (IControlComponent component : components()) {
            component.onSeekCompletion();
        }
    }

    public void onBufferUpdate(int percent) {
        for (IControlComponent component : components()) {
            component.onBufferingUpdate(percent);
        }
    }

    public void onProgressChange(long position, long duration) {
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        for (IControlComponent component : components()) {
            component.onProgress(position, duration, percent);
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        for (IControlComponent component : components()) {
            component.onVideoSizeChanged(width, height);
        }
    }

    public void onError(int code, int innerCode) {
        for (IControlComponent component : components()) {
            component.onError(code, innerCode);
        }
    }

    public void onCompletion(boolean completed) {
        for (IControlComponent component : components()) {
            component.onCompletion(completed);
        }
    }

    /** Back leaves full screen first; otherwise the controller does not take it. */
    public boolean onBackPressed() {
        if (mCurWindowMode == ConstantKeys.WindowMode.MODE_FULL_SCREEN) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private void notifyPanel(boolean visible) {
        Animation animation = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        for (IControlComponent component : components()) {
            component.onControlPanelVisibilityChanged(visible, animation);
        }
    }

    @Override
    public void show() {
        if (!mShowing) {
            mShowing = true;
            notifyPanel(true);
        }
        startFadeOut();
    }

    @Override
    public void hide() {
        removeCallbacks(mFadeOut);
        if (mShowing) {
            mShowing = false;
            notifyPanel(false);
        }
    }

    @Override
    public boolean isControlPanelShowing() {
        return mShowing;
    }

    @Override
    public void startFadeOut() {
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, DEFAULT_TIMEOUT);
    }

    @Override
    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    private void switchWindow(int orientation, int windowMode) {
        Activity activity = PlayerUtils.findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
        if (mMediaPlayer instanceof VideoView) {
            ((VideoView<?>) mMediaPlayer).setVideoWindowMode(windowMode);
        } else {
            setVideoWindowMode(windowMode);
        }
    }

    @Override
    public void startFullScreen() {
        switchWindow(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ConstantKeys.WindowMode.MODE_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        switchWindow(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ConstantKeys.WindowMode.MODE_NORMAL);
    }

    @Override
    public boolean hasCutout() {
        Activity activity = PlayerUtils.findActivity(getContext());
        return activity != null && NotchUtil.hasNotch(activity);
    }

    @Override
    public int getCutoutHeight() {
        if (!hasCutout()) {
            return 0;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public boolean isDissociate(IControlComponent component) {
        return component.isDissociate();
    }

    @Override
    public void synComponentData(String key, Object value) {
        for (IControlComponent component : components()) {
            component.synComponentData(key, value);
        }
    }

    @Override
    public void destroy() {
        removeCallbacks(mFadeOut);
        removeAllControlComponent();
    }
}
