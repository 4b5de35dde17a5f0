/*
 * Checks archive and inner-file sizes against the user's cloud-unzip privilege, opens the unzip
 * page, and reports unzip events by broadcast. The size checks and limit texts each read the
 * "cloud_unzip" privilege config, and the package-limit paths also trigger a VIP status sync when
 * one is needed. startCloudUnzip registers the finish listener on the shared activity callback,
 * then launches the unzip page for a result. The notify, cancel and hide methods post in-process
 * local broadcasts, while progress goes out as a permission-restricted ordered broadcast.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.app.Activity
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.baidu.netdisk.ActivityCallbackImpl
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigCloudUnzip
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager
import com.baidu.netdisk.main.caller.VipStatusCaller
import com.baidu.netdisk.preview.cloudunzip.CloudUnzipInfo
import com.baidu.netdisk.ui.preview.OpenFileHelper
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.utils.FormatUtil

object CloudUnzipManager {

    /**
     * The L suffix makes this a Long, so 8L * BYTES_PER_GB and the division in getSizeRangeLabel
     * stay in 64-bit arithmetic.
     */
    const val BYTES_PER_GB = 1024 * 1024 * 1024L

    /**
     * Labels returned by getSizeRangeLabel; RANGE_NOT_SUPPORTED also covers every size above 8 GB.
     */
    const val RANGE_0_2G = "0-2G"
    const val RANGE_2G_4G = "2G-4G"
    const val RANGE_4G_8G = "4G-8G"
    const val RANGE_NOT_SUPPORTED = "notsupport"

    /**
     * 获取解压功能单文件大小限制
     */
    fun getUnzipFileSizeLimit(): Long {
        // Reads the limit directly from ConfigCloudUnzip without looking up the user's privilege
        // value, unlike the checks below.
        return ConfigCloudUnzip.getUnzipFileSize()
    }

    /**
     * A sync is requested only for VIP users whose status VipStatusCaller reports as needing one.
     */
    private fun syncPrivilegeStatus() {
        if (AccountPrivilegeManager.isAnyVip() && VipStatusCaller.needToSyncStatus()) {
            VipStatusCaller.syncStatus()
        }
    }

    /**
     * 判断单个压缩包文件是否符合当前特权的最大文件大小限制
     * @param size 单个压缩包文件大小（bytes）
     */
    @JvmStatic
    fun isWithinPackageSizeLimit(size: Long): Boolean {
        // The Kotlin as cast throws if the "cloud_unzip" privilege value is null or not a
        // ConfigCloudUnzip.
        val config = AccountPrivilegeManager.getPrivilegeValue(
            "cloud_unzip"
        ) as ConfigCloudUnzip
        // Every package-size check triggers the VIP status sync as a side effect.
        syncPrivilegeStatus()
        // Inclusive bound: a package exactly at currentLimitPackageSize is accepted.
        return size <= config.currentLimitPackageSize
    }

    /**
     * 判断压缩包内单个文件是否符合当前特权解压文件限制
     * @param size 压缩包内单个文件大小（bytes）
     */
    fun isWithinInsideFileLimit(size: Long): Boolean {
        val config = AccountPrivilegeManager.getPrivilegeValue(
            "cloud_unzip"
        ) as ConfigCloudUnzip
        // Unlike the package checks, this check triggers no VIP sync; a size equal to the limit
        // still passes.
        return size <= config.limitInsideFileSize
    }

    /**
     * 获取压缩包内单个文件大小限制文案（格式化后）
     */
    fun getLimitInsideFileSizeText(): String {
        val config = AccountPrivilegeManager.getPrivilegeValue(
            "cloud_unzip"
        ) as ConfigCloudUnzip
        return FormatUtil.formatSizeShort(config.limitInsideFileSize)
    }

    /**
     * 获取当前特权的压缩包大小限制文案（格式化后）
     */
    fun getCurrentPackageLimitText(): String {
        val config = AccountPrivilegeManager.getPrivilegeValue(
            "cloud_unzip"
        ) as ConfigCloudUnzip
        // Showing the package limit text can also start a VIP status sync, just as
        // isWithinPackageSizeLimit does.
        syncPrivilegeStatus()
        return FormatUtil.formatSizeShort(config.currentLimitPackageSize)
    }

    /**
     * 最大支持的压缩包大小限制 8G（bytes）
     */
    fun getMaxSupportedSizeBytes(): Long {
        // 8 × 1073741824 = 8589934592 bytes, the same upper bound getSizeRangeLabel uses for the
        // 4G-8G bucket.
        return 8L * BYTES_PER_GB
    }

    /**
     * 最大支持的压缩包大小限制文案（格式化后）
     */
    fun getMaxSupportedSizeText() = FormatUtil.formatSizeShort(8L * BYTES_PER_GB)

    /**
     * 开始云解压：7z 文件提示不支持，其余文件打开解压页面
     * @param activity 当前上下文
     * @param info 需要解压的文件信息
     * @param onCloudUnzipFinishListener 解压完成监听
     */
    @JvmStatic
    fun startCloudUnzip(
        activity: Activity,
        info: CloudUnzipInfo,
        onCloudUnzipFinishListener: OnCloudUnzipFinishListener?
    ) {
        // 7z archives are rejected before any listener is registered or page opened, so the
        // listener is not stored for them.
        if (FileType.is7zFile(info.path)) {
            ToastHelper.showResToast(activity, R.string.unsupported_file_to_open);
        } else {
            val baseActivityCallback =
                BaseComponentManager.getInstance().getBaseActivityCallback()
            // The finish listener is stored only when the app-wide callback is an
            // ActivityCallbackImpl; otherwise it is not registered anywhere.
            if (baseActivityCallback != null && baseActivityCallback is ActivityCallbackImpl) {
                baseActivityCallback.setUnzipFinishListener(onCloudUnzipFinishListener)
            }
            val intent = OpenFileHelper().createUnzipFileIntent(activity,
                info.path,
                info.innerPath,
                info.shareId,
                info.uk,
                info.isAlbum,
                info.size,
                info.md5,
                info.fileName
                )
            // The result returns to this activity's onActivityResult under request code 12343,
            // which the receiving code must match.
            activity.startActivityForResult(intent, 12343)
        }
    }

    /**
     * 发送更新广播
     */
    @JvmStatic
    fun notifyUnzipChanged() {
        // LocalBroadcastManager delivers only to receivers registered through it in this process;
        // the application context keeps the manager independent of any activity.
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().applicationContext)
            .sendBroadcast(Intent("com.baidu.netdisk.UNZIP"))
    }

    /**
     * 通知解压文件列表取消
     */
    fun notifyUnzipFileListCancel() {
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().applicationContext)
            .sendBroadcast(Intent("com.baidu.netdisk.UNZIPFILE_LIST_TASK_CANCEL"))
    }
    
    /**
     * 取消解压任务
     * @param filePath 解压任务标识
     */
    fun cancelUnzipTask(filePath: String?) {
        // filePath is sent as the task id extra; a null value is put as-is.
        val cancelIntent = Intent("com.baidu.netdisk.ACTION_UNZIP_TASK_CANCEL").apply {
            putExtra("extra_unzip_task_id", filePath)
        }
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().applicationContext)
            .sendBroadcast(cancelIntent)
    }
    
    /**
     * 发送隐藏解压任务广播
     */
    fun hideUnzipTask() {
        // Carries no extras, so receivers react to the action alone.
        val hideIntent = Intent("com.baidu.netdisk.ACTION_UNZIP_TASK_HIDE")
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().applicationContext)
            .sendBroadcast(hideIntent)
    }
    
    /**
     * 发送解压进度通知
     */
    fun sendUnzipProgressNotification(fileName: String?) {
        val intent = Intent("com.baidu.netdisk.ACTION_UNZIP_NOTIFICATION_PROGRESS")
            .apply {
                // Receivers read type, status, file name and job type from these extras; the
                // status is fixed to "running".
                putExtra("extra_unzip_task_type", 2)
                putExtra("extra_unzip_task_status", "running")
                putExtra("extra_unzip_task_filename", fileName)
                putExtra("extra_unzip_job_type", 1)
            }
        // Unlike the local broadcasts above, this is sent by the system to receivers holding the
        // named permission, one at a time in priority order.
        BaseApplication.getInstance().applicationContext.sendOrderedBroadcast(
            intent,
            "com.baidu.netdisk.lite.permission.BROADCAST"
        )
    }

    /**
     * 根据文件大小获取对应的范围标签
     * 使用范围: 0-2G / 2G-4G / 4G-8G，其余为 notsupport
     */
    fun getSizeRangeLabel(size: Long): String {
        // Integer division truncates, so 3.5 GB gives gb = 3, which maps to 2G-4G, and 1.9 GB
        // gives 1, which maps to 0-2G.
        val gb = size / BYTES_PER_GB
        return when {
            gb == 0L -> RANGE_0_2G          // 0-2G
            gb < 0 -> RANGE_NOT_SUPPORTED
            gb < 2 -> RANGE_0_2G
            gb < 4 -> RANGE_2G_4G            // 2G-4G
            // From 4 GB up, the exact byte size is compared, so exactly 8589934592 bytes still
            // maps to 4G-8G, while one more byte maps to notsupport.
            size <= getMaxSupportedSizeBytes() -> RANGE_4G_8G            // 4G-8G
            else -> RANGE_NOT_SUPPORTED            // > 8G
        }
    }
}
