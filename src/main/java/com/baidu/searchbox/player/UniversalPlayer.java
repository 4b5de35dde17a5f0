/*
 * Adds screen-mode handling to the base video player: a screenMode string tracks half, full or
 * floating state, and switchToFull or switchToHalf change the system UI, restyle through the style
 * switch helper and send a layer event. initPlayer builds the timer, the orientation helper and
 * the style helper, and the timer runs only while the bound session is PLAYING. setFullScreen
 * turns the orientation sensor on or off. The inner OrientationListener turns sensor readings into
 * automatic full or half switches, gated by a lock flag that all instances share. Context objects
 * are bound to the player when registered and dropped on release.
 */
package com.baidu.searchbox.player;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.baidu.searchbox.player.annotation.PublicMethod;
import com.baidu.searchbox.player.callback.PlayerCallbackDispatcher;
import com.baidu.searchbox.player.callback.UniversalPlayerCallbackDispatcher;
import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.context.IPlayerContext;
import com.baidu.searchbox.player.event.LayerEvent;
import com.baidu.searchbox.player.helper.IPlayerStyleSwitchHelper;
import com.baidu.searchbox.player.helper.ITimerTask;
import com.baidu.searchbox.player.helper.OrientationHelper;
import com.baidu.searchbox.player.helper.StyleSwitchHelperImpl;
import com.baidu.searchbox.player.helper.TimerTaskImpl;
import com.baidu.searchbox.player.layer.ILayer;
import com.baidu.searchbox.player.layer.KernelLayer;
import com.baidu.searchbox.player.session.PlaybackSession;
import com.baidu.searchbox.player.stat.IUniversalPlayerStatDispatcher;
import com.baidu.searchbox.player.stat.PlayerStatDispatcherImpl;
import com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher;
import com.baidu.searchbox.player.utils.BdVideoLog;
import com.baidu.searchbox.player.utils.CommonUtils;
import com.baidu.searchbox.player.utils.ScreenOrientationUtils;

/**
 * 通用播放器：管理屏幕模式、方向传感器、样式切换以及播放器Context
 */
public class UniversalPlayer extends AbstractVideoPlayer {

    public static final String TAG = "UniversalPlayer";

    /**
     * 屏幕模式
     */
    public String screenMode = "HALF_MODE";

    /**
     * Created in initHelpers, then started or cancelled by updateTimerTask from the session
     * status, and cancelled on release.
     */
    public ITimerTask timerTask;
    /**
     * Null until initHelpers runs, which is why disableOrientationSensor and isReverseLandscape
     * check for null; setOrientationHelper can replace it.
     */
    public OrientationHelper orientationHelper;
    public IPlayerStyleSwitchHelper styleSwitchHelper;

    /**
     * True only after enableSensor reported success and until the sensor is disabled again.
     */
    public boolean sensorEnabled;
    /**
     * Static, so locking the orientation in one player locks it for every UniversalPlayer in the
     * process.
     */
    public static boolean sOrientationLocked;

    /**
     * 存储Context
     */
    public SimpleArrayMap<Class<? extends IPlayerContext>, IPlayerContext> playerContexts
            = new SimpleArrayMap<>();

    public UniversalPlayer(@Nullable Context context) {
        super(context);
    }

    public UniversalPlayer(@Nullable Context context, @Nullable KernelLayer kernelLayer) {
        super(context, kernelLayer);
    }

    public UniversalPlayer(@Nullable Context context, @Nullable KernelLayer kernelLayer, @NonNull String code) {
        super(context, kernelLayer, code);
    }
    /* End Of【构造函数】*/

    @Override
    public void initPlayer() {
        initHelpers();
    }

    @Override
    public void initKernel(@NonNull Context context) {
    }

    @Override
    public void initCallbacks() {
        // getCallbackImpl casts playerCallback to this type, so an override of initCallbacks must
        // keep assigning a UniversalPlayerCallbackDispatcher or that cast throws.
        playerCallback = new UniversalPlayerCallbackDispatcher();
    }

    /**
     * 注册Context
     */
    @PublicMethod
    public void registerContext(Class<? extends IPlayerContext> clazz, @NonNull IPlayerContext context) {
        // The context is bound before it is stored; registering again under the same class
        // replaces the earlier entry.
        context.bindPlayer(this);
        playerContexts.put(clazz, context);
    }

    /**
     * 获取Context
     */
    @Nullable
    @PublicMethod
    public <T extends IPlayerContext> T getContext(Class<T> clazz) {
        // Lookup uses the exact class key passed to registerContext, so a supertype or subtype of
        // that key returns null; the cast to T is unchecked.
        IPlayerContext context = playerContexts.get(clazz);
        if (context != null) {
            return (T) context;
        }
        return null;
    }

    /**
     * 初始化定时器、OrientationHelper、样式切换助手
     */
    public void initHelpers() {
        timerTask = new TimerTaskImpl(this);

        orientationHelper = new OrientationHelper(PlayerManager.getAppContext(), SensorManager.SENSOR_DELAY_NORMAL);
        // sensorEnabled stays false until the sensor is actually turned on. The sensor is turned
        // off right away and turned on later by setFullScreen(true) or by unlocking.
        if (orientationHelper.canDetectOrientation()) {
            sensorEnabled = false;
            orientationHelper.disable();
            // The listener is attached only when the device can detect orientation.
            orientationHelper.setListener(new OrientationListener());
        }

        // Built last; setStyleSwitchHelper can swap it, and both switch methods call it directly.
        styleSwitchHelper = new StyleSwitchHelperImpl(this);
    }

    //************************************* 控制层 *************************************************

    @Override
    @NonNull
    @PublicMethod
    public PlayerCallbackDispatcher getPlayerCallback() {
        return getCallbackImpl();
    }

    @NonNull
    @PublicMethod
    public UniversalPlayerCallbackDispatcher getCallbackImpl() {
        return (UniversalPlayerCallbackDispatcher) playerCallback;
    }

    @PublicMethod
    public void setStyleSwitchHelper(@NonNull IPlayerStyleSwitchHelper switchHelper) {
        styleSwitchHelper = switchHelper;
    }

    @NonNull
    @PublicMethod
    public IPlayerStyleSwitchHelper getStyleSwitchHelper() {
        return styleSwitchHelper;
    }

    /**
     * @return layer index
     */
    @IntRange(from = -1)
    @PublicMethod
    public int indexOfLayer(@NonNull ILayer layer) {
        // Gives -1 when the layer's content view is not a child of the container.
        return mLayerContainer.indexOfChild(layer.getContentView());
    }

    /**
     * @return the children view index of the layer
     */
    @PublicMethod
    public int indexOfLayerClass(Class layerClass) {
        // Compares each child view's runtime class exactly, so a subclass of layerClass does not
        // match; the first match wins.
        final int layerSize = mLayerContainer.getChildCount();
        for (int i = 0; i < layerSize; i++) {
            View view = mLayerContainer.getChildAt(i);
            if (view.getClass() == layerClass) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 退出全屏(非强平)
     */
    @PublicMethod
    public boolean exitFullScreen() {
        // Only the full-mode string counts; half or floating mode leaves everything unchanged and
        // returns false.
        if (isFullMode()) {
            BdVideoLog.d(TAG, "switch to half");
            switchToHalfWithDelay(3);
            return true;
        }
        return false;
    }

    /**
     * 更新定时器
     */
    private void updateTimerTask() {
        // Example: bound to a session whose status is PLAYING, the timer starts; any other status
        // cancels it.
        if (session.getStatus() == PlayerStatus.PLAYING) {
            timerTask.start();
        } else {
            timerTask.cancel();
        }
    }

    @PublicMethod
    @Override
    public void bindSessionListener(@NonNull PlaybackSession sessionListener) {
        super.bindSessionListener(sessionListener);
        // Runs after the super call so the timer follows the newly bound session's status.
        updateTimerTask();
    }

    //************************************* 统计层 *************************************************

    @Override
    @NonNull
    @PublicMethod
    public IPlayerStatisticsDispatcher getStatistics() {
        return getUniversalStatDispatcher();
    }

    /**
     * 获取统计类
     */
    @NonNull
    @PublicMethod
    public IUniversalPlayerStatDispatcher getUniversalStatDispatcher() {
        // Every player returns the same INSTANCE object.
        return PlayerStatDispatcherImpl.INSTANCE;
    }

    //************************************* 意图层 *************************************************

    /**
     * 切换视频流为全屏
     */
    @PublicMethod
    public void switchToFullWithDelay(int delay) {
        switchToFull();
    }

    /**
     * 切换视频流为全屏
     */
    @PublicMethod
    public void switchToFull() {
        // System UI changes before the style switch, and the layer event is sent only after the
        // style helper has run.
        CommonUtils.setSystemUiFullScreen(getActivity(), true);
        BdVideoLog.d(TAG, "player start switchToFull");
        getCallbackImpl().onPlayStart();

        styleSwitchHelper.switchToFullStyle();

        sendEvent(LayerEvent.create("layer_event_switch_full"));

        getCallbackImpl().onPlayStop();
    }

    /**
     * 切换视频流为半屏
     */
    @PublicMethod
    public void switchToHalfWithDelay(int delay) {
        switchToHalf();
    }

    /**
     * 切换视频流为半屏
     */
    @PublicMethod
    public void switchToHalf() {
        // Same order as switchToFull: system UI first, then restyle, then the layer event.
        CommonUtils.setSystemUiFullScreen(getActivity(), false);

        getCallbackImpl().onPlayPause();

        BdVideoLog.d(TAG, "player start switchToHalf");
        styleSwitchHelper.switchToHalfStyle();

        sendEvent(LayerEvent.create("layer_event_switch_half"));
        getCallbackImpl().onPlayResume();
    }


    //************************************* 助手层 *************************************************

    @PublicMethod
    @Override
    public void setFullScreen(boolean isFull) {
        // Base state is updated first; entering full turns the sensor on so a rotation to portrait
        // can trigger the half switch, and leaving full turns it off.
        super.setFullScreen(isFull);

        if (isFull) {
            enableOrientationSensor();
        } else {
            disableOrientationSensor();
        }
    }

    /**
     * 启用传感器(手机屏幕旋转传感器)
     */
    @PublicMethod
    public void enableOrientationSensor() {
        if (orientationHelper.canDetectOrientation()) {
            // A failed enable leaves sensorEnabled false; nothing happens when the helper cannot
            // detect orientation.
            sensorEnabled = orientationHelper.enableSensor();
        }
    }

    /**
     * 禁用传感器(手机屏幕旋转传感器)
     */
    @PublicMethod
    public void disableOrientationSensor() {
        // Returns early when initHelpers has not run, so release can call this before
        // initialization.
        if (orientationHelper == null) {
            return;
        }
        sensorEnabled = false;
        orientationHelper.disable();
    }

    @PublicMethod
    public OrientationHelper getOrientationHelper() {
        return orientationHelper;
    }

    @PublicMethod
    public void setOrientationHelper(@NonNull OrientationHelper helper) {
        orientationHelper = helper;
    }

    @PublicMethod
    public boolean isReverseLandscape() {
        // Answers false whenever the sensor is off or the helper is missing, whatever orientation
        // was last recorded.
        if (orientationHelper != null && sensorEnabled) {
            int lastOrientation = orientationHelper.getLastOrientation();
            return OrientationHelper.isReverseLandscape(lastOrientation);
        }
        return false;
    }

    @PublicMethod
    public void setFullMode(boolean shouldBeFull) {
        // Only writes the full or half string, so calling it also takes the player out of floating
        // mode.
        if (shouldBeFull) {
            screenMode = "FULL_MODE";
        } else {
            screenMode = "HALF_MODE";
        }
    }

    @PublicMethod
    public boolean isFullMode() {
        return TextUtils.equals(screenMode, "FULL_MODE");
    }

    @PublicMethod
    public String getScreenMode() {
        return screenMode;
    }

    @PublicMethod
    public void setScreenMode(String screenMode) {
        // Accepts any string; for example "FLOATING_MODE" makes isFloatingMode true and isFullMode
        // false, and an unknown value makes both false.
        this.screenMode = screenMode;
    }

    @PublicMethod
    public boolean isFloatingMode() {
        return TextUtils.equals(screenMode, "FLOATING_MODE");
    }

    @PublicMethod
    public void setOrientationLocked(boolean shouldBeLocked) {
        // Unlocking turns the sensor on even in half mode so a rotation to landscape can be
        // detected; locking leaves the sensor running and the listener just ignores readings.
        sOrientationLocked = shouldBeLocked;
        if (!sOrientationLocked) {
            enableOrientationSensor();
        }
    }

    @PublicMethod
    public void toggleOrientationLocked() {
        setOrientationLocked(!sOrientationLocked);
    }

    @PublicMethod
    public static boolean isOrientationLocked() {
        return sOrientationLocked;
    }

    @PublicMethod
    public void setRemote(boolean isRemote) {
        // No-op when there is no kernel layer.
        if (kernelLayer != null) {
            kernelLayer.setRemote(isRemote);
        }
    }
    /*@End of【意图层No.1】*/

    @Override
    @PublicMethod
    public void release() {
        // The timer null check covers a release before initHelpers; registered contexts are
        // dropped last.
        super.release();
        disableOrientationSensor();
        if (timerTask != null) {
            timerTask.cancel();
        }
        playerContexts.clear();
    }

    /**
     * 视频流播放器是否允许横竖屏切换
     * @return true - 允许，false - 不允许。默认允许。
     */
    public boolean isOrientationChangeAllowed() {
        // A subclass can override this to return false, which makes the listener ignore every
        // reading.
        return true;
    }

    public class OrientationListener implements OrientationHelper.IOrientationChange {

        /**
         * Minimum gap in milliseconds between two automatic switches.
         */
        public static final int ORIENTATION_DELAY_MS = 1000;

        /**
         * Starts at 0, so the first switch is not held back by the delay check.
         */
        public long lastSwitchTime = 0;

        // half mode: a portrait orientation has been seen
        public boolean portraitPending;

        // landscape turned(landscape / reverse landscape)
        public boolean landscapeTurned;

        public OrientationListener() {

        }

        @Override
        public void onOrientationChanged(int currentOrientation) {
            // Readings are dropped while locked, without a parent view, when changes are
            // disallowed, or in floating mode.
            if (isOrientationLocked() || parentView == null || !isOrientationChangeAllowed() || isFloatingMode()) {
                return;
            }

            // if system auto-rotate is disable,don't auto-switch screen mode
            if (OrientationHelper.isSystemOrientationLocked(PlayerManager.getAppContext())) {
                return;
            }

            // half to full
            if (!isFullMode()) {
                landscapeTurned = false;

                // Landscape switches to full only after a portrait reading was seen in half mode,
                // so a device already held sideways does not flip on its own.
                if (OrientationHelper.isPortrait(currentOrientation)) {
                    portraitPending = true;
                }

                // Example: after a switch at t=5000 ms, a landscape reading at 5800 is ignored and
                // one at 6100 switches, provided the parent view is visible.
                if (portraitPending && OrientationHelper.isLandscape(currentOrientation) &&
                        parentView.getVisibility() == View.VISIBLE &&
                        System.currentTimeMillis() - lastSwitchTime > ORIENTATION_DELAY_MS) {
                    lastSwitchTime = System.currentTimeMillis();
                    switchToFullWithDelay(0);
                    portraitPending = false;
                }

            } else {
                // In full mode either landscape direction pins the activity orientation and arms
                // the return; portrait then switches to half only once landscape was seen and the
                // delay has passed.
                portraitPending = false;
                if (OrientationHelper.isReverseLandscape(currentOrientation)) {
                    landscapeTurned = true;
                    ScreenOrientationUtils.setLandscape(getActivity(), true);
                } else if (OrientationHelper.isLandscape(currentOrientation)) {
                    landscapeTurned = true;
                    ScreenOrientationUtils.setLandscape(getActivity(), false);
                } else if (OrientationHelper.isPortrait(currentOrientation) && landscapeTurned && System.currentTimeMillis() - lastSwitchTime > ORIENTATION_DELAY_MS) {
                    lastSwitchTime = System.currentTimeMillis();
                    switchToHalfWithDelay(0);
                    landscapeTurned = false;
                }
            }

        }

    }
}
