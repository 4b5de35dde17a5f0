/*
 * Installs a plugin by copying its downloaded file into a per-version folder under the app's files
 * directory and recording that version and folder in GlobalConfig. installPlugin first prunes
 * older version folders, then builds the target path from the plugin id and version and copies the
 * file there. Version folders are named by plain integers, which cleanOldVersions orders through
 * VersionComparator and parseVersion. Removal deletes the plugin's whole id folder.
 */
package com.baidu.netdisk.dynamic.tinyconverter

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.dynamic.base.PluginExecutor
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.path.FileUtils2
import java.io.File

class TinyConverterExecutor : PluginExecutor.SubExecutor {

    /**
     * Set by installPlugin before the copy is tried, so it holds the last plugin passed in even
     * when the install failed.
     */
    @JvmField
    var currentPlugin: DynamicPlugin? = null
    companion object {
        const val TAG: String = "TinyConverterExecutor"
        const val PLUGIN_DIR_NAME: String = "tiny_converter"
    }

    override fun installPlugin(toInstallPlugin: DynamicPlugin, path: String?): Boolean {
        cleanOldVersions(toInstallPlugin)
        this.currentPlugin = toInstallPlugin
        val version = toInstallPlugin.version
        val pluginPath: String = getPluginPath(toInstallPlugin)
        // A null path throws here; the config keys below are written only when the copy returns
        // true.
        if (unzipPlugin(File(path!!), pluginPath)) {
            val globalConfig = GlobalConfig.getInstance()
            globalConfig.putInt("key_plugin_tiny_converter_download_version", version)
            val globalConfig2 = GlobalConfig.getInstance()
            globalConfig2.putString("key_plugin_tiny_converter_download_path", pluginPath)
            KernelLog.d(TAG, "install version $version")
            KernelLog.d(TAG, "install path $pluginPath")
            return true
        }
        return false
    }

    // Keeps only the newest version directory of the plugin and deletes the others.
    private fun cleanOldVersions(plugin: DynamicPlugin?) {
        // Non-recursive listing of the id folder, whose entries are version folders; with zero or
        // one entry nothing is deleted.
        val listFiles: MutableList<File> = FileUtils2.listFiles(File(getPluginDir(plugin)), false)
        if (listFiles.size > 1) {
            if (listFiles.size > 1) {
                listFiles.sortWith(VersionComparator<File>(this))
            }
            val size: Int = listFiles.size
            // After the newest-first sort, index 0 is the highest version and every later entry is
            // deleted; e.g. 3, 12 and x sort to 12, 3, x, so 3 and x go.
            for (i in 1 until size) {
                FileUtils2.deleteFileOrDirectory(listFiles[i])
            }
        }
    }

    /**
     * A name that is not an integer is logged and yields 0, so such folders sort last and get
     * pruned.
     */
    internal fun parseVersion(file: File): Int {
        var version: Int = 0
        try {
            version = Integer.parseInt(file.name)
        } catch (e: NumberFormatException) {
            KernelLog.e(TAG, e.toString())
        }
        return version
    }

    private fun unzipPlugin(file: File, pluginPath: String?): Boolean {
        try {
            // Copies the file as tiny.zip into the version folder without extracting it; any
            // exception is printed and reported as false.
            return FileUtils2.copyFileByPath(file.absolutePath, pluginPath + File.separator + "tiny.zip")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun getPluginDir(plugin: DynamicPlugin?): String {
        return BaseApplication.getInstance().applicationContext.filesDir.absolutePath + File.separator + PLUGIN_DIR_NAME + File.separator + plugin?.id
    }

    /**
     * For id abc and version 5 this gives <filesDir>/tiny_converter/abc/5; a null plugin throws at
     * the !!.
     */
    override fun getPluginPath(plugin: DynamicPlugin?): String {
        return getPluginDir(plugin) + File.separator + plugin!!.version
    }

    override fun removeInstalledPlugin(plugin: DynamicPlugin?): Boolean {
        // Deletes this plugin's directory under tiny_converter, with all its versions.
        FileUtils2.deleteFileOrDirectory(File(getPluginDir(plugin)))
        return true
    }

    override fun isDownloaded(plugin: DynamicPlugin?): Boolean {
        return !needsUpdate(plugin)
    }

    override fun needsUpdate(plugin: DynamicPlugin?): Boolean {
        return File(getPluginPath(plugin)).exists()
    }

    override fun launchInstalledPlugin(
        callerActivity: Activity?,
        intent: Intent?,
        plugin: DynamicPlugin?,
        flag: Boolean
    ): Boolean {
        return true
    }

    override fun isInstalled(plugin: DynamicPlugin?): Boolean {
        return true
    }

    override fun getInstalledVersion(plugin: DynamicPlugin?): Int {
        return 0
    }

    override fun isLaunchable(plugin: DynamicPlugin?): Boolean {
        return false
    }

    override fun getPluginState(plugin: DynamicPlugin?): Int {
        return 0
    }

    override fun isBusy(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return false
    }
}
