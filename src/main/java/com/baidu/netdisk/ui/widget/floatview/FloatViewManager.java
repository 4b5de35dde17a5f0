package com.baidu.netdisk.ui.widget.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.netdisk.kernel.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 管理悬浮视图：视图挂在当前前台页面的内容区上，页面切换时跟随到新的前台页面。
 */
public class FloatViewManager implements Application.ActivityLifecycleCallbacks {
    private static final FloatViewManager INSTANCE = new FloatViewManager();

    private final Map<View, FrameLayout.LayoutParams> mViews = new LinkedHashMap<View, FrameLayout.LayoutParams>();
    private WeakReference<Activity> mTop;
    private Application mApplication;

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    /**
     * 在应用上注册页面生命周期回调，同一应用重复调用无效
     */
    public synchronized void init() {
        Application application = BaseApplication.getInstance();
        if (mApplication == application) {
            return;
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addView(View view, FrameLayout.LayoutParams params) {
        mViews.put(view, params);
        Activity top = mTop == null ? null : mTop.get();
        if (top != null) {
            attach(top, view, params);
        }
    }

    public void removeView(View view) {
        if (view == null) {
            return;
        }
        mViews.remove(view);
        detach(view);
    }

    private static void attach(Activity activity, View view, FrameLayout.LayoutParams params) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) {
            return;
        }
        detach(view);
        content.addView(view, params);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTop = new WeakReference<Activity>(activity);
        for (Map.Entry<View, FrameLayout.LayoutParams> entry : mViews.entrySet()) {
            attach(activity, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mTop != null && mTop.get() == activity) {
            mTop = null;
        }
        for (View view : mViews.keySet()) {
            detach(view);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
