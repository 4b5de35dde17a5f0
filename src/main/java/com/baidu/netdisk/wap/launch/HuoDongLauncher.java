/*
 * Opens an operating activity page, starting either from a link or from an installer file name.
 * buildIntent counts the launch when a source tag exists and logs the id parameter of the link
 * nested in the url parameter. Both buildIntent and createIntent end in
 * buildOperateActivityIntent, which saves the uri in GlobalConfig under KEY_OPERATE_ACTIVITY_URI,
 * commits, and returns the RichMediaActivity Intent; createIntent first rebuilds a baiduyun uri
 * from the file name.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.launch.IFileNameParsable;

/**
 * 运营活动链接，形式为
 * baiduyun://pan.baidu.com/action.HUO_DONG?type=[type]
 */
public class HuoDongLauncher extends WapLauncherBase implements IFileNameParsable {
    public static final String TAG = "WapHuoDongLauncher";
    public String sourceTag;

    public HuoDongLauncher() {
        // Leaves sourceTag null, so no launch count is recorded.
        this(null);
    }

    public HuoDongLauncher(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        //来源标记不为空时记录统计
        if (!TextUtils.isEmpty(sourceTag)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_activity",
                    true, sourceTag);
        }
        // The url parameter is itself a link; it is parsed so its id can be logged, and a missing
        // or empty url logs nothing.
        if (uri != null) {
            String oriEventUrl = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(oriEventUrl)) {
                Uri eventUrl = Uri.parse(oriEventUrl);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_activity",
                        eventUrl.getQueryParameter("id"));
            }
        }
        return buildOperateActivityIntent(activity, uri);
    }

    /**
     * 保存活动uri并构造进入活动页的Intent
     */
    private Intent buildOperateActivityIntent(@NonNull Activity activity, Uri uri) {
        GlobalConfig.getInstance().putString("KEY_OPERATE_ACTIVITY_URI", uri.toString());
        GlobalConfig.getInstance().commit();
        return RichMediaActivity.getStartOperateActivityIntent(activity);
    }

    @Override
    public Intent createIntent(@NonNull Activity mActivity, @NonNull String fileName) {
        // replaceAll treats both patterns as regular expressions, so the dot in ".apk" matches any
        // character. Example: "BaiduYun_abc_xyz.apk" becomes "abc_xyz", splits into ["abc", "xyz"]
        // and gives type "abc".
        String text = fileName.replaceAll("BaiduYun_", "");
        text = text.replaceAll(".apk", "");
        String[] splits = text.split("_");
        // split drops trailing empty strings, so text made only of underscores, such as "_",
        // yields an empty array and null is returned.
        if (splits.length < 1) {
            return null;
        }
        // Only the first segment is used; anything after the first underscore is ignored.
        String type = splits[0];
        Uri uri = new Uri.Builder()
                .scheme("baiduyun")
                .authority("pan.baidu.com")
                .path("action.HUO_DONG")
                .appendQueryParameter("type", type)
                .build();

        return buildOperateActivityIntent(mActivity, uri);
    }

}
