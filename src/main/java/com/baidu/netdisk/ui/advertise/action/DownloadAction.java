/*
 * Turns an ad's "download" action into a click handler. init builds an IClickable that first tries
 * to open the advertised app through an external intent. If that fails, it checks whether the APK
 * was already downloaded for the signed-in user. Otherwise it asks the user to confirm a download.
 * Every branch ends in finish, which acts only for position 0: it closes the activity and, when
 * asked, pushes MainActivity. statisticDownload logs a confirmed download under an event name
 * chosen by position.
 */
package com.baidu.netdisk.ui.advertise.action;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.io.model.Action;
import com.baidu.netdisk.advertise.io.model.IClickable;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.util.ExternalDownloadHelper;

public class DownloadAction extends Action {
    public static final String TAG = "DownloadAction";

    public DownloadAction() {
        type = "download";
    }

    /**
     * Copies the action string and param reference from a generic Action but forces the type to
     * "download", so the source's own type is dropped.
     */
    public DownloadAction(@NonNull Action action) {
        type = "download";
        this.action = action.action;
        param = action.param;
    }

    /**
     * mClickable is assigned only here, so init must run before the click handler is used;
     * position, adId and extra are captured for later finishing and logging.
     */
    public void init(final Activity activity, final int position, final String adId, final String extra) {
        mClickable = new IClickable() {
            @Override
            public void click() {
                // With no action or param there is nothing to open or download, so the screen is
                // closed with navigation, as on a dismissed dialog.
                if (action != null && param != null) {
                    final ExternalDownloadHelper downloadHelper = new ExternalDownloadHelper();
                    // When the helper reports that the app was opened externally, the screen
                    // closes without pushing the main page.
                    if (downloadHelper.openExternalIntent(activity, param.appPackage, param.appExt)) {
                        finish(position, activity, false);
                    } else {
                        // The download-task lookup is scoped to the current account by building
                        // the URI from its getBduss value; a match also closes without navigation.
                        boolean hasDownloaded = downloadHelper.hasDownloadedApk(activity, action, param.appSize, TransferContract.DownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss()));
                        if (hasDownloaded) {
                            finish(position, activity, false);
                        } else {
                            // Joins package and version, e.g. package "com.example.app" and
                            // version "2.1" give "com.example.app_2.1.apk", which is both the
                            // download name and the logged file name.
                            final String apkFileName = param.appPackage + "_" + param.appVersion + ".apk";
                            downloadHelper.confirmAndDownloadApp(activity, adId, param.appName, action, param.appSize, apkFileName,
                                    param.appPackage, new ExternalDownloadHelper.ConfirmDownloadListener() {
                                        @Override
                                        public void onConfirmed() {
                                            // Only a confirmed download is logged, and logging
                                            // runs before finish so it happens even if the
                                            // activity closes.
                                            statisticDownload(position, adId, extra, apkFileName);
                                            finish(position, activity, true);
                                        }

                                        @Override
                                        public void onDismissed() {
                                            // Dismissing closes the screen the same way but
                                            // records no statistic.
                                            finish(position, activity, true);
                                        }
                                    });
                        }
                    }
                } else {
                    finish(position, activity, true);
                }
            }
        };
    }

    /**
     * Only position 0 does anything; other positions leave the activity open. navigate is false
     * when the app was opened or already downloaded, so MainActivity is pushed only after a dialog
     * outcome or missing data.
     */
    final void finish(int position, final Activity activity, boolean navigate) {
        if (position == 0) {
            // Skips a null or already finishing activity so finish is not called on it twice.
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof Navigate && navigate) {
                    // push : main page
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                activity.finish();
            }
        }
    }

    /**
     * Position 0 logs the splash event and 1 the cloud discovery banner event, each with adId and
     * file name; position 2 also sends a fixed source tag and extra ahead of adId; 3 to 5 log
     * nothing, and any other value only writes a debug line.
     */
    final void statisticDownload(int position, String adId, String extra, String fileName) {
        switch (position) {
            case 0:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "splash_advertise_download",
                        adId,
                        fileName);
                break;
            case 1:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "cloud_discovery_banner_download",
                        adId,
                        fileName);
                break;
            case 2:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "dsp_discovery_banner_download",
                        "android-discovery-banner",
                        extra,
                        adId,
                        fileName);
                break;
            case 3:
            case 4:
            case 5:
                // these positions are known but not counted
                break;
            default:
                DebugLog.debug(TAG, "not support, do not statistics");
                break;
        }
    }
}
