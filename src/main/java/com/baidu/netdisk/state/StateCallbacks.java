package com.baidu.netdisk.state;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.clipboard.ui.ClipboardMountHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.prioritydialog.ui.PriorityDialogMount;
import com.baidu.netdisk.service.Actions;
import com.baidu.netdisk.service.Extras;
import com.baidu.netdisk.ui.advertise.manager.FlashAdvertiseManager;

/**
 * 跟踪应用的前后台状态：第一个页面可见时、最后一个页面不可见时，通知调度服务应用状态变化。
 * It also hands the foreground and each screen's start, resume and pause to the priority dialogs,
 * the clipboard check and the hot-start splash.
 */
public class StateCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final int REQUEST_ID = 0;

    private final Application mApplication;
    private int mStartedCount;
    private final PriorityDialogMount mPriorityDialogMount = new PriorityDialogMount();
    private final ClipboardMountHelper mClipboardMountHelper = new ClipboardMountHelper();
    private final FlashAdvertiseManager mFlashAdvertiseManager = new FlashAdvertiseManager();

    public StateCallbacks(Application application) {
        mApplication = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0) {
            notifyStatus(true);
            mPriorityDialogMount.onForeground();
            mClipboardMountHelper.onForeground();
        }
        mPriorityDialogMount.onStart(activity);
        mClipboardMountHelper.onStart(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0 && --mStartedCount == 0) {
            notifyStatus(false);
        }
    }

    private void notifyStatus(boolean foreground) {
        Class<? extends Service> service = BaseApplication.getSchedulerService();
        if (service == null) {
            return;
        }
        Intent intent = new Intent(mApplication, service)
                .setAction(Actions.ACTION_APP_STATUS_CHANGE)
                .putExtra(Extras.APP_FOREGROUND, foreground);
        ServiceErrorHandler.startService(REQUEST_ID, mApplication, intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mFlashAdvertiseManager.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mFlashAdvertiseManager.onPause();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
