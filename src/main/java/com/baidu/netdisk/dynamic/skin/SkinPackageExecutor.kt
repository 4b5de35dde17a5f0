/*
 * Installs a downloaded skin by copying it to the path from getPluginPath, then prunes older
 * version-prefixed skins from the cache's skin folder and loads the dark theme once, tracked by a
 * SkinPreferences flag. getPluginPath is shared with needsUpdate, so whether that file exists
 * drives needsUpdate and, through it, isDownloaded. removeInstalledPlugin deletes the downloaded
 * skins and clears the flag, so a later install loads the theme again. Several other callbacks
 * return fixed values.
 */
package com.baidu.netdisk.dynamic.skin

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.dynamic.base.PluginExecutor
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.PathUtils
import com.bralatec.themeskin.utils.SkinPreferences
import com.bralatec.themeskin.loader.ThemeSkinLoader
import com.bralatec.themeskin.ThemeSkinUtils
import java.io.File

class SkinPackageExecutor : PluginExecutor.SubExecutor {

    companion object {
        const val TAG = "SkinPackageExecutor"
        /**
         * cleanOldSkins strips this suffix from file names to recover the version prefix, so
         * renaming it strands existing files.
         */
        const val DARK_SKIN_FILE_NAME = "dark_skin_download.skin"
    }

    override fun isEnabled(): Boolean = false

    override fun installPlugin(plugin: DynamicPlugin?, filePath: String?): Boolean {
        // A null, empty or missing source fails before any copy or flag change.
        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
            KernelLog.d(TAG, "not Installed")
            return false
        } else {
            val copyFile = File(getPluginPath(plugin))
            KernelLog.d(TAG, "copy install file =" + filePath + ", despath = " + copyFile.path)
            val resultFlag = PathUtils.copyFileByPath(filePath, copyFile.path)
            return if(resultFlag){
                // The copy target was named from this same maxAppVersion, which cleanOldSkins now
                // checks against the files on disk.
                val remoteVersion = plugin?.extInfo?.maxAppVersion
                if(cleanOldSkins(remoteVersion)){
                    if(!SkinPreferences.isDarkSkinApplied(AppContext.getContext())){
                        ThemeSkinLoader.getInstance().loadSkin("dark_theme.skin", null)
                        // Setting the flag after loadSkin keeps the theme from being loaded again
                        // until removeInstalledPlugin clears it.
                        SkinPreferences.setDarkSkinApplied(AppContext.getContext(), true)
                    }
                    true
                }else false
            }else resultFlag
        }
    }

    override fun removeInstalledPlugin(plugin: DynamicPlugin?): Boolean {
        val dirPath = File(ThemeSkinUtils.getCacheDir(AppContext.getContext()), "skin")
        val files = dirPath.listFiles()
        // Files are deleted only when the folder has more than two entries, but the flag is
        // cleared and true returned regardless.
        if(dirPath.exists() && files!==null && files.size > 2){
            files.forEach {
                if(it.name.endsWith(DARK_SKIN_FILE_NAME)){
                    it.delete()
                }
            }
        }
        SkinPreferences.setDarkSkinApplied(AppContext.getContext(), false)
        return true
    }

    override fun isInstalled(plugin: DynamicPlugin?): Boolean = true

    override fun getInstalledVersion(plugin: DynamicPlugin?): Int {
        KernelLog.d(TAG, "checkFile")
        // A null plugin or channel list becomes an empty list, giving 0.
        return if (plugin?.extInfo?.disableChannels.orEmpty().contains(AppInfo2.appSecret)) {
            1208
        } else {
            0
        }
    }

    override fun isLaunchable(plugin: DynamicPlugin?): Boolean = false

    override fun isDownloaded(plugin: DynamicPlugin?): Boolean = !needsUpdate(plugin)

    override fun launchInstalledPlugin(
        activity: Activity?,
        intent: Intent?,
        plugin: DynamicPlugin?,
        hasReadyTimePoint: Boolean,
    ): Boolean = true

    override fun getPluginState(plugin: DynamicPlugin?): Int = 0

    override fun isBusy(): Boolean = true

    override fun needsUpdate(plugin: DynamicPlugin?): Boolean {
        KernelLog.d(TAG, "checkInstalled" + File(getPluginPath(plugin)).exists())
        // Only the existence of the getPluginPath file is checked, so the answer shifts with
        // maxAppVersion and the local skin name.
        return File(getPluginPath(plugin)).exists()
    }

    override fun getPluginPath(plugin: DynamicPlugin?): String {
        // Example: if maxAppVersion is "5" and isNewerVersion("5", local skin name) holds, the
        // path ends in 5dark_skin_download.skin; otherwise it ends in the bare suffix.
        return plugin?.extInfo?.maxAppVersion.let {
            if(it.isNullOrEmpty() || !ThemeSkinUtils.isNewerVersion(it, ThemeSkinUtils.getSkinName(BaseApplication.mContext))){
                ThemeSkinUtils.getSkinDirPath(BaseApplication.mContext) + File.separator + DARK_SKIN_FILE_NAME
            }else{
                ThemeSkinUtils.getSkinDirPath(BaseApplication.mContext) + File.separator + it + DARK_SKIN_FILE_NAME
            }
        }
    }

    //删除比最新版本旧的已下载皮肤，传入的版本为最新时返回true
    private fun cleanOldSkins(skinName: String?): Boolean {
        val localName = ThemeSkinUtils.getSkinName(AppContext.getContext())
        if(ThemeSkinUtils.isNewerVersion(localName, skinName)){
            return false
        }
        val dirPath = File(ThemeSkinUtils.getCacheDir(AppContext.getContext()), "skin")
        val files = dirPath.listFiles()
        var customSkinName = localName
        if(dirPath.exists() && files!==null && files.size > 2){
            files.forEach {
                if(it.name.endsWith(DARK_SKIN_FILE_NAME)){
                    // For 3dark_skin_download.skin this yields "3".
                    val version = it.name.substring(0, it.name.length - DARK_SKIN_FILE_NAME.length)
                    KernelLog.d(TAG, "skin_name = " + version)
                    if(ThemeSkinUtils.isNewerVersion(version, customSkinName)){  //选择版本最大的皮肤
                        customSkinName = version
                    }
                }
            }
            // Cleanup proceeds only when the highest version found, starting from localName,
            // equals the requested skinName.
            if(customSkinName.isNullOrEmpty() || customSkinName!=skinName){
                return false
            }
            files.forEach {
                if(it.name.endsWith(DARK_SKIN_FILE_NAME)){
                    val version = it.name.substring(0, it.name.length - DARK_SKIN_FILE_NAME.length)
                    KernelLog.d(TAG, "delete skin_name = " + version)
                    if(customSkinName!=it.name && ThemeSkinUtils.isNewerVersion(customSkinName, version)){    //删除比最新版本旧的皮肤
                        it.delete()
                    }
                }
            }
            return true
        }
        // A missing folder, or one with two or fewer entries, reports false, so installPlugin
        // returns false too.
        return false
    }



}
