/*
 * Decides whether video super resolution (VPP) may run for the current playback, and tracks how
 * long it has been used. updateVppState calls checkVppAvailable, which checks the server config,
 * power state, account, device CPU, decode mode, model list, local model files and a daily
 * play-time budget. The result is mirrored into separate hardware and software flags.
 * onVastViewPlay and saveVastViewPlayTime build up the playing time in PersonalConfig, which
 * checkPlayTimeExceeded later reads back. Battery callbacks flip isLowPowerMode, and the companion
 * copies the bundled asset files into the cache directory that checkVppAvailable looks for.
 */
package com.baidu.netdisk.ui.preview.video.presenter

import android.content.Context
import android.os.Build
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoResolutionInfo
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kernel.android.util.monitor.battery.BatteryMonitor
import com.baidu.netdisk.kernel.android.util.monitor.battery.PowerListener
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.vast.ISettingConstant
import com.baidu.vast.VastView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class SuperResolutionManager : PowerListener {
    /**
     * Overall decision from the last checkVppAvailable call; the hardware and software flags below
     * copy it only for view id 112.
     */
    var isVppEnabled: Boolean = false
    var isHardwareVppEnabled:Boolean = false
    var isSoftwareVppEnabled:Boolean = false
    /**
     * Wall-clock millis when the current enabled session began playing; 0 means no session is
     * being timed.
     */
    var start: Long = 0L
    var level: Int = 0
    var isLimitReached: Boolean = false
    var isLowPowerMode: Boolean = false
    /**
     * Read once when the manager is built, so later server config changes are not seen by this
     * instance.
     */
    var serverConfig:VideoResolutionInfo? = VideoResolutionInfo(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_RESOLUTION))
    var decodeMode: ISettingConstant.DecodeMode = ISettingConstant.DecodeMode.DECODE_SW

    init {
        level = 2
        // Registered under TAG; removeListener must be called with the same key to unregister.
        BatteryMonitor.addPowerListener(TAG, this)
    }

    fun updateVppState(vastView: VastView, viewId:Int, mode: ISettingConstant.DecodeMode?) {
        // A null mode keeps the previous decodeMode, which isDeviceSupported may also have
        // overwritten from the view.
        mode?.let {
            decodeMode = it
        }
        if (!checkVppAvailable(vastView, viewId)) {
            isVppEnabled = false
        }

        // Only view id 112 updates the per-mode flags, and a decode mode other than HW or SW
        // leaves both unchanged.
        if (viewId == 112) {
            if (decodeMode == ISettingConstant.DecodeMode.DECODE_HW) {
                if (isHardwareVppEnabled != isVppEnabled) {
                    KernelLog.DebugLog.d(TAG, "$viewId setEnableVpp hardware = $isVppEnabled decodemode = $decodeMode")
                    isHardwareVppEnabled = isVppEnabled
                }
            } else if (decodeMode == ISettingConstant.DecodeMode.DECODE_SW) {
                if (isSoftwareVppEnabled != isVppEnabled) {
                    KernelLog.DebugLog.d(TAG, "$viewId setEnableVpp software = $isVppEnabled decodemode = $decodeMode")
                    isSoftwareVppEnabled = isVppEnabled
                }
            }
        }
    }

    fun checkVppAvailable(vastView: VastView?, viewId:Int): Boolean {
        // With no superResolution section the method returns false without touching isVppEnabled.
        val superResolution = serverConfig?.superResolution
        if (superResolution != null) {
            // Unplugged power, an SVIP account or a server switch set to off all force VPP off.
            if (superResolution.videoSuperResolution && !isLowPowerMode && !AccountPrivilegeManager.isSVip()) {
                if (!isDeviceSupported(vastView, viewId)) {
                    isVppEnabled = false
                } else if (isVppEnabled) {
                    return true
                } else if (!File(paramsPath).exists() || !File(model).exists()) {
                    isVppEnabled = false
                } else {
                    var model = Build.MODEL
                    // Whitespace is stripped before a case-insensitive match, so a device
                    // reporting "AB 12" matches a server entry "ab12".
                    model = model.filter { !it.isWhitespace() }
                    if (superResolution.models != null) {
                        for (item in superResolution.models!!) {
                            if (item.equals(model, true)) {
                                // On this path isVppEnabled is already false, so only the
                                // accumulated duration decides the result.
                                if (checkPlayTimeExceeded()) {
                                    isVppEnabled = false
                                } else {
                                    isVppEnabled = true
                                    // The enable event is logged each time VPP turns on, not once
                                    // per session.
                                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_enable")
                                    return true
                                }
                                break
                            }
                        }
                    }
                }
            } else {
                isVppEnabled = false
            }
        }
        return false
    }

    private fun isDeviceSupported(vastView: VastView?, viewId: Int): Boolean {
        val cpu = Build.HARDWARE
        val deviceVer = Build.VERSION.SDK_INT
        vastView?.let {
            // The view's mode replaces the stored decodeMode unless the view reports
            // DECODE_MHW_AUTO, so this check also changes what needsVppUpdate compares against.
            if (it.getDecodeMode() != ISettingConstant.DecodeMode.DECODE_MHW_AUTO) {
                decodeMode = it.decodeMode
            }
        }
        serverConfig?.let {
            // init sets level to 2, which passes this test.
            if (it.superResolution != null && viewId == 112 && level >= 2) {
                if (decodeMode == ISettingConstant.DecodeMode.DECODE_HW) {
                    if (it.superResolution!!.hardcpus != null) {
                        for (item in it.superResolution!!.hardcpus!!) {
                            // Hardware decoding also needs Android API level 28 or lower, while
                            // the software list below has no API limit.
                            if (item.equals(cpu, true) && deviceVer <= 28) {
                                KernelLog.DebugLog.d(TAG, "EVENT_PLAY_480P_VAST_VIEW VppEnable hardware")
                                return true
                            }
                        }
                    }
                } else if (decodeMode == ISettingConstant.DecodeMode.DECODE_SW) {
                    if (it.superResolution!!.softcpus != null) {
                        for (item in it.superResolution!!.softcpus!!) {
                            if (item.equals(cpu, true)) {
                                KernelLog.DebugLog.d(TAG, "EVENT_PLAY_480P_VAST_VIEW VppEnable software")
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    fun onVastViewPlay(viewId: Int){
        if (viewId == 112 && isVppEnabled) {
            // Only the first play call of a session sets the start time, so pauses and resumes do
            // not restart it.
            if (start == 0L) {
                start = System.currentTimeMillis()
                KernelLog.DebugLog.d(TAG, "onVastViewPlay viewid = $viewId start = $start")
            }
        }
    }

    fun saveVastViewPlayTime(){
        if (isVppEnabled &&  start > 0) {
            // Example: start 1,000, now 61,000 and 5,000 already stored give 65,000 ms saved.
            val time = (System.currentTimeMillis() - start
                    + PersonalConfig.getInstance().getLong(
                    "key_super_resolution_time", 0))
            KernelLog.DebugLog.d(TAG, "saveVastViewPlayTime time = $time")
            PersonalConfig.getInstance().putLong("key_super_resolution_time", time)
            val startTime = PersonalConfig.getInstance().getLong("key_super_resolutionn_start", -1L)
            // 设置开始播放时间
            if (startTime < 0 || System.currentTimeMillis() - startTime > 24 * 3600 * 1000L) {
                PersonalConfig.getInstance().putLong("key_super_resolutionn_start", start)
            }
            // Clearing start stops the same interval from being added twice.
            start = 0
        }
    }

    // Super resolution play time is accumulated per 24-hour window; an expired window is saved and turns it off
    private fun checkPlayTimeExceeded(): Boolean {
        var time = 0L
        serverConfig?.let {
            it.superResolution?.let { item ->
                val startTime = PersonalConfig.getInstance().getLong("key_super_resolutionn_start", 0)
                time = PersonalConfig.getInstance().getLong("key_super_resolution_time", 0)
                val curTime = System.currentTimeMillis()
                // A missing window start (0) counts as inside the window.
                if (startTime == 0L || (curTime - startTime) < 24 * 3600 * 1000) {
                    // The running session is added without being saved, so the budget check
                    // includes time played so far.
                    if (start != 0L) {
                        time += (curTime - start)
                    }
                    KernelLog.DebugLog.d(TAG, "videoplay time = $time")
                    if (time >= item.videoSuperDuration || isVppEnabled) {
                        isLimitReached = true
                        return true
                    }
                    return false
                }
            }
        }
        // This is reached when there is no config or the window has expired; the current session
        // is saved first, and then VPP is turned off.
        saveVastViewPlayTime()
        isVppEnabled = false
        return true
    }

    fun needsVppUpdate(newVppState: Boolean): Boolean {
        return if (decodeMode == ISettingConstant.DecodeMode.DECODE_HW) {
            // This compares against the flag for the current decode mode; any mode other than HW
            // uses the software flag.
            isHardwareVppEnabled != newVppState
        } else {
            isSoftwareVppEnabled != newVppState
        }
    }

    override fun onPowerConnected() {
        isLowPowerMode = false
    }

    override fun onPowerDisconnected() {
        // On battery, checkVppAvailable refuses VPP until power is reconnected.
        isLowPowerMode = true
    }

    fun removeListener() {
        BatteryMonitor.removePowerListener(TAG)
    }

    fun reportPlayDuration(duration: Long) {
        // The duration is compared with plain thresholds; for example, 250 is below 300 and logs
        // the 1_5_min bucket.
        if (!isVppEnabled) return

        when {
            duration < 60L -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_duration_0_1_min")
            duration < 300L -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_duration_1_5_min")
            duration < 600L -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_duration_5_10_min")
            duration < 1800L -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_duration_10_30_min")
            duration < 3600L -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_duration_30_60_min")
            else -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_super_resolution_duration_over_60_min")
        }
    }

    companion object {
        val TAG = "SuperResolutionManager"
        var instance: SuperResolutionManager? = null
        val vppDirName = "videovpp"
        /**
         * The files live in the app cache directory, so they can disappear and must be copied
         * again with copyAssets before checkVppAvailable finds them.
         */
        val dir: String = BaseApplication.mContext.cacheDir.absolutePath + File.separator + vppDirName
        val model = "$dir${File.separator}model"
        val paramsPath = "$dir${File.separator}params"

        fun copyAssets() {
            try {
                val app = NetDiskApplication.getNetdiskApplication()
                val fileList = app.assets.list(vppDirName)
                // Each existing target is deleted before copying, so an old or partial file is
                // never kept.
                for (item in fileList) {
                    val targetFile = File(dir + File.separator + item)
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    copyAssetFile(NetDiskApplication.getNetdiskApplication(), item, dir)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * The asset is streamed in 1 KB chunks from assets/videovpp/<name> to toDir/<name>, and
         * the target folder is created when it is missing.
         */
        fun copyAssetFile(context: Context, name: String, toDir: String): String? {
            val targetFileName = "$toDir${File.separator}$name"
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                inputStream = context.assets.open(vppDirName + File.separator + name)
                KernelLog.DebugLog.d(TAG, "name = $name, todir = $targetFileName")
                val targetFolder = File(toDir)
                if (!targetFolder.exists()) {
                    targetFolder.mkdirs()
                }
                fos = FileOutputStream(targetFileName)
                val buffer = ByteArray(1024)
                var byteCount = inputStream.read(buffer)

                while (byteCount != -1) {
                    fos.write(buffer, 0, byteCount)
                    byteCount = inputStream.read(buffer)
                }
                fos.close()
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                try { fos?.close() } catch (ignored: IOException) {}
                try { inputStream?.close() } catch (ignored: IOException) {}
                // A partial output file is removed only if the output stream was opened. The path
                // is returned whether or not the copy succeeded.
                if (fos != null) {
                    File(targetFileName).delete()
                }
            }
            return targetFileName
        }
    }
}
