/*
 * Flags a skin update only when the new plugin has a non-empty fileMd5 that differs from the old
 * plugin's, so a null old plugin counts as changed; refresh does nothing.
 */
package com.baidu.netdisk.dynamic.skin

import android.text.TextUtils
import com.baidu.netdisk.dynamic.base.PluginVersionController
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class SkinVersionController : PluginVersionController.SubVersionController {
    override fun needsUpdate(newPlugin: DynamicPlugin?, oldPlugin: DynamicPlugin?): Boolean {
        return !TextUtils.isEmpty(newPlugin?.fileMd5) && newPlugin?.fileMd5 != oldPlugin?.fileMd5
    }

    override fun refresh(installedPlugins: ArrayList<DynamicPlugin>?) {

    }

}
