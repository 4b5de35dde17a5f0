/*
 * Builds the Intent for the client upgrade screen from CommonLauncherActivity, first counting the
 * launch under "web_launch_plugin" when a source tag was given; the uri is not read.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.wap.launch.ui.CommonLauncherActivity;

/**
 * 构造升级网盘客户端的Intent
 */
public class UpgradeNetdiskLauncher extends WapLauncherBase {
    /**
     * Null or empty skips the count.
     */
    public String sourceTag;

    public UpgradeNetdiskLauncher(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        //来源标记不为空时记录统计
        if (!TextUtils.isEmpty(sourceTag)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_plugin",
                    true, sourceTag);
        }
        // The result depends only on the activity passed in.
        return CommonLauncherActivity.getStartForUpgradeNetdiskIntent(activity);
    }
}
