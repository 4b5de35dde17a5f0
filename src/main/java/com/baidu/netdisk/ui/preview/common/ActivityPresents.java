/*
 * Keeps a static registry that gives each Activity instance its own PresentManager, so views of
 * one screen can find each other's presents. The set methods create the manager on first use. The
 * get methods return null when the activity has none, and otherwise cast the stored entry to the
 * expected interface, so an entry of another type throws ClassCastException when it is read. An
 * entry stays in the map until removeActivityPresents clears its presents and drops the activity.
 */
package com.baidu.netdisk.ui.preview.common;

import android.app.Activity;

import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityPresents {
    /**
     * ConcurrentHashMap rejects null keys, so every method here needs a non-null activity.
     */
    public final static Map<Activity, PresentManager> activityPresentMap = new ConcurrentHashMap<>();

    public static void setActivityPresent(Activity activity, IPresent present) {
        getOrCreatePresentManager(activity).setActivityPresent(present);
    }

    public static void setVideoPresent(Activity activity, IPresent present) {
        getOrCreatePresentManager(activity).setVideoPresent(present);
    }

    public static void setSpeedUpPresent(Activity activity, IPresent present) {
        getOrCreatePresentManager(activity).setSpeedUpPresent(present);
    }

    public static IActivtyViewPresent getActivityPresent(Activity activity) {
        return getPresentManager(activity) != null ? (IActivtyViewPresent) getPresentManager(activity).getActivityPresent()
                : null;
    }

    public static IVideoViewPresent getVideoPresent(Activity activity) {
        return getPresentManager(activity) != null ? (IVideoViewPresent) getPresentManager(activity).getVideoPresent()
                : null;
    }

    public static SpeedUpPresent getSpeedUpPresent(Activity activity) {
        return getPresentManager(activity) != null ? (SpeedUpPresent) getPresentManager(activity).getSpeedUpPresent()
                : null;
    }

    public static void removeActivityPresents(Activity activity) {
        if (getPresentManager(activity) != null) {
            getPresentManager(activity).clearAll();
            activityPresentMap.remove(activity);
        }
    }

    /**
     * The manager is created only when no entry exists yet, so later calls reuse the same manager
     * and its presents.
     */
    public static PresentManager getOrCreatePresentManager(Activity activity) {
        if (activityPresentMap.get(activity) == null) {
            activityPresentMap.put(activity, new PresentManager());
        }
        return activityPresentMap.get(activity);
    }

    public static PresentManager getPresentManager(Activity activity) {
        return activityPresentMap.get(activity);
    }

}
