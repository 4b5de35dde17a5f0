/*
 * LiveData observer that hands the first non-empty clipboard item to ClipBoardLifecycleObserver
 * for launch reporting. It also queues the item as a priority dialog entry and starts a jump from
 * the owning activity.
 */
package com.baidu.netdisk.clipboard.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.clipboard.module.ClipboardItem
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogIntentSender
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo

/**
 * 剪切板内容观察者
 *
 * @param observer 剪切板唤端观察器 [ClipBoardLifecycleObserver]
 * @param owner 生命周期观察对象 [LifecycleOwner]
 */
internal class ClipboardInfoObserver(
    private val observer: ClipBoardLifecycleObserver,
    private val owner: LifecycleOwner
) : Observer<ClipboardItem?> {

    override fun onChanged(item: ClipboardItem?) {
        onInfoChanged(item)
    }

    fun onInfoChanged(clipboardInfo: ClipboardItem?) {
        "clipboardInfo content: ${clipboardInfo?.content} hasTouch: ${observer.hasTouch}".d()
        if (clipboardInfo == null) return
        if (clipboardInfo.content.isEmpty()) return
        if (observer.hasTouch) return
        // hasTouch is set before handling, so later emissions are ignored until resetState clears
        // it.
        observer.hasTouch = true
        observer.handleClipboardUri(clipboardInfo.content)
        // 将剪切板内容添加到优先级弹窗管理队列内
        val priorityDialogIntentSender = PriorityDialogIntentSender(BaseApplication.mContext)
        val dialogInfoList = arrayListOf<PriorityDialogInfo>()
        dialogInfoList.add(
            PriorityDialogInfo(
                100,
                clipboardInfo.content,
                100
            )
        )
        // The queued list holds only this one entry, built from the clipboard content.
        priorityDialogIntentSender.insertPriorityDialogList(dialogInfoList)
        // The owner must be an Activity; ClipBoardLifecycleObserver only builds this observer for
        // a FragmentActivity.
        WapJumpHelper().jumpFromClipboard(owner as Activity, clipboardInfo)
    }
}
