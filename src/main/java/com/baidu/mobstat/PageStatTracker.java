/*
 * Singleton that tracks activity resume and pause for page statistics once an app key is set. On
 * resume it stores the activity and its application context, may start a background
 * ConfigDownloadTask, wraps the window callback so TouchEventListener sees touches, and reports
 * the resume to StatSender. On pause it unwraps the callback of the activity stored on resume and
 * reports the pause. Config text is cached in configValue: it is filled from ConfigReader on the
 * first resume check or lazily in attachWebView, and replaced by the download task after a
 * successful fetch. The static accessors give ConfigDownloadTask and TouchEventListener access to
 * the fields, and every method defers to the $ic hook first when one is installed.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PageStatTracker {
    public static PageStatTracker instance;
    /**
     * Static flag shared by all callers. The class initializer sets it true, and setEnabled(true)
     * also notifies StatSender.
     */
    public static volatile boolean enabled;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Context context;
    public Activity activity;
    /**
     * Volatile, so writes made by the download thread become visible to the thread that runs
     * checkConfigUpdate and attachWebView.
     */
    public volatile boolean downloaded;
    public volatile boolean configLoaded;
    public volatile String configValue;
    /**
     * Loaded from SettingsStore during checkConfigUpdate while it is still 0. If the stored time
     * is itself 0, it is reloaded on every check.
     */
    public long lastUpdateTime;
    public long updateInterval;
    public String appKey;
    /**
     * Raw screen position of the most recent touch release. TouchEventListener creates it on first
     * use and then updates it in place.
     */
    public PointF touchPoint;
    public StatSender statSender;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(581657625, "Lcom/baidu/mobstat/az;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(581657625, "Lcom/baidu/mobstat/az;");
                        break init;
                    }
                }
            }
            instance = new PageStatTracker();
            enabled = true;
        }
    }

    /**
     * These static accessors let ConfigDownloadTask and TouchEventListener reach the fields
     * directly. Each setter returns the value it stored.
     */
    public static PointF getLastTouchPoint(PageStatTracker tracker) {
        return tracker.touchPoint;
    }

    public static PointF setLastTouchPoint(PageStatTracker tracker, PointF touchPoint) {
        tracker.touchPoint = touchPoint;
        return touchPoint;
    }

    public static String setConfigValue(PageStatTracker tracker, String configValue) {
        tracker.configValue = configValue;
        return configValue;
    }

    public static boolean setDownloaded(PageStatTracker tracker, boolean downloaded) {
        tracker.downloaded = downloaded;
        return downloaded;
    }

    public static boolean isDownloaded(PageStatTracker tracker) {
        return tracker.downloaded;
    }

    public static Context getContext(PageStatTracker tracker) {
        return tracker.context;
    }

    public static String getAppKey(PageStatTracker tracker) {
        return tracker.appKey;
    }

    private PageStatTracker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // StatSender is fetched once here and reused for every resume and pause report.
        this.statSender = StatSender.getInstance();
    }

    public static PageStatTracker getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (PageStatTracker) result.objValue;
            }
        }
        return instance;
    }

    public void recordPage(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, str) == null) {
            PageRecorder.getInstance().recordPage(str);
        }
    }

    public void setAppKey(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, str) == null) {
            this.appKey = str;
        }
    }

    public PointF getTouchPoint() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return (PointF) result.objValue;
            }
        }
        return this.touchPoint;
    }

    public static void setEnabled(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(65543, null, z) == null) {
            // StatSender.onEnabled runs only when enabling, and before the flag changes. Disabling
            // just clears the flag.
            if (z) {
                StatSender.onEnabled();
            }
            enabled = z;
        }
    }

    public static boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return enabled;
    }

    private void installCallback(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65548, this, activity) == null) {
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            Window.Callback callback = window.getCallback();
            if (callback == null) {
                return;
            }
            // Each call adds a wrapper around whatever callback the window holds, even one that is
            // already a CallbackWrapper. restoreCallback removes every layer.
            window.setCallback(new CallbackWrapper(callback, new TouchEventListener(this)));
        }
    }

    public void onActivityResume(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, activity) == null) {
            // Without an app key nothing is reported and this.activity is not updated.
            if (!hasAppKey()) {
                return;
            }
            // Resume turns tracking back on even if setEnabled(false) was called earlier.
            setEnabled(true);
            this.context = activity.getApplicationContext();
            this.activity = activity;
            // checkConfigUpdate reads this.context, so the context must be assigned before this
            // call.
            checkConfigUpdate();
            installCallback(activity);
            sendActivityStat(activity, true);
        }
    }

    public void sendActivityStat(Activity activity, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048577, this, activity, z) == null) {
            // Activities that implement IIgnoreAutoEvent are skipped for both resume and pause
            // reports.
            if (activity instanceof IIgnoreAutoEvent) {
                return;
            }
            if (z) {
                this.statSender.onResume(activity, false, null, false);
            } else {
                this.statSender.onPause(activity, false);
            }
        }
    }

    private void restoreCallback(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65551, this, activity) == null) {
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // Puts back the innermost callback. If no wrapper is present, the window gets back the
            // same callback it already had.
            window.setCallback(unwrapCallback(window.getCallback()));
        }
    }

    // Strips every CallbackWrapper layer to reach the original window callback.
    private Window.Callback unwrapCallback(Window.Callback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65540, this, callback);
            if (result != null) {
                return (Window.Callback) result.objValue;
            }
        }
        // Works for any depth of nesting: a wrapper around a wrapper around X returns X. A null
        // callback fails the instanceof test and comes back as null.
        Window.Callback callback2 = callback;
        while (callback2 instanceof CallbackWrapper) {
            callback2 = ((CallbackWrapper) callback2).getOriginalCallback();
        }
        return callback2;
    }

    public void onActivityPause(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, activity) == null) {
            if (!hasAppKey()) {
                return;
            }
            // Unwraps the activity stored on resume, not the one passed in. Because it is then
            // cleared, a second pause without a resume passes null, and restoreCallback returns at
            // once.
            restoreCallback(this.activity);
            this.activity = null;
            sendActivityStat(activity, false);
        }
    }

    public void attachWebView(WebView webView, String str, WebViewCallback webViewCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048578, this, webView, str, webViewCallback) == null) {
            // An empty cached value triggers a fresh read through this.context, which is set on
            // resume.
            if (TextUtils.isEmpty(this.configValue)) {
                this.configValue = ConfigReader.read(this.context, ConfigKeys.CONFIG_NAME);
            }
            notifyWebView(webView, this.configValue, webViewCallback);
        }
    }

    private boolean hasAppKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return !TextUtils.isEmpty(this.appKey);
    }

    private void checkConfigUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65553, this) == null) {
            if (!DeviceUtils.isDownloadAllowed(this.context)) {
                return;
            }
            // After any download attempt has run, successful or not, no further checks happen.
            if (this.downloaded) {
                return;
            }
            // Config is read from storage only once per tracker, even if the read comes back
            // empty.
            if (!this.configLoaded) {
                this.configValue = ConfigReader.read(this.context, ConfigKeys.CONFIG_NAME);
                this.configLoaded = true;
            }
            if (0 == this.lastUpdateTime) {
                this.lastUpdateTime = SettingsStore.getInstance().getLastUpdateTime(this.context);
                this.updateInterval = SettingsStore.getInstance().getUpdateInterval(this.context);
            }
            // Downloads when the loaded config is empty or the interval has passed. For example,
            // with lastUpdateTime 1000, updateInterval 500 and a current time of 1600, 1600 - 1000
            // = 600 > 500, so a download starts.
            if ((this.configLoaded && TextUtils.isEmpty(this.configValue)) || System.currentTimeMillis() - this.lastUpdateTime > this.updateInterval) {
                startDownload();
            }
        }
    }

    private void startDownload() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65554, this) == null) {
            // The download work runs off the calling thread. ConfigDownloadTask sets downloaded
            // when it runs, which stops later checks.
            Thread thread = new Thread(new ConfigDownloadTask(this));
            thread.setName("downloadThread");
            thread.start();
        }
    }

    private void notifyWebView(WebView webView, String str, WebViewCallback webViewCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65545, this, webView, str, webViewCallback) == null) {
            // Without a callback the config value is not delivered anywhere.
            if (webViewCallback == null) {
                return;
            }
            // Passes the activity stored on resume, which is null after a pause.
            webViewCallback.attach(this.activity, webView, str, null, false);
        }
    }
}
