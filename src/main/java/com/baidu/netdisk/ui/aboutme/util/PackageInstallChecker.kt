package com.baidu.netdisk.ui.aboutme.util

import android.content.pm.PackageManager

/**
 * 判断应用是否安装
 *
 * @param packageName 包名
 * @return true 已安装，未安装则false
 */
fun PackageManager.isAppInstalled(packageName: String): Boolean {
    // The match ignores case and stops at the first hit.
    getInstalledPackages(0).asSequence().forEach {
        if (it.packageName.equals(packageName, true)) return true
    }
    return false
}
