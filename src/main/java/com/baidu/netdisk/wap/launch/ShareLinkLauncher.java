/*
 * Opens the share-link verification screen from a web launch Uri. A short link id (surl) takes
 * priority and goes to the short-link intent together with linksource. Otherwise uk and shareid
 * must both be present for the long-link intent. When neither set is usable, it logs a warning and
 * returns null.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.module.sharelink.ChainVerifyActivity;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 分享链接
 */
public class ShareLinkLauncher extends WapLauncherBase {
    public static final String TAG = "ShareLinkLauncher";
    public String statsKey;

    public ShareLinkLauncher(String statsKey) {
        this.statsKey = statsKey;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        // Counts the web_launch_share_link launch only when a stats key was supplied.
        if (!TextUtils.isEmpty(statsKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_share_link", true, statsKey);
        }

        String surl = uri.getQueryParameter("surl");
        String linksource = uri.getQueryParameter("linksource");
        String uk = uri.getQueryParameter("uk");
        String shareId = uri.getQueryParameter("shareid");

        // A non-empty surl wins even when uk and shareid are also present.
        if (!TextUtils.isEmpty(surl)) { //短id
            return ChainVerifyActivity.getShortShareLinkIntent(activity, surl, null,
                                                               null, linksource);
        } else if (!TextUtils.isEmpty(uk) && !TextUtils.isEmpty(shareId)) { //长id
            return ChainVerifyActivity.getLongShareLinkIntent(activity, shareId,
                                                              uk, null, null);
        } else {
            DebugLog.warn(TAG, "params error!!");
        }

        return null;
    }
}
