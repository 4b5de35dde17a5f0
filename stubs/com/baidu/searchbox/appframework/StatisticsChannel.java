/*
 * Stand-in for the searchbox app-framework's lifecycle channel: counts the started activities of
 * the application and tells each listener when the app comes to the foreground or leaves it.
 */
package com.baidu.searchbox.appframework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StatisticsChannel {
    private static final List<MazuLogger> LISTENERS = new CopyOnWriteArrayList<MazuLogger>();
    private static Application sRegistered;
    private static int sStarted;

    private StatisticsChannel() {
    }

    public static synchronized void registerListener(MazuLogger listener) {
        Application app = AppRuntime.getApplication();
        if (app != null && app != sRegistered) {
            sRegistered = app;
            sStarted = 0;
            // A new application starts with no listeners.
            LISTENERS.clear();
            app.registerActivityLifecycleCallbacks(new Callbacks());
        }
        LISTENERS.add(listener);
    }

    public static void unregisterListener(MazuLogger listener) {
        LISTENERS.remove(listener);
    }

    private static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (sStarted++ == 0) {
                for (MazuLogger listener : LISTENERS) {
                    listener.onBackgroundToForeground(activity);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (sStarted > 0 && --sStarted == 0) {
                for (MazuLogger listener : LISTENERS) {
                    listener.onForegroundToBackground(activity);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
