package com.baidu.netdisk.dynamic.report

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * Reports a dynamic plugin's download or install outcome to the statistics log,
 * keyed by plugin id, version and result code.
 */
object PluginReporter {
    private const val KEY_PLUGIN_REPORT = "dynamic_plugin_report"

    @JvmStatic
    fun report(pluginId: String?, version: Int, code: Int) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            KEY_PLUGIN_REPORT, pluginId.orEmpty(), version.toString(), code.toString()
        )
    }

    @JvmStatic
    fun reportError(pluginId: String?, version: Int, code: Int, error: String?) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            KEY_PLUGIN_REPORT, pluginId.orEmpty(), version.toString(), code.toString(), error.orEmpty()
        )
    }
}
