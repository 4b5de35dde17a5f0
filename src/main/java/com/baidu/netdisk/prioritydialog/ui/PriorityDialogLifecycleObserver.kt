/*
 * Watches a FragmentActivity and, on resume, observes the repository's dialog list through a view
 * model scoped to that activity. Each emission is checked against the activity still being resumed
 * and against the last dispatched dialog kept in currentDialog. Only the head of a fresh list is
 * dispatched, and only type 100 opens a clipboard share dialog. reset forgets the last dialog so
 * its type can show again.
 */
package com.baidu.netdisk.prioritydialog.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.baidu.netdisk.util.sharechain.ClipboardChainRecognizer

@Tag("PriorityDialogLifecycleObserver")
class PriorityDialogLifecycleObserver: DefaultLifecycleObserver {

    /**
     * Last dispatched dialog; its type blocks re-showing while lists still contain it, and an
     * empty list or reset clears it.
     */
    private var currentDialog: PriorityDialogInfo? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (owner !is FragmentActivity) {
            return
        }
        // ViewModelProvider keeps one view model per activity, so the factory only creates it on
        // the first resume and later resumes reuse it.
        val viewModel: PriorityDialogViewModel = ViewModelProvider(owner, PriorityDialogViewModelFactory(PriorityDialogRepository(), owner))[PriorityDialogViewModel::class.java]
        d("onResume owner = $owner  viewModel = $viewModel")
        if (viewModel.hasActiveObservers()) { // 已有观察者时不再添加，防止重复触发
            return
        }
        // The activity-bound observe call drops the observer when the activity is destroyed.
        viewModel.fetchPriorityDialogData().observe(owner, DialogListObserver(owner))
    }

    private fun dispatchShareDialog(activity: FragmentActivity, mDialogInfo: PriorityDialogInfo) {
        // Other types do nothing here, although the caller has already stored them in
        // currentDialog.
        if (mDialogInfo.type == 100) {
            val recognizer = ClipboardChainRecognizer(activity)
            recognizer.setPriority(100)
            recognizer.mClipData = mDialogInfo.content
            recognizer.mDialogInfo = mDialogInfo
            ClipboardChainRecognizer.setChainDialogPending(true)
            recognizer.show()
        }
    }

    fun reset() {
        currentDialog = null
    }

    inner class DialogListObserver (private val owner: LifecycleOwner) : Observer<ArrayList<PriorityDialogInfo>?> {
        override fun onChanged(t: ArrayList<PriorityDialogInfo>?) {
            dispatchDialogList(t)
        }

        /**
         * @param infoList 需要进行优先弹框的集合
         * */
         private fun dispatchDialogList(infoList: ArrayList<PriorityDialogInfo>?) {
            val lifecycle = (owner as FragmentActivity).lifecycle
             d("observe owner = $owner info = $infoList currentDialog = $currentDialog state= ${lifecycle.currentState}")
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) { // 当前页面不在前面，不弹出优先级弹框
                return
            }
            // 1.返回数量为0， 2.上一次弹框的类型为空， 3.集合中不包含上一次弹框的类型
            if (infoList == null) {
                // A null emission leaves currentDialog unchanged.
                return
            }
            when {
                // Clearing lets the head of the next non-empty list be shown.
                infoList.isEmpty() -> {
                    currentDialog = null
                }
                else -> {
                    // Example: currentDialog type 100 and list [100, 5] returns without a dialog;
                    // with currentDialog null, -1 matches only an entry of type -1.
                    if (infoList.any { it.type == currentDialog?.type ?: -1 }) { // 如果集合包含上次弹框的类型，则不弹窗
                        return
                    }
                    // Only the head is remembered and shown; later entries wait for a list that no
                    // longer holds this type.
                    currentDialog = infoList[0]  // 如集合不包含上次弹框的类型，且集合不为空，则弹窗
                    d("dispatchDialog ${infoList[0]}")
                    dispatchShareDialog(owner as FragmentActivity, infoList[0])
                }
            }
        }
    }
}
