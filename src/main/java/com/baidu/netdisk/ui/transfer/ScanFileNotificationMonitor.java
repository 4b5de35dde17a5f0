/*
 * Decides whether a finished-transfer notification should offer a security scan. The answer is
 * false unless both config flags in SystemLimitConfig are on, the platform level is high enough,
 * and both the file list and the configured suffix list are non-empty. It returns true as soon as
 * any file name ends with any configured suffix.
 */
package com.baidu.netdisk.ui.transfer;

import android.os.Build;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;

import java.util.List;

/**
 * 判断是否需要在通知中展示病毒扫描入口
 *
 */
public class ScanFileNotificationMonitor {

    public static final String TAG = "ScanFileNotificationMonitor";

    /**
     * @param fileNames 本次传输任务的文件列表
     * @return true：通知中显示病毒扫描入口
     */
    public boolean shouldShowSecurityScan(List<String> fileNames) {
        SystemLimitConfig systemLimitConfig = SystemLimitConfig.getInstance();
        // 安全扫描功能没有开启
        if (!systemLimitConfig.isStartSecurityApp) {
            return false;
        }
        // 配置文件开关判断
        if (!systemLimitConfig.isShowSecurityScanNotification) {
            return false;
        }

        // 判断当前系统版本是否支持
        if (!isSupportedVersion()) {
            return false;
        }

        // 文件列表判断
        if (fileNames == null || fileNames.isEmpty()) {
            return false;
        }

        // The suffix list is read from config on every call, so config changes apply to the next
        // notification.
        String[] arrayScanFileSuffix = systemLimitConfig.arrayScanFileSuffix;
        if (arrayScanFileSuffix == null || arrayScanFileSuffix.length == 0) {
            return false;
        }

        // Null names and null suffixes are skipped. endsWith is case-sensitive: with suffix
        // ".apk", the names ["a.txt", "b.apk"] return true at "b.apk", but "B.APK" would not
        // match.
        for (String fileName : fileNames) {
            if (fileName == null) {
                continue;
            }
            // An entry matches when the file name ends with it.
            for (String suffix : arrayScanFileSuffix) {
                if (suffix != null && fileName.endsWith(suffix)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 当前Android版本是否支持病毒扫描
     *
     * @return true: 当前版本支持
     */
    private boolean isSupportedVersion() {
        // Compares the running SDK level against the ICE_CREAM_SANDWICH constant.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

}
