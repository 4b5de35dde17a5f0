/*
 * Wraps operations on the clipboard table, which is addressed by the content URI in
 * ClipboardDatabaseInfoContract. Each method runs a block through the application context's
 * content resolver via the invoke extension, logs any failure through d, and returns whether the
 * call succeeded.
 */
package com.baidu.netdisk.clipboard.logic

import android.content.Context

import androidx.annotation.WorkerThread

import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract
import com.baidu.netdisk.clipboard.module.ClipboardItem
import com.baidu.netdisk.kotlin.database.extension.Disable
import com.baidu.netdisk.kotlin.database.extension.notify
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.invoke

/**
 * 对剪切板表的操作封装
 */
@Tag("ClipBoardOperation")
internal class ClipboardOperation(private val context: Context) {

    @WorkerThread
    fun deleteClipBoardInfo(): Boolean {
        // Applies unary minus to the table URI wrapped by notify with Disable.ALL, and returns
        // true only when invoke reports success.
        return context.applicationContext.contentResolver.invoke {
            -notify(ClipboardDatabaseInfoContract.contentUri, Disable.ALL)
        }.fail {
            d("deleteClipBoardInfo: $it")
        }.isSuccess()
    }

    @WorkerThread
    fun insertClipBoardInfo(data: ClipboardItem): Boolean {
        // Fills each contract column from the matching item field.
        val values = ContentValues {
            ClipboardDatabaseInfoContract.contentColumn - data.content
            ClipboardDatabaseInfoContract.labelColumn - data.label
            ClipboardDatabaseInfoContract.insertTimeColumn - data.insertTime
        }

        return context.applicationContext.contentResolver.invoke {
            ClipboardDatabaseInfoContract.contentUri + values
        }.fail {
            d("insertClipBoardInfo: $it")
        }.isSuccess()
    }

}
