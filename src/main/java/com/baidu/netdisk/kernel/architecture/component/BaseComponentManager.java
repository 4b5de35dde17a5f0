package com.baidu.netdisk.kernel.architecture.component;

/**
 * Holds the app's callbacks that the base layer calls: the screens' lifecycle callback and the
 * account change handler (registered by the application when it starts).
 */
public class BaseComponentManager {
    private static final BaseComponentManager INSTANCE = new BaseComponentManager();

    private IBaseActivityCallback activityCallback;
    private IAccountChangeHandler accountCallback;

    public static BaseComponentManager getInstance() {
        return INSTANCE;
    }

    public void registerActivityCallback(IBaseActivityCallback callback) {
        activityCallback = callback;
    }

    public void registerAccountCallback(IAccountChangeHandler callback) {
        accountCallback = callback;
    }

    public IBaseActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public IBaseActivityCallback getBaseActivityCallback() {
        return activityCallback;
    }

    public IAccountChangeHandler getAccountCallback() {
        return accountCallback;
    }
}
