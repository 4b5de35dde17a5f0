/*
 * Installs offline H5 packages by extracting them into <filesDir>/offline_h5/<plugin
 * id>/<version>. installPlugin first prunes that plugin's root so only the highest existing
 * version directory remains, then records the plugin in currentPlugin and extracts the archive;
 * unzipPlugin reads currentPlugin to log the outcome through HybridErrorCodes. needsUpdate and
 * isDownloaded depend on whether the version directory exists, while launchability, enabled,
 * installed, busy, installed version and plugin state are fixed answers.
 */
package com.baidu.netdisk.dynamic.offlineh5

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.dynamic.base.PluginExecutor
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.ZipUtils
import com.baidu.netdisk.utils.PathUtils
import java.io.File

class OfflineH5Executor : PluginExecutor.SubExecutor {

    companion object {
        const val TAG = "OfflineH5Executor"

        const val DIR_NAME = "offline_h5"
    }

    /**
     * Plugin of the latest install; unzipPlugin reads it to tag its reports, and it stays set
     * after installPlugin returns.
     */
    private var currentPlugin: DynamicPlugin? = null

    override fun installPlugin(toInstallPlugin: DynamicPlugin, apkPath: String?): Boolean {
        removeOldVersions(toInstallPlugin)
        // Must be assigned before unzipPlugin runs, or the reports would carry the previous plugin
        // or none.
        currentPlugin = toInstallPlugin
        return unzipPlugin(File(apkPath), getPluginPath(currentPlugin))
    }

    // Keeps only the newest version directory of the plugin
    private fun removeOldVersions(toInstallPlugin: DynamicPlugin) {
        val rootDir = getPluginRootDir(toInstallPlugin)
        val pluginFiles = PathUtils.listFiles(File(rootDir), false)
        // With zero or one entry nothing is deleted.
        if (pluginFiles.size > 1) {
            pluginFiles.sortWith(OfflineH5Executor.VersionComparator(this))
            // Starting at 1 keeps entry 0, the highest version: directories "3", "10" and "x" sort
            // to 10, 3, x, so 3 and x are deleted.
            var index = 1
            val count = pluginFiles.size
            while (index < count) {
                val delete = pluginFiles[index]
                PathUtils.deleteFileOrDirectory(delete)
                index++
            }
        }
    }

    /**
     * A name that isn't an integer is logged and counts as version 0, so it sorts after any
     * positive version and is pruned unless it comes first.
     */
    private fun getVersionOf(file: File): Int {
        var version = 0
        try {
            version = Integer.parseInt(file.name)
        } catch (e: NumberFormatException) {
            KernelLog.e(TAG, e.toString())
        }

        return version
    }

    // Sorts by version, newest first
    class VersionComparator(executor: OfflineH5Executor) : Comparator<File> {

        private val executor = executor


        /**
         * Reading f1 into v2 and f2 into v1 reverses the order: for f1 "3" and f2 "10" this is
         * compareValues(10, 3) > 0, so 10 sorts first.
         */
        override fun compare(f1: File, f2: File): Int {
            val v2 = executor.getVersionOf(f1)
            val v1 = executor.getVersionOf(f2)
            return compareValues(v1, v2)
        }
    }

    private fun unzipPlugin(apk: File, out: String): Boolean {
        try {
            // An extraction failure is reported as ERROR_INSTALL and not rethrown, so
            // installPlugin returns false.
            ZipUtils.extractZip(apk, out, null)
        } catch (e: Exception) {
            currentPlugin?.let {
                HybridErrorCodes.reportError(it.id, it.version,
                    HybridErrorCodes.ERROR_INSTALL)
            }
            return false
        } catch (e: Throwable) {
            currentPlugin?.let {
                HybridErrorCodes.reportError(it.id, it.version,
                    HybridErrorCodes.ERROR_INSTALL)
            }
            throw e
        }
        // Success is logged through the same event, with code SUCCESS.
        currentPlugin?.let {
            HybridErrorCodes.reportError(it.id, it.version,
                HybridErrorCodes.SUCCESS)
        }
        return true
    }

    /**
     * Root shared by all versions of one plugin; getPluginPath adds the numeric version directory
     * below it.
     */
    private fun getPluginRootDir(plugin: DynamicPlugin?): String =
        StringBuilder().append(BaseApplication.getInstance()
            .getApplicationContext().filesDir.absolutePath).append(File.separator).append(DIR_NAME)
            .append(File.separator).append(plugin?.id).toString()

    override fun getPluginPath(plugin: DynamicPlugin?): String {
        return StringBuilder().append(getPluginRootDir(plugin)).append(File.separator)
            .append(plugin!!.version).toString()
    }

    override fun removeInstalledPlugin(plugin: DynamicPlugin?): Boolean {
        // Deletes this plugin's directory under the offline_h5 root, with all its versions.
        val rootDir = getPluginRootDir(plugin)
        PathUtils.deleteFileOrDirectory(File(rootDir))
        return true
    }


    override fun isLaunchable(plugin: DynamicPlugin?): Boolean {
        return false
    }

    override fun launchInstalledPlugin(activity: Activity?, intent: Intent?, plugin: DynamicPlugin?, abAlias: Boolean): Boolean {
        return true
    }

    /**
     * True when this version's directory already exists; a null plugin throws from getPluginPath.
     */
    override fun needsUpdate(plugin: DynamicPlugin?): Boolean {
        return File(getPluginPath(plugin)).exists()
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isInstalled(plugin: DynamicPlugin?): Boolean {
        return true
    }

    override fun getInstalledVersion(plugin: DynamicPlugin?): Int {
        return 0
    }

    override fun isBusy(): Boolean {
        return true
    }

    /**
     * Negation of needsUpdate, so true only while the version directory is absent.
     */
    override fun isDownloaded(plugin: DynamicPlugin?): Boolean {
        return !needsUpdate(plugin)
    }

    override fun getPluginState(plugin: DynamicPlugin?): Int {
        return 0
    }
}
