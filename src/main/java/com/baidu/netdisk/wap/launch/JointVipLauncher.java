/*
 * Launcher for the joint VIP action that counts the launch under the stored statistics tag, then
 * returns an Intent to open VipActivity with two fixed arguments.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.vip.VipActivity;

public class JointVipLauncher extends WapLauncherBase {

    /**
     * web 统计log 的 key
     */
    public String statisticKey;

    public JointVipLauncher(String statisticKey) {
        super();
        this.statisticKey = statisticKey;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        // A null or empty tag only skips the count; the VIP Intent is returned either way.
        if (!TextUtils.isEmpty(statisticKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "web_launch_joint_vip",
                    true, statisticKey);
        }
        return VipActivity.getStartIntent(activity,
                58,
                132);
    }
}
