package com.baidu.netdisk.kernel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.architecture.AppInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * The application base. Its create sequence: attachBaseContext records the application
 * (AppInfo2, before the providers attach), onCreate its context; selfCreateOperation (which the
 * app runs once the user has agreed to the privacy policy) sets up the skin and runs initApp:
 * GlobalConfig, onAnyProcessInit, and the hook that calls onFirstActivityCreated once. The components' ApplicationLikes (public fields
 * "m" + their simple name, read by ApplicationLikeFactory) get each step through the
 * onComponent... calls.
 */
public abstract class BaseApplication extends SkinBaseApplication {
    public static final String TAG = "BaseApplication";

    /** The components that take part in the application's lifecycle. */
    private static final String[] APPLICATION_LIKES = {
            "com.baidu.netdisk.component.base.applicationlike.BaseApplicationLike",
            "com.baidu.netdisk.component.statistics.StatsApplicationLike",
    };

    public static Context mContext;
    private static BaseApplication sInstance;
    private static Class<? extends Service> sSchedulerService;
    private static Class<? extends Service> sAppBackgroundSchedulerService;

    public IApplicationLike mBaseApplicationLike;
    public IApplicationLike mStatsApplicationLike;
    public SchedulerManager mSchedulerManager;

    private List<IApplicationLike> applicationLikes;
    private boolean firstActivityCreated;

    public BaseApplication() {
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static Class<? extends Service> getSchedulerService() {
        return sSchedulerService;
    }

    public static Class<? extends Service> getAppBackgroundSchedulerService() {
        return sAppBackgroundSchedulerService;
    }

    public static SchedulerManager getSchedulerManager() {
        return sInstance == null ? null : sInstance.mSchedulerManager;
    }

    public void setSchedulerService(Class<? extends Service> service) {
        sSchedulerService = service;
    }

    public void setAppBackgroundSchedulerService(Class<? extends Service> service) {
        sAppBackgroundSchedulerService = service;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        mContext = this;
        // Before the content providers attach: their contracts build authorities from
        // AppInfo2.PACKAGE_NAME.
        AppInfo2.init(this, AppInfo2.appSecret, AppInfo2.deviceType, System.currentTimeMillis());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mContext = getApplicationContext();
    }

    @Override
    public void selfCreateOperation() {
        super.selfCreateOperation();
        initApp();
    }

    public void initApp() {
        GlobalConfig.getInstance().init(this);
        onAnyProcessInit();
        registerActivityLifecycleCallbacks(new FirstActivityWatcher());
    }

    /** Runs in every process, before the main process's sync init. */
    public abstract void onAnyProcessInit();

    public abstract void onAttachContext();

    public abstract void onSyncInit();

    public abstract void onAsyncInit() throws Exception;

    public abstract void onAsyncDelayedInit();

    public abstract void onFirstActivityCreated();

    public boolean isCurrentAppProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    private synchronized List<IApplicationLike> applicationLikes() {
        if (applicationLikes == null) {
            applicationLikes = new ArrayList<IApplicationLike>();
            for (String name : APPLICATION_LIKES) {
                IApplicationLike like = create(name);
                if (like == null) {
                    continue;
                }
                applicationLikes.add(like);
                try {
                    getClass().getField("m" + like.getClass().getSimpleName()).set(this, like);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    KernelLog.w(TAG, "no field for " + name, e);
                }
            }
        }
        return applicationLikes;
    }

    private static IApplicationLike create(String name) {
        try {
            return (IApplicationLike) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            KernelLog.w(TAG, "component not in the program: " + name);
            return null;
        }
    }

    public void onComponentAttachContext() {
        for (IApplicationLike like : applicationLikes()) {
            like.onAttachContext(this);
        }
    }

    public void onComponentPreSyncInit() {
        for (IApplicationLike like : applicationLikes()) {
            like.onPreSyncInit(this);
        }
    }

    public void onComponentPostSyncInit() {
        for (IApplicationLike like : applicationLikes()) {
            like.onPostSyncInit(this);
        }
    }

    public void onComponentAsyncInit() {
        for (IApplicationLike like : applicationLikes()) {
            like.onAsyncInit(this);
        }
    }

    public void onComponentAsyncDelayedInit() {
        for (IApplicationLike like : applicationLikes()) {
            like.onAsyncDelayedInit(this);
        }
    }

    public void onComponentFirstActivityCreated() {
        for (IApplicationLike like : applicationLikes()) {
            like.onFirstActivityCreated(this);
        }
    }

    public void onComponentDestroy() {
        for (IApplicationLike like : applicationLikes()) {
            like.onDestroy(this);
        }
    }

    /** Calls onFirstActivityCreated when the first screen of the process is created. */
    private final class FirstActivityWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!firstActivityCreated) {
                firstActivityCreated = true;
                onFirstActivityCreated();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Start-up timing of this process (ms timestamps), reported once by the first screen. */
    public static final class StartupState {
        public static long loadTime;
        public static long initTime;
        public static long syncInitStartTime;
        public static long syncInitEndTime;
        public static long createTime;
        public static long focusTime;
        public static long firstFocusTime;
        public static long finishTime;
        public static long pauseTime;
        /** 0 first install, 1 cover install, 2 otherwise. */
        public static int installType;
        public static boolean splashShown;
        public static boolean timeReported;
    }
}
