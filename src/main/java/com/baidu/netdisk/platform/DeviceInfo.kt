/*
 * Holds device identifiers taken from a Bundle, plus model and OS release read from Build when the
 * object is first used. It also checks external storage before a file is written. hasEnoughSpace
 * asks getAvailableStorage for the free bytes and requires a margin of MIN_FREE_BYTES to remain
 * after the file. fromBundle overwrites only the fields whose keys are present and returns the
 * same object.
 */
package com.baidu.netdisk.platform

import android.os.Build
import android.os.Bundle
import android.os.StatFs

import com.baidu.netdisk.kotlin.extension.w

object DeviceInfo {
    const val CLIENT_TYPE_ID = 2

    const val VERSION_CODE = 51

    /**
     * This is 4 * 1024 * 1024 = 4,194,304 bytes that must stay free after the file is stored.
     */
    const val MIN_FREE_BYTES = 4 * 1024 * 1024


    var devUid: String? = null

    var channel: String? = null

    var cuid: String? = null

    var imei: String? = null

    val model: String = Build.MODEL

    val osVersion: String = Build.VERSION.RELEASE

    object DeviceKeys {
        const val DEV_UID = "devuid"
        const val CHANNEL = "channel"
        const val CUID = "cuid"
        const val IMEI = "imei"
        const val CLIENT_TYPE = "clienttype"
    }

    /**
     * Unknown free space (null) passes the check. With 10,000,000 bytes available, a
     * 5,000,000-byte file leaves 5,000,000, which is at least 4,194,304, so the result is true. A
     * 6,000,000-byte file leaves 4,000,000, so the result is false.
     */
    fun hasEnoughSpace(fileSize: Long): Boolean {
        val available = getAvailableStorage()
        return available == null || available - fileSize >= MIN_FREE_BYTES
    }

    /**
     * Returns null when the external directory is null or StatFs throws.
     */
    private fun getAvailableStorage(): Long? {
        val stat = try {
            val externalDir = android.os.Environment.getExternalStorageDirectory() ?: return null
            StatFs(externalDir.absolutePath)
        } catch (e: Exception) {
            return null
        }
        // The Long getters exist from API 18 (JELLY_BEAN_MR2). Older versions use the Int getters,
        // widened to Long so that the product below cannot overflow Int.
        val blockSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat.blockSizeLong
        } else {
            @Suppress("DEPRECATION")
            stat.blockSize.toLong()
        }
        val availableBlocks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat.availableBlocksLong
        } else {
            @Suppress("DEPRECATION")
            stat.availableBlocks.toLong()
        }
        return blockSize * availableBlocks
    }

    /**
     * A key that is present with a null value sets its field to null.
     */
    fun fromBundle(bundle: Bundle): DeviceInfo {
        try {
            if (bundle.containsKey(DeviceKeys.IMEI)) {
                imei = bundle.getString(DeviceKeys.IMEI)
            }
            if (bundle.containsKey(DeviceKeys.CUID)) {
                cuid = bundle.getString(DeviceKeys.CUID)
            }
            if (bundle.containsKey(DeviceKeys.DEV_UID)) {
                devUid = bundle.getString(DeviceKeys.DEV_UID)
            }
            if (bundle.containsKey(DeviceKeys.CHANNEL)) {
                channel = bundle.getString(DeviceKeys.CHANNEL)
            }
        } catch (e: Exception) {
            e.w()
        }
        return this
    }
}
