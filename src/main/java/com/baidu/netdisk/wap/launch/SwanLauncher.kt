/*
 * Builds a bdnetdisk URL for a swan mini-program from the swan_app_key, swan_path and swan_type
 * query parameters and hands it to MainActivity; buildIntent itself always returns null.
 */
package com.baidu.netdisk.wap.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ui.MainActivity

@Tag("NetDiskSwanLauncher")
internal class SwanLauncher : WapLauncherBase {
    constructor()

    override fun buildIntent(activity: Activity, uri: Uri): Intent? {
        val appKey = uri.getQueryParameter("swan_app_key")
        val path = uri.getQueryParameter("swan_path")
        val type = uri.getQueryParameter("swan_type")

        // 构建打开swan小程序需要的参数
        // bdnetdisk://{type}/{app_key}/{app_path}
        val invokeUrl = "bdnetdisk://${if (type.isNullOrEmpty()) "swan" else type}/${appKey}" +
                if (TextUtils.isEmpty(path)) {
                    ""
                } else {
                    path!!.startsWith("/").let { hasStartPathChar ->
                        if (hasStartPathChar) path else {
                            "/" + path
                        }
                    }
                }
        "invokeUrl:$invokeUrl".d()
        // MainActivity is started with the URL only when it has not already launched.
        if (!MainActivity.hasAlreadyLaunched()) {
            MainActivity.startActivity(invokeUrl)
        }
        return null
    }
}
