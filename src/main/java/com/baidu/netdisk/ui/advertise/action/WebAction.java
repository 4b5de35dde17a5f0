/*
 * Turns an ad's "web" action, whose action string is treated as a URL, into a click handler. On
 * click, the IClickable from init ignores an empty URL and lets ExternalDownloadHelper try to open
 * the target externally. Otherwise it opens AdvertiseContentActivity with a banner type picked by
 * position. Position 0 is the only one that finishes the current activity. startMainPage brings
 * MainActivity to the front with tab index 0.
 */
package com.baidu.netdisk.ui.advertise.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.io.model.Action;
import com.baidu.netdisk.advertise.io.model.IClickable;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.advertise.AdvertiseContentActivity;
import com.baidu.netdisk.util.ExternalDownloadHelper;

public class WebAction extends Action {
    public static final String TAG = "WebAction";

    public WebAction() {
        type = "web";
    }

    /**
     * Keeps the source's action and param but forces the type to "web".
     */
    public WebAction(@NonNull Action action) {
        type = "web";
        this.action = action.action;
        param = action.param;
    }

    /**
     * bannerType and extraKey are used only at position 0, and extra only at position 2.
     */
    public void init(final Activity activity, final int position, final String adId,
                     final String extra, final String extraKey, final int bannerType) {
        mClickable = new IClickable() {
            @Override
            public void click() {
                if (TextUtils.isEmpty(action)) {
                    DebugLog.error(TAG, "Action url is empty!");
                    return;
                }
                // At position 0 with param.appExt set, MainActivity is started before the external
                // open attempt, whatever that attempt returns.
                if (!TextUtils.isEmpty(param.appExt) && position == 0) {
                    startMainPage(activity);
                    DebugLog.debug(TAG, "startMainPage!");
                }
                ExternalDownloadHelper downloadHelper = new ExternalDownloadHelper();
                // When the helper reports that the target opened externally, no content page is
                // shown; position 0 also closes the activity.
                if (downloadHelper.tryOpenExternal(activity, action, param.appPackage, param.appExt)) {
                    if (position == 0)
                        activity.finish();
                    return;
                }
                // the position decides which banner type the content page is opened with
                switch (position) {
                    case 0:
                        AdvertiseContentActivity.startAdvertiseContentActivity(activity, action,
                                param.title, bannerType, adId, extraKey,
                                param.webPackages);
                        activity.finish();
                        break;
                    case 1:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                3, adId, null,
                                param.webPackages);
                        break;
                    case 2:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                4, adId, extra,
                                param.webPackages);
                        break;
                    case 3:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                5, adId, null,
                                param.webPackages);
                        break;
                    case 4:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                6, adId, null,
                                param.webPackages);
                        break;
                    case 5:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                7, adId, null,
                                param.webPackages);
                        break;
                    case 6:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                8, adId, null,
                                param.webPackages);
                        break;
                    case 7:
                        AdvertiseContentActivity.startBannerActivity(activity, action, param.title,
                                11, adId, null,
                                param.webPackages);
                        break;
                    default:
                        // Negative positions and those above 7 only log; nothing opens and the
                        // activity stays.
                        DebugLog.error(TAG, "pos not support yet!");
                        break;
                }
            }
        };
    }

    public static void startMainPage(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and clears the activities
        // above it instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 0);
        activity.startActivity(intent);
    }
}
