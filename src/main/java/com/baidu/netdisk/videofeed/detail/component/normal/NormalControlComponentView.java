/*
 * Android FrameLayout control component. On construction it inflates the subclass's layout into
 * itself and then calls init. After that it tracks the controller delegate, play state, window
 * mode and control-panel visibility as player callbacks arrive. Each window mode change shows or
 * hides the inflated view, based on the mode bits from getSupportModeType. This is skipped when no
 * delegate is attached or the delegate reports the component as dissociated. getView hands out the
 * component only when a layout was inflated; the other player callbacks are empty hooks.
 */
package com.baidu.netdisk.videofeed.detail.component.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;
import com.baidu.netdisk.videofeed.detail.player.controller.IControlComponent;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;

public abstract class NormalControlComponentView extends FrameLayout implements
        IControlComponent {
    public static final String TAG = "component_view";

    public Context mContext;

    public View mRootView;

    public VideoControllerDelegate mControlWrapper;

    public int mOldPlayState = 0;

    public int mCurPlayState = 0;

    public int mOldWindowMode = 1;

    public int mCurWindowMode = 1;

    /**
     * Holds the last value passed to onControlPanelVisibilityChanged, and is false until the first
     * call.
     */
    public boolean mControlPanelVisible = false;

    public NormalControlComponentView(@NonNull Context context) {
        super(context);
        // All three constructors route through initControlComponent, so inflation and init happen
        // whether the view is built in code or from XML.
        initControlComponent(context);
    }

    public NormalControlComponentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initControlComponent(context);
    }

    public NormalControlComponentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControlComponent(context);
    }

    private void initControlComponent(Context context) {
        mContext = context;
        // getLayoutId is called from the constructor, before subclass fields are initialized, so
        // it must not depend on them.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            // With attachToRoot true, the layout's views become children of this FrameLayout and
            // inflate returns the root passed in. mRootView is therefore this component itself,
            // not the layout's top view.
            mRootView = LayoutInflater.from(mContext).inflate(layoutId, this, true);
        } else {
            // A layout id of 0 or less inflates nothing, and getView then returns null.
            mRootView = null;
        }
        init();
    }

    @Override
    @CallSuper
    public void attach(@NonNull VideoControllerDelegate controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void detach(@NonNull VideoControllerDelegate controlWrapper) {
        // Clearing the delegate makes handleVisibility return early and isInPlaybackState return
        // false until the next attach.
        mControlWrapper = null;
    }

    @Override
    public View getView() {
        PlayerLog.i("left_tip", "getView:" + mRootView);
        if (mRootView == null) {
            return null;
        }
        // Returns this component, which is the same object as mRootView once a layout was
        // inflated.
        return this;
    }

    /**
     * Controller状态变化时的回调
     * @param visible: 是否可见
     * @param anim
     */
    @Override
    @CallSuper
    public void onControlPanelVisibilityChanged(boolean visible, Animation anim) {
        PlayerLog.i(TAG,"onControlPanelVisibilityChanged:"+visible);
        mControlPanelVisible = visible;
    }

    /**
     * 进入播放器状态的回调
     * @param playerState
     */
    @Override
    @CallSuper
    public void onPlayStateChanged(int playerState) {
        mOldPlayState = mCurPlayState;
        mCurPlayState = playerState;
        PlayerLog.i(TAG,"onPlayStateChanged->old:" + mOldPlayState + ", new:" + mCurPlayState);
    }

    /**
     * 窗口模式变化的回调
     * @param windowStateType
     */
    @Override
    @CallSuper
    public void onVideoWindowModeChanged(int windowStateType) {
        mOldWindowMode = mCurWindowMode;
        mCurWindowMode = windowStateType;

        // Visibility is recomputed only on window mode changes, not on attach.
        handleVisibility(windowStateType);
    }

    public void handleVisibility(int windowStateType) {
        // When unattached or dissociated, the current visibility is left as it is.
        if (mControlWrapper == null || mControlWrapper.isDissociate(this)) {
            return;
        }
        // Modes other than 1, 16 and 256 reach the default branch and keep VISIBLE.
        int isVisible = View.VISIBLE;
        switch (windowStateType) {
            case 1: // 竖屏
                isVisible = isSupportPortraitScapeDisplay() ? View.VISIBLE : View.GONE;
                break;
            case 16: // 横屏
                // With the default support bits 1 | 16 = 17, landscape gives 16 & 17 = 16 and
                // shows the view. A tiny window gives 256 & 17 = 0 and hides it with GONE.
                isVisible = isSupportLandScapeDisplay() ? View.VISIBLE : View.GONE;
                break;
            case 256: // 小窗
                isVisible = isSupportTinyWindow() ? View.VISIBLE : View.GONE;
                break;
            default:
                break;
        }
        if (mRootView != null) {
            // GONE also removes the component from layout, not just from sight.
            mRootView.setVisibility(isVisible);
        }
	}

    /**
     * 当前组件是否支持竖屏展示
     *
     * @return true 支持竖屏展示，否则false
     */
    public boolean isSupportPortraitScapeDisplay() {
        return (getSupportModeType() & 1) != 0;
    }

    /**
     * @return 当前组件展示的视图layout id
     */
    public abstract int getLayoutId();

    /**
     * 当前组件支持的播放mode, 用于当设备横竖屏时组件自行处理是否显示
     * @return 支持的窗口模式位标记
     */
    @Override
    public int getSupportModeType() {
        // By default this supports portrait and landscape but not the tiny window. This differs
        // from the 0x111 returned by ControlComponentBase.
        return 1 | 16;
    }

    /**
     * 从子类代码中获取params
     * @return 获取自己配置的params
     */
    @Override
    public FrameLayout.LayoutParams getViewLayoutParams() {
        return null;
    }

    /**
     * init runs in the constructor after inflation, so mRootView is already set but
     * mControlWrapper is still null.
     */
    public abstract void init();

    /**
     * @return 播放组件Key
     */
    @Override
    public String getKey() {
        return getClass().getSimpleName();
    }

    /**
     * @return 是否脱离，默认false
     */
    @Override
    public boolean isDissociate() {
        return false;
    }

    /**
     * 控制器已绑定且当前播放状态不是 -1、0、1、2、6 之一
     */
    public boolean isInPlaybackState() {
        // The stored delegate is cleared by detach here, so this also returns false after detach.
        return mControlWrapper != null &&
                mCurPlayState != -1 &&
                mCurPlayState != 0 &&
                mCurPlayState != 1 &&
                mCurPlayState != 2 &&
                mCurPlayState != 6;
    }

    /**
     * 当前是否支持landSurface显示
     * @return 是否支持
     */
    public boolean isSupportLandScapeDisplay() {
        return (getSupportModeType() & 16) != 0;
    }

    /**
     * @return 当前是否支持tiny显示
     */
    private boolean isSupportTinyWindow() {
        // Because this is private, a subclass changes tiny-window support only through
        // getSupportModeType.
        return (getSupportModeType() & 256) != 0;
    }

    /**
     * ***************************************************************************************************************
     * 播放器回调：子组件根据当前需求重写接口即可
     */

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPreRender() {

    }

    @Override
    public void onLoadStateChanged(int loadState) {

    }

    @Override
    public void onProgress(long position, long duration, int percent) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onSeekCompletion() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onCompletion(boolean unexpect) {

    }

    @Override
    public void synComponentData(String key, Object object) {

    }
}
