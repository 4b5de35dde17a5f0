/*
 * Keeps the video player's screen state in one process-wide instance: a fullscreen flag driven by
 * setScreenMode, a type string, and a device-rotation watcher. The constructor starts an
 * OrientationEventListener on the application context. When system auto-rotate is on, it turns
 * sensor angles into portrait, landscape or reverse landscape and forwards each change to the
 * single IOrientationHandler. setScreenMode passes a fullscreen change to every registered
 * listener. release stops the sensor, drops the listeners and the handler, and clears the
 * instance, so the next getInstance builds a fresh one with a new sensor listener.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;

import com.baidu.netdisk.kernel.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放模式管理：全屏，小屏
 *
 */
public class FeedVideoMode {

    private volatile static FeedVideoMode sInstance;
    private String type;
    private static final String DEFAULT_TYPE = "0";
    /**
     * Holds the last orientation reported to the handler, as an ActivityInfo constant. It starts
     * at portrait, so a portrait reading at startup reports nothing.
     */
    private int currentOrientation;
    public OrientationEventListener orientationListener;

    private FeedVideoMode() {
        type = DEFAULT_TYPE;
        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // screenMode uses Configuration orientation constants and is kept apart from
        // currentOrientation; only setScreenMode changes it.
        screenMode = Configuration.ORIENTATION_PORTRAIT;
        fullscreenListeners = new ArrayList<>();
        enableOrientationListener();
    }

    public static FeedVideoMode getInstance() {
        if (sInstance == null) {
            synchronized (FeedVideoMode.class) {
                if (sInstance == null) {
                    sInstance = new FeedVideoMode();
                }
            }
        }

        return sInstance;
    }

    private int screenMode;
    private List<IFullscreenChangeListener> fullscreenListeners;

    public boolean isFullScreen() {
        return screenMode == Configuration.ORIENTATION_LANDSCAPE;
    }


    public String getType() {
        return type;
    }


    public void setType(String type) {
        // Assigns only when the value differs; TextUtils.equals accepts null on either side.
        if (!TextUtils.equals(getType(), type)) {
            this.type = type;
        }
    }

    public void enableOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(BaseApplication.mContext) {
                // 执行数据变化，避免频繁执行操作
                private long lastUpdateTime = 0;

                @Override
                public void onOrientationChanged(int orientation) {
                    // The system auto-rotate setting is read on every sensor event, so turning it
                    // off takes effect at once.
                    if (!isAutoRotateEnabled(BaseApplication.mContext)) {
                        return;
                    }
                    long currentUpdateTime = System.currentTimeMillis();
                    /**
                     * 添加时间差控制，判断差值大于1.3s时，再进行切换
                     */
                    if (currentUpdateTime - 1300 < lastUpdateTime) {
                        return;
                    }

                    // Angles outside the four bands, such as 45 or the -1 reported when the device
                    // lies flat, match nothing and leave the current orientation unchanged.
                    if ((orientation >= 0 && orientation <= 20) || (orientation >= 340)) {
                        // 处理角度是0°
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            if (null != orientationHandler) {
                                orientationHandler.onOrientationChanged(currentOrientation);
                            }
                            lastUpdateTime = currentUpdateTime;
                        }
                    } else if ((orientation >= 160 && orientation <= 200)) {
                        // 处理角度是180度
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            // The upside-down band is folded into portrait, so reverse portrait is
                            // never reported.
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            if (null != orientationHandler) {
                                orientationHandler.onOrientationChanged(currentOrientation);
                            }
                            lastUpdateTime = currentUpdateTime;
                        }
                    } else if (orientation >= 250 && orientation <= 290) {
                        // 处理角度是270度
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            if (null != orientationHandler) {
                                orientationHandler.onOrientationChanged(currentOrientation);
                            }
                            lastUpdateTime = currentUpdateTime;
                        }
                    } else if (orientation >= 70 && orientation <= 110) {
                        // The 70–110° band maps to reverse landscape, while 250–290° maps to
                        // landscape.
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            if (null != orientationHandler) {
                                orientationHandler.onOrientationChanged(currentOrientation);
                            }
                            lastUpdateTime = currentUpdateTime;
                        }
                    }

                }
            };
            orientationListener.enable();
        }
    }

    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        fullscreenListeners.clear();
        // Clearing the instance means a later getInstance call builds a new instance and registers
        // a new sensor listener.
        sInstance = null;
        orientationHandler = null;
    }

    public void setScreenMode(int screenMode) {
        // Listeners are notified only on a real change, with isFullScreen, which is true only for
        // ORIENTATION_LANDSCAPE.
        if (this.screenMode != screenMode) {
            this.screenMode = screenMode;
            notifyFullScreenChanged(isFullScreen());
        }
    }

    private void notifyFullScreenChanged(boolean isFullscreen) {
        if (fullscreenListeners != null && fullscreenListeners.size() > 0) {
            for (IFullscreenChangeListener listener : fullscreenListeners) {
                listener.onFullScreenChanged(isFullscreen);
            }
        }
    }

    public void addFullscreenChangeListener(IFullscreenChangeListener listener) {
        // contains uses equals, so a listener registered twice gets only one notification.
        if (!fullscreenListeners.contains(listener)) {
            fullscreenListeners.add(listener);
        }
    }

    public void removeFullscreenChangeListener(IFullscreenChangeListener listener) {
        fullscreenListeners.remove(listener);
    }

    public interface IFullscreenChangeListener {
        void onFullScreenChanged(boolean isFullscreen);
    }

    private IOrientationHandler orientationHandler;

    public void setOrientationHandler(IOrientationHandler orientationHandler) {
        // Only one handler is held: a new one replaces the old, and null stops rotation reports.
        this.orientationHandler = orientationHandler;
    }

    public interface IOrientationHandler {
        void onOrientationChanged(int orientation);
    }

    public boolean isAutoRotateEnabled(Context context) {
        // A missing setting reads as 0, so auto-rotate counts as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
