/*
 * Builds an intent that opens ShareLinkActivity with the save action, from a web launch Uri only.
 * It reads shareid, uk, username, path and privateKey from the query. Statistics are logged first,
 * and the values are passed straight on without checks, so missing parameters arrive as null.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.module.sharelink.ShareLinkActivity;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 转存分享文件
 */
public class ShareLinkSaveLauncher extends WapLauncherBase {
    public static final String TAG = "ShareLinkSaveLauncher";
    /**
     * Picks sub-type 1 or 0 of the DMTJ_810_7 event.
     */
    public boolean statsFlag;
    /**
     * When non-empty, buildIntent also counts web_launch_save under this key.
     */
    public String statsKey;

    public ShareLinkSaveLauncher(boolean statsFlag, String statsKey) {
        this.statsFlag = statsFlag;
        this.statsKey = statsKey;
    }

    /**
     * Same factory as the download launcher; the fixed action.SAVE string selects saving.
     */
    private Intent buildSaveIntent(@NonNull Activity activity, String shareId, String uk, String userName, final String path,
                                   String fs_id) {
        return ShareLinkActivity.getShareLinkActivityIntent(activity, shareId, uk, userName, path,
                "action.SAVE", fs_id);
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_810_7", String.valueOf(statsFlag ? 1 : 0));
        if (!TextUtils.isEmpty(statsKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_save", true, statsKey);
        }

        String uk = uri.getQueryParameter("uk");
        String userName = uri.getQueryParameter("username");
        NetdiskStatisticsLog.logMtjEvent("mtj_w_10");
        // The percent-encoded private key fills the fs_id slot of buildSaveIntent.
        return buildSaveIntent(activity,
                uri.getQueryParameter("shareid"), uk, userName,
                uri.getQueryParameter("path"),
                Uri.encode(uri.getQueryParameter("privateKey")));
    }
}
