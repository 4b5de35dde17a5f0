/*
 * Holds the transfer list tips: a download speed threshold plus download and upload tip lists,
 * each starting from built-in defaults taken from DEFAULT_SPEED_THRESHOLD and the string
 * resources. updateFromJson parses a JSON body into a fresh instance and copies all three fields
 * onto this one, then returns this so calls can be chained. A parse error or a null result leaves
 * the current values untouched.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.basemodule.R
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 传输列表提示配置
 * {
 *      "download_speed_threshold": ...,
 *      "download_superior_tips": [ ... ],
 *      "upload_superior_tips": [ ... ]
 * }
 */
class TransferTipsConfig {

    @SerializedName("download_speed_threshold")
    private var downloadSpeedThreshold: Long = DEFAULT_SPEED_THRESHOLD
    fun setDownloadSpeedThreshold(downloadSpeedThreshold: Long) {
        this.downloadSpeedThreshold = downloadSpeedThreshold
    }

    fun getDownloadSpeedThreshold(): Long {
        return downloadSpeedThreshold
    }

    @SerializedName("download_superior_tips")
    private var downloadSuperiorTips: List<String> = listOf(
        getString(R.string.transfer_list_download_tip_1),
        getString(R.string.transfer_list_download_tip_2),
        getString(R.string.transfer_list_download_tip_3)
    )
    fun setDownloadSuperiorTips(downloadSuperiorTips: List<String>) {
        this.downloadSuperiorTips = downloadSuperiorTips
    }

    fun getDownloadSuperiorTips(): List<String> {
        return downloadSuperiorTips
    }

    @SerializedName("upload_superior_tips")
    private var uploadSuperiorTips: List<String> = listOf(
        getString(R.string.transfer_list_upload_tip_1),
        getString(R.string.transfer_list_upload_tip_2),
        getString(R.string.transfer_list_upload_tip_3)
    )
    fun setUploadSuperiorTips(uploadSuperiorTips: List<String>) {
        this.uploadSuperiorTips = uploadSuperiorTips
    }

    fun getUploadSuperiorTips(): List<String> {
        return uploadSuperiorTips
    }

    /**
     * 用 json 中解析出的配置覆盖当前配置，解析失败时保持不变
     */
    fun updateFromJson(body: String): TransferTipsConfig {
        kotlin.runCatching {
            // The class has a no-arg constructor, so Gson runs the field initializers, and keys
            // missing from the JSON keep their defaults instead of becoming null.
            Gson().fromJson(body, TransferTipsConfig::class.java)
        }.getOrNull()?.also {
            // Every field is copied, so a key absent from body resets that value to the built-in
            // default, not to the value from an earlier update.
            this.downloadSpeedThreshold = it.downloadSpeedThreshold
            this.downloadSuperiorTips = it.downloadSuperiorTips
            this.uploadSuperiorTips = it.uploadSuperiorTips
        }
        return this
    }
}
