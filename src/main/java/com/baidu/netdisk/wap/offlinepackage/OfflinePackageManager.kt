/*
 * Resolves H5 offline-page settings from a server config and keeps a process-wide registry of
 * installed offline packages. Each instance parses the H5 offline config once at construction; the
 * entry URL, view-state and package-id lookups all read that snapshot and switch on the page-type
 * constants. loadDynamicPackages queries dynamic plugins of the types in pluginTypes and fills the
 * companion packageMap, which all instances share and which is locked while it is filled.
 */
package com.baidu.netdisk.wap.offlinepackage

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.baidu.neidisk.model.TradeManifestItem
import com.baidu.neidisk.parser.ManifestParser
import com.baidu.netdisk.base.storage.config.ConfigH5Package
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.dynamic.base.exception.LocalDBException
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.main.caller.DynamicPluginFactory
import java.io.File

class OfflinePackageManager {
    /**
     * Only the welfare type (7) is queried, so packageMap receives only plugins whose ids that
     * query returns.
     */
    private var pluginTypes = intArrayOf(TYPE_WELFARE)
    private val config: ConfigH5Package
    init {
        // Read once per instance, so server config changes reach only instances created after
        // them.
        val value = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.H5_OFFLINE_SETTING_CONFIG)
        config = ConfigH5Package(value)
    }

    companion object {
        const val ALL = 0
        const val TYPE_ONE = 1
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_SIX = 6
        const val STATE_ONE = 1
        const val STATE_TWO = 2
        const val STATE_NONE = 0
        const val TAG = "OfflinePackageManager"
        const val TYPE_BOOKHOME = 1
        const val TYPE_DOCDETAIL = 2
        const val TYPE_PICDETAIL = 3
        const val TYPE_SHOPPAGE = 4
        const val TYPE_AUDIODETAIL = 5
        const val TYPE_VIDEODETAIL = 6
        const val TYPE_WPDOCUMENT = 8
        const val TIMEOUT_SECONDS = 45
        const val TYPE_WELFARE = 7
        const val TYPE_EIGHT = 8
        const val AUDIO = 2
        /**
         * Exposed as a plain static field so Java callers reach it without the Companion
         * qualifier; readers outside loadDynamicPackages should lock on it too.
         */
        @JvmField
        val packageMap = HashMap<String, OfflinePackage>()
    }

    /**
     * Registers every dynamic plugin of the configured types that is in state 1
     * in [packageMap], together with its install path, manifest and version.
     */
    @WorkerThread
    @Throws(LocalDBException::class)
    fun loadDynamicPackages() {
        val list = DynamicPluginFactory.createDynamicPluginProviderHelper().queryPluginsByIds(
            pluginTypes
        )
        if (list != null) {
            // Holding the lock for the whole loop means a reader that also locks on packageMap
            // sees either none or all of this pass's updates.
            synchronized (packageMap) {
                for (dynamicPlugin in list) {
                    DebugLog.d(TAG, "H5Offline dynamicPlugin:$dynamicPlugin.id state:"+dynamicPlugin.state)
                    // Only plugins in state 1 are registered; plugins in any other state are
                    // skipped and leave existing entries untouched.
                    if (dynamicPlugin.state == 1) {
                        val pluginPath =
                            DynamicPluginFactory.createDynamicPluginHelper().getSubExecutor(
                                dynamicPlugin
                            )!!.getPluginPath(
                                dynamicPlugin
                            )
                        DebugLog.d(TAG, "H5Offline path:$pluginPath")
                        val offlinePackage = OfflinePackage(dynamicPlugin.id)
                        offlinePackage.path =
                            DynamicPluginFactory.createDynamicPluginHelper().getSubExecutor(
                                dynamicPlugin
                            )!!.getPluginPath(
                                dynamicPlugin
                            )
                        // The manifest is expected at the root of the plugin's install directory
                        // as manifest.json.
                        offlinePackage.manifest = ManifestParser().parseManifest(File(pluginPath + File.separator + "manifest.json"))
                        offlinePackage.version = dynamicPlugin.version
                        // A plugin id already present is overwritten, and entries are never
                        // removed here, so repeated loads only add or refresh.
                        packageMap[dynamicPlugin.id] = offlinePackage
                        DebugLog.d(TAG, "H5Offline path:" + packageMap[dynamicPlugin.id] + " size:" + packageMap.size)
                    }
                }
            }
        }
    }

    /**
     * Type 7 (welfare) has no branch here and yields null, although getPkgId resolves it; any
     * other unmatched type also yields null.
     */
    fun getEntryUrl(type: Int): String? {
        return when (type) {
            TYPE_BOOKHOME -> buildUrl(
                config.pageMap.bookhome
            )
            TYPE_DOCDETAIL -> buildUrl(
                config.pageMap.docdetail
            )
            TYPE_PICDETAIL -> buildUrl(
                config.pageMap.picdetail
            )
            TYPE_SHOPPAGE -> buildUrl(
                config.pageMap.shoppage
            )
            TYPE_AUDIODETAIL -> buildUrl(
                config.pageMap.audiodetail
            )
            TYPE_VIDEODETAIL -> buildUrl(
                config.pageMap.videodetail
            )
            TYPE_WPDOCUMENT -> buildUrl(
                config.pageMap.wpdocument
            )
            else -> null
        }
    }

    /**
     * Unmatched types return 0, the same value as STATE_NONE.
     */
    fun getViewState(type: Int): Int {
        return when (type) {
            TYPE_BOOKHOME -> config.pageMap.bookhome.viewstate
            TYPE_DOCDETAIL -> config.pageMap.docdetail.viewstate
            TYPE_PICDETAIL -> config.pageMap.picdetail.viewstate
            TYPE_SHOPPAGE -> config.pageMap.shoppage.viewstate
            TYPE_AUDIODETAIL -> config.pageMap.audiodetail.viewstate
            TYPE_VIDEODETAIL -> config.pageMap.videodetail.viewstate
            TYPE_WPDOCUMENT -> config.pageMap.wpdocument.viewstate
            else -> 0
        }
    }

    /**
     * TYPE_EIGHT equals TYPE_WPDOCUMENT (8), so type 8 resolves to the wpdocument entry here as in
     * the other lookups; unknown types give "-1".
     */
    fun getPkgId(type: Int): String {
        return when (type) {
            TYPE_BOOKHOME -> config.pageMap.bookhome.pkgid
            TYPE_DOCDETAIL -> config.pageMap.docdetail.pkgid
            TYPE_PICDETAIL -> config.pageMap.picdetail.pkgid
            TYPE_SHOPPAGE -> config.pageMap.shoppage.pkgid
            TYPE_AUDIODETAIL -> config.pageMap.audiodetail.pkgid
            TYPE_VIDEODETAIL -> config.pageMap.videodetail.pkgid
            TYPE_WELFARE -> config.pageMap.welfare.pkgid
            TYPE_EIGHT -> config.pageMap.wpdocument.pkgid
            else -> "-1"
        }
    }

    private fun buildUrl(item: ConfigH5Package.DetailItem): String {
        // A per-page host overrides the shared pageHost; with an empty host "" and pageHost "h",
        // path "/p" yields "h/p".
        return (if (TextUtils.isEmpty(item.host)) config.pageHost else item.host) + item.path
    }

    /**
     * Only id is a constructor property, so equality and hashCode compare ids alone, ignoring
     * manifest, version and path.
     */
    data class OfflinePackage(val id: String) {
        var manifest: TradeManifestItem? = null
        var version: Int = 0
        var path: String = ""
    }
}
