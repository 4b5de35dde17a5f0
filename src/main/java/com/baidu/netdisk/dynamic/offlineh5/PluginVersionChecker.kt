/*
 * Flags an update only when opPlugin has a non-empty fileMd5 that differs from fePlugin's; refresh
 * does nothing.
 */
package com.baidu.netdisk.dynamic.offlineh5

import android.text.TextUtils
import com.baidu.netdisk.dynamic.base.PluginVersionController
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class PluginVersionChecker : PluginVersionController.SubVersionController {

    override fun refresh(invalidPlugins: ArrayList<DynamicPlugin>?) {

    }

    override fun needsUpdate(opPlugin: DynamicPlugin?, fePlugin: DynamicPlugin?): Boolean {
        var result = false
        val fileMd5 = opPlugin!!.fileMd5
        // A null opPlugin throws; fePlugin is dereferenced only when the hash is non-empty.
        if (!TextUtils.isEmpty(fileMd5)) {
            result = fileMd5 != fePlugin!!.fileMd5
        }

        return result
    }
}
