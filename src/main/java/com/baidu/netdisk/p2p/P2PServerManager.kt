/*
 * Loads the native jni-kservice library once, choosing between a copy whose path is kept in
 * GlobalConfig and the one bundled in the app's native library directory. It then saves the loaded
 * library's reported version back to GlobalConfig. All of this happens in the constructor: logging
 * follows debuggability, initFromAnySource picks the source, and recordXrayVersion runs last
 * because it depends on p2pLoaded.
 */
package com.baidu.netdisk.p2p

import android.text.TextUtils
import com.baidu.library.P2P
import com.baidu.library.SonameReader
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.versionupdate.VersionUpdateUtils
import java.io.File

@Tag("P2PServerManager")
class P2PServerManager {
    /**
     * Set by whichever loader succeeds first, and once true both loaders return true without
     * loading again.
     */
    var p2pLoaded = false

    init {
        "start".d()

        if (DebugLog.isDebuggable()) {
            "P2P logOn".d()
            P2P.getInstance().logOn()
        } else {
            "P2P logOff".d()
            P2P.getInstance().logOff()
        }

        "init p2p".d()
        "init p2p result : ${initFromAnySource()}".d()

        recordXrayVersion()
    }

    /**
     * The updated copy is tried first only when compareVersion reports it GREATER than the bundled
     * one, falling back to the bundled library if it fails. Equal or lower versions load the
     * bundled library directly. An unreadable updated version goes straight to the bundled
     * library, while an unreadable bundled version tries the updated copy first.
     */
    private fun initFromAnySource(): Boolean {
        "initP2P".d()

        val soPathFromUpdate = GlobalConfig.getInstance().getString("key_p2p_service_file_path", "")
        val resultVersion = getSoVersion(soPathFromUpdate)

        if (TextUtils.isEmpty(resultVersion)) {
            "动态下发的文件取不到版本号 使用内置的so".d()
            return loadBuiltinSo()
        }

        val assetVersion = getSoVersion(File(BaseApplication.getInstance().applicationInfo.nativeLibraryDir,
                LIBRARY_FILE_NAME).toString())

        if (TextUtils.isEmpty(assetVersion)) {
            "内置文件取不到版本号 使用下发的so".d()
            if (loadUpdatedSo()) {
                return true
            }

            "下发的so加载失败 使用内置的so".d()
            return loadBuiltinSo()
        }

        "initP2P 下发so版本: $resultVersion  内置so版本: $assetVersion".d()
        return if (VersionUpdateUtils.VersionCompare.GREATER == VersionUpdateUtils.compareVersion(resultVersion, assetVersion, VERSION_PARTS)) {
            "下发的so版本号大于内置so".d()

            if (loadUpdatedSo()) {
                return true
            }

            return loadBuiltinSo()
        } else {
            loadBuiltinSo()
        }
    }

    private fun loadUpdatedSo(): Boolean {
        if (p2pLoaded) {
            // 已经加载过
            return true
        }

        p2pLoaded = try {
            // Reads the path again instead of reusing the one checked earlier, so an empty or
            // missing file gives false here as well.
            val path = GlobalConfig.getInstance().getString("key_p2p_service_file_path", "")
            "initP2PFromUpdate path: $path".d()
            if (!TextUtils.isEmpty(path) && File(path).exists()) {
                // System.load takes a full file path, while System.loadLibrary in loadBuiltinSo
                // takes the bare name and resolves libjni-kservice.so itself.
                System.load(path)
                true
            } else {
                false
            }
        } catch (t: Throwable) {
            "initP2PFromUpdate e: $t".d()
            false
        }
        return p2pLoaded
    }

    private fun loadBuiltinSo(): Boolean {
        if (p2pLoaded) {
            return true
        }
        p2pLoaded = try {
            "initP2PFromAsset loadLibrary".d()
            System.loadLibrary(LIBRARY_NAME)
            true
        } catch (t: Throwable) {
            "initP2PFromAsset e: $t".d()
            false
        }

        return p2pLoaded
    }

    private fun recordXrayVersion() {
        if (!p2pLoaded) {
            // 没有加载库 也就不会调用到 P2P.jar
            return
        }

        // Any error from the native call skips recording and leaves the stored version unchanged.
        val version = try {
            P2P.getInstance().nativeGetVersion()
        } catch (t: Throwable) {
            return
        }

        "initXrayVersion version: $version".d()

        if (TextUtils.isEmpty(version)) {
            return
        }

        GlobalConfig.getInstance().putString("key_p2p_service_file_version", version)
        GlobalConfig.getInstance().asyncCommit()

    }

    private fun getSoVersion(path: String): String {
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            return ""
        }

        val soname = try {
            SonameReader().getSoname(path)
        } catch (t: Exception) {
            return ""
        }

        // For example, a soname of libjni-kservice.so.1.2.3.4 yields 1.2.3.4. A soname without
        // "so." yields an empty string, which initFromAnySource treats as unreadable.
        return soname.substringAfter("so.", "")
    }

    companion object {
        const val VERSION_PARTS = 4
        const val LIBRARY_NAME = "jni-kservice"
        const val LIBRARY_FILE_NAME = "lib$LIBRARY_NAME.so"
    }
}
