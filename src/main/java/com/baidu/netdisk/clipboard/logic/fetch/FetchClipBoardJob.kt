/*
 * Background report job that removes the stored clipboard record, reads the system clipboard after
 * a short wait and stores its first text item with its label and the current time. performExecute
 * calls ClipboardOperation's delete first and its insert only when readClipboardItem returns an
 * item. Every failure inside the read ends in null rather than an exception.
 */
package com.baidu.netdisk.clipboard.logic.fetch

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import com.baidu.netdisk.clipboard.logic.ClipboardOperation
import com.baidu.netdisk.clipboard.module.ClipboardItem
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.statistics.BaseReportJob

/**
 * 读取剪切板内容并缓存
 */
@Tag("FetchClipBoardJob")
internal class FetchClipBoardJob(private var context: Context) : BaseReportJob("FetchClipBoardJob") {

    override fun performExecute() {
        super.performExecute()
        "performExecute".d()
        val clipboardOperation = ClipboardOperation(context)
        "清空剪切板 ret = ${clipboardOperation.deleteClipBoardInfo()}".d()
        val clipboardItem = readClipboardItem().d("剪切板内容 ")
        // A null item means no clipboard service, a read error, an empty clip or empty text, and
        // then no insert is made.
        if (clipboardItem != null) {
            "写入剪切板 ret = ${clipboardOperation.insertClipBoardInfo(clipboardItem)}".d()
        }
    }

    private fun readClipboardItem(): ClipboardItem? {
        // Gives the job's thread a Looper when it lacks one, before getSystemService is called
        // below.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        val cbService = context.getSystemService(Context.CLIPBOARD_SERVICE)
        if (cbService !is ClipboardManager) {
            return null
        }
        val cbDataResult = try {
            // 等待300ms后再读取剪切板
            Thread.sleep(300L)
            success(cbService.primaryClip)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // A failed read becomes a Left holding a logged message, so successOrNull below gives null
        // and the method returns null.
        val cbDataFp = when (cbDataResult) {
            is Either.Left -> Either.Left("获取剪切板失败 ${cbDataResult.value}".d())
            is Either.Right -> cbDataResult
        }
        val cbData = cbDataFp.successOrNull()
        if (cbData == null || cbData.itemCount <= 0) {
            return null
        }
        // Only the first item is used. For example, a clip with text "abc" and no description
        // gives content "abc", label "" and insertTime from currentTimeMillis.
        val item = cbData.getItemAt(0)
        val text = item?.text
        if (text == null || text.isEmpty()) {
            return null
        }
        val description = cbData.description
        val label = description?.label ?: ""
        return ClipboardItem(
            content = text.toString(), label = label.toString(),
            insertTime = System.currentTimeMillis()
        )
    }
}
