/*
 * Turns a web Uri or a launch file name into an intent for ShareLinkPlayActivity. buildIntent
 * reads uk, shareid, fsid and privateKey from the query and returns null for album links.
 * createIntent parses a name of the form shareId_uk_fsId, and its private variant also embeds a
 * key before a trailing _v part. Statistics events are logged before each intent is built.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.launch.IFileNameParsable;
import com.baidu.netdisk.utils.NumberParser;
import com.baidu.netdisk.ui.view.ShareLinkPlayActivity;

/**
 * 播放视频
 */
public class ShareLinkPlayLauncher extends WapLauncherBase implements IFileNameParsable {
    public static final String TAG = "ShareLinkPlayLauncher";
    /**
     * Selects the sub-type, 1 or 0, of the DMTJ_810_5 event logged by buildIntent.
     */
    public boolean statsFlag = false;
    public String statsKey = null;

    public ShareLinkPlayLauncher() {
    }

    public ShareLinkPlayLauncher(boolean statsFlag, String statsKey) {
        this.statsFlag = statsFlag;
        this.statsKey = statsKey;
    }

    /**
     * Takes uk before shareId, the reverse of the order in which file names carry them.
     */
    private Intent buildPlayIntent(Activity activity, String uk, String shareId, String fsId, String privateKey) {
        return ShareLinkPlayActivity.getShareLinkPlayActivityIntent(activity, uk, shareId, fsId, privateKey);
    }

    @Override
    public Intent createIntent(@NonNull Activity activity, @NonNull String fileName) {
        NetdiskStatisticsLog.logMtjEvent("DMTJ_810_6");
        String parsedName = fileName.replaceAll("BaiduYun_", "").replace(".apk", "");
        String params[] = parsedName.split("_");
        Intent target = null;
        WapType type = WapType.getType(fileName);
        if (type == WapType.PLAY) {
            // Play needs shareId, uk and fsId, so fewer parts returns null.
            if (params.length < 3) {
                return null;
            }
            target = buildPlayIntent(activity, params[1], params[0], params[2], null);
        } else if (type == WapType.PRIVATE_PLAY) {
            if (params.length < 3) {
                return null;
            }
            // Start of the key, after three parts and three underscores: for "111_222_333_key_v5"
            // this is 4+4+4 = 12, lastIndexOf("_v") is 15, and the key is "key".
            int shareIdPosition = params[0].length() + 1 + params[1].length() + 1 + params[2].length() + 1;
            int versionPosition = parsedName.lastIndexOf("_v");
            String privateKey = null;
            // If there is no "_v" (index -1) or it lies before the key start, the key stays null
            // but the play intent is still built.
            if (shareIdPosition >= 0 && shareIdPosition <= versionPosition && versionPosition <= parsedName.length()) {
                privateKey = parsedName.substring(shareIdPosition, versionPosition);
            }
            target = buildPlayIntent(activity, params[1], params[0], params[2]
                    , privateKey);
        }
        return target;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_810_5", String.valueOf(statsFlag ? 1 : 0));
        if (!TextUtils.isEmpty(statsKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("web_launch_play", true, statsKey);
        }

        String uk = uri.getQueryParameter("uk");
        final String shareId = uri.getQueryParameter("shareid");
        String type = uri.getQueryParameter("type");
        String privateKey = Uri.encode(uri.getQueryParameter("privateKey"));
        final String fsid = uri.getQueryParameter("fsid");

        // A type of "album" yields null; any other value, including none, opens the player.
        if (!"album".equals(type)) {

            if (AccountUtils.getInstance().isLogin() && AccountUtils.getInstance().getUk() == NumberParser.parseLong(uk)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_self_link_play");
            }

            return buildPlayIntent(activity, uk, shareId, fsid, privateKey);
        }

        return null;
    }
}
