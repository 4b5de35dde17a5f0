/*
 * Starts SelfFileWapInfoActivity for a user's own file. The file is identified by a uk and an fs
 * id taken either from the web Uri query or from a BaiduYun_uk_fsid.apk launch name.
 * buildSelfFileIntent does not put these values into the intent. Instead it clears three
 * GlobalConfig keys, commits, then writes op type 257, the uk and the fs id, and commits
 * asynchronously. The returned intent carries no extras, and each launch overwrites the previous
 * values.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.launch.IFileNameParsable;
import com.baidu.netdisk.utils.NumberParser;
import com.baidu.netdisk.wap.launch.ui.SelfFileWapInfoActivity;

/**
 * 用户文件下载
 */
public class ShareLinkSelfFileLauncher extends WapLauncherBase implements IFileNameParsable {
    public static final String TAG = "ShareLinkSelfFileLauncher";
    public boolean statsFlag = false;
    public String statsKey = null;

    public ShareLinkSelfFileLauncher() {
    }

    public ShareLinkSelfFileLauncher(boolean statsFlag, String statsKey) {
        this.statsFlag = statsFlag;
        this.statsKey = statsKey;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        // Uses the same event id and download counter as the share-link download launcher.
        NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_810_3", String.valueOf(statsFlag ? 1 : 0));
        if (!TextUtils.isEmpty(statsKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_download", true, statsKey);
        }

        String uk = uri.getQueryParameter("uk");
        final String fs_id = uri.getQueryParameter("fsid");

        return buildSelfFileIntent(activity, uk, fs_id);
    }

    @Override
    public Intent createIntent(@NonNull Activity activity, @NonNull String fileName) {
        NetdiskStatisticsLog.logMtjEvent("DMTJ_810_4");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_self_file_download");
        // The uk comes first and the fs id second, so "BaiduYun_222_333.apk" gives uk 222 and fs
        // id 333.
        fileName = fileName.replaceAll("BaiduYun_", "").replaceAll(".apk", "");
        String params[] = fileName.split("_");
        // Fewer than two parts returns null before any GlobalConfig write.
        if (params.length < 2) {
            return null;
        }

        return buildSelfFileIntent(activity, params[0], params[1]);
    }

    /**
     * 生成下载Intent
     *
     * @param activity 当前Activity
     * @param uk       uk
     * @param fs_id    fs_id
     * @return Intent
     */
    private Intent buildSelfFileIntent(@NonNull Activity activity, String uk, String fs_id) {
        // Old values are removed and committed before the new ones are written, so keys left by an
        // earlier launch do not survive.
        GlobalConfig.getInstance().remove("KEY_SELF_FILE_OP_TYPE");
        GlobalConfig.getInstance().remove("WAP_SELF_FILE_UK");
        GlobalConfig.getInstance().remove("WAP_SELF_FILE_FSID");
        GlobalConfig.getInstance().commit();
        GlobalConfig.getInstance().putInt("KEY_SELF_FILE_OP_TYPE", 257);
        // The uk is stored as a long, while the fs id stays a string.
        GlobalConfig.getInstance().putLong("WAP_SELF_FILE_UK", NumberParser.parseLong(uk));
        GlobalConfig.getInstance().putString("WAP_SELF_FILE_FSID", fs_id);
        GlobalConfig.getInstance().asyncCommit();
        // createIntent logs this event too, so a file-name launch records it twice.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_self_file_download");

        return new Intent(activity, SelfFileWapInfoActivity.class);
    }
}
