/*
 * Holds fixed service URLs and builds the advertising and statistics request URLs, letting
 * DebugConfig values replace the default hosts. Both builder methods read DebugConfig on every
 * call, so a changed override takes effect on the next call.
 */
package com.baidu.netdisk.base.network;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugConfig;
import com.baidu.netdisk.network.caller.UserLevelCaller;
import com.baidu.netdisk.network.request.RequestCommonParams;

/**
 * 常用Url配置
 */

public final class NetworkUrls {
    public static final String updateHost = "update.pan.baidu.com";

    public static String[] apiPaths = {
            "/cfginvoke",
            "/getconfig",
            "/getlatestversion",
            "/phonecalls/",
            "/membership/",
            "/security/command",
            "/rest/2.0/dcs/",
            "/sbox",
            "/aipic/cardcatalog/",
    };

    public static final String advertiseUrl = "https://pan.baidu.com/rest/2.0/pcs/adx";

    public static final String statisticsUrlFormat =
            "%supdate.pan.baidu.com/statistics?clienttype=%s&devuid=%s&channel=%s&version=%s&isvip=%s";

    public static final String homePageUrl = "https://eopa.baidu.com/page/HomePage-YW54iXYf?channel=37";

    public static String getAdvertiseUrl() {
        String advertiseDomain = DebugConfig.getInstance().getConfigValue("advertise_domain");
        if (!TextUtils.isEmpty(advertiseDomain)) {
            return advertiseUrl.replace("https://", "http://").replace("pan.baidu.com", advertiseDomain.trim());
        }
        return advertiseUrl;
    }

    public static String buildStatisticsUrl(String prefix) {
        // Only the query values are URI-encoded; the prefix is inserted raw.
        String statisticUrl = String.format(statisticsUrlFormat, prefix, Uri.encode(RequestCommonParams.getClientType()), Uri.encode(AppInfo2.deviceUid), Uri.encode(RequestCommonParams.getDeviceId()), Uri.encode(AppInfo2.versionName), Uri.encode(String.valueOf(UserLevelCaller.getLevel())));
        long startTime = AppInfo2.firstLaunchTime;
        // Zero or negative launch times leave the parameter out entirely.
        if (startTime > 0) {
            statisticUrl += "&firstlaunchtime=" + startTime;
        }
        // 从 DebugConfig 里取 update domain，若有则替换默认域名。
        String updateDomain = DebugConfig.getInstance().getConfigValue("update_domain");
        if (updateDomain != null && !"".equals(updateDomain)) {
            // Unlike getAdvertiseUrl, only the host text changes here, so the caller's scheme is
            // kept.
            statisticUrl = statisticUrl.replace(updateHost, updateDomain.trim());
        }

        return statisticUrl;
    }
}
