/*
 * Loads debug key/value settings once, when the object is first used and only if Logger.enable is
 * set. They come from a file named platformdebugset at the external storage root, and get looks
 * keys up in the result. If storage is not mounted or the file is missing or cannot be opened,
 * settings stays null and every lookup returns null.
 */
package com.baidu.netdisk.platform.api

import android.os.Environment
import com.baidu.netdisk.kotlin.extension.Logger
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.w
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.Throws

@Tag("DebugSet")
object DebugSet {

    const val FILE_NAME = "platformdebugset"

    private var settings: Map<String, String>? = null

    init {
        if (Logger.enable) {
            try {
                settings = readSettings().d()
            } catch (e: FileNotFoundException) {
                w(e, "没有读写sd卡权限，请先授权")
            }
        }
    }

    operator fun get(key: String): String? {
        return settings?.get(key.d()).d()
    }

    @Throws(FileNotFoundException::class)
    private fun readSettings(): Map<String, String>? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val file = File(Environment.getExternalStorageDirectory(), FILE_NAME)
            if (!file.exists()) {
                null
            } else {
                file.bufferedReader().use {
                    // Only lines containing '=' pass. Each line splits at its first '=', so "host
                    // = a=b" gives key "host" and value "a=b". For a repeated key, toMap keeps the
                    // last line.
                    it.lineSequence().filter { it.matches(".*=.*".toRegex()) }
                        .map {
                            val i = it.indexOf('=')
                            val key = it.substring(0, i).trim()
                            val value = it.substring(i + 1).trim()
                            Pair(key.d(), value.d())
                        }.toMap()
                }
            }
        } else null
    }
}
