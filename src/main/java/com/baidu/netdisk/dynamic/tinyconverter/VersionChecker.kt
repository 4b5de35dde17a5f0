/*
 * Decides whether a local plugin needs updating by comparing file MD5 values; refresh ignores the
 * list it gets.
 */
package com.baidu.netdisk.dynamic.tinyconverter

import android.text.TextUtils
import com.baidu.netdisk.dynamic.base.PluginVersionController
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import java.util.ArrayList

class VersionChecker : PluginVersionController.SubVersionController {

    override fun needsUpdate(localPlugin: DynamicPlugin?, toUpdatePlugin: DynamicPlugin?): Boolean {
        // A null localPlugin throws; toUpdatePlugin is dereferenced only when the local MD5 is
        // non-empty, and an empty local MD5 means no update.
        if (!TextUtils.isEmpty(localPlugin!!.fileMd5) && localPlugin.fileMd5 != toUpdatePlugin!!.fileMd5) {
            return true
        }
        return false
    }

    override fun refresh(list: ArrayList<DynamicPlugin>?) {
    }
}
