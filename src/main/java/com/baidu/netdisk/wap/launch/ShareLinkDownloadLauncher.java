/*
 * Turns a web or file-name launch into an intent that opens ShareLinkActivity with the download
 * action. buildIntent reads uk, shareid, username, path and privateKey from the Uri query.
 * createIntent instead strips the BaiduYun_ prefix and .apk suffix from a file name and splits the
 * rest on underscores, with WapType choosing between a plain and a private download. Both paths
 * log statistics events before building the intent, and both end in buildDownloadIntent. A null
 * return means the input could not be turned into a launch.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.module.sharelink.ShareLinkActivity;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.launch.IFileNameParsable;
import com.baidu.netdisk.utils.NumberParser;

public class ShareLinkDownloadLauncher extends WapLauncherBase implements IFileNameParsable {
    public static final String TAG = "ShareLinkDownloadLauncher";
    /**
     * When true, the DMTJ_810_3 event in buildIntent carries sub-type 1, otherwise 0.
     */
    public boolean statsFlag = false;
    /**
     * Optional tag; when non-empty, buildIntent also bumps the web_launch_download count under
     * this key.
     */
    public String statsKey = null;

    public ShareLinkDownloadLauncher() {
    }

    public ShareLinkDownloadLauncher(boolean statsFlag, String statsKey) {
        this.statsFlag = statsFlag;
        this.statsKey = statsKey;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_810_3", String.valueOf(statsFlag ? 1 : 0));
        if (!TextUtils.isEmpty(statsKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_download", true, statsKey);
        }

        String uk = uri.getQueryParameter("uk");
        final String shareId = uri.getQueryParameter("shareid");

        // The private key is percent-encoded with Uri.encode before it is handed on, while the
        // other parameters pass through as read.
        String privateKey = Uri.encode(uri.getQueryParameter("privateKey"));
        String userName = uri.getQueryParameter("username");
        final String path = uri.getQueryParameter("path");

        NetdiskStatisticsLog.logMtjEvent("mtj_w_01");

        // Records a self-link event only when a user is signed in and their uk equals the uk
        // parsed from the link.
        if (AccountUtils.getInstance().isLogin() && AccountUtils.getInstance().getUk() == NumberParser.parseLong(uk)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_self_link_download");
        }

        // mtj_w_03 marks a signed-in launch and mtj_w_02 a signed-out one; createIntent logs the
        // same pair.
        if (AccountUtils.getInstance().isLogin()) {
            NetdiskStatisticsLog.logMtjEvent("mtj_w_03");
        } else {
            NetdiskStatisticsLog.logMtjEvent("mtj_w_02");
        }

        // The encoded private key goes into the slot that buildDownloadIntent names fs_id.
        return buildDownloadIntent(activity, shareId, uk, userName, path, privateKey);
    }

    @Override
    public Intent createIntent(@NonNull Activity activity, @NonNull String fileName) {
        NetdiskStatisticsLog.logMtjEvent("DMTJ_810_4");
        // Both calls remove every occurrence, so "BaiduYun_111_222.apk" becomes "111_222", and the
        // split gives shareId 111 and uk 222.
        String parsedName = fileName.replaceAll("BaiduYun_", "").replace(".apk", "");
        String params[] = parsedName.split("_");
        WapType type = WapType.getType(fileName);
        DebugLog.debug(TAG, "type is " + type.name());
        switch (type) {
            case DOWNLOAD:
                NetdiskStatisticsLog.logMtjEvent("mtj_w_01");
                if (AccountUtils.getInstance().isLogin()) {
                    NetdiskStatisticsLog.logMtjEvent("mtj_w_03");
                } else {
                    NetdiskStatisticsLog.logMtjEvent("mtj_w_02");
                }
                // A name with fewer than two underscore-separated parts lacks either shareId or
                // uk, so no intent is built.
                if (params.length < 2) {
                    return null;
                }
                return buildDownloadIntent(activity, params[0], params[1], null, null,
                        null);

            case PRIVATE_DOWNLOAD:
                NetdiskStatisticsLog.logMtjEvent("mtj_w_01");
                if (AccountUtils.getInstance().isLogin()) {
                    NetdiskStatisticsLog.logMtjEvent("mtj_w_03");
                } else {
                    NetdiskStatisticsLog.logMtjEvent("mtj_w_02");
                }
                if (params.length < 2) {
                    return null;
                }
                // The key starts after the first two parts and their two underscores, so it may
                // itself contain underscores: for "111_222_a_b", keyStart is 3+1+3+1 = 8 and the
                // key is "a_b".
                int keyStart = params[0].length() + 1 + params[1].length() + 1;
                // Guards the substring: for "111_222" keyStart 8 exceeds length 7 and null is
                // returned, while "111_222_" gives keyStart 8 equal to the length and an empty
                // key.
                if (keyStart < 0 || keyStart > parsedName.length()) {
                    return null;
                }
                return buildDownloadIntent(activity, params[0], params[1], null, null,
                        parsedName.substring(keyStart));

            // Any other WapType, including the play types, falls through to null.
            default:
                break;
        }
        return null;
    }

    /**
     * 生成下载Intent
     *
     * @param activity 当前Activity
     * @param shareId  shareId
     * @param uk       uk
     * @param userName userName
     * @param path     path
     * @param fs_id    fs_id
     * @return Intent
     */
    private Intent buildDownloadIntent(Activity activity, String shareId, String uk, String userName, final String path,
                                       String fs_id) {
        // Both launch paths end here; only the action string action.DOWNLOAD sets this apart from
        // the save launcher, which calls the same factory with action.SAVE.
        return ShareLinkActivity.getShareLinkActivityIntent(activity, shareId, uk, userName, path,
                "action.DOWNLOAD", fs_id);
    }

}
