package com.baidu.netdisk.ui.versionupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * The app's version update: checks which version is the newest, hands the answer to the caller's
 * IClientUpdaterCallback, and offers a newer one in a dialog that opens its download address.
 * There is no update service here, so a check answers with the installed version (no newer one).
 */
public class VersionUpdateManager implements ILCUpdateHelper {
    public static final String TAG = "VersionUpdateManager";

    private static final VersionUpdateManager sInstance = new VersionUpdateManager();

    private IClientUpdaterCallback mCallback;

    private VersionUpdateManager() {
    }

    public static VersionUpdateManager getInstance() {
        return sInstance;
    }

    public static VersionUpdateManager getHelper() {
        return sInstance;
    }

    public static ILCUpdateHelper getUpdateHelper() {
        return sInstance;
    }

    /** Starts a check; its answer goes to the callback, which also receives later answers. */
    @Override
    public void initUpdater(IClientUpdaterCallback callback, Context context) {
        setUpdateCallback(callback);
        ClientUpdateInfo info = installedVersion(context);
        IClientUpdaterCallback current = mCallback;
        if (current != null) {
            current.onCompleted(info, null);
        }
    }

    @Override
    public void checkUpdate(IClientUpdaterCallback callback, Context context) {
        initUpdater(callback, context);
    }

    @Override
    public void checkUpdate() {
        initUpdater(mCallback, BaseApplication.getInstance());
    }

    @Override
    public synchronized void setUpdateCallback(IClientUpdaterCallback callback) {
        mCallback = callback;
    }

    /** Stops answers to the callback if it is the registered one. */
    public synchronized void unregisterCallback(IClientUpdaterCallback callback) {
        if (mCallback == callback) {
            mCallback = null;
        }
    }

    /**
     * After a first or cover install, the update notifications shown for the earlier version are
     * stale: they are removed.
     */
    public void onVersionChanged(Context context, boolean installed) {
        if (installed && context != null) {
            new VersionUpdateNotifier(context).cancelAll();
        }
    }

    @Override
    public void showUpdateDialog(final Activity activity, final ClientUpdateInfo clientUpdateInfo) {
        if (activity == null || clientUpdateInfo == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if (TextUtils.isEmpty(clientUpdateInfo.mDownurl)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clientUpdateInfo.mDownurl));
                try {
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    DebugLog.e(TAG, "no activity for the download address", e);
                }
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        String title = String.format(activity.getString(com.baidu.netdisk.R.string.apk_version_info),
                clientUpdateInfo.mVername);
        builder.createDialog(activity, title, clientUpdateInfo.mChangelog,
                activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                !"1".equals(clientUpdateInfo.mIsForceUpdate), null);
    }

    public void showUpdate(Activity activity, ClientUpdateInfo clientUpdateInfo) {
        showUpdateDialog(activity, clientUpdateInfo);
    }

    private static ClientUpdateInfo installedVersion(Context context) {
        ClientUpdateInfo info = new ClientUpdateInfo();
        info.mIsForceUpdate = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.mVername = packageInfo.versionName;
            info.mVercode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.e(TAG, "installed version unknown", e);
        }
        return info;
    }
}
