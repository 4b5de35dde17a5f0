/*
 * Turns a link into an Intent for SmallprogramLauncherActivity, passing the uk, path and fsid
 * query values, the uri path with slashes removed, the whole uri text and the shareCode given at
 * construction. createIntent returns null for every file name.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.SmallprogramLauncherActivity;
import com.baidu.netdisk.ui.launch.IFileNameParsable;

/**
 * ShareLinkPlayLauncher2用来通过SmallprogramLauncherActivity启动小程序
 */
public class ShareLinkPlayLauncher2 extends WapLauncherBase implements IFileNameParsable {
    public static final String TAG = "ShareLinkPlayLauncher";
    public String shareCode;

    public ShareLinkPlayLauncher2(String shareCode) {
        this.shareCode = shareCode;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        // uk stays 0 when the parameter is missing or not a number, since Long.parseLong throws
        // NumberFormatException for null as well as for bad text.
        long uk = 0L;
        try {
            uk = Long.parseLong(uri.getQueryParameter("uk"));
        } catch (NumberFormatException e) {
        }
        // seg removes every "/", so a path "/a/b" becomes "ab"; String.valueOf(uri) passes the
        // complete uri text.
        return buildSmallProgramIntent(activity, uk, uri.getQueryParameter("path"), uri.getQueryParameter("fsid"),
                uri.getPath().replace("/", ""), String.valueOf(uri));
    }

    /**
     * 构造进入小程序的Intent。
     *
     * @param path  uri中有这个参数
     * @param fsid  uri中有这个参数
     * @param seg   uri的path去掉所有"/"后的结果
     * @param total 整个uri
     */
    private Intent buildSmallProgramIntent(Activity activity, long uk, String path, String fsid,
                                           String seg, String total) {
        // The shareCode from the constructor goes in as the last argument, and the Intent from
        // this call is what buildIntent returns.
        return SmallprogramLauncherActivity.startActivity(activity, uk, path, fsid, seg, total, shareCode);
    }

    @Override
    public Intent createIntent(@NonNull Activity mActivity, @NonNull String fileName) {
        // No Intent is built from a file name.
        return null;
    }
}
