/*
 * Passes the result of a recycle-bin clear-file-count query to a caller-supplied updateUI
 * function. On success with result data, it reads the parcelable item from the bundle and reports
 * type 1 with errno 0. On success without data, or on failure, it falls back to a JSON string
 * cached in PersonalConfig and reports type 2. The item is null if nothing is cached. Errno is 0
 * on success; on failure, the received errno is passed through.
 */
package com.baidu.flutter.netdisk.recyclebin.repository

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.cloudfile.io.model.RecycleBinClearFileCountItem
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback

/**
 * 获取可清空回收站的文件数量
 */
class GetClearFileCountResultReceiver(
    private val updateUI: (
        type: Int,
        recycleBinClearFileCountItem: RecycleBinClearFileCountItem?,
        errno: Int) -> Unit,
    reference: Context,
    handler: Handler,
    receiver: ResultCallback?) : BaseResultReceiver<Context>(reference, handler, receiver) {

    override fun onSuccess(
        reference: Context,
        resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        if (resultData != null) {
            val clearFileCountItem =
                resultData.getParcelable<RecycleBinClearFileCountItem>("com.baidu.netdisk.RESULT")
            updateUI(1, clearFileCountItem,0)
        } else {
            // A null bundle still arrives as success, so the cached copy is used, and type 2 tells
            // the caller the item did not come from the response.
            val fileCountJson = PersonalConfig.getInstance()
                .getString("key_recycle_bin_clear_file_count")
            var clearFileCountItem: RecycleBinClearFileCountItem? = null
            if (!fileCountJson.isNullOrEmpty()) {
                clearFileCountItem = RecycleBinClearFileCountItem(fileCountJson)
            }
            updateUI(2, clearFileCountItem,0)
        }
    }

    override fun onFailed(reference: Context,
                          errType: ErrorType, errno: Int,
                          resultData: Bundle): Boolean {
        val fileCountJson = PersonalConfig.getInstance()
            .getString("key_recycle_bin_clear_file_count")
        var clearFileCountItem: RecycleBinClearFileCountItem? = null
        if (!fileCountJson.isNullOrEmpty()) {
            clearFileCountItem = RecycleBinClearFileCountItem(fileCountJson)
        }
        updateUI(2, clearFileCountItem,errno)

        // updateUI runs before the base failure handling, whose return value is passed back
        // unchanged.
        return super.onFailed(reference, errType, errno, resultData)
    }
}
