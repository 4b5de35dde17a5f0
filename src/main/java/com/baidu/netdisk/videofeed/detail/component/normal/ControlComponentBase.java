/*
 * Base for player control components that are not Android views. The constructor seeds both the
 * play state and the window mode, then calls the subclass's init. attach stores the controller
 * delegate. The play state and window mode callbacks each keep the previous and current value.
 * isInPlaybackState reads the stored delegate together with the current play state. getView
 * returns null and every other player callback is an empty hook, so a subclass overrides only what
 * it needs.
 */
package com.baidu.netdisk.videofeed.detail.component.normal;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;
import com.baidu.netdisk.videofeed.detail.player.controller.IControlComponent;

/**
 *
 * 媒体播放器的组件基类：此类不继承Android View
 */
public abstract class ControlComponentBase implements IControlComponent{

    public static final String TAG = "component_view";

    public Context mContext;

    public View mRootView;

    public VideoControllerDelegate mControlWrapper;

    /**
     * Holds the value from before the latest onPlayStateChanged, so a subclass can react to a
     * particular transition rather than only to the new state.
     */
    public int mOldPlayState;

    public int mCurPlayState;

    public int mOldWindowMode;

    public int mCurWindowMode;

    public ControlComponentBase(@NonNull Context context) {
        mOldPlayState = 0;
        mCurPlayState = 0;
        mOldWindowMode = 1;
        mCurWindowMode = 1;
        mContext = context;
        // init is abstract and runs inside this constructor, before the subclass's field
        // initializers and constructor body, so subclass fields are still at their defaults when
        // init sees them.
        initControlComponent(context);
    }

    private void initControlComponent(Context context) {
        mContext = context;
        init();
    }

    @Override
    @CallSuper
    public void attach(@NonNull VideoControllerDelegate controlWrapper) {
        // Subclasses overriding attach must call super, as @CallSuper marks; otherwise
        // mControlWrapper stays null and isInPlaybackState always returns false.
        mControlWrapper = controlWrapper;
    }

    @Override
    public void detach(@NonNull VideoControllerDelegate controlWrapper) {
    }

    @Override
    public View getView() {
        // Returning null means the component supplies no view of its own.
        return null;
    }

    /**
     * Controller状态变化时的回调
     *
     * @param visible: 是否可见
     *        anim
     */
    @Override
    @CallSuper
    public void onControlPanelVisibilityChanged(boolean visible, Animation anim) {
    }

    /**
     * 进入播放器状态的回调
     * @param playerState
     */
    @Override
    @CallSuper
    public void onPlayStateChanged(int playerState) {
        // Current is copied into old before the new value is stored. For example, states 3 then 4
        // leave mOldPlayState 3 and mCurPlayState 4.
        mOldPlayState = mCurPlayState;
        mCurPlayState = playerState;
    }

    /**
     * 窗口模式变化的回调
     */
    @Override
    @CallSuper
    public void onVideoWindowModeChanged(int windowStateType) {
        mOldWindowMode = mCurWindowMode;
        mCurWindowMode = windowStateType;
    }

    /**
     * 当前组件支持的播放mode, 用于当设备横竖屏时组件自行处理是否显示
     *
     * @return 0x111
     */
    @Override
    public int getSupportModeType() {
        // Bits 1, 16 and 256 are the portrait, landscape and tiny window modes tested in
        // NormalControlComponentView. Their OR is 273 (0x111), so all three modes are claimed by
        // default.
        return 1 | 16 | 256;
    }

    /**
     * 从子类代码中获取params
     *
     * @return 获取自己配置的params
     */
    @Override
    public FrameLayout.LayoutParams getViewLayoutParams() {
        return null;
    }

    /**
     * Component内部初始化接口
     */
    public abstract void init();

    /**
     * @return 播放组件Key
     */
    @Override
    public String getKey() {
        // The key is the simple class name, so two instances of the same subclass share one key.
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
        // Returns false before attach. It also returns false in the initial state 0.
        return mControlWrapper != null &&
                mCurPlayState != -1 &&
                mCurPlayState != 0 &&
                mCurPlayState != 1 &&
                mCurPlayState != 2 &&
                mCurPlayState != 6;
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
    public void onProgress(long duration, long position, int percent) {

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
    public void onCompletion(boolean isError) {

    }

    @Override
    public void synComponentData(String key, Object object) {

    }
}
