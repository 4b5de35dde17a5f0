/*
 * Builds an Intent that shows an operating activity as a popup. buildIntent first bumps a launch
 * count when a source tag was given, then buildCheckActivityIntent stores the uri in GlobalConfig
 * and commits it before asking RichMediaPopupActivity for the Intent, passing a popup type taken
 * from the activity stack. If an Intent comes back, extra_popup_type 1 is added to it.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.RichMediaPopupActivity;
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity;

/**
 * 构造以弹窗形式展示运营活动的Intent
 */
public class HuoDongCheckLauncher extends WapLauncherBase {
    public static final String TAG = "WapHuoDongCheckLauncher";
    /**
     * Set once by the constructor; null or empty skips the count.
     */
    public String sourceTag;

    public HuoDongCheckLauncher(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        //来源标记不为空时记录统计
        if (!TextUtils.isEmpty(sourceTag)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("wap_launch_check_activity",
                    true, sourceTag);
        }
        Intent intent = buildCheckActivityIntent(activity, uri);
        // The factory result is checked, so a null Intent is returned as is without the extra.
        if (intent != null) {
            intent.putExtra("extra_popup_type", 1);
        }
        return intent;
    }

    private Intent buildCheckActivityIntent(@NonNull Activity activity, Uri uri) {
        GlobalConfig.getInstance().putString("KEY_OPERATE_CHECK_ACTIVITY_URI", uri.toString());
        GlobalConfig.getInstance().commit();
        return RichMediaPopupActivity.getStartOperateActivityIntent(activity,
                getPopupType(), uri);
    }

    /**
     * 栈中倒数第三个页面是视频播放页时返回1，否则返回0
     */
    private int getPopupType() {
        // Looks three entries down the stack, e.g. size 5 gives index 2; with fewer than three
        // pages the index is negative and the type is 0.
        int index = BaseActivity.getActivityStack().size() - 3;
        if (index < 0) {
            return 0;
        }
        FragmentActivity activity = BaseActivity.getActivityStack().get(index);
        // A null entry counts like any page that is not the video player.
        if (activity == null) {
            return 0;
        }
        if (activity instanceof VideoPlayerActivity) {
            return 1;
        }
        return 0;
    }
}
