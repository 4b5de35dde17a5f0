package com.baidu.netdisk.util.component;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the activities that may not open on their own yet, each with the host activity that opens
 * in its place (the agreement dialog before the user has agreed). While an activity is registered,
 * starting it starts its host instead; removeAll() lets every activity open again. Where the system
 * creates activities through the manifest's appComponentFactory ({@link Factory}, API 28 on), the
 * host is created in the activity's place and keeps its intent; elsewhere the activity hands on to
 * its host as soon as it is created.
 */
public class ComponentRegistry implements Application.ActivityLifecycleCallbacks {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final Map<String, String> mHosts = new HashMap<String, String>();
    private Application mApplication;

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Starts watching the activities of the application; true once the registry is in force.
     */
    public synchronized boolean init(Application application) {
        if (application == null) {
            return false;
        }
        if (mApplication != application) {
            if (mApplication != null) {
                mApplication.unregisterActivityLifecycleCallbacks(this);
            }
            application.registerActivityLifecycleCallbacks(this);
            mApplication = application;
        }
        return true;
    }

    /**
     * Whether the registry is in force for the application of the context, putting it in force
     * first when it is not.
     */
    public boolean isEnabled(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        return app instanceof Application && init((Application) app);
    }

    public synchronized void add(String activityName, String hostActivityClassName) {
        if (activityName != null && hostActivityClassName != null
                && !activityName.equals(hostActivityClassName)) {
            mHosts.put(activityName, hostActivityClassName);
        }
    }

    public synchronized void removeAll() {
        mHosts.clear();
    }

    synchronized String getHost(String activityName) {
        return mHosts.get(activityName);
    }

    /** Creates the host of a registered activity in its place, with the activity's own intent. */
    public static class Factory extends AppComponentFactory {
        @Override
        public Activity instantiateActivity(ClassLoader cl, String className, Intent intent)
                throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            String host = INSTANCE.getHost(className);
            return super.instantiateActivity(cl, host == null ? className : host, intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String host = getHost(activity.getClass().getName());
        if (host == null) {
            return;
        }
        Intent intent = new Intent(activity.getIntent());
        intent.setClassName(activity, host);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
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
