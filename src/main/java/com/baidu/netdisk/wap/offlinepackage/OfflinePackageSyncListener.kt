/*
 * Listens to a plugin sync run, keeping the plugin list it delivers and using that list to report
 * download and install outcomes per plugin. The list from onSyncListFinish must arrive before
 * onDownloadFinish or onInstallFinish, because those callbacks only match plugin ids against it;
 * until then the list is empty and nothing is reported. When the whole sync finishes with state 0,
 * a ReadH5PackageTask job is started to load the offline packages. Every other callback is left
 * empty.
 */
package com.baidu.netdisk.wap.offlinepackage

import android.os.Handler

import com.baidu.netdisk.dynamic.SyncPluginListener
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.dynamic.report.PluginReporter
import com.baidu.netdisk.kernel.log.DebugLog

class OfflinePackageSyncListener constructor(referenceObj: Any?, handler: Handler?)
    : SyncPluginListener(referenceObj, handler) {
    /**
     * Replaced wholesale by each non-null sync result; it starts empty, so the id lookups below
     * find nothing until a list arrives.
     */
    private var dynamicPluginList: ArrayList<DynamicPlugin> = arrayListOf()

    /**
     * A null result keeps the previous list rather than clearing it.
     */
    override fun onSyncListFinish(result: java.util.ArrayList<DynamicPlugin>?) {
        if (result != null) {
            dynamicPluginList = result
        }
    }

    override fun onFinish(state: Int, errcode: Int) {
        DebugLog.d("H5Offline", "onFinish state:$state")
        // Any other state only writes the log line above and starts no package read.
        if (state == 0) {
            ReadH5PackageTask("readH5Package").start()
        }
    }

    override fun onDownloadFinish(pluginId: String?, state: Int, errcode: Int) {
        DebugLog.d("H5Offline", "onDownloadFinish:$pluginId, state:$state, reason:$errcode")
        // Each entry that matches the id with type 7 is reported, so a duplicated id in the list
        // yields one error report per entry, with errcode passed as a string.
        if (state == 1) {
            for(dynamicPlugin in dynamicPluginList) {
                if(dynamicPlugin.id == pluginId && dynamicPlugin.type == 7) {
                    PluginReporter.reportError(dynamicPlugin.id, dynamicPlugin.version, 1, errcode.toString())
                }
            }
        }
    }

    override fun onInstallFinish(pluginId: String?, state: Int, errcode: Int) {
        // Reports only when state is 1 and errcode is 1206 together; every other install outcome
        // is dropped, including state 1 with any other errcode.
        if (state == 1 && errcode == 1206) {
            for(dynamicPlugin in dynamicPluginList) {
                if(dynamicPlugin.id == pluginId && dynamicPlugin.type == 7) {
                    PluginReporter.report(dynamicPlugin.id, dynamicPlugin.version, 2)
                }
            }
        }
    }

    override fun onDownloadNeedConfirm(pluginId: String?, usedNetIfaceType: Int) {
        // ignore and empty implementation
    }

    override fun onFinish(pluginId: String?, state: Int, errcode: Int) {
        // ignore and empty implementation
    }

    override fun onDownloadStart(pluginId: String?) {
        // ignore and empty implementation
    }

    override fun onDownloadRate(pluginId: String?, fileSize: Long, downladedSize: Long, currentDownloadSpeed: Long) {
        // ignore and empty implementation
    }

    override fun onInstallStart(pluginId: String?) {
        // ignore and empty implementation
    }

    override fun onStart() {
        // ignore and empty implementation
    }

    override fun onStart(pluginId: String?) {
        // ignore and empty implementation
    }

    override fun sendDownloadNeedConfirm(pluginId: String?, usedNetIfaceType: Int) {
        // ignore and empty implementation
    }

    override fun sendFinish(pluginId: String?, state: Int, errcode: Int) {
        // ignore and empty implementation
    }

    override fun sendStart(pluginId: String?) {
        // ignore and empty implementation
    }

    override fun onLaunchStart(pluginId: String?) {
        // ignore and empty implementation
    }

    override fun onLaunchFinish(pluginId: String?, state: Int, errcode: Int) {
        // ignore and empty implementation
    }

    override fun sendLaunchStart(pluginId: String?) {
        // ignore and empty implementation
    }

    override fun sendLaunchFinish(pluginId: String?, state: Int, errcode: Int) {
        // ignore and empty implementation
    }
}
