/*
 * Turns an optional JSON body into quick-setting backup prompt texts and a status flag, starting
 * from built-in defaults. The constructor runs the private parse only for a non-empty body. Gson
 * builds a temporary instance, and its values are copied over the defaults. Parse failures are
 * logged and keep the defaults, but unexpected exceptions are rethrown in debuggable builds.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class QuickSettingTextConfig constructor(body: String) {

    @SerializedName("quick_setting_on_start_backup_text")
    var onStartBackupText: String = "开启安全备份"

    @SerializedName("quick_setting_on_close_backup_text")
    var onCloseBackupText: String = "暂不开启备份"

    @SerializedName("quick_setting_off_start_backup_text")
    var offStartBackupText: String = "开启安全备份"

    @SerializedName("quick_setting_off_close_backup_text")
    var offCloseBackupText: String = "暂不开启备份"

    @SerializedName("quick_setting_skip")
    var skip: String = "跳过"

    @SerializedName("quick_setting_status")
    var quickSettingStatus: Boolean = false

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            // The class has no no-arg constructor, so Gson allocates the temporary instance
            // without running its initializers or init block, and keys absent from the JSON come
            // back null.
            val config = Gson().fromJson(body, QuickSettingTextConfig::class.java)
            if (config == null) {
                return
            }

            // These fields can be null here despite their non-null types, so each string falls
            // back to its current default.
            onStartBackupText= config.onStartBackupText ?: onStartBackupText
            onCloseBackupText= config.onCloseBackupText ?: onCloseBackupText
            offStartBackupText= config.offStartBackupText ?: offStartBackupText
            offCloseBackupText= config.offCloseBackupText ?: offCloseBackupText
            skip = config.skip ?: skip
            // A missing status key leaves the primitive at false.
            quickSettingStatus = config.quickSettingStatus
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:${e.message}")
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:${e.message}")
        } catch (e: NullPointerException) {
            KernelLog.d(TAG, "init.NullPointerException.e:${e.message}")
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:${e.message}")
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:${e.message}")
        } catch (e: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", e)
            // Release builds swallow the error and keep the defaults, while debuggable builds
            // surface it.
            if (KernelLog.isDebuggable()) {
                throw e
            }
        }
    }

    companion object {
        const val TAG = "QuickSettingTextConfig"
    }
}
