/*
 * Stores each area's config version in PersonalConfig under the area key itself, and turns the
 * stored versions into category/version maps for reporting. recordVersion writes only when
 * shouldUpdateVersion allows it. getAreaVersions reads back each key in AreaConfigKeys.areaKeys.
 */
package com.baidu.netdisk.main.job.areaconfig

import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.config.PersonalConfig
import java.util.HashMap

class AreaVersionStore() {

    /**
     * 本地记录的版本号小于新版本号，或覆盖安装后首次启动时，需要更新版本号
     *
     * @param version 模块的版本号
     * @return 是否需要更新版本号
     */
    private fun shouldUpdateVersion(@AreaId module: String, version : Long) : Boolean {
        // A missing key reads as -1, so any version of 0 or more is stored on first sight. The
        // cover-install flag forces the write even when the new version is lower.
        return PersonalConfig.getInstance().getLong(module, -1) < version ||
                GlobalConfig.getInstance().getBoolean("cover_install_first_launch", false)
    }

    /**
     * 指定模块版本
     * @param moduleId 模块key
     * @param version 模块版本
     */
    fun recordVersion(@AreaId moduleId: String, version: Long) {
        var newVersion = version
        if (shouldUpdateVersion(moduleId, newVersion)) {
            PersonalConfig.getInstance().putLong(moduleId, newVersion)
        }
    }

    /**
     * 获取模块信息
     *
     */
    fun getAreaVersions() : List<HashMap<String, Any>> {
        val enableAreas = AreaConfigKeys.areaKeys
        val areaVersions = arrayListOf<HashMap<String, Any>>()
        for (area in enableAreas) {
            areaVersions.add(hashMapOf<String, Any>(AreaConfigKeys.cfgCategoryKey to area).also {
                // An area with no recorded version reports 0 here, not the -1 default used above.
                it.put(AreaConfigKeys.cfgVersionKey, PersonalConfig.getInstance().getLong(area, 0))
            })
        }
        return areaVersions
    }
}
